/*
 * Searches the "stades" array of stades.json for the stadium whose "id" equals the "staduim_id"
 * string extra, then fills the layout from it. The name goes to a TextView, the image is loaded
 * from "url_image" by the shared ImageLoader, and the "html" text goes to a WebView. When no id
 * matches, the views stay as the layout defines them.
 */
package com.zenlavel.ooredoo.wc;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zenlavel.ooredoo.wc.tools.Languages;
import com.zenlavel.ooredoo.wc.tools.LocallyFiles;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stadium of the "staduim_id" extra from stades.json: name, image and text.
 */
public class DetailStadeActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_stade);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// getStringExtra gives null when the extra is absent; equals then never matches, so
		// nothing is filled.
		String id = getIntent().getStringExtra("staduim_id");
		try {
			JSONArray stades = new JSONObject(new LocallyFiles(this).getFileContentText("stades.json")).getJSONArray("stades");
			for (int i = 0; i < stades.length(); i++) {
				JSONObject stade = stades.getJSONObject(i);
				// The loop goes on after a match, so with duplicate ids the last matching stadium
				// fills the views.
				if (stade.optString("id").equals(id)) {
					((TextView) findViewById(R.id.stade_name)).setText(Languages.text(stade, "name"));
					ImageLoader imageLoader = ImageLoader.getInstance();
					imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
					imageLoader.displayImage(stade.optString("url_image"), (ImageView) findViewById(R.id.stade_img));
					((WebView) findViewById(R.id.webView1)).loadDataWithBaseURL(null, Languages.text(stade, "html"), "text/html", "UTF-8", null);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
