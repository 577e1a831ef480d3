/*
 * Holds the app-wide language code and applies it: loadLocaleLang sets the default Locale and the
 * context's resource configuration from myLocale, and text reads the field for that language from
 * a JSON item.
 */
package com.zenlavel.ooredoo.wc.tools;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import org.json.JSONObject;

import java.util.Locale;

public class Languages {
	/**
	 * The chosen language: "fr" or "ar".
	 */
	public static String myLocale = "fr";

	/**
	 * Applies myLocale to the resources of context.
	 */
	@SuppressWarnings("deprecation")
	public static void loadLocaleLang(Context context) {
		Locale locale = new Locale(myLocale);
		Locale.setDefault(locale);
		Resources resources = context.getResources();
		Configuration config = resources.getConfiguration();
		config.locale = locale;
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}

	/**
	 * The text of item under key followed by the chosen language's suffix: "namefr" or "namear".
	 */
	public static String text(JSONObject item, String key) {
		// Any code other than "fr" picks the "ar" field, and a missing key gives optString's empty
		// string.
		return item.optString(key + (myLocale.equals("fr") ? "fr" : "ar"));
	}
}
