/*
 * Builds a plain-text ACTION_SEND intent whose subject is the title and whose text is the url. It
 * starts the intent from the held activity through a chooser with the same title.
 */
package com.zenlavel.ooredoo.wc.share;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a link through the system share chooser.
 */
public class ShareSN {
	private Activity mActivity;

	public ShareSN(Activity activity) {
		mActivity = activity;
	}

	public void share(String url, String title) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, url);
		mActivity.startActivity(Intent.createChooser(intent, title));
	}
}
