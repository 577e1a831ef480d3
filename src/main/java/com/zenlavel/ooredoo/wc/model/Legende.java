/*
 * Holds one legend's names, link and French and Arabic content from legendes.json, each read with
 * optString so a missing key becomes an empty string. getLegendesList turns the "legendes" array
 * into Legende objects, and toString picks the name by Languages.myLocale.
 */
package com.zenlavel.ooredoo.wc.model;

import com.zenlavel.ooredoo.wc.tools.Languages;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A legend of the legendes.json document.
 */
public class Legende {
	private String namefr, namear, legende_url, contentfr, contentar;

	public Legende(JSONObject legende) {
		namefr = legende.optString("namefr");
		namear = legende.optString("namear");
		legende_url = legende.optString("legende_url");
		contentfr = legende.optString("contentfr");
		contentar = legende.optString("contentar");
	}

	/**
	 * The legends of the legendes.json document.
	 */
	public static ArrayList<Legende> getLegendesList(JSONObject allLegendes) {
		ArrayList<Legende> list = new ArrayList<Legende>();
		// A missing "legendes" array yields an empty list rather than an exception.
		JSONArray legendes = allLegendes.optJSONArray("legendes");
		for (int i = 0; legendes != null && i < legendes.length(); i++)
			list.add(new Legende(legendes.optJSONObject(i)));
		return list;
	}

	public String getNamefr() {
		return namefr;
	}

	public String getNamear() {
		return namear;
	}

	public String getLegende_url() {
		return legende_url;
	}

	public String getContentfr() {
		return contentfr;
	}

	public String getContentar() {
		return contentar;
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
