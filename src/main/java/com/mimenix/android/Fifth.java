/*
 * Builds one page of a sound board: a banner ad placed in the layout, four image buttons that each
 * play their own raw audio clip, and moves to the Forth screen or the Six screen through back and
 * next buttons or a horizontal swipe. onCreate creates every player and button binding and stores
 * the players in an array, which onDestroy walks to release them along with the banner. Every
 * navigation path starts the target activity first and then ends the whole process with
 * System.exit(0).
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

public class Fifth extends Activity {
	private AdView adView;
	private MediaPlayer[] players;
	private GestureDetector gestureDetector;
	/**
	 * Minimum horizontal travel of a fling, in raw pixels as reported by MotionEvent.getX; a swipe
	 * of exactly 60 px matches neither branch of the fling handler.
	 */
	private static final int L_Move = 60;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main5);

		adView = new AdView(this, AdSize.BANNER,
				"YOUR_AD_UNIT_ID");
		// We're going to add banner add view to our layout
		// Find your linear layout
		LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout20);
		// Add AdView to your layout
		layout.addView(adView);
		AdRequest request = new AdRequest();
		adView.loadAd(request);

		// MediaPlayer.create returns null when a clip cannot be loaded; the null check in
		// onDestroy covers that case.
		final MediaPlayer mp41 = MediaPlayer.create(this, R.raw.skzow);
		final MediaPlayer mp42 = MediaPlayer.create(this, R.raw.skzpw);
		final MediaPlayer mp43 = MediaPlayer.create(this, R.raw.skzqw);
		final MediaPlayer mp44 = MediaPlayer.create(this, R.raw.skzrw);
		// Holds the same four players the click listeners capture, only so that onDestroy can
		// release them.
		players = new MediaPlayer[] { mp41, mp42, mp43, mp44 };

		final ImageButton bn41 = (ImageButton) findViewById(R.id.imageButton41);
		bn41.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				mp41.start();
			}
		});
		final ImageButton bn42 = (ImageButton) findViewById(R.id.imageButton42);
		bn42.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				mp42.start();
			}
		});
		final ImageButton bn43 = (ImageButton) findViewById(R.id.imageButton43);
		bn43.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				mp43.start();
			}
		});
		final ImageButton bn44 = (ImageButton) findViewById(R.id.imageButton44);
		bn44.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				mp44.start();
			}
		});

		final ImageButton next = (ImageButton) findViewById(R.id.imagenext);
		next.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				Intent goSix = new Intent(getApplicationContext(),
						Six.class);
				startActivity(goSix);
				System.exit(0);
			}
		});
		final ImageButton back = (ImageButton) findViewById(R.id.imageback);
		back.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				Intent goForth = new Intent(getApplicationContext(),
						Forth.class);
				startActivity(goForth);
				System.exit(0);
			}
		});
		gestureDetector = new GestureDetector(this,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {
						// A drag from x=100 to x=200 gives 100 > 60 and goes back to Forth; from
						// x=300 to x=200 the second test sees 100 > 60 and goes on to Six.
						// Velocity is not consulted.
						if (e2.getX() - e1.getX() > L_Move) {
							Intent goBack = new Intent(
									getApplicationContext(), Forth.class);
							startActivity(goBack);
							System.exit(0);
						} else if (e1.getX() - e2.getX() > L_Move) {
							Intent goNext = new Intent(
									getApplicationContext(), Six.class);
							startActivity(goNext);
							System.exit(0);
						} else {
							// Shorter flings are reported as unhandled.
							return false;
						}
						return true;
					}
				});
	}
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
