/*
 * Shows a page of ten sound buttons under a banner ad, each bound to its own raw clip, and links
 * the page to Third (back button or a rightward swipe) and Fifth (next button or a leftward
 * swipe). onCreate loads the ad, creates the players, wires each button to one player and sets up
 * a GestureDetector whose fling handler picks the neighbour. The players are also gathered into an
 * array that onDestroy releases with the banner.
 */
package com.mimenix.android;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Forth extends Activity {
	private AdView adView;
	private MediaPlayer[] players;
	private GestureDetector gestureDetector;
	/**
	 * Swipe threshold in pixels; the fling handler compares raw x distance against it in both
	 * directions, so a slow but long drag counts while a fast 40 px flick does not.
	 */
	private static final int L_Move = 60;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The findViewById calls below depend on this layout being set first; linearLayout20, the
		// imageButton31 to imageButton40 ids, imagenext and imageback are all looked up in it.
		setContentView(R.layout.main4);

		// Create the adView
		adView = new AdView(this, AdSize.BANNER,
				"YOUR_AD_UNIT_ID");
		// We're going to add banner add view to our layout
		// Find your linear layout
		LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout20);
		// Add AdView to your layout
		layout.addView(adView);
		AdRequest request = new AdRequest();
		adView.loadAd(request);

		final MediaPlayer mp31 = MediaPlayer.create(this, R.raw.skzew);
		final MediaPlayer mp32 = MediaPlayer.create(this, R.raw.skzfw);
		final MediaPlayer mp33 = MediaPlayer.create(this, R.raw.skzgw);
		final MediaPlayer mp34 = MediaPlayer.create(this, R.raw.skzhw);
		final MediaPlayer mp35 = MediaPlayer.create(this, R.raw.skziw);
		final MediaPlayer mp36 = MediaPlayer.create(this, R.raw.skzjw);
		final MediaPlayer mp37 = MediaPlayer.create(this, R.raw.skzkw);
		final MediaPlayer mp38 = MediaPlayer.create(this, R.raw.skzlw);
		final MediaPlayer mp39 = MediaPlayer.create(this, R.raw.skzmw);
		final MediaPlayer mp40 = MediaPlayer.create(this, R.raw.skznw);
		// The array exists so onDestroy can release all ten, skipping any that MediaPlayer.create
		// returned as null because a clip failed to load.
		players = new MediaPlayer[] { mp31, mp32, mp33, mp34, mp35, mp36, mp37, mp38, mp39, mp40 };

		final ImageButton bn31 = (ImageButton) findViewById(R.id.imageButton31);
		bn31.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// Each press reuses this one player; once its clip has finished, start() plays it
				// again from the beginning rather than creating a new player.
				mp31.start();
			}
		});
		final ImageButton bn32 = (ImageButton) findViewById(R.id.imageButton32);
		bn32.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				mp32.start();
			}
		});
		final ImageButton bn33 = (ImageButton) findViewById(R.id.imageButton33);
		bn33.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				mp33.start();
			}
		});
		final ImageButton bn34 = (ImageButton) findViewById(R.id.imageButton34);
		bn34.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				mp34.start();
			}
		});
		final ImageButton bn35 = (ImageButton) findViewById(R.id.imageButton35);
		bn35.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				mp35.start();
			}
		});
		final ImageButton bn36 = (ImageButton) findViewById(R.id.imageButton36);
		bn36.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				mp36.start();
			}
		});
		final ImageButton bn37 = (ImageButton) findViewById(R.id.imageButton37);
		bn37.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				mp37.start();
			}
		});
		final ImageButton bn38 = (ImageButton) findViewById(R.id.imageButton38);
		bn38.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				mp38.start();
			}
		});
		final ImageButton bn39 = (ImageButton) findViewById(R.id.imageButton39);
		bn39.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				mp39.start();
			}
		});
		final ImageButton bn40 = (ImageButton) findViewById(R.id.imageButton40);
		bn40.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				mp40.start();
			}
		});

		final ImageButton next = (ImageButton) findViewById(R.id.imagenext);
		next.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				Intent goFifth = new Intent(getApplicationContext(),
						Fifth.class);
				startActivity(goFifth);
				// The start request is handed to the system before System.exit(0) ends the
				// process; onDestroy is not reached on this path.
				System.exit(0);
			}
		});
		final ImageButton back = (ImageButton) findViewById(R.id.imageback);
		back.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				Intent goThird = new Intent(getApplicationContext(),
						Third.class);
				startActivity(goThird);
				System.exit(0);
			}
		});
		gestureDetector = new GestureDetector(this,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {
						// Rightward movement of more than 60 px, for example x=50 to x=150,
						// returns to Third; the mirrored leftward case goes to Fifth.
						if (e2.getX() - e1.getX() > L_Move) {
							Intent goBack = new Intent(
									getApplicationContext(), Third.class);
							startActivity(goBack);
							System.exit(0);
						} else if (e1.getX() - e2.getX() > L_Move) {
							Intent goNext = new Intent(
									getApplicationContext(), Fifth.class);
							startActivity(goNext);
							System.exit(0);
						} else {
							return false;
						}
						return true;
					}
				});
	}
	/**
	 * Activity.onTouchEvent receives only touches that no view in the layout consumed, so swipes
	 * beginning on a sound button are taken by the button rather than the detector.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Rotation or the back key destroys this screen while the process lives on, so its players
	 * and banner are freed here.
	 */
	@Override
	protected void onDestroy() {
		for (MediaPlayer mp : players) {
			if (mp != null) {
				mp.release();
			}
		}
		adView.destroy();
		super.onDestroy();
	}
}
