/*
 * Legends list screen. It hosts the LegendesFragment declared in the layout, opens DetailLegende
 * when an item is selected without passing its id, and sends Up to HomeActivity.
 */
package com.zenlavel.ooredoo.wc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.zenlavel.ooredoo.wc.fragment.LegendesFragment;

public class LegendesActivity extends ActionBarActivity implements LegendesFragment.Callbacks
{
	@Override
	public void onItemSelected(int id)
	{
		Intent detailIntent = new Intent(this, DetailLegende.class);
		startActivity(detailIntent);

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true ;
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpTo(this, new Intent(this, HomeActivity.class));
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
		setContentView(R.layout.legendes_activity);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The list fragment is told to keep clicked items activated only when the inflated layout
		// contains item_detail_container. The cast assumes item_list holds a LegendesFragment.
		if (findViewById(R.id.item_detail_container) != null)
		{
			((LegendesFragment) getSupportFragmentManager().findFragmentById(R.id.item_list)).setActivateOnItemClick(true);
		}
	}
}
