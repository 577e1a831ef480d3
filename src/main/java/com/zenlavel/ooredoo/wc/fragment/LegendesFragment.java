/*
 * A list fragment that builds Legende objects from legendes.json and shows each by its toString,
 * so the row text follows Languages.myLocale. A tap stores the legend in DetailLegende's static
 * mLegende field and reports the row position to the host's Callbacks.
 */
package com.zenlavel.ooredoo.wc.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenlavel.ooredoo.wc.DetailLegende;
import com.zenlavel.ooredoo.wc.model.Legende;
import com.zenlavel.ooredoo.wc.tools.LocallyFiles;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The legends of legendes.json.
 */
public class LegendesFragment extends ListFragment {

	public interface Callbacks {
		public void onItemSelected(int id);
	}

	private Callbacks mCallbacks;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<Legende> legendes = new ArrayList<Legende>();
		try {
			legendes = Legende.getLegendesList(new JSONObject(new LocallyFiles(getActivity()).getFileContentText("legendes.json")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		setListAdapter(new ArrayAdapter<Legende>(getActivity(), android.R.layout.simple_list_item_1, legendes));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement Callbacks, or this cast throws.
		mCallbacks = (Callbacks) activity;
	}

	/**
	 * Hands the tapped legend to DetailLegende, then calls back.
	 */
	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {
		super.onListItemClick(listView, view, position, id);
		// The static field is filled first so that the host's handler can read the chosen legend.
		DetailLegende.mLegende = (Legende) getListAdapter().getItem(position);
		mCallbacks.onItemSelected(position);
	}

	/**
	 * Needs the list view to exist already. Single mode keeps the tapped row checked.
	 */
	public void setActivateOnItemClick(boolean activateOnItemClick) {
		getListView().setChoiceMode(activateOnItemClick ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
	}
}
