/*
 * Shows a page of HTML, read from local storage under the name "galerie", in a WebView with
 * JavaScript, plugins and file access turned on. The Up button goes to SupportersActivity.
 * onCreate sets up the WebView before the first load, and loadHtml reuses the same view to replace
 * the page.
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

import com.zenlavel.ooredoo.wc.camera.SupportersActivity;
import com.zenlavel.ooredoo.wc.tools.LocallyFiles;

@SuppressLint("SetJavaScriptEnabled")
public class GalerieActivity extends ActionBarActivity { 

	private WebView desc ;
	private String dataHtml;
	private LocallyFiles mFiles;
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true ;
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up always goes to SupportersActivity, whichever screen opened this one.
			NavUtils.navigateUpTo(this, new Intent(this, SupportersActivity.class));
			return true;
		default:
			result= super.onOptionsItemSelected(item);
		}
		return result ;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galerie);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		mFiles =new LocallyFiles(this);
		
	    dataHtml="" ;
	    desc =(WebView)findViewById(R.id.webView1);
	    // These settings have to be applied before the load below for scripts in the stored page
	    // to run.
	    desc.getSettings().setJavaScriptEnabled(true);
		desc.getSettings().setPluginState(WebSettings.PluginState.ON);
		desc.getSettings().setAllowFileAccess(true);
		desc.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		desc.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
	    dataHtml =mFiles.getFileContentText("galerie");
	    desc.loadDataWithBaseURL(null, dataHtml, "text/html", "UTF-8", null);


    }
    
    public void loadHtml(String html)
    {
    	 // Works only after onCreate, because desc is assigned there and is null before it.
    	 desc.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
   
    
}
