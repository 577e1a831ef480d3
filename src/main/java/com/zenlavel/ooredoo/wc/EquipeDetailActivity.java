/*
 * Loads the stored document named "detail_equipe" followed by the "equipe_id" int extra and shows
 * its name and its "html" in a WebView. The players button opens JoueursActivity for the same
 * team.
 */
package com.zenlavel.ooredoo.wc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenlavel.ooredoo.wc.tools.Languages;
import com.zenlavel.ooredoo.wc.tools.LocallyFiles;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The team of the "equipe_id" extra from its detail_equipe document, and the way on to its
 * players.
 */
public class EquipeDetailActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.equipe_detail);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Without the extra the id defaults to 1, so "detail_equipe1" is read. It is final so the
		// click listener can pass the same id on.
		final int equipe_id = getIntent().getIntExtra("equipe_id", 1);
		try {
			JSONObject detail = new JSONObject(new LocallyFiles(this).getFileContentText("detail_equipe" + equipe_id));
			((TextView) findViewById(R.id.equipe_name)).setText(Languages.text(detail, "name"));
			((WebView) findViewById(R.id.webView1)).loadDataWithBaseURL(null, Languages.text(detail, "html"), "text/html", "UTF-8", null);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The button is wired even when the document fails to parse, so the players screen can
		// still be reached.
		findViewById(R.id.btn_joueurs).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(EquipeDetailActivity.this, JoueursActivity.class);
				intent.putExtra("equipe_id", equipe_id);
				startActivity(intent);
			}
		});
	}
}
