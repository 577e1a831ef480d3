/*
 * Shows the splash layout, then runs a background task that, when a network is connected,
 * registers for push and refreshes cached teams, matches and ads from the server before opening
 * the language picker or the home screen. Most download methods follow one pattern. They read the
 * locally stored version, from a version_*.txt file or the "version" object inside the cached
 * JSON. They send it in the request URL and check that the reply parses as JSON. They overwrite
 * the cached file only when the reply's version is numerically higher. Parse or save failures are
 * printed and leave the cached files as they were.
 */
package com.zenlavel.ooredoo.wc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.zenlavel.ooredoo.wc.tools.Communication;
import com.zenlavel.ooredoo.wc.tools.Languages;
import com.zenlavel.ooredoo.wc.tools.LocallyFiles;
import com.zenlavel.ooredoo.wc.tools.SynchronizeData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends Activity{
	/**
	 * Created in onCreate before the task starts, because startLangueActivity reads lng.txt
	 * through it; the download methods build their own LocallyFiles instead.
	 */
	private LocallyFiles mFiles;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		mFiles = new LocallyFiles(this);
		// Starting the task here lets onCreate return, so the splash layout is shown while the
		// network work runs off the UI thread.
		new MAJ().execute();
	}
	 /**
	  * Does the startup sync on a worker thread and returns to the UI thread only after every
	  * download call has returned, so the splash lasts as long as all of them together.
	  */
	 class MAJ extends AsyncTask<Void, Void, Void>{
		
		protected Void doInBackground(Void... unused) {
			// With no connected network, push registration and all downloads are skipped, and the
			// next screen works from whatever files are already cached.
			if (isNetworkAvailable()) {
			// Le push
						SenderPush senderPush = new SenderPush(getApplicationContext());
						// Runs with the application context on this worker thread, before any
						// download.
						senderPush.Registrar();
						// Teams, then matches, then ads, one after another; parse and save errors
						// are caught inside each method, so one bad reply does not stop the next
						// download.
						downloadEquipesJSON();
						downloadMatchsJSON();
						downloadPubsJSON();
			}
			return null;
		}
		/**
		 * Runs on the UI thread, which is where the next activity is started and this one is
		 * finished.
		 */
		protected void onPostExecute(Void unused) {
			super.onPostExecute(unused);
			cancel(true);
			startLangueActivity();
		}

		}		
			/**
			 * Picks the next screen from whether lng.txt exists: absent sends the user to
			 * LanguageActivity, present loads that language and goes straight to HomeActivity.
			 */
			private void startLangueActivity() {
			 	// Verifier si l'utilisateur a déja choisi une langue
			 	new SynchronizeData(this).start();
				Intent myIntent;
			    if(!mFiles.FileExist("lng.txt")){
			    	myIntent = new Intent(this, LanguageActivity.class);
			    }else{
			    	 String lng = mFiles.getFileContentText("lng.txt");
			    	 // The stored text is assigned to Languages.myLocale before loadLocaleLang is
			    	 // called, and both happen before HomeActivity is launched.
			    	 Languages.myLocale = lng;
	            	 Languages.loadLocaleLang(this);
			    	 myIntent = new Intent(this, HomeActivity.class);
			    }
			    
				startActivity(myIntent);
				// Removes the splash from the back stack, so Back from the next screen does not
				// return here.
				finish();
			}
			
			/**
			 * True only when an active network exists and is connected; getActiveNetworkInfo
			 * returns null when there is none, and the null check turns that into false.
			 */
			private boolean isNetworkAvailable() {
				final ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
				NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
				return activeNetworkInfo != null && activeNetworkInfo.isConnected();
			}
			
			/**
			 * Télécharger les équipes JSON si disponible 
			 */
			 private void downloadEquipesJSON(){
				 // Keeps the team version in version_equipes.txt, apart from equipes.json, and
				 // sends it so the server can tell what the device already has.
				 Communication connectToServer = new Communication();
		    		LocallyFiles mLocallyFiles = new LocallyFiles(SplashScreenActivity.this);
		    		// "0" is sent on first run when no version file exists, which asks for the
		    		// full data set.
		    		String version = "0";
		    		// recuperer le JSON depuis le server
		    		// verifier qu'il existe un fichier local
		    		String jSonString = null;
		    		// s'il existe => telecharger juste les mises à jour
					if (!mLocallyFiles.FileExist("version_equipes.txt")) {
						jSonString = connectToServer.getJSONFromUrl("http://wc-server.example/wc_2014/admin/mobile/equipejson/version/0");
					}else{
						version =	mLocallyFiles.getFileContentText("version_equipes.txt");
						jSonString = connectToServer.getJSONFromUrl("http://wc-server.example/wc_2014/admin/mobile/equipejson/version/"+version);
					}
		    		if(isValidJSON(jSonString)){
		    			// parser le JSON
			    		JSONObject dataObject;
		 				try {
		 					dataObject = new JSONObject(jSonString);
		 					// Reads the nested value, e.g. {"version":{"version":"7"}} gives "7";
		 					// a missing version object throws here and is caught below.
		 					String newVersion = dataObject.optJSONObject("version").optString("version");
		 					
		 					// Both versions must be decimal integers; a non-numeric value throws
		 					// NumberFormatException and nothing is saved.
		 					int Version = Integer.valueOf(version);
		 					int NewVersion = Integer.valueOf(newVersion);
		 					// Example: stored 3 and reply 5 saves the reply and writes "5"; a
		 					// reply of 3 or lower leaves both files untouched.
		 					if (NewVersion > Version) {
		 						// enregistrer le fichier equipes.json
		 						mLocallyFiles.saveLocallyFile("equipes.json", jSonString);
		 						// enregistrer la version
		 						version = newVersion;
		 						// The version file advances only together with equipes.json, so
		 						// the next request always carries the version of the data actually
		 						// stored.
		 						mLocallyFiles.saveLocallyFile("version_equipes.txt", version);
		 					}
		 					Log.d("Response: " + "equipes JSON ", "> OK");
		 				} catch (Exception e1) {
		 					e1.printStackTrace();
		 				}		
		    		}
		 }

			 /**
			  * Takes its version from the "version" object inside the cached classement.json
			  * rather than from a separate file, then requests only newer data.
			  */
			 public void downloadClassementJSON() {
		    		Communication connectToServer = new Communication();
		    		LocallyFiles mLocallyFiles = new LocallyFiles(this);
		    		String version;
		    		// recuperer le JSON depuis le server
		    		// verifier qu'il existe un fichier local
		    		String jSonString = null;
		    		JSONObject tmpDetailObject = null;
		    		// s'il existe => telecharger juste les mises à jour
					if (!mLocallyFiles.FileExist("classement.json")) {
						jSonString = connectToServer.getJSONFromUrl("http://wc-server.example/wc_2014/admin/mobile/classementjson/version/0");
						version = "0";
					}else{
						try {
							tmpDetailObject = new JSONObject(
									mLocallyFiles
											.getFileContentText("classement.json"));
						} catch (JSONException e3) {
							e3.printStackTrace();
						}
						// If the cached file does not parse, the version falls back to "0", which
						// asks for a full download.
						version = tmpDetailObject == null ? "0" : tmpDetailObject.optJSONObject("version")
								.optString("version");
						jSonString = connectToServer.getJSONFromUrl("http://wc-server.example/wc_2014/admin/mobile/classementjson/version/"+version);
					}
					if(jSonString!=null){
						if(isValidJSON(jSonString)){
							// parser le JSON
				    		JSONObject dataObject;
							try{
								dataObject = new JSONObject(jSonString);
			 					int Version = Integer.valueOf(version);
			 					String newVersion;
			 					int NewVersion;
			 					try{
			 						newVersion = dataObject.optJSONObject("version").optString("version");
			 						NewVersion = Integer.valueOf(newVersion);
				 				}catch(Exception er){
				 					String ver = dataObject.optJSONObject("version").optString("version");
				 					NewVersion = Integer.valueOf(ver);
				 				}
			 					// Only the JSON file is written, because its own "version" object
			 					// is what the next call reads back.
			 					if(NewVersion > Version) mLocallyFiles.saveLocallyFile("classement.json", jSonString);
			 					Log.d("Response: " + "CLASSEMENT JSON ","> OK");
			 				} catch (Exception e1) {
			 					e1.printStackTrace();
			 				}
				 	}
				}
			}
			 
			 /**
			  * Same scheme as downloadClassementJSON, with the version read from inside the cached
			  * legendes.json.
			  */
			 public void downloadLegendesJSON() {
		    		Communication connectToServer = new Communication();
		    		LocallyFiles mLocallyFiles = new LocallyFiles(this);
		    		String version;
		    		// recuperer le JSON depuis le server
		    		// verifier qu'il existe un fichier local
		    		String jSonString = null;
		    		JSONObject tmpDetailObject = null;
		    		// s'il existe => telecharger juste les mises à jour
		    		if (!mLocallyFiles.FileExist("legendes.json")) {
						jSonString = connectToServer.getJSONFromUrl("http://wc-server.example/wc_2014/admin/mobile/legendejson/version/0");
						version =	"0";
					}else{
						try {
							tmpDetailObject = new JSONObject(mLocallyFiles.getFileContentText("legendes.json"));
						} catch (JSONException e3) {
							e3.printStackTrace();
						}
				
						version = tmpDetailObject == null ? "0" : tmpDetailObject.optJSONObject("version").optString("version");
						jSonString = connectToServer.getJSONFromUrl("http://wc-server.example/wc_2014/admin/mobile/legendejson/version/"+version);
					}
	
					if(jSonString!=null){
						if(isValidJSON(jSonString)){
							// parser le JSON
				    		JSONObject dataObject;
							try{
								dataObject = new JSONObject(jSonString);
			 					int Version = Integer.valueOf(version);
			 					String newVersion;
			 					int NewVersion;
			 					try{
			 						newVersion = dataObject.optJSONObject("version").optString("version");
			 						NewVersion = Integer.valueOf(newVersion);
				 				}catch(Exception er){
				 					String ver = dataObject.optJSONObject("version").optString("version");
				 					NewVersion = Integer.valueOf(ver);
				 				}
			 					// Example: cached 2 and reply 2 keeps the old file; a reply of 3
			 					// replaces it.
			 					if(NewVersion > Version) mLocallyFiles.saveLocallyFile("legendes.json", jSonString);
			 					

			 					Log.d("Response: " + "LEGENDES JSON ","> OK");
			 				} catch (Exception e1) {
			 					e1.printStackTrace();
			 				}
				 	}
				}
				 
			 }
			
			
			 /**
			  * Caches one match per id in a file named "detail_match" followed by the id, so every
			  * match keeps its own version.
			  */
			 public void downloadDetailsMatchJSON(String id_match) {
		    		Communication connectToServer = new Communication();
		    		LocallyFiles mLocallyFiles = new LocallyFiles(this);
		    		String version;
		    		// recuperer le JSON depuis le server
		    		// verifier qu'il existe un fichier local
		    		String jSonString = null;
		    		JSONObject tmpDetailObject = null;
		    		// s'il existe => telecharger juste les mises à jour
		    		if (!mLocallyFiles.FileExist("detail_match" + id_match)) {
						// The id is appended after the version segment; a first download always
						// asks for version 0.
						jSonString = connectToServer.getJSONFromUrl("http://wc-server.example/wc_2014/admin/mobile/detailmatchjson/version/0"+"/id_match/"+id_match);
						version =	"0";
					}else{
						try {
							tmpDetailObject = new JSONObject(mLocallyFiles.getFileContentText("detail_match" + id_match));
						} catch (JSONException e3) {
							e3.printStackTrace();
						}
				
						version = tmpDetailObject == null ? "0" : tmpDetailObject.optJSONObject("version").optString("version");
						jSonString = connectToServer.getJSONFromUrl("http://wc-server.example/wc_2014/admin/mobile/detailmatchjson/version/"+version+"/id_match/"+id_match);
					}
					if(isValidJSON(jSonString)){
						// parser le JSON
			    		JSONObject dataObject;
						try{
							dataObject = new JSONObject(jSonString);
		 					int Version = Integer.valueOf(version);
		 					String newVersion;
		 					int NewVersion;
		 					try{
		 						newVersion = dataObject.optJSONObject("version").optString("version");
		 						NewVersion = Integer.valueOf(newVersion);
			 				}catch(Exception er){
			 					String ver = dataObject.optJSONObject("version").optString("version");
			 					NewVersion = Integer.valueOf(ver);
			 				}
		 					if(NewVersion > Version) mLocallyFiles.saveLocallyFile("detail_match" + id_match, jSonString);
		 					

		 					Log.d("Response: " + "DETAIL MATCH "+id_match+"JSON ","> OK");
		 				} catch (Exception e1) {
		 					e1.printStackTrace();
		 				}
				 	}
				 
			 }


					     
		
			 /**
			  * Saves three raw server replies, French and Arabic palmares plus the gallery, with
			  * no version or JSON check; each is written only when its reply is non-null,
			  * independently of the others.
			  */
			 public void downloadHtmlPages() {
					Communication connectToServer = new Communication();
		    		LocallyFiles mLocallyFiles = new LocallyFiles(this);
		    		
		    		String jSonString = connectToServer.getJSONFromUrl("http://wc-server.example/wc_2014/admin/index/palmaresandroidalg/lang/FR");
					if (jSonString!= null) {
					mLocallyFiles.saveLocallyFile("palmares_fr", jSonString);
					Log.d("Response: " + "palmares_fr ","> OK");
					}
					
					jSonString = connectToServer.getJSONFromUrl("http://wc-server.example/wc_2014/admin/index/palmaresandroidalg/lang/AR");
					if (jSonString!= null) {
					mLocallyFiles.saveLocallyFile("palmares_ar", jSonString);
					Log.d("Response: " + "palmares_ar ","> OK");
					}
					
					jSonString = connectToServer.getJSONFromUrl("http://wc-server.example/wc_2014/admin/index/galerie/");
					if (jSonString!= null) {
					mLocallyFiles.saveLocallyFile("galerie", jSonString);
					Log.d("Response: " + "galerie ","> OK");
					}
			 }

			 /**
			  * Has no version handling: any reply that parses as JSON overwrites video.json.
			  */
			 public void downloadVideosJSON() {
					Communication connectToServer = new Communication();
		    		LocallyFiles mLocallyFiles = new LocallyFiles(this);
		    		
		    		String jSonString = connectToServer.getJSONFromUrl("http://wc-server.example/wc_2014/video-json.php");
					
					if(isValidJSON(jSonString)){
						mLocallyFiles.saveLocallyFile("video.json", jSonString);
						Log.d("Response: " + "VIDEOS JSON ","> OK");
					}
			 }
			 
			 /**
			  * Like the videos download, any valid JSON reply replaces pubs.json on every launch
			  * that has a network.
			  */
			 private void downloadPubsJSON() {
					Communication connectToServer = new Communication();
		    		LocallyFiles mLocallyFiles = new LocallyFiles(this);
		    		
		    		String jSonString = connectToServer.getJSONFromUrl("http://wc-server.example/wc_2014/admin/mobile/pubjson/");
					
					if(isValidJSON(jSonString)){
						mLocallyFiles.saveLocallyFile("pubs.json", jSonString);
						Log.d("Response: " + "PUBS JSON ","> OK");
					}
			 }
			
			
			 
			 
			/**
			 * Télécharger les stades JSON si disponible 
			 */
			 public void downloadStadesJSON() {
		    		// Same versioned scheme as the teams download, with the version in
		    		// version_stades.txt, but it accepts the version either at the top level or
		    		// nested.
		    		Communication connectToServer = new Communication();
		    		LocallyFiles mLocallyFiles = new LocallyFiles(this);
		    		String version ;
		    		// recuperer le JSON depuis le server
		    		// verifier qu'il existe un fichier local
					String jSonString = null;
					// s'il existe => telecharger juste les mises à jour
					if (!mLocallyFiles.FileExist("version_stades.txt")) {
						jSonString = connectToServer.getJSONFromUrl("http://wc-server.example/wc_2014/admin/mobile/stadejson/version/0");
						version = "0";
					}else{
						version =	mLocallyFiles.getFileContentText("version_stades.txt");
						jSonString = connectToServer.getJSONFromUrl("http://wc-server.example/wc_2014/admin/mobile/stadejson/version/"+version);
					}
					
					if(isValidJSON(jSonString)){
						// parser le JSON
			    		JSONObject dataObject;
						try{
							dataObject = new JSONObject(jSonString);
		 					int Version = Integer.valueOf(version);
		 					String newVersion;
		 					int NewVersion;
		 					try{
			 					 // A plain {"version":"4"} parses here. When "version" is an
			 					 // object, optString returns its JSON text, Integer.valueOf
			 					 // throws, and the catch reads the nested value instead.
			 					 newVersion = dataObject.optString("version");
			 					 NewVersion = Integer.valueOf(newVersion);
			 				}catch(Exception er){
			 					 String ver = dataObject.optJSONObject("version").optString("version");
			 					NewVersion = Integer.valueOf(ver);
			 				}
		 					if(NewVersion > Version){
		 						mLocallyFiles.saveLocallyFile("stades.json", jSonString);
		 						// Writes the parsed integer back as decimal text, so the next run
		 						// sends exactly that number.
		 						mLocallyFiles.saveLocallyFile("version_stades.txt", NewVersion+"");
		 					} 
		 				
		 					Log.d("Response: " + "STADE JSON ","> OK");
		 				} catch (Exception e1) {
		 					e1.printStackTrace();
		 				}
			 	}
			}
			/**
			 * Télécharger le fichier JSON des news
			 */
		 	public void downloadNewsJSON() {
		 		// Same two-form version handling as the stadiums download, with news.json and
		 		// version_news.txt.
		 		Communication connectToServer = new Communication();
		 		LocallyFiles mLocallyFiles = new LocallyFiles(this);
		 		// recuperer le JSON depuis le server
		 		// telecharger le fichier JSON 
		 		String version ;
	    		// verifier qu'il existe un fichier local
	    		// s'il existe => telecharger juste les mises à jour
		 		
		 		String jSonString = null;
				if(!mLocallyFiles.FileExist("version_news.txt")){
					jSonString = connectToServer.getJSONFromUrl("http://wc-server.example/wc_2014/admin/mobile/newsjson/version/0");
					version = "0";
				}else{
					version =	 mLocallyFiles.getFileContentText("version_news.txt");
					jSonString = connectToServer.getJSONFromUrl("http://wc-server.example/wc_2014/admin/mobile/newsjson/version/"+version);
				}
		 		if(isValidJSON(jSonString)){
		    		// parser le JSON
		    		JSONObject dataObject;
					try{
						dataObject = new JSONObject(jSonString);
	 					int Version = Integer.valueOf(version);
	 					String newVersion;
	 					int NewVersion;
	 					try{
		 					 newVersion = dataObject.optString("version");
		 					 NewVersion = Integer.valueOf(newVersion);
		 				}catch(Exception er){
		 					 String ver = dataObject.optJSONObject("version").optString("version");
		 					NewVersion = Integer.valueOf(ver);
		 				}
	 					if(NewVersion > Version){
	 						mLocallyFiles.saveLocallyFile("news.json", jSonString);
	 						mLocallyFiles.saveLocallyFile("version_news.txt", NewVersion+"");
	 					} 
	 				
	 					Log.d("Response: " + "NEWS JSON ","> OK");
	 				} catch (Exception e1) {
	 					e1.printStackTrace();
	 				}
		 	}
			}
		 	  
			/**
			 * Télécharger le fichier JSON des matchs
			 */
		 	private void downloadMatchsJSON() {
		 		// Same as the teams download, with the version in version_matchs.txt; it accepts
		 		// only the nested "version" object form.
		 		Communication connectToServer = new Communication();
		 		LocallyFiles mLocallyFiles = new LocallyFiles(this);
		 		// recuperer le JSON depuis le server
		 		// telecharger le fichier JSON 
		 		String version;
	    		// verifier qu'il existe un fichier local
	    		// s'il existe => telecharger juste les mises à jour
		 		String jSonString = null;
				if (!mLocallyFiles.FileExist("version_matchs.txt")) {
					jSonString = connectToServer.getJSONFromUrl("http://wc-server.example/wc_2014/admin/mobile/matchjson/version/0");
					version = "0";
				}else{
					version =	mLocallyFiles.getFileContentText("version_matchs.txt");
					jSonString = connectToServer.getJSONFromUrl("http://wc-server.example/wc_2014/admin/mobile/matchjson/version/"+version);
				}
		 		if(isValidJSON(jSonString)){
		    		// parser le JSON
		    		JSONObject dataObject;
					try{
						dataObject = new JSONObject(jSonString);
	 					String newVersion = dataObject.optJSONObject("version").optString("version");
	 					int Version = Integer.valueOf(version);
	 					int NewVersion = Integer.valueOf(newVersion);
	 					if(NewVersion > Version){
	 						mLocallyFiles.saveLocallyFile("matchs.json", jSonString);
							// enregistrer la version
							version = newVersion;
							mLocallyFiles.saveLocallyFile("version_matchs.txt", version);
	 					} 
	 				
	 					Log.d("Response: " + "matchs JSON ","> OK");
	 				} catch (Exception e1) {
	 					e1.printStackTrace();
	 				}
		 	}
	 	}
		 	
		 	/**
			 * DETAILS EQUIPE	
			 */
		 	public void downloadDetailEquipeJSON(String idEquipe) {
		 		// Fetches one team by id with no version, and overwrites detail_equipe plus the id
		 		// whenever the reply is a non-empty JSON object.
		 		Communication connectToServer = new Communication();
		 		LocallyFiles mLocallyFiles = new LocallyFiles(this);
		 		// recuperer le JSON depuis le server
		 		String jSonString = connectToServer.getJSONFromUrl("http://wc-server.example/wc_2014/admin/mobile/detailequipejson/id_equipe/"+idEquipe);
				if(isValidJSON(jSonString)){
		    		// parser le JSON
		    		JSONObject dataObject;
					try{
						dataObject = new JSONObject(jSonString);
						// An empty object {} is not saved, which keeps the earlier cached copy; a
						// JSON array passes isValidJSON but fails here and is caught.
						if(dataObject.length() > 0)
	 					mLocallyFiles.saveLocallyFile("detail_equipe"+idEquipe, jSonString);
	 					Log.d("Response: " + "DETAIL_EQUIPE "+idEquipe+".JSON ","> OK");
	 				} catch (JSONException e1) {
	 					e1.printStackTrace();
	 				}
		 	}
	 	}
		 	
	 	
		 	
		 	 
		 	 
		/**
		 * Vérifier la validité d'un JSON
		 * @param jsonStr
		 * @return boolean
		 */
		private boolean isValidJSON(String jsonStr){
			// Valid means the text parses as a JSON array or as a JSON object; null is rejected
			// without parsing.
			boolean isValid = true;
			
			if(jsonStr!=null){
				// Verifier si le JSON est de type array
				try {
					// The array is tried first; only if that fails is the object form tried, and a
					// failure of both marks the text invalid.
					new JSONArray(jsonStr);
				} catch (JSONException e) {
					// Verifier si le JSON est de type objet
					try{
						new JSONObject(jsonStr);
					}catch(JSONException ex){
						isValid = false;
					}
				}
			}else{
				isValid = false;
			}
			
			
			return isValid;
		}

}
