/*
 * Registrar gets a registration id from GoogleCloudMessaging, stores it in regid.txt and sends it
 * to the server with the language. updateLng later re-sends the stored id with a new language.
 * Both end in sendToServer, which puts the id and the language into the request path and ignores
 * the reply.
 */
package com.zenlavel.ooredoo.wc;

import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.zenlavel.ooredoo.wc.tools.Communication;
import com.zenlavel.ooredoo.wc.tools.Languages;
import com.zenlavel.ooredoo.wc.tools.LocallyFiles;

import java.io.IOException;

/**
 * Registers the device with the push service and tells the server its registration id and
 * language.
 */
public class SenderPush {
	private Context mContext;
	private LocallyFiles mFiles;

	public SenderPush(Context context) {
		mContext = context;
		mFiles = new LocallyFiles(context);
	}

	/**
	 * Blocks on the network: call it off the main thread.
	 */
	public void Registrar() {
		try {
			String regId = GoogleCloudMessaging.getInstance(mContext).register(CommonUtilities.SENDER_ID);
			mFiles.saveLocallyFile("regid.txt", regId);
			// A language saved in lng.txt takes precedence over Languages.myLocale.
			sendToServer(regId, mFiles.FileExist("lng.txt") ? mFiles.getFileContentText("lng.txt") : Languages.myLocale);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends lng as the language of this device's registration, off the calling thread.
	 */
	public void updateLng(final String lng) {
		// Reads the id saved by Registrar, so Registrar must have run first. The file is read on
		// the calling thread, and only the request runs on the new thread.
		final String regId = mFiles.getFileContentText("regid.txt");
		new Thread(new Runnable() {
			public void run() {
				sendToServer(regId, lng);
			}
		}).start();
	}

	private void sendToServer(String regId, String lng) {
		new Communication().getJSONFromUrl("http://wc-server.example/wc_2014/admin/mobile/push/regid/" + regId + "/lang/" + lng);
	}
}
