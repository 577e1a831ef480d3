/*
 * A list fragment that reads the "stades" array of stades.json and shows each stadium's name. On a
 * tap it gives the host, through Callbacks, that stadium's "id" string, the same field
 * DetailStadeActivity compares with its extra. The parsed array is kept so a position can be
 * turned back into an id.
 */
package com.zenlavel.ooredoo.wc.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenlavel.ooredoo.wc.tools.Languages;
import com.zenlavel.ooredoo.wc.tools.LocallyFiles;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The stadiums of stades.json; a tap calls back with the stadium's id.
 */
public class StadesFragment extends ListFragment {

	public interface Callbacks {
		public void onItemSelected(String id);
	}

	private Callbacks mCallbacks;
	/**
	 * Row i shows the stadium at index i, so a tapped position indexes this array directly.
	 */
	private JSONArray stades = new JSONArray();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<String> names = new ArrayList<String>();
		try {
			stades = new JSONObject(new LocallyFiles(getActivity()).getFileContentText("stades.json")).getJSONArray("stades");
			for (int i = 0; i < stades.length(); i++)
				names.add(Languages.text(stades.getJSONObject(i), "name"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement Callbacks, or this cast throws.
		mCallbacks = (Callbacks) activity;
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {
		super.onListItemClick(listView, view, position, id);
		mCallbacks.onItemSelected(stades.optJSONObject(position).optString("id"));
	}

	/**
	 * Needs the list view to exist already. Single mode keeps the chosen row checked.
	 */
	public void setActivateOnItemClick(boolean activateOnItemClick) {
		getListView().setChoiceMode(activateOnItemClick ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
	}
}
