package com.mimenix.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Last page. It has two store links, a button back to MimenixActivity, one that ends the process,
 * and one to Fifth; flings mirror the last two screens.
 */
public class Six extends Activity {

	/**
	 * Strict pixel threshold for a page-changing fling: a travel of 61 counts, 60 does not.
	 */
	private static final int L_Move = 60;
	private AdView adView;

	private GestureDetector gestureDetector;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, or the window feature request is rejected.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// main6 must also contain linearLayout20 for the banner lookup below.
		setContentView(R.layout.main6);

		// Create the adView
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");

		// Lookup the banner container
		LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout20);

		// Add the adView to it
		layout.addView(adView);

		// Initiate a generic request to load it with an ad
		AdRequest request = new AdRequest();
		adView.loadAd(request);

		ImageButton review = (ImageButton) findViewById(R.id.imageButton01);
		// Uses an implicit VIEW intent, so whichever installed app handles the link opens it.
		review.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Intent review1 = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id=com.mimenix.android"));
				startActivity(review1);
			}
		});

		ImageButton download = (ImageButton) findViewById(R.id.imageButton02);
		download.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Intent download1 = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/search?q=pub:Sample+Publisher"));
				startActivity(download1);
			}
		});

		ImageButton next = (ImageButton) findViewById(R.id.imagenext);
		next.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View arg0) {

				Intent goFirst = new Intent(getApplicationContext(),
						MimenixActivity.class);
				startActivity(goFirst);
				// Starting MimenixActivity is followed by ending this process, so this page is not
				// kept behind it.
				System.exit(0);
			}
		});

		ImageButton exitok = (ImageButton) findViewById(R.id.imageButton06);
		exitok.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View arg0) {
				// Ends the process outright without starting another screen.
				System.exit(0);
			}
		});

		ImageButton back = (ImageButton) findViewById(R.id.imageButton07);
		back.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View arg0) {
				Intent goFifth = new Intent(getApplicationContext(),
						Fifth.class);
				startActivity(goFifth);
				System.exit(0);
			}
		});

		gestureDetector = new GestureDetector(this,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {
						// A fling moving right opens Fifth, as the imageButton07 button does. A
						// fling moving left opens MimenixActivity, as next does.
						if (e2.getX() - e1.getX() > L_Move) {
							Intent go = new Intent(getApplicationContext(),
									Fifth.class);
							startActivity(go);
							System.exit(0);
							return true;
						} else if (e1.getX() - e2.getX() > L_Move) {
							Intent go = new Intent(getApplicationContext(),
									MimenixActivity.class);
							startActivity(go);
							System.exit(0);
							return true;
						}
						return false;
					}

				});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Rotation or the back key destroys this screen while the process lives on, so its banner
	 * is freed here.
	 */
	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}
}
