/*
 * A list fragment showing the players that Joueur.getJoueursList parses from the document
 * "detail_equipe" plus the "equipe_id" argument. Each row shows Joueur.toString. On a tap, the
 * player goes into a static field of DetailJoueurActivity and the host is told through Callbacks.
 */
package com.zenlavel.ooredoo.wc.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenlavel.ooredoo.wc.DetailJoueurActivity;
import com.zenlavel.ooredoo.wc.model.Joueur;
import com.zenlavel.ooredoo.wc.tools.LocallyFiles;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The players of the team given as the "equipe_id" argument, from its detail_equipe document.
 */
public class JoueursListFragment extends ListFragment {

	public interface Callbacks {
		public void onItemSelected(int id);
	}

	private Callbacks mCallbacks;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<Joueur> joueurs = new ArrayList<Joueur>();
		try {
			// Arguments must be set on the fragment. A missing "equipe_id" falls back to team 1.
			joueurs = Joueur.getJoueursList(new JSONObject(new LocallyFiles(getActivity())
					.getFileContentText("detail_equipe" + getArguments().getInt("equipe_id", 1))));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		setListAdapter(new ArrayAdapter<Joueur>(getActivity(), android.R.layout.simple_list_item_1, joueurs));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement Callbacks, or this cast throws.
		mCallbacks = (Callbacks) activity;
	}

	/**
	 * Hands the tapped player to DetailJoueurActivity, then calls back.
	 */
	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {
		super.onListItemClick(listView, view, position, id);
		// Set before the callback, so the host finds the player already in place when it reacts.
		DetailJoueurActivity.joueur = (Joueur) getListAdapter().getItem(position);
		mCallbacks.onItemSelected(position);
	}
}
