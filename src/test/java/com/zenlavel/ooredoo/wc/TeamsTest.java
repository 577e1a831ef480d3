/*
 * Goes from the teams list to a team, its players and one player's detail, in French and then in
 * Arabic, checking the texts and the WebView page of each screen. UpJoueurs and UpDetailJoueur
 * capture the intent given to navigateUpTo, so the test can check each up target without leaving
 * the screen. Last, it recreates the players screen and checks that its list comes back.
 */
package com.zenlavel.ooredoo.wc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.widget.ListView;

import com.zenlavel.ooredoo.wc.tools.Languages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 9: teams list, team detail, players, player detail, in French and in Arabic, and their ups.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamsTest {

	public static class UpJoueurs extends JoueursActivity {
		Intent up;

		@Override
		public boolean navigateUpTo(Intent upIntent) {
			up = upIntent;
			return true;
		}
	}

	public static class UpDetailJoueur extends DetailJoueurActivity {
		Intent up;

		@Override
		public boolean navigateUpTo(Intent upIntent) {
			up = upIntent;
			return true;
		}
	}

	@Test
	public void teamsToPlayerDetailAndUp() throws Exception {
		HomeActivity home = App.open(App.start("fr"));
		// After the language code, index 1 is expected in the teams list, 2 in the team detail, 2
		// to 4 on the players screen, 4 to 6 on the player detail and 7 in its WebView page.
		String[][] texts = { { "fr", "Brésil", "Algérie", "Vahid Halilhodžić", "Islam Slimani", "26", "Attaquant", "Avant-centre" },
				{ "ar", "البرازيل", "الجزائر", "وحيد خليلوزيتش", "إسلام سليماني", "26", "مهاجم", "رأس حربة" } };
		for (String[] text : texts) {
			Languages.myLocale = text[0];
			home.btnEquipes.performClick();
			EquipesActivity equipes = App.open(App.nextStarted());
			assertTrue(App.describe(equipes).contains(text[1]));
			// Row 1 is the team whose id reaches the players screen as the int extra 8.
			shadowOf((ListView) equipes.findViewById(R.id.list)).performItemClick(1);

			EquipeDetailActivity equipe = App.open(App.nextStarted());
			assertTrue(App.describe(equipe).contains(text[2]));
			equipe.findViewById(R.id.btn_joueurs).performClick();

			Intent joueursIntent = App.nextStarted();
			// equipe_id travels as an int; getIntExtra's default 0 would mean it was missing.
			assertEquals(8, joueursIntent.getIntExtra("equipe_id", 0));
			ActivityController<UpJoueurs> controller = Robolectric.buildActivity(UpJoueurs.class, joueursIntent).setup();
			UpJoueurs joueurs = controller.get();
			String screen = App.describe(joueurs);
			for (int i = 2; i <= 4; i++)
				assertTrue(screen, screen.contains(text[i]));
			// The players list is the fragment at item_detail_container, not at item_list.
			ListFragment list = (ListFragment) joueurs.getSupportFragmentManager().findFragmentById(R.id.item_detail_container);
			shadowOf(list.getListView()).performItemClick(0);
			assertEquals(DetailJoueurActivity.class.getName(), App.nextStarted().getComponent().getClassName());

			// Built without the tapped row's intent, so what it shows cannot come from that
			// intent's extras.
			UpDetailJoueur joueur = Robolectric.buildActivity(UpDetailJoueur.class).setup().get();
			screen = App.describe(joueur);
			for (int i = 4; i <= 6; i++)
				assertTrue(screen, screen.contains(text[i]));
			assertTrue(App.page(joueur, R.id.webView1).contains(text[7]));

			// Up from the players leads to the team detail, and up from the player detail leads to
			// the players.
			shadowOf(joueurs).clickMenuItem(android.R.id.home);
			assertEquals(EquipeDetailActivity.class.getName(), joueurs.up.getComponent().getClassName());
			shadowOf(joueur).clickMenuItem(android.R.id.home);
			assertEquals(JoueursActivity.class.getName(), joueur.up.getComponent().getClassName());

			// recreate destroys and rebuilds the activity as on a configuration change, and the
			// players must show again.
			screen = App.describe(controller.recreate().get());
			for (int i = 2; i <= 4; i++)
				assertTrue(screen, screen.contains(text[i]));
		}
	}
}
