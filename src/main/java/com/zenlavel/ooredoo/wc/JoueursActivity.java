/*
 * Team page. It reads equipes.json from local storage and finds the team by the equipe_id extra,
 * which defaults to 1. It shows the team's flag through Universal Image Loader, and its name and
 * coach in French or Arabic according to Languages.myLocale. It hosts a JoueursListFragment given
 * the same id. Selecting a player opens DetailJoueurActivity, and Up returns to
 * EquipeDetailActivity.
 */
package com.zenlavel.ooredoo.wc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlavel.ooredoo.wc.fragment.JoueursListFragment;
import com.zenlavel.ooredoo.wc.model.Equipe;
import com.zenlavel.ooredoo.wc.tools.Languages;
import com.zenlavel.ooredoo.wc.tools.LocallyFiles;
import com.zenlavel.ooredoo.wc.tools.imageloader.AnimateFirstDisplayListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.json.JSONException;
import org.json.JSONObject;

public class JoueursActivity extends ActionBarActivity implements JoueursListFragment.Callbacks
{
	private ImageView  equipe_img ;
	private TextView  equipe_name , selectionneur_name ;
	/**
	 * Process-wide singleton; onCreate destroys and reinitializes it, so the default configuration
	 * set here also applies to other screens using it.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	protected DisplayImageOptions options ;
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true ;
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpTo(this, new Intent(this, EquipeDetailActivity.class));
			return true;
		default:
			result= super.onOptionsItemSelected(item);
		}
		return result ;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.joueurs_activity);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// joueur_vide is shown while loading, for an empty URL and on failure. A corner radius of
		// 0 shows the image square, and results are cached in memory and on disk.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.joueur_vide)
				.showImageForEmptyUri(R.drawable.joueur_vide)
				.showImageOnFail(R.drawable.joueur_vide)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(0)).build();

		// Destroying first lets init apply the default configuration even if another screen
		// already initialized the loader.
		imageLoader.destroy();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		
		// Example: an extra of 7 is looked up below as the string "7"; with no extra the id is 1.
		int equipe_id = getIntent().getIntExtra("equipe_id", 1) ;
		
		LocallyFiles mFiles = new LocallyFiles(this);
		JSONObject allequipeJsonObject;
		// If equipes.json cannot be parsed, the stack trace is printed and the header views are
		// left unset, but the player list is still added below.
		try
		{
			allequipeJsonObject = new JSONObject(mFiles.getFileContentText("equipes.json"));
			Equipe mEquipe = Equipe.getEquipesByID(equipe_id + "", allequipeJsonObject);
			
			equipe_name = (TextView) findViewById(R.id.equipe_name);
			selectionneur_name = (TextView) findViewById(R.id.selectionneur_name);
			equipe_img =(ImageView)findViewById(R.id.equipe_img);
			
			imageLoader.displayImage(mEquipe.getUrl_flag(), equipe_img, options, animateFirstListener);
			
			String equipeName , selectionneurName ;
			// Only "fr" gives French text; any other locale shows the Arabic name and coach.
			if(Languages.myLocale.equals("fr"))
			{
				 equipeName= mEquipe.getNamefr();
				 selectionneurName= mEquipe.getSelectionneurfr();
			}
			else
			{
				 equipeName= mEquipe.getNamear();
				 selectionneurName= mEquipe.getSelectionneurar();
			}
			equipe_name.setText(equipeName);
			selectionneur_name.setText(selectionneurName);
			
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		
		


		// Only on a fresh start. After recreation the fragment manager restores the fragment it
		// already holds, so adding another would duplicate the list.
		if (savedInstanceState == null) {
			Bundle arguments = new Bundle();
			arguments.putInt("equipe_id", getIntent().getIntExtra("equipe_id", 1));
			JoueursListFragment fragment = new JoueursListFragment();
			fragment.setArguments(arguments);
			getSupportFragmentManager().beginTransaction().add(R.id.item_detail_container, fragment).commit();
		}
	}

	@Override
	public void onItemSelected(int id)
	{
		// The selected id is not put into this intent.
		Intent intent = new Intent(this, DetailJoueurActivity.class);
		startActivity(intent);

	}
}
