/*
 * Boots the app from SplashScreenActivity as a new user, as a returning user with "ar" saved, and
 * against a server whose replies lack a version. The first two print the first screen's
 * description to standard output and check the stored documents, version files and push
 * registration. The third sends every request to a local server answering {} and restores the
 * proxy port afterwards.
 */
package com.zenlavel.ooredoo.wc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.zenlavel.ooredoo.wc.tools.Languages;
import com.zenlavel.ooredoo.wc.tools.LocallyFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 1, from the launcher: also README's start command, which prints the first screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void newUserGetsTheLanguagePickerAndTheDocuments() throws Exception {
		Intent next = App.start(null);
		System.out.println(App.describe(App.open(next)));

		assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
		LocallyFiles files = App.files();
		// Both documents and their version files must exist once App.start has waited out the
		// first sync.
		for (String name : new String[] { "equipes.json", "version_equipes.txt", "matchs.json", "version_matchs.txt", "pubs.json" })
			assertTrue(name, files.FileExist(name));
		assertTrue(App.registrations().contains("\"" + files.getFileContentText("regid.txt") + "\": \"fr\""));
	}

	@Test
	public void savedLanguageOpensHome() throws Exception {
		Intent next = App.start("ar");
		System.out.println(App.describe(App.open(next)));

		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("ar", Languages.myLocale);
		assertTrue(App.registrations().contains("\"" + App.files().getFileContentText("regid.txt") + "\": \"ar\""));
	}

	@Test
	public void repliesWithoutVersionAreSkipped() throws Exception {
		// Kept so the finally block can put it back after serve has overwritten it.
		String port = System.getProperty("http.proxyPort");
		HttpServer server = App.serve("{}");
		try {
			Intent next = App.start(null);

			assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
			// A reply without a version stores no equipes.json, yet the language picker still
			// opens.
			assertFalse(App.files().FileExist("equipes.json"));
		} finally {
			server.stop(0);
			System.setProperty("http.proxyPort", port);
		}
	}
}
