/*
 * Main menu with twelve image buttons. Ten of them open a section activity; btn_autres and
 * btn_retour flip the button grid between two faces. Each flip uses a Rotation thread that sleeps
 * and then posts a Flip3dAnimation start back to the UI thread. The language code stored in
 * lng.txt picks French or Arabic button images, and onResume restarts the activity when that file
 * has changed since the last read. A static seen_pub flag limits the MyPub ad to one display per
 * process, and Back asks for confirmation before finishing.
 */
package com.zenlavel.ooredoo.wc;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageButton;

import com.zenlavel.ooredoo.wc.anim.DisplayNextView;
import com.zenlavel.ooredoo.wc.anim.Flip3dAnimation;
import com.zenlavel.ooredoo.wc.camera.SupportersActivity;
import com.zenlavel.ooredoo.wc.share.ShareSN;
import com.zenlavel.ooredoo.wc.tools.Languages;
import com.zenlavel.ooredoo.wc.tools.LocallyFiles;

public class HomeActivity extends ActionBarActivity implements View.OnClickListener
{
	/**
	 * Which face of the grid is showing. Both toggle methods flip it, and Rotation reads it to
	 * choose which of its two buttons to animate.
	 */
	private boolean isFirstImage = true;
	/**
	 * Milliseconds each Rotation thread sleeps before posting. onPostExecute adds SLEEP_PASS after
	 * every animation it starts, and both toggle methods reset it to 5.
	 */
	private long SLEEP_TIME = 5;
	private long SLEEP_PASS = 50;
	/**
	 * An instance field, so it is false in every new HomeActivity. onCreate sets it, and onResume
	 * checks the language only once it is true.
	 */
	private boolean seen = false;
	/**
	 * Language code read at the last load. onResume compares it with lng.txt to detect a switch.
	 */
	private String lastLng="fr" ;
	/**
	 * Static, so it survives activity recreation, including the restart onResume performs after a
	 * language change.
	 */
	public static boolean seen_pub = false;
	public ImageButton btnbuteurs, btnLegendes, btnPalmares, btnSupporters, btnStades, btnRetour;
	public ImageButton btnMatch, btnEquipes, btnClassement, btnActualite, btnVideos, btnAutres;
	/**
	 * Stays null until onCreateOptionsMenu runs. toggleMenu catches the exception that results if
	 * it is called earlier.
	 */
	private Menu menu;
	/**
	 * When true, the next toggleMenu call shows item 0 and hides item 1, then sets this to false.
	 */
	private boolean hide_menu = true;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		btnbuteurs = (ImageButton) findViewById(R.id.btn_buteurs);
		btnbuteurs.setOnClickListener(this);

		btnLegendes = (ImageButton) findViewById(R.id.btn_legendes);
		btnLegendes.setOnClickListener(this);

		btnPalmares = (ImageButton) findViewById(R.id.btn_palmares);
		btnPalmares.setOnClickListener(this);

		btnSupporters = (ImageButton) findViewById(R.id.btn_supporters);
		btnSupporters.setOnClickListener(this);

		btnStades = (ImageButton) findViewById(R.id.btn_stades);
		btnStades.setOnClickListener(this);

		btnRetour = (ImageButton) findViewById(R.id.btn_retour);
		btnRetour.setOnClickListener(this);

		btnMatch = (ImageButton) findViewById(R.id.btn_match);
		btnMatch.setOnClickListener(this);

		btnEquipes = (ImageButton) findViewById(R.id.btn_equipe);
		btnEquipes.setOnClickListener(this);

		btnClassement = (ImageButton) findViewById(R.id.btn_classement);
		btnClassement.setOnClickListener(this);

		btnActualite = (ImageButton) findViewById(R.id.btn_actualite);
		btnActualite.setOnClickListener(this);

		btnVideos = (ImageButton) findViewById(R.id.btn_videos);
		btnVideos.setOnClickListener(this);

		btnAutres = (ImageButton) findViewById(R.id.btn_autres);
		btnAutres.setOnClickListener(this);

		// Always true in a fresh instance, so the initial flip, the language images and the ad
		// attempt happen once per activity creation.
		if (!seen)
		{
			// Each Rotation here gets the same button for both views, so the six lower buttons
			// flip in place.
			toggleAnimation();
			// Must come after the findViewById calls above, because it sets the background of
			// every button.
			reloadForLNGchange();
			// Any exception from creating or starting the ad is swallowed so the menu still shows.
			// seen_pub then stays false, and the next creation tries the ad again.
			try
			{
				if(!seen_pub)
				{
				MyPub pub = new MyPub(HomeActivity.this);
				pub.startMe(btnActualite);
				seen_pub = true;
				}
			} catch (Exception e)
			{
			}

			seen = true;
		}

	}

	
	@SuppressWarnings("deprecation")
	private void  reloadForLNGchange()
	{
		LocallyFiles mFiles = new LocallyFiles(HomeActivity.this);
		lastLng = mFiles.getFileContentText("lng.txt");
		// Languages.myLocale is static and read by other screens; JoueursActivity, for example,
		// picks names by it.
		Languages.myLocale = lastLng;
		try
		{
			Languages.loadLocaleLang(HomeActivity.this);
		} catch (Exception e1)
		{
			e1.printStackTrace();
		}
		
		
		// Only an exact "fr" selects the French images; "ar" or any other value falls through to
		// the _ar set.
		if (Languages.myLocale.equals("fr"))
		{
			
			btnbuteurs.setBackgroundResource(R.drawable.buteurs);
			btnLegendes.setBackgroundResource(R.drawable.legendes);
			btnPalmares.setBackgroundResource(R.drawable.palmares);
			btnSupporters.setBackgroundResource(R.drawable.supporters);
			btnStades.setBackgroundResource(R.drawable.stades);
			btnRetour.setBackgroundResource(R.drawable.retour);
			btnMatch.setBackgroundResource(R.drawable.matchs);
			btnEquipes.setBackgroundResource(R.drawable.equipe);
			btnClassement.setBackgroundResource(R.drawable.classement);
			btnActualite.setBackgroundResource(R.drawable.actu);
			btnVideos.setBackgroundResource(R.drawable.videos);
			btnAutres.setBackgroundResource(R.drawable.autres);
			
		}
		else
		{
			btnbuteurs.setBackgroundResource(R.drawable.buteurs_ar);
			btnLegendes.setBackgroundResource(R.drawable.legendes_ar);
			btnPalmares.setBackgroundResource(R.drawable.palmares_ar);
			btnSupporters.setBackgroundResource(R.drawable.supporters_ar);
			btnStades.setBackgroundResource(R.drawable.stades_ar);
			btnRetour.setBackgroundResource(R.drawable.retour_ar);
			btnMatch.setBackgroundResource(R.drawable.matchs_ar);
			btnEquipes.setBackgroundResource(R.drawable.equipes_ar);
			btnClassement.setBackgroundResource(R.drawable.classement_ar);
			btnActualite.setBackgroundResource(R.drawable.actu_ar);
			btnVideos.setBackgroundResource(R.drawable.videos_ar);
			btnAutres.setBackgroundResource(R.drawable.autres_ar);
		}
	}
	
	private void closeApplicationDiag()
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// Not cancelable, so only the two buttons close it. Closing the app is wired to the
		// negative button and Annuler to the positive one.
		alertDialogBuilder.setMessage("Voulez-vous fermer l'application?").setTitle("Fermer l'application").setCancelable(false)
				.setNegativeButton("Fermer", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						HomeActivity.this.finish();
					}
				});
		alertDialogBuilder.setPositiveButton("Annuler", new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int id)
			{

				dialog.cancel();
			}
		});
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}

	@Override
	protected void onResume()
	{

		super.onResume();
		// seen is already true right after onCreate, so this check also runs on the first resume.
		// At that point lastLng matches the file and nothing happens.
		if (seen)
		{
			LocallyFiles mFiles= new LocallyFiles(HomeActivity.this);
			// Example: lastLng is "fr" and the user picks "ar" in LanguageActivity; on return this
			// finishes the activity and starts a fresh one showing the Arabic images.
			if(!lastLng.equals(mFiles.getFileContentText("lng.txt")))
			{
				// Finishing and starting a new instance makes onCreate run reloadForLNGchange
				// again with the new code.
				finish();
	
				Intent myIntent = new Intent(this, HomeActivity.class);
				startActivity(myIntent);
			}
		}

	}

	/**
	 * Flips pairs of buttons, each Rotation getting one button from each face (e.g. btnActualite
	 * with btnSupporters). The turn is +90 or -90 degrees depending on isFirstImage, which is then
	 * inverted.
	 */
	private void togglePairsAnimation()
	{

		if (isFirstImage)
		{
			new Rotation(0f, +90f, btnActualite, btnSupporters).start();
			new Rotation(0f, +90f, btnEquipes, btnbuteurs).start();
			new Rotation(0f, +90f, btnMatch, btnLegendes).start();
			new Rotation(0f, +90f, btnClassement, btnPalmares).start();
			new Rotation(0f, +90f, btnVideos, btnStades).start();
			new Rotation(0f, +90f, btnAutres, btnRetour).start();
			isFirstImage = false;
		} else
		{
			new Rotation(0f, -90f, btnActualite, btnSupporters).start();
			new Rotation(0f, -90f, btnEquipes, btnbuteurs).start();
			new Rotation(0f, -90f, btnMatch, btnLegendes).start();
			new Rotation(0f, -90f, btnClassement, btnPalmares).start();
			new Rotation(0f, -90f, btnVideos, btnStades).start();
			new Rotation(0f, -90f, btnAutres, btnRetour).start();
			isFirstImage = true;
		}
		// Reset right after the threads start. Each thread reads SLEEP_TIME when its sleep begins,
		// so the delay it gets depends on timing.
		SLEEP_TIME = 5;

	}

	private void toggleAnimation()
	{

		if (isFirstImage)
		{
			new Rotation(0f, +90f, btnMatch, btnMatch).start();
			new Rotation(0f, +90f, btnEquipes, btnEquipes).start();
			new Rotation(0f, +90f, btnClassement, btnClassement).start();
			new Rotation(0f, +90f, btnActualite, btnActualite).start();
			new Rotation(0f, +90f, btnVideos, btnVideos).start();
			new Rotation(0f, +90f, btnAutres, btnAutres).start();
			isFirstImage = false;
		} else
		{
			new Rotation(0f, -90f, btnMatch, btnMatch).start();
			new Rotation(0f, -90f, btnEquipes, btnEquipes).start();
			new Rotation(0f, -90f, btnClassement, btnClassement).start();
			new Rotation(0f, -90f, btnActualite, btnActualite).start();
			new Rotation(0f, -90f, btnVideos, btnVideos).start();
			new Rotation(0f, -90f, btnAutres, btnAutres).start();
			isFirstImage = true;
		}
		SLEEP_TIME = 5;

	}

	/**
	 * Sleeps SLEEP_TIME on a background thread, then sends an empty message to its Handler, which
	 * starts the flip on the UI thread where views may be animated.
	 */
	class Rotation extends Thread
	{
		float start;
		float end;
		ImageButton myView, myView2;

		public Rotation(float start, float end, ImageButton myView, ImageButton myView2)
		{
			this.start = start;
			this.end = end;
			this.myView = myView;
			this.myView2 = myView2;
		}

		@Override
		public void run()
		{
			try
			{
				Thread.sleep(SLEEP_TIME);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			handler.sendEmptyMessage(0);
		}

		@SuppressLint("HandlerLeak")
		Handler handler = new Handler()
		{

			@Override
			public void handleMessage(Message msg)
			{
				onPostExecute();
			}
		};

		private void onPostExecute()
		{
			// Every flip pivots on the centre of btnMatch, so all buttons are assumed to share its
			// size. Before layout the width and height are 0, which puts the pivot at 0,0.
			float centerX = btnMatch.getWidth() / 2.0f;
			float centerY = btnMatch.getHeight() / 2.0f;
			Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY);
			rotation.setDuration(500);
			// Keeps the rotated end state after the 500 ms run instead of snapping back.
			rotation.setFillAfter(true);
			rotation.setInterpolator(new AccelerateInterpolator());
			// isFirstImage is read now, after the toggle has already inverted it. Example: on the
			// first toggle it was true and is normally false by the time the 5 ms sleep ends, so
			// myView2 is animated and false is passed to DisplayNextView.
			rotation.setAnimationListener(new DisplayNextView(isFirstImage, myView, myView2));
			if (isFirstImage)
			{
				myView.startAnimation(rotation);
			} else
			{
				myView2.startAnimation(rotation);
			}
			// Each animation posted adds 50 ms to the wait of later Rotations until a toggle
			// resets it to 5.
			SLEEP_TIME = SLEEP_TIME + SLEEP_PASS;
		}
	}

	/**
	 * Alternates which of the first two menu items is visible and returns the new hide_menu. If
	 * the menu is unset or has fewer items, the exception is ignored but the flag still flips.
	 */
	public boolean toggleMenu()
	{
		if (hide_menu)
		{
			try
			{
				menu.getItem(0).setVisible(true);
				menu.getItem(1).setVisible(false);

			} catch (Exception e)
			{
			}
			hide_menu = false;
		} else
		{
			try
			{
				menu.getItem(1).setVisible(true);
				menu.getItem(0).setVisible(false);
			} catch (Exception e)
			{
			}
			hide_menu = true;
		}
		return hide_menu;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{

		getMenuInflater().inflate(R.menu.home, menu);
		// Kept so toggleMenu can change item visibility later.
		this.menu = menu;
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{

		boolean result = true;

		int id = item.getItemId();

		if (id == R.id.action_settings)
		{
			startActivity(new Intent(HomeActivity.this, LanguageActivity.class));
			// Must follow startActivity to replace the default transition with the slide-up
			// animations.
			overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
		} else if (id == R.id.action_share)
		{
			ShareSN mShareSN= new ShareSN(this);
			// Shares a fixed link with a label through ShareSN.
			mShareSN.share("http://app-host.example/wc_2014/admin/index/shareapp/", "OStade");
		} else
		{
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	private void startEquipeActivity()
	{
		Intent equipeIntent = new Intent(HomeActivity.this, EquipesActivity.class);
		startActivity(equipeIntent);

	}

	private void startMatchsActivity()
	{
		Intent mIntent = new Intent(HomeActivity.this, SectionsMatchs.class);
		startActivity(mIntent);

	}

	private void startActualityActivity()
	{
		Intent mIntent = new Intent(HomeActivity.this, ActualityActivity.class);
		startActivity(mIntent);

	}

	private void startVideosActivity()
	{
		Intent mIntent = new Intent(HomeActivity.this, VideosActivity.class);
		startActivity(mIntent);
	}

	private void startButeurActivity()
	{
		Intent mIntent = new Intent(HomeActivity.this, ButeurActivity.class);
		startActivity(mIntent);
	}

	private void startStadesActivity()
	{
		Intent mIntent = new Intent(HomeActivity.this, StadeActivity.class);
		startActivity(mIntent);
	}

	private void startSupportersActivity()
	{
		Intent mIntent = new Intent(HomeActivity.this, SupportersActivity.class);
		startActivity(mIntent);
	}

	private void startPalmaresActivity()
	{
		Intent mIntent = new Intent(HomeActivity.this, PalmaresActivity.class);
		startActivity(mIntent);
	}

	private void startClassementActivity()
	{
		Intent mIntent = new Intent(HomeActivity.this, ClassementActivity.class);
		startActivity(mIntent);
	}

	private void startLegendesActivity()
	{
		Intent mIntent = new Intent(HomeActivity.this, LegendesActivity.class);
		startActivity(mIntent);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_match:
			startMatchsActivity();
			break;
		case R.id.btn_legendes:
			startLegendesActivity();
			break;
		case R.id.btn_equipe:
			startEquipeActivity();
			break;
		case R.id.btn_buteurs:
			startButeurActivity();
			break;
		case R.id.btn_classement:
			startClassementActivity();
			break;
		case R.id.btn_palmares:
			startPalmaresActivity();
			break;
		case R.id.btn_actualite:
			startActualityActivity();
			break;
		case R.id.btn_supporters:
			startSupportersActivity();
			break;
		case R.id.btn_videos:
			startVideosActivity();
			break;
		case R.id.btn_stades:
			startStadesActivity();
			break;
		// Both buttons flip the grid, and the tapped button stops taking clicks so repeated taps
		// cannot start more flips.
		case R.id.btn_autres:
			togglePairsAnimation();
			v.setClickable(false);
			break;
		case R.id.btn_retour:
			togglePairsAnimation();
			v.setClickable(false);
			break;
		default:
			break;
		}

	}

	@Override
	public void onBackPressed()
	{
		// Back never leaves directly; it opens the confirmation dialog.
		closeApplicationDiag();
	}

}
