/*
 * Shows one legend article held in the static mLegende field, using ActualityActivity as its base
 * but replacing the content view with its own layout. onCreate prepares image options, initializes
 * the loader and looks up the views. displayArticle then loads the picture and renders the
 * localized HTML. The Up button returns to LegendesActivity.
 */
package com.zenlavel.ooredoo.wc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.zenlavel.ooredoo.wc.model.Legende;
import com.zenlavel.ooredoo.wc.tools.Languages;
import com.zenlavel.ooredoo.wc.tools.imageloader.AnimateFirstDisplayListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class DetailLegende extends ActualityActivity {
	protected DisplayImageOptions options;
protected ImageLoader imageLoader = ImageLoader.getInstance();
private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	/**
	 * Must be set before the activity starts; displayArticle reads it with no null check.
	 */
	public static Legende mLegende;
	private ImageView img;
	private WebView articleContent; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.detail_legende);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.joueur_vide)
				.showImageForEmptyUri(R.drawable.joueur_vide)
				.showImageOnFail(R.drawable.joueur_vide).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(0)).build();
		// Initialization must come before displayArticle, which calls displayImage on this loader.
		imageLoader.init(ImageLoaderConfiguration
				.createDefault(getApplicationContext()));
		img = (ImageView) findViewById(R.id.news_img);
		articleContent = (WebView) findViewById(R.id.articleContent);
		displayArticle();
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home: {
                // This is called when the Home (Up) button is pressed
                // in the Action Bar.

                Intent parentActivityIntent = new Intent(this, LegendesActivity.class);
                NavUtils.navigateUpTo(this, parentActivityIntent );
              
                return true;
        }
        }

        return super.onOptionsItemSelected(item);
	}
	
	/**
	* Display article
	*/    
	@SuppressLint("SetJavaScriptEnabled")
	public void displayArticle(){
				
		// Any exception, such as a null mLegende or null content, is printed and leaves the image
		// and WebView unfilled.
		try {
			String htmlData ="";
			// The locale "fr" selects French content; every other locale selects Arabic.
			if(Languages.myLocale.equals("fr")){
				htmlData= mLegende.getContentfr();
			}else{
				htmlData= mLegende.getContentar();
			}
			imageLoader.displayImage(mLegende.getLegende_url(),
					img, options, animateFirstListener);

			WebSettings webViewSettings = articleContent.getSettings();
			webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webViewSettings.setJavaScriptEnabled(true);
			webViewSettings.setBuiltInZoomControls(false);
			webViewSettings.setPluginState(WebSettings.PluginState.ON);
			webViewSettings.setDefaultFontSize(20);
			htmlData = htmlData.replace("\\/", "/");
			htmlData = htmlData.replace("font-size:12px;", "font-size:14px;");
			articleContent.loadDataWithBaseURL("x-data://base", htmlData,
					"text/html", "UTF-8", null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies the same slash unescaping as displayArticle to a single URL string; a null url
	 * throws.
	 */
	public String urlCorrect(String url) {
		url = url.replace("\\/", "/");
		return url;
	}
}
