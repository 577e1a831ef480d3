/*
 * Checks the home flow: choosing a language, the grid's target screens and its two-faced flip, the
 * share chooser, the back-press dialog and the one-time pub popup. Each test except the last boots
 * through App.start, so the saved language and the first sync are in place before screens open.
 * background reads the drawable resource a button was built from, which is how the tests tell
 * French artwork from Arabic.
 */
package com.zenlavel.ooredoo.wc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.zenlavel.ooredoo.wc.camera.SupportersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

/**
 * Jobs 2 to 6: language, home grid and flips, share, back, pub.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	private static int background(View button) {
		return shadowOf(button.getBackground()).getCreatedFromResId();
	}

	@Test
	public void languageIsSavedSentAndReloadsHome() throws Exception {
		// With no saved language the splash opens the language picker.
		LanguageActivity picker = App.open(App.start(null));
		picker.findViewById(R.id.btn_ar).performClick();
		// Tapping Arabic writes lng.txt and finishes the picker at once.
		assertEquals("ar", App.files().getFileContentText("lng.txt"));
		assertTrue(picker.isFinishing());
		// The registration is expected as a JSON pair of the device's regid and its language, and
		// it is polled for because it arrives asynchronously.
		final String registration = "\"" + App.files().getFileContentText("regid.txt") + "\": \"ar\"";
		App.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return App.registrations().contains(registration);
			}
		});
		Intent homeIntent = App.nextStarted();
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup();
		// The Arabic home shows the _ar artwork for the matches button.
		assertEquals(R.drawable.matchs_ar, background(home.get().btnMatch));

		// Home is paused while the picker is on top and resumed after the choice; the assertions
		// below show that the picker starts a home and the resumed old home finishes itself and
		// starts another.
		assertTrue(shadowOf(home.get()).clickMenuItem(R.id.action_settings));
		home.pause();
		LanguageActivity again = App.open(App.nextStarted());
		again.findViewById(R.id.btn_fr).performClick();
		// nextStarted consumes this intent, so the one opened below is the second home start.
		assertEquals(HomeActivity.class.getName(), App.nextStarted().getComponent().getClassName());
		home.resume();
		assertTrue(home.get().isFinishing());
		HomeActivity reloaded = App.open(App.nextStarted());
		// The reloaded home uses the French artwork, whose names have no suffix.
		assertEquals(R.drawable.matchs, background(reloaded.btnMatch));
		assertEquals(R.drawable.equipe, background(reloaded.btnEquipes));
	}

	@Test
	public void gridOpensScreensAndFlipsFaces() throws Exception {
		HomeActivity home = App.open(App.start("fr"));
		// Lets the pub popup and startup animations finish before the grid is tapped.
		App.settle();
		Object[][] buttons = { { home.btnMatch, SectionsMatchs.class }, { home.btnEquipes, EquipesActivity.class },
				{ home.btnClassement, ClassementActivity.class }, { home.btnActualite, ActualityActivity.class },
				{ home.btnVideos, VideosActivity.class }, { home.btnbuteurs, ButeurActivity.class },
				{ home.btnLegendes, LegendesActivity.class }, { home.btnPalmares, PalmaresActivity.class },
				{ home.btnSupporters, SupportersActivity.class }, { home.btnStades, StadeActivity.class } };
		// Each tap must start exactly the listed screen; since nextStarted consumes the intent,
		// each check sees only its own tap.
		for (Object[] button : buttons) {
			((View) button[0]).performClick();
			assertEquals(((Class<?>) button[1]).getName(), App.nextStarted().getComponent().getClassName());
		}

		// fronts[i] and backs[i] share a grid slot: btnAutres turns to the back face and btnRetour
		// turns back.
		View[] fronts = { home.btnMatch, home.btnEquipes, home.btnClassement, home.btnActualite, home.btnVideos, home.btnAutres };
		View[] backs = { home.btnLegendes, home.btnbuteurs, home.btnPalmares, home.btnSupporters, home.btnStades, home.btnRetour };
		// Two full round trips check that flipping can be repeated, not only done once.
		for (int turn = 0; turn < 2; turn++) {
			assertTrue(home.btnAutres.performClick());
			// Visibilities are read after settle so the flip animation has run to its end.
			App.settle();
			for (int i = 0; i < 6; i++) {
				assertEquals(View.GONE, fronts[i].getVisibility());
				assertEquals(View.VISIBLE, backs[i].getVisibility());
			}
			assertTrue(home.btnRetour.performClick());
			App.settle();
			for (int i = 0; i < 6; i++) {
				assertEquals(View.VISIBLE, fronts[i].getVisibility());
				assertEquals(View.GONE, backs[i].getVisibility());
			}
		}
	}

	@Test
	public void shareBackAndPub() throws Exception {
		HomeActivity home = App.open(App.start("fr"));
		// The first home after start shows the pub popup and records it in the static seen_pub.
		PopupWindow pub = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pub.isShowing());
		assertTrue(HomeActivity.seen_pub);
		HomeActivity second = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// A second home in the same process opens no new popup, so the latest popup is still the
		// first one.
		assertSame(pub, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

		shadowOf(second).clickMenuItem(R.id.action_share);
		Intent chooser = App.nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the share intent in EXTRA_INTENT, whose text is the app's share link.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("http://app-host.example/wc_2014/admin/index/shareapp/", share.getStringExtra(Intent.EXTRA_TEXT));

		// Back asks for confirmation: the positive button only dismisses the dialog and keeps home
		// open, while the negative one finishes home.
		home.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the dismissal posted by the button click before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());
		home.onBackPressed();
		AlertDialog close = ShadowAlertDialog.getLatestAlertDialog();
		// Each back press builds a new dialog rather than reshowing the old one.
		assertNotSame(dialog, close);
		close.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void noPubLeavesItForLater() throws Exception {
		// Built without App.start, so no sync has run; no popup opens and seen_pub stays false,
		// leaving the pub for a later home.
		HomeActivity.seen_pub = false;
		Robolectric.buildActivity(HomeActivity.class).setup();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		assertFalse(HomeActivity.seen_pub);
	}
}
