/*
 * Lists every match in the "matchs" array of matchs.json as one text line of date, first team,
 * score and second team, in file order. A JSONException stops the loop and leaves only the lines
 * built before it.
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
 * The matches of matchs.json: date, teams and score.
 */
public class SectionsMatchs extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		ArrayList<String> matchs = new ArrayList<String>();
		try {
			JSONArray list = new JSONObject(new LocallyFiles(this).getFileContentText("matchs.json")).getJSONArray("matchs");
			for (int i = 0; i < list.length(); i++) {
				JSONObject match = list.getJSONObject(i);
				// Example: date "D", teams "A" and "B" and score "3-1" give the line "D  A 3-1 B".
				// optString turns a missing date or score into "".
				matchs.add(match.optString("date") + "  " + Languages.text(match, "equipe1") + " " + match.optString("score") + " "
						+ Languages.text(match, "equipe2"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		((ListView) findViewById(R.id.list)).setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, matchs));
	}
}
