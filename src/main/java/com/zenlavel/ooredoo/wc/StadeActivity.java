/*
 * Hosts the stadium list fragment and, as its callback, opens the detail screen for a chosen
 * stadium. If the layout contains a detail container, the list is also told to keep the clicked
 * item activated.
 */
package com.zenlavel.ooredoo.wc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.zenlavel.ooredoo.wc.fragment.StadesFragment;

public class StadeActivity extends ActionBarActivity implements StadesFragment.Callbacks {

    /**
     * Always opens DetailStadeActivity, passing the id under the extra key "staduim_id", which the
     * detail screen must read with that same spelling.
     */
    @Override
    public void onItemSelected(String id) {
        Intent detailIntent = new Intent(this, DetailStadeActivity.class);
        detailIntent.putExtra("staduim_id", id);
        startActivity(detailIntent);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
       switch (item.getItemId()) {
           case android.R.id.home:
               // Up always leads to HomeActivity, whatever screen opened this one.
               NavUtils.navigateUpTo(this, new Intent(this, HomeActivity.class));
               return true;
       }
       return super.onOptionsItemSelected(item);
   }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stade_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The container exists only in layouts that include it, so list rows stay highlighted on
        // click only there.
        if (findViewById(R.id.item_detail_container) != null) {
            ((StadesFragment) getSupportFragmentManager() .findFragmentById(R.id.item_list)).setActivateOnItemClick(true);
        }

    }

}
