/*
 * Holds one player's French and Arabic fields from a detail_equipe document, each read with
 * optString so an absent key becomes an empty string. getJoueursList builds the players from the
 * document's "joueurs" array. toString gives the name that ArrayAdapter rows display.
 */
package com.zenlavel.ooredoo.wc.model;

import com.zenlavel.ooredoo.wc.tools.Languages;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A player of a detail_equipe document.
 */
public class Joueur {
	private String namefr, namear, age, player_position_fr, player_position_ar, url_image, htmlfr, htmlar;

	/**
	 * Every field is kept as a string, age included, in the form optString gives; a JSON number 25
	 * becomes "25".
	 */
	public Joueur(JSONObject joueur) {
		namefr = joueur.optString("namefr");
		namear = joueur.optString("namear");
		age = joueur.optString("age");
		player_position_fr = joueur.optString("player_position_fr");
		player_position_ar = joueur.optString("player_position_ar");
		url_image = joueur.optString("url_image");
		htmlfr = joueur.optString("htmlfr");
		htmlar = joueur.optString("htmlar");
	}

	/**
	 * The players of a detail_equipe document.
	 */
	public static ArrayList<Joueur> getJoueursList(JSONObject detailEquipe) {
		ArrayList<Joueur> list = new ArrayList<Joueur>();
		// Without a "joueurs" array the loop never runs and the list is empty.
		JSONArray joueurs = detailEquipe.optJSONArray("joueurs");
		for (int i = 0; joueurs != null && i < joueurs.length(); i++)
			list.add(new Joueur(joueurs.optJSONObject(i)));
		return list;
	}

	public String getNamefr() {
		return namefr;
	}

	public String getNamear() {
		return namear;
	}

	public String getAge() {
		return age;
	}

	public String getPlayer_position_fr() {
		return player_position_fr;
	}

	public String getPlayer_position_ar() {
		return player_position_ar;
	}

	public String getUrl_image() {
		return url_image;
	}

	public String getHtmlfr() {
		return htmlfr;
	}

	public String getHtmlar() {
		return htmlar;
	}

	/**
	 * The name in the chosen language, as the lists show it.
	 */
	@Override
	public String toString() {
		// Any myLocale value other than "fr" gives the Arabic name.
		return Languages.myLocale.equals("fr") ? namefr : namear;
	}
}
