/*
 * Holds one team's fields, each read with optString so a missing key becomes an empty string.
 * getEquipesList builds the team list from a document's "equipes" array, and getEquipesByID scans
 * that list for a matching id.
 */
package com.zenlavel.ooredoo.wc.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A team of the equipes.json document.
 */
public class Equipe {
	private String id, namefr, namear, url_flag, selectionneurfr, selectionneurar;

	public Equipe(JSONObject equipe) {
		id = equipe.optString("id");
		namefr = equipe.optString("namefr");
		namear = equipe.optString("namear");
		url_flag = equipe.optString("url_flag");
		selectionneurfr = equipe.optString("selectionneurfr");
		selectionneurar = equipe.optString("selectionneurar");
	}

	/**
	 * The teams of the equipes.json document, each an Equipe.
	 */
	public static ArrayList<Object> getEquipesList(JSONObject allequipes) {
		ArrayList<Object> list = new ArrayList<Object>();
		// A missing or non-array "equipes" gives an empty list rather than an exception.
		JSONArray equipes = allequipes.optJSONArray("equipes");
		for (int i = 0; equipes != null && i < equipes.length(); i++)
			list.add(new Equipe(equipes.optJSONObject(i)));
		return list;
	}

	/**
	 * The team of that id, or null.
	 */
	public static Equipe getEquipesByID(String id, JSONObject allequipes) {
		// Rebuilds the whole list on every call and returns the first team whose id matches, so
		// with duplicate ids the earlier team wins. Because optString never yields null, getId is
		// safe to compare.
		for (Object equipe : getEquipesList(allequipes))
			if (((Equipe) equipe).getId().equals(id))
				return (Equipe) equipe;
		return null;
	}

	public String getId() {
		return id;
	}

	public String getNamefr() {
		return namefr;
	}

	public String getNamear() {
		return namear;
	}

	public String getUrl_flag() {
		return url_flag;
	}

	public String getSelectionneurfr() {
		return selectionneurfr;
	}

	public String getSelectionneurar() {
		return selectionneurar;
	}
}
