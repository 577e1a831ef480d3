/*
 * Keeps local copies of remote JSON and HTML content in step with a sync server, on a background
 * thread started by start(). Each pass of downloads() checks connectivity, then fetches teams,
 * rankings, videos, news, legends, stadiums, HTML pages and matches in that order, each step
 * guarded by the shared stopToDownloadDetailMatch flag, and then sleeps for frequenceTimeout. Most
 * versioned feeds send the locally known version in the URL and write the response through
 * LocallyFiles only when the server's version number is strictly higher. The static mContext, set
 * by the constructor, is read by the network check and most downloads, so an instance must be
 * built before those run.
 */
package com.zenlavel.ooredoo.wc.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.zenlavel.ooredoo.wc.model.Equipe;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SynchronizeData {
	/**
	 * Volatile so a write from one thread is seen by the background thread; while it is true,
	 * downloads() skips every remaining step including the sleep, and downloadDetailsMatchJSON
	 * sets it back to false when it finishes.
	 */
	public static volatile boolean stopToDownloadDetailMatch = false;
	public static Thread updateThread;
	public static Context mContext;
	/**
	 * Pause between passes in milliseconds: 60000 ms is one minute.
	 */
	final static long frequenceTimeout = 60000;

	/**
	 * Stores the context in the static field, replacing any earlier one, so every instance and
	 * every static method shares the last context given.
	 */
	public SynchronizeData(final Context context) {
		super();
		mContext = context;
	}

	public void start() {
		// The loop has no exit condition and is paced only by the sleep inside downloads(); each
		// call to start() creates another thread and overwrites the reference in updateThread.
		updateThread = new Thread(new Runnable() {
			public void run() {
				while (true) {
					downloads();
				}
			}
		});
		updateThread.start();
	}

	/**
	 * Reads the stored team list from equipes.json and fetches a detail file for each team in list
	 * order; a stored file that does not parse raises JSONException, which is only logged, so no
	 * details are fetched.
	 */
	public static void downloadDetailEquipes() {
		if (!stopToDownloadDetailMatch) {
			LocallyFiles mFiles = new LocallyFiles(
					mContext.getApplicationContext());
			try {
				JSONObject allequipes = new JSONObject(
						mFiles.getFileContentText("equipes.json"));
				ArrayList<Object> listEquipes = Equipe
						.getEquipesList(allequipes);
				for (int i = 0; i < listEquipes.size(); i++) {
					Equipe mEquipe = (Equipe) listEquipes.get(i);
					downloadDetailEquipeJSON(mEquipe.getId());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Always returns true; a network that is down skips all fetches but still leads to the sleep.
	 */
	protected static Boolean downloads() {
		if (isNetworkAvailable()) {
			// download equipes and classement
			if (!stopToDownloadDetailMatch) {
				downloadEquipesJSON();
				downloadClassementJSON();
			}
			// download video
			if (!stopToDownloadDetailMatch)
				downloadVideosJSON();
			// download News
			if (!stopToDownloadDetailMatch)
				downloadNewsJSON();
			// download legendes
			if (!stopToDownloadDetailMatch)
				downloadLegendesJSON();
			// download stades
			if (!stopToDownloadDetailMatch)
				downloadStadesJSON();

			// HTML pages are fetched on every pass with no version check; connectivity is then
			// checked a second time just before the match list is fetched.
			if (!stopToDownloadDetailMatch)
				downloadHtmlPages();

			// download matchs
			if (!stopToDownloadDetailMatch)
				if (isNetworkAvailable())
					downloadMatchsJSON();
		}
		// The sleep happens only when no stop is pending; otherwise the thread's next iteration
		// starts at once. An interrupt is only logged, so the loop keeps going.
		if (!stopToDownloadDetailMatch) {
			try {

				Thread.sleep(frequenceTimeout);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	/**
	 * Returns false when there is no active network or it is not connected; needs mContext to be
	 * set.
	 */
	private static boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	// @-----------------------------GET EQUIPES JSON@-----------------------//
	private static void downloadEquipesJSON() {
		Communication connectToServer = new Communication();
		LocallyFiles mLocallyFiles = new LocallyFiles(mContext);
		String jSonString;
		String version;
		// No version file means nothing is stored yet, so version 0 is requested and any positive
		// server version exceeds it, e.g. server version 1 > 0 leads to a save.
		if (!mLocallyFiles.FileExist("version_equipes.txt")) {
			jSonString = connectToServer
					.getJSONFromUrl("http://sync.example/wc_2014/admin/mobile/equipejson/version/0");
			version = "0";
		} else {
			version = mLocallyFiles.getFileContentText("version_equipes.txt");
			jSonString = connectToServer
					.getJSONFromUrl("http://sync.example/wc_2014/admin/mobile/equipejson/version/"
							+ version);
		}
		if (isValidJSON(jSonString)) {
			try {
				// The server version sits at version.version; a missing object gives a
				// NullPointerException and non-numeric text a NumberFormatException, both caught
				// below so nothing is saved. Example: stored "3" and response "4" gives 4 > 3, so
				// both files are rewritten and team details refetched; response "3" keeps the old
				// files.
				String latestVersionOnline = new JSONObject(jSonString).optJSONObject(
						"version").optString("version");
				int currentversion = Integer.valueOf(version);
				int newversion = Integer.valueOf(latestVersionOnline);
				if (newversion > currentversion) {
					mLocallyFiles.saveLocallyFile("equipes.json", jSonString);
					mLocallyFiles.saveLocallyFile("version_equipes.txt",
							latestVersionOnline);
					downloadDetailEquipes();
				}
				// Team details are also fetched whenever the file detail_equipe8 is absent, even
				// when the list did not change.
				if (!mLocallyFiles.FileExist("detail_equipe8"))
					downloadDetailEquipes();
				Log.d("Response: equipes JSON ", "> OK");
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}

	// @-----------------------------GET EQUIPES JSON@-----------------------//

	// @-----------------------------GET Classment JSON@-----------------------//

	private static void downloadClassementJSON() {
		Communication connectToServer = new Communication();
		String jSonString;
		String version;
		LocallyFiles mLocallyFiles = new LocallyFiles(mContext);
		// Unlike teams, classement keeps its version inside the stored classement.json under
		// version.version rather than in a separate text file.
		if (!mLocallyFiles.FileExist("classement.json")) {
			jSonString = connectToServer
					.getJSONFromUrl("http://sync.example/wc_2014/admin/mobile/classementjson/version/0");
			version = "0";
		} else {
			JSONObject tmpDetailObject = null;
			try {
				tmpDetailObject = new JSONObject(
						mLocallyFiles.getFileContentText("classement.json"));
			} catch (JSONException e) {

				e.printStackTrace();
			}
			// A stored file that does not parse is fetched again as from version 0.
			version = tmpDetailObject == null ? "0"
					: tmpDetailObject.optJSONObject("version").optString("version");
			jSonString = connectToServer
					.getJSONFromUrl("http://sync.example/wc_2014/admin/mobile/classementjson/version/"
							+ version);
		}
		if (isValidJSON(jSonString)) {
			JSONObject dataObject;
			try {
				dataObject = new JSONObject(jSonString);
				int currentversion = Integer.valueOf(version);
				int newversion;
				try {
					// A value that cannot be parsed here fails again in the catch, since it reads
					// the same path, so control ends in the outer catch and nothing is saved.
					String ClassementversionOnline = dataObject.optJSONObject(
							"version").optString("version");
					newversion = Integer.valueOf(ClassementversionOnline);
				} catch (Exception classementE) {
					newversion = Integer.valueOf(dataObject.optJSONObject(
							"version").optString("version"));
				}
				// Only the JSON is written; its embedded version is read back from the file on the
				// next pass.
				if (newversion > currentversion)
					mLocallyFiles.saveLocallyFile("classement.json", jSonString);
				Log.d("Response: CLASSEMENT JSON ", "> OK");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// @-----------------------------GET Classment JSON@-----------------------//

	// @-----------------------------GET Legendes JSON@-----------------------//

	private static void downloadLegendesJSON() {
		Communication connectToServer = new Communication();
		String jSonString;
		String version;
		LocallyFiles mLocallyFiles = new LocallyFiles(mContext);
		// Same scheme as classement, with legendes.json holding its own version.
		if (!mLocallyFiles.FileExist("legendes.json")) {
			jSonString = connectToServer
					.getJSONFromUrl("http://sync.example/wc_2014/admin/mobile/legendejson/version/0");
			version = "0";
		} else {
			JSONObject tmpDetailObject = null;
			try {
				tmpDetailObject = new JSONObject(
						mLocallyFiles.getFileContentText("legendes.json"));
			} catch (JSONException e) {

				e.printStackTrace();
			}
			// A stored file that does not parse is fetched again as from version 0.
			version = tmpDetailObject == null ? "0"
					: tmpDetailObject.optJSONObject("version").optString("version");
			jSonString = connectToServer
					.getJSONFromUrl("http://sync.example/wc_2014/admin/mobile/legendejson/version/"
							+ version);
		}
		if (isValidJSON(jSonString)) {
			JSONObject dataObject;
			try {
				dataObject = new JSONObject(jSonString);
				int currentversion = Integer.valueOf(version);
				int newversion;
				try {
					String LegendeversionOnline = dataObject.optJSONObject(
							"version").optString("version");
					newversion = Integer.valueOf(LegendeversionOnline);
				} catch (Exception legendeE) {
					newversion = Integer.valueOf(dataObject.optJSONObject(
							"version").optString("version"));
				}
				if (newversion > currentversion)
					mLocallyFiles.saveLocallyFile("legendes.json", jSonString);
				Log.d("Response: LEGENDES JSON ", "> OK");
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}

	// @-----------------------------GET Legendes JSON@-----------------------//

	// @-----------------------------GET DETAIL MATCH JSON@-----------------------//
	public static void downloadDetailsMatchJSON(String id_match, Context context) {
		// Uses the context passed in instead of mContext, so it does not depend on the constructor
		// having run. The stored file name is detail_match plus the id, e.g. id "12" gives
		// "detail_match12".
		Log.d("Detail_match", "" + id_match);
		Communication connectToServer = new Communication();
		String jSonString;
		String version;
		LocallyFiles mLocallyFiles = new LocallyFiles(context);
		if (!mLocallyFiles.FileExist("detail_match" + id_match)) {
			jSonString = connectToServer
					.getJSONFromUrl("http://sync.example/wc_2014/admin/mobile/detailmatchjson/version/0/id_match/"
							+ id_match);
			version = "0";
		} else {
			JSONObject tmpDetailObject = null;
			try {
				tmpDetailObject = new JSONObject(
						mLocallyFiles.getFileContentText("detail_match"
								+ id_match));
			} catch (JSONException e) {

				e.printStackTrace();
			}
			// A stored file that does not parse is fetched again as from version 0.
			version = tmpDetailObject == null ? "0"
					: tmpDetailObject.optJSONObject("version").optString("version");
			// The request URL asks for version 0 in both branches; the stored version is used only
			// in the comparison below.
			jSonString = connectToServer
					.getJSONFromUrl("http://sync.example/wc_2014/admin/mobile/detailmatchjson/version/0/id_match/"
							+ id_match);
		}
		if (isValidJSON(jSonString)) {
			JSONObject dataObject;
			try {
				dataObject = new JSONObject(jSonString);
				int currentversion = Integer.valueOf(version);
				int newversion;
				try {
					String detailmatchversionOnline = dataObject.optJSONObject(
							"version").optString("version");
					newversion = Integer.valueOf(detailmatchversionOnline);
				} catch (Exception detailmatchE) {
					newversion = Integer.valueOf(dataObject.optJSONObject(
							"version").optString("version"));
				}
				// A missing file is always written; an existing one is replaced only when the
				// server version is higher.
				if (!mLocallyFiles.FileExist("detail_match" + id_match))
					mLocallyFiles.saveLocallyFile("detail_match" + id_match,
							jSonString);
				else {
					if (newversion > currentversion)
						mLocallyFiles.saveLocallyFile("detail_match" + id_match,
								jSonString);
				}
				Log.e("Response: DETAIL MATCH " + id_match + "JSON ", "> OK");
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
		// Reset at the end of each call, whatever the download gave, so the background loop goes
		// back to full passes.
		stopToDownloadDetailMatch = false;
	}

	// @-----------------------------GET DETAIL MATCH JSON@-----------------------//

	// @-----------------------------GET Palmares, galerie et coupe du monde@-----------------------//

	private static void downloadHtmlPages() {
		// Each page is saved whenever the response is not null, with no JSON check or version,
		// replacing the previous copy on every pass.
		Communication connectToServer = new Communication();
		LocallyFiles mLocallyFiles = new LocallyFiles(mContext);
		// palmares (FR)
		String result = connectToServer
				.getJSONFromUrl("http://sync.example/wc_2014/admin/index/palmaresandroidalg/lang/FR");
		if (result != null) {
			mLocallyFiles.saveLocallyFile("palmares_fr", result);
			Log.d("Response: palmares_fr ", "> OK");
		}
		// palmares (AR)
		result = connectToServer
				.getJSONFromUrl("http://sync.example/wc_2014/admin/index/palmaresandroidalg/lang/AR");
		if (result != null) {
			mLocallyFiles.saveLocallyFile("palmares_ar", result);
			Log.d("Response: palmares_ar ", "> OK");
		}
		// Galerie
		result = connectToServer
				.getJSONFromUrl("http://sync.example/wc_2014/admin/index/galerie/");
		if (result != null) {
			mLocallyFiles.saveLocallyFile("galerie", result);
			Log.d("Response: galerie ", "> OK");
		}

	}

	// @-----------------------------GET Palmares, galerie et coupe du monde@-----------------------//

	// --------------------------GET VIDEOS@----------------------//
	private static void downloadVideosJSON() {
		Communication connectToServer = new Communication();
		String jSonString;
		LocallyFiles mLocallyFiles = new LocallyFiles(mContext);
		// Videos carry no version; any response that parses as a JSON array or object replaces
		// video.json on every pass.
		jSonString = connectToServer
				.getJSONFromUrl("http://sync.example/wc_2014/video-json.php");
		if (isValidJSON(jSonString)) {
			mLocallyFiles.saveLocallyFile("video.json", jSonString);
			Log.d("Response: VIDEOS JSON ", "> OK");
		}
	}

	// --------------------------GET VIDEOS@----------------------//

	// --------------------------GET PUBS@----------------------//
	public void downloadPubsJSON() {
		// Same unversioned pattern for pubs.json; as an instance method it is not called from
		// downloads().
		Communication connectToServer = new Communication();
		String jSonString;
		LocallyFiles mLocallyFiles = new LocallyFiles(mContext);
		jSonString = connectToServer
				.getJSONFromUrl("http://sync.example/wc_2014/admin/mobile/pubjson/");
		if (isValidJSON(jSonString)) {
			mLocallyFiles.saveLocallyFile("pubs.json", jSonString);
			Log.d("Response: PUBS JSON ", "> OK");
		}
	}

	// --------------------------GET PUBS@----------------------//

	// @-----------------------------GET STADES JSON@-----------------------//
	private static void downloadStadesJSON() {
		Communication connectToServer = new Communication();
		String jSonString;
		String version;
		LocallyFiles mLocallyFiles = new LocallyFiles(mContext);
		// Stadiums track their version in version_stades.txt, like teams and matches.
		if (!mLocallyFiles.FileExist("version_stades.txt")) {
			jSonString = connectToServer
					.getJSONFromUrl("http://sync.example/wc_2014/admin/mobile/stadejson/version/0");
			version = "0";
		} else {
			version = mLocallyFiles.getFileContentText("version_stades.txt");
			jSonString = connectToServer
					.getJSONFromUrl("http://sync.example/wc_2014/admin/mobile/stadejson/version/"
							+ version);
		}
		if (isValidJSON(jSonString)) {
			JSONObject dataObject;
			try {
				dataObject = new JSONObject(jSonString);
				int currentversion = Integer.valueOf(version);
				int newversion;
				try {
					// First tries a top-level version field, e.g. {"version":"7"} gives 7. When
					// version is an object, optString returns its JSON text, Integer.valueOf
					// throws, and the catch reads version.version instead, e.g.
					// {"version":{"version":"7"}} also gives 7.
					String stadeversionOnline = dataObject.optString("version");
					newversion = Integer.valueOf(stadeversionOnline);
				} catch (Exception stadeE) {
					newversion = Integer.valueOf(dataObject.optJSONObject(
							"version").optString("version"));
				}
				if (newversion > currentversion) {
					mLocallyFiles.saveLocallyFile("stades.json", jSonString);
					// The parsed number rather than the raw text is stored, so "07" from the
					// server is saved as "7".
					mLocallyFiles.saveLocallyFile("version_stades.txt",
							newversion + "");
				}
				Log.d("Response: STADE JSON ", "> OK");
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}

	// @-----------------------------GET STADES JSON@-----------------------//

	// @-----------------------------GET NEWS JSON@-----------------------//
	private static void downloadNewsJSON() {
		Communication connectToServer = new Communication();
		String jSonString;
		String version;
		LocallyFiles mLocallyFiles = new LocallyFiles(mContext);
		if (!mLocallyFiles.FileExist("version_news.txt")) {
			jSonString = connectToServer
					.getJSONFromUrl("http://sync.example/wc_2014/admin/mobile/newsjson/version/0");
			version = "0";
		} else {
			version = mLocallyFiles.getFileContentText("version_news.txt");
			jSonString = connectToServer
					.getJSONFromUrl("http://sync.example/wc_2014/admin/mobile/newsjson/version/"
							+ version);
		}
		if (isValidJSON(jSonString)) {
			JSONObject dataObject;
			try {
				dataObject = new JSONObject(jSonString);
				int currentversion = Integer.valueOf(version);
				int newversion;
				try {
					// News uses the same two-shape version lookup as stadiums.
					String newsversionOnline = dataObject.optString("version");
					newversion = Integer.valueOf(newsversionOnline);
				} catch (Exception newsE) {
					newversion = Integer.valueOf(dataObject.optJSONObject(
							"version").optString("version"));
				}
				if (newversion > currentversion) {
					mLocallyFiles.saveLocallyFile("news.json", jSonString);
					mLocallyFiles.saveLocallyFile("version_news.txt",
							newversion + "");
				}
				Log.d("Response: NEWS JSON ", "> OK");
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}

	// @-----------------------------GET NEWS JSON@-----------------------//

	// --------------------------GET MATCHS@----------------------//
	public static void downloadMatchsJSON() {
		Communication connectToServer = new Communication();
		String jSonString;
		String version;
		LocallyFiles mLocallyFiles = new LocallyFiles(mContext);
		// Same flow as teams, but a newer match list does not trigger any detail download.
		if (!mLocallyFiles.FileExist("version_matchs.txt")) {
			jSonString = connectToServer
					.getJSONFromUrl("http://sync.example/wc_2014/admin/mobile/matchjson/version/0");
			version = "0";
		} else {
			version = mLocallyFiles.getFileContentText("version_matchs.txt");
			jSonString = connectToServer
					.getJSONFromUrl("http://sync.example/wc_2014/admin/mobile/matchjson/version/"
							+ version);
		}
		if (isValidJSON(jSonString)) {
			try {
				String latestVersionOnline = new JSONObject(jSonString).optJSONObject(
						"version").optString("version");
				int currentversion = Integer.valueOf(version);
				int newversion = Integer.valueOf(latestVersionOnline);
				if (newversion > currentversion) {
					mLocallyFiles.saveLocallyFile("matchs.json", jSonString);
					mLocallyFiles.saveLocallyFile("version_matchs.txt",
							latestVersionOnline);
				}
				Log.d("Response: matchs JSON ", "> OK");
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}

	// --------------------------GET MATCHS@----------------------//

	// @-----------------------------GET DETAIL EQUIPE JSON@-----------------------//
	private static void downloadDetailEquipeJSON(String id_equipe) {
		Communication connectToServer = new Communication();
		String jSonString;
		LocallyFiles mLocallyFiles = new LocallyFiles(mContext);
		// Team details are fetched on every call with no version, so each call costs one request
		// per team.
		jSonString = connectToServer
				.getJSONFromUrl("http://sync.example/wc_2014/admin/mobile/detailequipejson/id_equipe/"
						+ id_equipe);
		if (isValidJSON(jSonString)) {
			JSONObject dataObject;
			try {
				dataObject = new JSONObject(jSonString);
				// An empty object "{}" is not saved, keeping any earlier detail file; a JSON array
				// passes isValidJSON but fails this parse and is only logged.
				if (dataObject.length() > 0) {
					mLocallyFiles.saveLocallyFile("detail_equipe" + id_equipe,
							jSonString);
				}
				Log.d("Response: DETAIL_EQUIPE " + id_equipe + ".JSON ", "> OK");
			} catch (JSONException e) {

				e.printStackTrace();
			}
		}
	}

	// @-----------------------------GET DETAIL EQUIPE JSON@-----------------------//

	// @-----------------------------TOOLS@-----------------------//
	private static boolean isValidJSON(String jsonStr) {
		// Null is invalid; otherwise text that parses as a JSON array or, failing that, as an
		// object is valid, e.g. "[1]" and "{}" pass while "abc" fails.
		boolean isValid = true;
		if (jsonStr != null) {
			try {
				// A failed array parse only means the object form is tried next.
				new JSONArray(jsonStr);
			} catch (JSONException eArray) {
				try {
					new JSONObject(jsonStr);
				} catch (JSONException eObject) {
					isValid = false;
				}
			}
		} else
			isValid = false;

		return isValid;
	}
}
