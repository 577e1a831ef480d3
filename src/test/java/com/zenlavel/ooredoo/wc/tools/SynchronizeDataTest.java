/*
 * Runs SynchronizeData directly. pass calls downloads() on its own thread and stops it once
 * galerie exists and the thread sits in a timed wait, taken as the pause between passes. The tests
 * seed stored documents and version files, then check which ones a pass replaces: only those with
 * a newer server version, none stored, or a cut-off stored copy. They also check that a match
 * detail download clears stopToDownloadDetailMatch so stopped passes can resume.
 */
package com.zenlavel.ooredoo.wc.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs 7 and 8: a background sync pass and the match detail sync, by the version rules.
 */
@RunWith(RobolectricTestRunner.class)
public class SynchronizeDataTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final LocallyFiles files = new LocallyFiles(context);

	/**
	 * Runs one pass and ends it in the pause that follows.
	 */
	private void pass() throws Exception {
		// The instance is discarded; building it with the context comes before the static
		// downloads() call.
		new SynchronizeData(context);
		Thread pass = new Thread(new Runnable() {
			public void run() {
				SynchronizeData.downloads();
			}
		});
		pass.start();
		// A TIMED_WAITING thread after galerie exists is read as the sleep that follows a pass;
		// polling gives up after 30 s.
		for (long end = System.currentTimeMillis() + 30000; !(files.FileExist("galerie") && pass.getState() == Thread.State.TIMED_WAITING); Thread.sleep(20))
			if (System.currentTimeMillis() > end)
				throw new AssertionError("the pass did not end");
		// The interrupt ends that sleep, and join waits for the thread so no pass runs on into the
		// next test.
		pass.interrupt();
		pass.join();
	}

	@Test
	public void passStoresEveryDocument() throws Exception {
		pass();
		for (String name : new String[] { "equipes.json", "detail_equipe1", "detail_equipe8", "classement.json", "video.json", "news.json",
				"legendes.json", "stades.json", "palmares_fr", "palmares_ar", "galerie", "matchs.json" })
			assertTrue(name, files.FileExist(name));
		assertTrue(files.getFileContentText("palmares_ar").contains("إيطاليا"));
		// Each version file holds the version of the document fetched, "1" from this server.
		for (String name : new String[] { "version_equipes.txt", "version_news.txt", "version_stades.txt", "version_matchs.txt" })
			assertEquals(name, "1", files.getFileContentText(name));
	}

	@Test
	public void onlyNewerVersionsReplaceStoredDocuments() throws Exception {
		// Stored equipes at version 5 lists only team 8; it is kept, so detail_equipe8 is fetched
		// and detail_equipe1 is not.
		String equipes = "{\"version\":{\"version\":\"5\"},\"equipes\":[{\"id\":\"8\"}]}";
		files.saveLocallyFile("version_equipes.txt", "5");
		files.saveLocallyFile("equipes.json", equipes);
		// classement.json has no version file, so only the version inside the stored copy, 3, is
		// compared, and the copy stays.
		String classement = "{\"version\":{\"version\":\"3\"}}";
		files.saveLocallyFile("classement.json", classement);
		// A stored version of 0 is older than the server's, so the legends are replaced.
		files.saveLocallyFile("legendes.json", "{\"version\":{\"version\":\"0\"}}");
		// Version files at 1 with {} bodies stay as they are: an equal version does not replace a
		// document.
		files.saveLocallyFile("version_stades.txt", "1");
		files.saveLocallyFile("stades.json", "{}");
		files.saveLocallyFile("version_matchs.txt", "1");
		files.saveLocallyFile("matchs.json", "{}");
		pass();

		assertEquals(equipes, files.getFileContentText("equipes.json"));
		assertTrue(files.FileExist("detail_equipe8"));
		assertFalse(files.FileExist("detail_equipe1"));
		assertEquals(classement, files.getFileContentText("classement.json"));
		assertTrue(files.getFileContentText("legendes.json").contains("Pelé"));
		assertEquals("{}", files.getFileContentText("stades.json"));
		assertEquals("{}", files.getFileContentText("matchs.json"));
	}

	@Test
	public void matchDetailIsStoredAndResumesStoppedPasses() throws Exception {
		// With the flag set, downloads() returns on this thread without storing anything.
		SynchronizeData.stopToDownloadDetailMatch = true;
		new SynchronizeData(context);
		SynchronizeData.downloads();
		assertFalse(files.FileExist("equipes.json"));

		// The detail is stored as detail_match plus the id, and the flag is cleared so passes
		// resume.
		SynchronizeData.downloadDetailsMatchJSON("2", context);
		assertTrue(files.getFileContentText("detail_match2").contains("Slimani"));
		assertFalse(SynchronizeData.stopToDownloadDetailMatch);

		// A stored detail at version 7 is kept over the server's copy.
		String newer = "{\"version\":{\"version\":\"7\"}}";
		files.saveLocallyFile("detail_match1", newer);
		SynchronizeData.downloadDetailsMatchJSON("1", context);
		assertEquals(newer, files.getFileContentText("detail_match1"));
	}

	@Test
	public void truncatedStoredDocumentsAreFetchedAgain() throws Exception {
		// {"version": is JSON cut off mid-document, so these copies are fetched again as if
		// absent.
		for (String name : new String[] { "classement.json", "legendes.json", "detail_match1" })
			files.saveLocallyFile(name, "{\"version\":");
		SynchronizeData.stopToDownloadDetailMatch = true;
		SynchronizeData.downloadDetailsMatchJSON("1", context);
		assertFalse(SynchronizeData.stopToDownloadDetailMatch);
		assertTrue(files.getFileContentText("detail_match1").contains("Neymar"));

		pass();
		assertTrue(files.getFileContentText("classement.json").contains("Groupe A"));
		assertTrue(files.getFileContentText("legendes.json").contains("Pelé"));
	}
}
