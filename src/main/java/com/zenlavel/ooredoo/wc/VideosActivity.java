/*
 * Parses video.json as a top-level array and lists each entry's title. A tap opens that entry's
 * "url" with an ACTION_VIEW intent.
 */
package com.zenlavel.ooredoo.wc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenlavel.ooredoo.wc.tools.Languages;
import com.zenlavel.ooredoo.wc.tools.LocallyFiles;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The videos of video.json; a tap opens the video's link.
 */
public class VideosActivity extends ActionBarActivity {
	/**
	 * Kept as a field so the click listener can find the entry by list position. It starts empty
	 * so a failed parse still leaves a valid array.
	 */
	private JSONArray videos = new JSONArray();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		ArrayList<String> titles = new ArrayList<String>();
		try {
			videos = new JSONArray(new LocallyFiles(this).getFileContentText("video.json"));
			for (int i = 0; i < videos.length(); i++)
				titles.add(Languages.text(videos.getJSONObject(i), "title"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions map to array indexes because the titles were added in array order; for
				// example the third row opens the entry at index 2.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videos.optJSONObject(position).optString("url"))));
			}
		});
	}
}
