/*
 * Language picker. Tapping French or Arabic saves "fr" or "ar" to lng.txt, sets and loads the
 * static locale, reports the choice through SenderPush, then opens HomeActivity and finishes.
 */
package com.zenlavel.ooredoo.wc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.zenlavel.ooredoo.wc.tools.Languages;
import com.zenlavel.ooredoo.wc.tools.LocallyFiles;

public class LanguageActivity extends Activity implements View.OnClickListener
{
	private ImageButton btnFr, btnAr;
	private LocallyFiles mFiles;
	public static boolean isSeen = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.language);
		
		
		btnFr = (ImageButton) findViewById(R.id.btn_fr);
		btnFr.setOnClickListener(this);

		btnAr = (ImageButton) findViewById(R.id.btn_ar);
		btnAr.setOnClickListener(this);
		mFiles = new LocallyFiles(LanguageActivity.this);
	}
	
	
	
	private void startHomeActivity(String lng)
	{
		// Saved first so that a HomeActivity already in the back stack sees the new value in its
		// onResume and restarts itself.
		mFiles.saveLocallyFile("lng.txt", lng);
		Languages.myLocale = lng;
		Languages.loadLocaleLang(LanguageActivity.this);
                                       
		

		SenderPush senderPush = new SenderPush(getApplicationContext());
		senderPush.updateLng(lng);

		Intent myIntent = new Intent(this, HomeActivity.class);
		startActivity(myIntent);

		// Finishing after startActivity removes this screen from the back stack, so Back from
		// HomeActivity does not return here.
		finish();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_fr:
			startHomeActivity("fr");
			break;
		case R.id.btn_ar:
			startHomeActivity("ar");
			break;
		default:
			break;
		}
	}

}
