/*
 * Reads pubs.json as a JSON array, takes its first object and shows its "url_image" in a focusable
 * popup below an anchor view. Tapping the image dismisses the popup and opens the object's "url"
 * with an ACTION_VIEW intent. The activity passed to the constructor loads the file, builds the
 * views and starts the link.
 */
package com.zenlavel.ooredoo.wc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zenlavel.ooredoo.wc.tools.LocallyFiles;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pub of pubs.json in a popup: its image, which opens its link when tapped.
 */
public class MyPub {
	private Activity mActivity;

	public MyPub(Activity activity) {
		mActivity = activity;
	}

	/**
	 * Shows the pub at anchor once anchor is laid out. Throws when pubs.json holds no pub.
	 */
	public void startMe(final View anchor) throws JSONException {
		// The document must be a top-level array rather than an object like the other documents;
		// only its first element is used.
		final JSONObject pub = new JSONArray(new LocallyFiles(mActivity).getFileContentText("pubs.json")).getJSONObject(0);
		ImageView image = new ImageView(mActivity);
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(mActivity.getApplicationContext()));
		imageLoader.displayImage(pub.optString("url_image"), image);
		final PopupWindow popup = new PopupWindow(image, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		image.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popup.dismiss();
				mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pub.optString("url"))));
			}
		});
		// Showing the popup is posted to the anchor's queue, so it runs on the UI thread after
		// startMe returns.
		anchor.post(new Runnable() {
			public void run() {
				popup.showAsDropDown(anchor);
			}
		});
	}
}
