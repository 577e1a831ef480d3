/*
 * Shows R.layout.supporters with an up button in the action bar and opens GalerieActivity when
 * btn_galerie is tapped. No other view on the screen is wired here.
 */
package com.zenlavel.ooredoo.wc.camera;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import com.zenlavel.ooredoo.wc.GalerieActivity;
import com.zenlavel.ooredoo.wc.R;

/**
 * The supporters' screen: the way to their gallery.
 */
public class SupportersActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.supporters);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		findViewById(R.id.btn_galerie).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(SupportersActivity.this, GalerieActivity.class));
			}
		});
	}
}
