/*
 * Flattens the standings of classement.json into one plain list. Each group's text comes first,
 * then one indented line per team of that group with its name and points. A JSONException stops
 * the parse, and the list shows the lines built up to that point.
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
 * The groups' standings of classement.json: each group, then its teams and their points.
 */
public class ClassementActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		ArrayList<String> lines = new ArrayList<String>();
		try {
			JSONArray groupes = new JSONObject(new LocallyFiles(this).getFileContentText("classement.json")).getJSONArray("classement");
			for (int i = 0; i < groupes.length(); i++) {
				lines.add(Languages.text(groupes.getJSONObject(i), "groupe"));
				JSONArray equipes = groupes.getJSONObject(i).getJSONArray("equipes");
				// The four leading spaces set team lines under their group line. optString gives
				// "" when a team has no "points", so such a line ends in " : ".
				for (int j = 0; j < equipes.length(); j++)
					lines.add("    " + Languages.text(equipes.getJSONObject(j), "name") + " : " + equipes.getJSONObject(j).optString("points"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		((ListView) findViewById(R.id.list)).setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines));
	}
}
