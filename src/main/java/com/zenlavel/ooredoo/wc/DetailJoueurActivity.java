/*
 * Shows one player's details taken from the static joueur field, which must be assigned before
 * this activity starts. onCreate binds the views, loads the player photo through Universal Image
 * Loader, and fills name and position with the first letter capitalized. It then renders the
 * player's HTML description in a WebView. Every localized field is chosen by Languages.myLocale:
 * "fr" picks the French variants and any other value picks the Arabic ones. The Up button returns
 * to JoueursActivity.
 */
package com.zenlavel.ooredoo.wc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlavel.ooredoo.wc.model.Joueur;
import com.zenlavel.ooredoo.wc.tools.Languages;
import com.zenlavel.ooredoo.wc.tools.imageloader.AnimateFirstDisplayListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class DetailJoueurActivity extends ActionBarActivity {
	/**
	 * Must be set before launching; onCreate reads it with no null check.
	 */
	public static Joueur joueur;
	private TextView player_name;
	private TextView player_age;
	private TextView player_position;
	private ImageView player_img;
	 protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions options;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private WebView player_dsc;
	@SuppressLint("SetJavaScriptEnabled") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_joueur);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		player_name = (TextView) findViewById(R.id.player_name);
		player_age = (TextView) findViewById(R.id.player_age);
		player_position = (TextView) findViewById(R.id.player_position);
		player_img = (ImageView)findViewById(R.id.drwable);
		
	 	// One placeholder drawable covers loading, an empty URI and failure alike. A radius of 0
	 	// in RoundedBitmapDisplayer gives square corners, and both caches keep the photo for
	 	// repeat visits.
	 	options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.joueur_vide)
				.showImageForEmptyUri(R.drawable.joueur_vide).showImageOnFail(R.drawable.joueur_vide)
				.cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).displayer(new RoundedBitmapDisplayer(0)).build();
		// The loader must be initialized before displayImage is called, so this runs first on
		// every creation.
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		imageLoader.displayImage(joueur.getUrl_image(), player_img,
				options, animateFirstListener);
		
		String p_name;
		// Uppercases only the first character, e.g. "messi" becomes "Messi"; charAt(0) requires a
		// non-empty name, and the position below follows the same rule.
		if(Languages.myLocale.equals("fr"))
			p_name = Character.toUpperCase(joueur.getNamefr().charAt(0))+joueur.getNamefr().substring(1);
		else
			p_name = Character.toUpperCase(joueur.getNamear().charAt(0))+joueur.getNamear().substring(1);
				
			player_name.setText(p_name);
			player_age.setText(joueur.getAge());
		String p_position;

		if(Languages.myLocale.equals("fr"))
			p_position = Character.toUpperCase(joueur.getPlayer_position_fr().charAt(0))+joueur.getPlayer_position_fr().substring(1);
		else
			p_position = Character.toUpperCase(joueur.getPlayer_position_ar().charAt(0))+joueur.getPlayer_position_ar().substring(1);
				
		
		player_position.setText(p_position);

		player_dsc = (WebView) findViewById(R.id.webView1);

		
		// JavaScript, plugins and file access are enabled so the description HTML can run scripts
		// and embedded content.
		player_dsc.getSettings().setJavaScriptEnabled(true);
		player_dsc.getSettings().setPluginState(WebSettings.PluginState.ON);
		player_dsc.getSettings().setAllowFileAccess(true);
		
		
		player_dsc.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Cached resources are used whenever present, even if expired, before falling back to the
		// network.
		player_dsc.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		

		if(Languages.myLocale.equals("fr")){
			
			// A null base URL loads the HTML as about:blank, so relative links in it have nothing
			// meaningful to resolve against.
			player_dsc.loadDataWithBaseURL(null,joueur.getHtmlfr(), "text/html", "UTF-8",null);
			
		}else{
			
			player_dsc.loadDataWithBaseURL(null,joueur.getHtmlar(), "text/html", "UTF-8",null);

		}

	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home: {
                // This is called when the Home (Up) button is pressed
                // in the Action Bar.

                Intent parentActivityIntent = new Intent(this, JoueursActivity.class);
                NavUtils.navigateUpTo(this, parentActivityIntent );

                return true;
        }
        }

        return super.onOptionsItemSelected(item);
	}

}
