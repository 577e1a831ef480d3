/*
 * Reads the stored news.json document, whose "news" array holds one object per item, and lists
 * each item's "title", as Languages.text gives it, in the plain list of R.layout.list. The action
 * bar shows the up button.
 */
package com.zenlavel.ooredoo.wc;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenlavel.ooredoo.wc.tools.Languages;
import com.zenlavel.ooredoo.wc.tools.LocallyFiles;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The news of news.json. A subclass may set its own layout after onCreate.
 */
public class ActualityActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		ArrayList<String> titles = new ArrayList<String>();
		try {
			// The document must be an object with a "news" array. On a JSONException the list
			// keeps the titles added before the failure, so a missing "news" key leaves it empty.
			JSONArray news = new JSONObject(new LocallyFiles(this).getFileContentText("news.json")).getJSONArray("news");
			for (int i = 0; i < news.length(); i++)
				titles.add(Languages.text(news.getJSONObject(i), "title"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		((ListView) findViewById(R.id.list)).setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
	}
}
