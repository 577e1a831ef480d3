/*
 * Builds the team list from equipes.json through Equipe.getEquipesList and shows each team's flag
 * and name in an R.layout.equipe_item row. A tap opens EquipeDetailActivity with the team's id as
 * an int. The name follows Languages.myLocale: "fr" shows the French name, and any other value
 * shows the Arabic one. Flags go through the ImageLoader singleton, which onCreate initialises
 * before the adapter first uses it.
 */
package com.zenlavel.ooredoo.wc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zenlavel.ooredoo.wc.model.Equipe;
import com.zenlavel.ooredoo.wc.tools.Languages;
import com.zenlavel.ooredoo.wc.tools.LocallyFiles;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The teams of equipes.json, flag and name; a tap opens the team's detail.
 */
public class EquipesActivity extends ActionBarActivity {
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));

		// Starts empty, so the adapter still gets a list when parsing fails.
		ArrayList<Object> equipes = new ArrayList<Object>();
		try {
			equipes = Equipe.getEquipesList(new JSONObject(new LocallyFiles(this).getFileContentText("equipes.json")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new ArrayAdapter<Object>(this, R.layout.equipe_item, equipes) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses the recycled row when the list offers one. Name and flag are set on every
				// call, so a reused row never keeps the previous team's values.
				View row = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.equipe_item, parent, false);
				Equipe equipe = (Equipe) getItem(position);
				((TextView) row.findViewById(R.id.equipe_name))
						.setText(Languages.myLocale.equals("fr") ? equipe.getNamefr() : equipe.getNamear());
				imageLoader.displayImage(equipe.getUrl_flag(), (ImageView) row.findViewById(R.id.equipe_img));
				return row;
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(EquipesActivity.this, EquipeDetailActivity.class);
				// The "id" string must parse as a decimal int. For example "12" gives 12, and
				// EquipeDetailActivity then reads "detail_equipe12".
				intent.putExtra("equipe_id", Integer.parseInt(((Equipe) parent.getItemAtPosition(position)).getId()));
				startActivity(intent);
			}
		});
	}
}
