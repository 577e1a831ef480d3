/*
 * Reads and writes whole UTF-8 text files by name in the app's private files directory. A save
 * replaces the file's content and a failed write is only logged. A failed read returns "" instead
 * of throwing, so a missing file looks like an empty one unless FileExist is asked first.
 */
package com.zenlavel.ooredoo.wc.tools;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Text files in the app's private storage: the documents synced from the server, lng.txt and the
 * version files.
 */
public class LocallyFiles {
	private Context mContext;

	public LocallyFiles(Context context) {
		mContext = context;
	}

	public void saveLocallyFile(String name, String text) {
		try {
			// MODE_PRIVATE truncates an existing file of that name rather than appending to it.
			FileOutputStream out = mContext.openFileOutput(name, Context.MODE_PRIVATE);
			out.write(text.getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The file's text, or "" when it can't be read.
	 */
	public String getFileContentText(String name) {
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		try {
			InputStream in = mContext.openFileInput(name);
			byte[] buffer = new byte[8192];
			// Copies 8 KB chunks until read reports end of stream with -1.
			for (int n; (n = in.read(buffer)) > 0;)
				text.write(buffer, 0, n);
			in.close();
			return text.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	public boolean FileExist(String name) {
		return mContext.getFileStreamPath(name).exists();
	}
}
