/*
 * Opens the scorers, legends and stadiums screens from one home, first with myLocale "fr" and then
 * "ar", and checks that the synced documents show in that language. myLocale is switched directly,
 * without the picker, so the screens must read it when they are built. tap clicks a row of the
 * list fragment at R.id.item_list.
 */
package com.zenlavel.ooredoo.wc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.support.v7.app.AppCompatActivity;

import com.zenlavel.ooredoo.wc.tools.Languages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 10 to 12: scorers, legends and stadiums, in French and in Arabic.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

	private static void tap(AppCompatActivity activity, int position) {
		ListFragment list = (ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.item_list);
		shadowOf(list.getListView()).performItemClick(position);
	}

	@Test
	public void scorersLegendsAndStadiums() throws Exception {
		HomeActivity home = App.open(App.start("fr"));
		String[][] texts = { { "fr", "James Rodríguez : 6", "Thomas Müller", "Rabah Madjer", "Buteur de 1982", "Beira-Rio", "Porto Alegre" },
				{ "ar", "خاميس رودريغيز : 6", "توماس مولر", "رابح ماجر", "هداف 1982", "بيرا ريو", "بورتو أليغري" } };
		for (String[] text : texts) {
			// Set before each screen opens, while the same home is reused to start them.
			Languages.myLocale = text[0];
			home.btnbuteurs.performClick();
			String screen = App.describe(App.open(App.nextStarted()));
			assertTrue(screen, screen.contains(text[1]) && screen.contains(text[2]));

			home.btnLegendes.performClick();
			LegendesActivity legendes = App.open(App.nextStarted());
			assertTrue(App.describe(legendes).contains(text[3]));
			// Position 1 is the second row; its detail must carry the legend text in the page
			// given to the articleContent WebView.
			tap(legendes, 1);
			DetailLegende legende = App.open(App.nextStarted());
			assertTrue(App.page(legende, R.id.articleContent).contains(text[4]));

			home.btnStades.performClick();
			StadeActivity stades = App.open(App.nextStarted());
			tap(stades, 1);
			Intent stadeIntent = App.nextStarted();
			// The second stadium row hands its id as the string "2" under staduim_id, and the
			// detail screen is opened from that same intent.
			assertEquals("2", stadeIntent.getStringExtra("staduim_id"));
			DetailStadeActivity stade = App.open(stadeIntent);
			assertTrue(App.describe(stade).contains(text[5]));
			assertTrue(App.page(stade, R.id.webView1).contains(text[6]));
		}
	}
}
