/*
 * Fetches a URL and returns the body decoded as UTF-8. Any status other than 200, for example 404,
 * gives null, and an IOException is logged together with the URL.
 */
package com.zenlavel.ooredoo.wc.tools;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Communication {

	/**
	 * HTTP GET of url: the body as text, or null when the request fails.
	 */
	public String getJSONFromUrl(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// read returns -1 at the end of the stream, which ends the loop. Chunks of up to 8192
			// bytes are appended in order.
			for (int n; (n = in.read(buffer)) > 0;)
				body.write(buffer, 0, n);
			in.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			Log.e("Communication", url + " : " + e);
			return null;
		}
	}
}
