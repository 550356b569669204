/*
 * Shows the third page of ten sound buttons under an ad banner, with back and next controls that
 * open Second and Forth. onCreate sets up the banner, prepares ten MediaPlayer objects stored in
 * players, and binds each button to start its own player. It also binds the navigation buttons and
 * creates a GestureDetector for horizontal flings. onTouchEvent routes touches into that detector.
 * onDestroy frees the players and banner, but the navigation paths end the process with
 * System.exit(0) right after starting the next screen.
 */
package com.mimenix.android;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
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

public class Third extends Activity {
	/**
	 * A fling must move more than 60 pixels along x, start to end, to navigate. A move of 60 or
	 * less is ignored.
	 */
	private static final int L_Move = 60;
	private AdView adView;
	/**
	 * Filled in onCreate with mp21 to mp30 in order, and read only by onDestroy to release them.
	 */
	private MediaPlayer[] players;

	private GestureDetector gestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, since Android refuses window features once content has
		// been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main3);

		// Create the adView
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");

		// Lookup the banner container
		LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout20);

		// Add the adView to it
		layout.addView(adView);

		// Initiate a generic request to load it with an ad
		AdRequest request = new AdRequest();
		adView.loadAd(request);

		// All ten files are prepared up front, so a tap only calls start. MediaPlayer.create gives
		// null for a resource it cannot prepare.
		final MediaPlayer mp21 = MediaPlayer.create(this, R.raw.skuw);
		final MediaPlayer mp22 = MediaPlayer.create(this, R.raw.skvw);
		final MediaPlayer mp23 = MediaPlayer.create(this, R.raw.skww);

		final MediaPlayer mp24 = MediaPlayer.create(this, R.raw.skxw);
		final MediaPlayer mp25 = MediaPlayer.create(this, R.raw.skyw);
		final MediaPlayer mp26 = MediaPlayer.create(this, R.raw.skzw);

		final MediaPlayer mp27 = MediaPlayer.create(this, R.raw.skzaw);
		final MediaPlayer mp28 = MediaPlayer.create(this, R.raw.skzbw);
		final MediaPlayer mp29 = MediaPlayer.create(this, R.raw.skzcw);

		final MediaPlayer mp30 = MediaPlayer.create(this, R.raw.skzdw);
		players = new MediaPlayer[] { mp21, mp22, mp23, mp24, mp25, mp26, mp27, mp28, mp29, mp30 };

		ImageButton bn21 = (ImageButton) findViewById(R.id.imageButton21);
		// One player per button means a repeat tap during playback reuses that player rather than
		// starting an overlapping copy.
		bn21.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				mp21.start();
			}
		});
		ImageButton bn22 = (ImageButton) findViewById(R.id.imageButton22);
		bn22.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				mp22.start();
			}
		});
		ImageButton bn23 = (ImageButton) findViewById(R.id.imageButton23);
		bn23.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				mp23.start();
			}
		});
		ImageButton bn24 = (ImageButton) findViewById(R.id.imageButton24);
		bn24.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				mp24.start();
			}
		});
		ImageButton bn25 = (ImageButton) findViewById(R.id.imageButton25);
		bn25.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				mp25.start();
			}
		});
		ImageButton bn26 = (ImageButton) findViewById(R.id.imageButton26);
		bn26.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				mp26.start();
			}
		});
		ImageButton bn27 = (ImageButton) findViewById(R.id.imageButton27);
		bn27.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				mp27.start();
			}
		});
		ImageButton bn28 = (ImageButton) findViewById(R.id.imageButton28);
		bn28.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				mp28.start();
			}
		});
		ImageButton bn29 = (ImageButton) findViewById(R.id.imageButton29);
		bn29.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				mp29.start();
			}
		});
		ImageButton bn30 = (ImageButton) findViewById(R.id.imageButton30);
		bn30.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				mp30.start();
			}
		});

		// next
		ImageButton next = (ImageButton) findViewById(R.id.imagenext);
		next.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View arg0) {

				Intent goForth = new Intent(getApplicationContext(), Forth.class);
				startActivity(goForth);
				// The process ends directly after Forth is requested, so this screen is not left
				// behind it and onDestroy does not run.
				System.exit(0);
			}
		});

		ImageButton back = (ImageButton) findViewById(R.id.imageback);
		back.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View arg0) {

				Intent goSecond = new Intent(getApplicationContext(), Second.class);
				startActivity(goSecond);
				// Going back works the same way: Second is started fresh, then the process ends.
				System.exit(0);
			}
		});
		gestureDetector = new GestureDetector(this,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {
						// A finger moving right opens Second, like the back button, and a finger
						// moving left opens Forth, like next. Vertical movement and velocity are
						// not checked. Example: x going from 300 to 220 gives a first difference
						// of -80, so the else branch sees 80 > 60 and opens Forth.
						if (e2.getX() - e1.getX() > L_Move) {
							// กวาดไปทางขวา

							Intent goBack = new Intent(
									getApplicationContext(), Second.class);
							startActivity(goBack);
							System.exit(0);
							return true;
						} else if (e1.getX() - e2.getX() > L_Move) {
							// กวาดไปทางซ้าย
							Intent goNext = new Intent(
									getApplicationContext(), Forth.class);
							startActivity(goNext);
							System.exit(0);
							return true;
						}
						// Moves within 60 pixels either way are reported as unhandled.
						return false;
					}

				});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Children such as the sound buttons consume their own touches, so only swipes that start
		// on empty parts of the page reach the detector.
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Rotation or the back key destroys this screen while the process lives on, so its players
	 * and banner are freed here.
	 */
	@Override
	protected void onDestroy() {
		// Entries that MediaPlayer.create left null are skipped, and the rest are released.
		for (MediaPlayer mp : players) {
			if (mp != null) {
				mp.release();
			}
		}
		// adView is assigned only in onCreate, so this call assumes onCreate completed.
		adView.destroy();
		super.onDestroy();
	}
}
