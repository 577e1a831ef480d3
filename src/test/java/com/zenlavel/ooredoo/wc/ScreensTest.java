/*
 * Walks the matches, standings, news, videos and palmares screens in both languages and checks
 * that each shows the expected synced text, then follows supporters to the gallery and checks its
 * up navigation. UpGalerie records the intent passed to navigateUpTo instead of leaving, so the
 * test can read where up points without the activity finishing.
 */
package com.zenlavel.ooredoo.wc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.zenlavel.ooredoo.wc.tools.Languages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 13 to 18: matches, standings, news, videos, palmares, supporters and gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	public static class UpGalerie extends GalerieActivity {
		Intent up;

		@Override
		public boolean navigateUpTo(Intent upIntent) {
			up = upIntent;
			return true;
		}
	}

	@Test
	public void screensShowTheirDocuments() throws Exception {
		HomeActivity home = App.open(App.start("fr"));
		// Each row is a language code and then, in order: two match lines, a group name, a
		// standings entry, a news title, a video title and a palmares line.
		String[][] texts = { { "fr", "12/06  Brésil 3-1 Croatie", "Corée du Sud 2-4 Algérie", "Groupe H", "Algérie : 4",
				"Le Brésil en demi-finale", "Le résumé de la finale", "2006 : Italie" },
				{ "ar", "12/06  البرازيل 3-1 كرواتيا", "كوريا الجنوبية 2-4 الجزائر", "المجموعة ح", "الجزائر : 4",
						"البرازيل في نصف النهائي", "ملخص النهائي", "2006 : إيطاليا" } };
		for (String[] text : texts) {
			Languages.myLocale = text[0];
			home.btnMatch.performClick();
			String screen = App.describe(App.open(App.nextStarted()));
			assertTrue(screen, screen.contains(text[1]) && screen.contains(text[2]));
			home.btnClassement.performClick();
			screen = App.describe(App.open(App.nextStarted()));
			assertTrue(screen, screen.contains(text[3]) && screen.contains(text[4]));
			home.btnActualite.performClick();
			assertTrue(App.describe(App.open(App.nextStarted())).contains(text[5]));

			home.btnVideos.performClick();
			VideosActivity videos = App.open(App.nextStarted());
			assertTrue(App.describe(videos).contains(text[6]));
			// Row 1 is the second video, and its tap starts ACTION_VIEW on the video's URL rather
			// than an app screen.
			shadowOf((ListView) videos.findViewById(R.id.list)).performItemClick(1);
			Intent video = App.nextStarted();
			assertEquals(Intent.ACTION_VIEW, video.getAction());
			assertEquals("http://videos.example/finale", video.getDataString());

			home.btnPalmares.performClick();
			// Palmares is checked in the WebView page because describe reads only views, not page
			// content.
			assertTrue(App.page(App.open(App.nextStarted()), R.id.webView1).contains(text[7]));
		}
	}

	@Test
	public void supportersOpenTheGalleryAndComeBack() throws Exception {
		HomeActivity home = App.open(App.start("fr"));
		home.btnSupporters.performClick();
		App.open(App.nextStarted()).findViewById(R.id.btn_galerie).performClick();
		Intent galerie = App.nextStarted();
		assertEquals(GalerieActivity.class.getName(), galerie.getComponent().getClassName());

		// Built from the intent the supporters screen produced, so the gallery gets the same
		// extras as in the app.
		UpGalerie page = Robolectric.buildActivity(UpGalerie.class, galerie).setup().get();
		assertTrue(App.page(page, R.id.webView1).contains("Galerie des supporters"));
		// android.R.id.home is the action bar's up item.
		shadowOf(page).clickMenuItem(android.R.id.home);
		assertEquals("com.zenlavel.ooredoo.wc.camera.SupportersActivity", page.up.getComponent().getClassName());
	}
}
