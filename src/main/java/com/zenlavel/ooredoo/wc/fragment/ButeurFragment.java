/*
 * A list fragment that reads the "buteurs" array of classement.json into lines of name and goals.
 * It reports taps to its host activity through Callbacks with the row position. The host must
 * implement Callbacks, since onAttach casts it.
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
 * The scorers, which classement.json carries under "buteurs": name and goals.
 */
public class ButeurFragment extends ListFragment {

	public interface Callbacks {
		public void onItemSelected(int id);
	}

	private Callbacks mCallbacks;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<String> buteurs = new ArrayList<String>();
		try {
			JSONArray list = new JSONObject(new LocallyFiles(getActivity()).getFileContentText("classement.json")).getJSONArray("buteurs");
			// Each line is the name, " : " and the "buts" value, for example "X : 5". A missing
			// count leaves "X : ".
			for (int i = 0; i < list.length(); i++)
				buteurs.add(Languages.text(list.getJSONObject(i), "name") + " : " + list.getJSONObject(i).optString("buts"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, buteurs));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mCallbacks = (Callbacks) activity;
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {
		super.onListItemClick(listView, view, position, id);
		// The position is the row index, which is also the scorer's index in the array.
		mCallbacks.onItemSelected(position);
	}

	/**
	 * Single choice mode keeps the tapped row checked. The method calls getListView, so it works
	 * only once the fragment's view exists.
	 */
	public void setActivateOnItemClick(boolean activateOnItemClick) {
		getListView().setChoiceMode(activateOnItemClick ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
	}
}
