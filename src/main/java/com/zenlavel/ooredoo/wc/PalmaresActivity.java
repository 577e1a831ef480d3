/*
 * Shows one stored HTML page in the WebView of R.layout.galerie: "palmares_fr" when
 * Languages.myLocale is "fr", otherwise "palmares_ar". The page text is handed to the WebView as
 * UTF-8 HTML with no base URL.
 */
package com.zenlavel.ooredoo.wc;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.webkit.WebView;

import com.zenlavel.ooredoo.wc.tools.Languages;
import com.zenlavel.ooredoo.wc.tools.LocallyFiles;

/**
 * The stored palmares page of the chosen language.
 */
public class PalmaresActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.galerie);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		String page = Languages.myLocale.equals("fr") ? "palmares_fr" : "palmares_ar";
		((WebView) findViewById(R.id.webView1)).loadDataWithBaseURL(null, new LocallyFiles(this).getFileContentText(page),
				"text/html", "UTF-8", null);
	}
}
