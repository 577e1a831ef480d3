/*
 * Hosts ButeurFragment under an action bar with Up navigation enabled. When the layout includes a
 * detail container, the screen runs in two-pane mode and the list fragment's
 * setActivateOnItemClick flag is switched on.
 */
package com.zenlavel.ooredoo.wc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.zenlavel.ooredoo.wc.fragment.ButeurFragment;

public class ButeurActivity extends ActionBarActivity  implements ButeurFragment.Callbacks {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.buteur_activity);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
	
		 // Only layouts containing item_detail_container are treated as two-pane, so a single-pane
		 // layout skips the cast and call below.
		 if (findViewById(R.id.item_detail_container) != null) {
			 
	            // If the detail container view is present, the
	            // activity is in two-pane mode.
	            ((ButeurFragment) getSupportFragmentManager().findFragmentById(R.id.item_list))
	                    .setActivateOnItemClick(true);
	        }
	 
	}

	@Override
	public void onItemSelected(int id) {
		
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home: {
                // This is called when the Home (Up) button is pressed
                // in the Action Bar.

                Intent parentActivityIntent = new Intent(this, HomeActivity.class);
                // Up always goes to HomeActivity through this explicit intent, however the screen
                // was reached; returning true consumes the event.
                NavUtils.navigateUpTo(this, parentActivityIntent );

                return true;
        }
        }

        return super.onOptionsItemSelected(item);
	}
}
