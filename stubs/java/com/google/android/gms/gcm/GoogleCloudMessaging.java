/*
 * Stand-in for the push service's client (GCM), which no registry serves: only the calls that
 * SenderPush makes. register hands the device a new registration id, as the service does; no
 * message is ever pushed.
 */
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging();
	}

	/**
	 * Ignores senderIds and contacts no server, unlike real GCM.
	 */
	public String register(String... senderIds) throws IOException {
		return UUID.randomUUID().toString();
	}
}
