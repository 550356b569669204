/*
 * Shows a page of ten sound buttons under an ad banner, with back and next controls that open
 * Second and Forth. onCreate builds everything in one pass: the banner, ten MediaPlayer objects
 * kept in the players field, one click listener per button that starts its own player, the two
 * navigation listeners and a GestureDetector whose fling callback repeats that navigation.
 * onTouchEvent feeds touches to the detector. onDestroy frees the players and the banner, so it
 * depends on onCreate having set both fields. Every navigation path starts the target screen and
 * then ends the process with System.exit(0).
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

/**
 * Page of ten sound buttons between MimenixActivity and Third. The back and next buttons and a
 * horizontal fling lead to the same two screens.
 */
public class Second extends Activity {
	/**
	 * Minimum horizontal travel in pixels, as measured by MotionEvent.getX, for a fling to
	 * navigate. The test is strict, so a travel of exactly 60 is ignored.
	 */
	private static final int L_Move = 60;
	private AdView adView;
	/**
	 * Holds the same ten players as the locals mp11 to mp20, in that order, so that onDestroy can
	 * reach them after onCreate returns.
	 */
	private MediaPlayer[] players;

	private GestureDetector gestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android rejects window features requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main2);

		// Create the adView
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");

		// Lookup the banner container
		LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout20);

		// Add the adView to it
		layout.addView(adView);

		// Initiate a generic request to load it with an ad
		AdRequest request = new AdRequest();
		adView.loadAd(request);

		// Each sound is loaded and prepared once here, so a tap only starts playback and does not
		// read the file again. MediaPlayer.create returns null when a resource cannot be prepared.
		final MediaPlayer mp11 = MediaPlayer.create(this, R.raw.skkw);
		final MediaPlayer mp12 = MediaPlayer.create(this, R.raw.sklw);
		final MediaPlayer mp13 = MediaPlayer.create(this, R.raw.skmw);

		final MediaPlayer mp14 = MediaPlayer.create(this, R.raw.sknw);
		final MediaPlayer mp15 = MediaPlayer.create(this, R.raw.skow);
		final MediaPlayer mp16 = MediaPlayer.create(this, R.raw.skpw);

		final MediaPlayer mp17 = MediaPlayer.create(this, R.raw.skqw);
		final MediaPlayer mp18 = MediaPlayer.create(this, R.raw.skrw);
		final MediaPlayer mp19 = MediaPlayer.create(this, R.raw.sksw);

		final MediaPlayer mp20 = MediaPlayer.create(this, R.raw.sktw);
		players = new MediaPlayer[] { mp11, mp12, mp13, mp14, mp15, mp16, mp17, mp18, mp19, mp20 };

		ImageButton bn11 = (ImageButton) findViewById(R.id.imageButton11);
		// Each button owns exactly one player, so tapping it again while its sound is still
		// playing does not layer a second copy.
		bn11.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				mp11.start();
			}
		});
		ImageButton bn12 = (ImageButton) findViewById(R.id.imageButton12);
		bn12.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				mp12.start();
			}
		});
		ImageButton bn13 = (ImageButton) findViewById(R.id.imageButton13);
		bn13.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				mp13.start();
			}
		});
		ImageButton bn14 = (ImageButton) findViewById(R.id.imageButton14);
		bn14.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				mp14.start();
			}
		});
		ImageButton bn15 = (ImageButton) findViewById(R.id.imageButton15);
		bn15.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				mp15.start();
			}
		});
		ImageButton bn16 = (ImageButton) findViewById(R.id.imageButton16);
		bn16.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				mp16.start();
			}
		});
		ImageButton bn17 = (ImageButton) findViewById(R.id.imageButton17);
		bn17.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				mp17.start();
			}
		});
		ImageButton bn18 = (ImageButton) findViewById(R.id.imageButton18);
		bn18.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				mp18.start();
			}
		});
		ImageButton bn19 = (ImageButton) findViewById(R.id.imageButton19);
		bn19.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				mp19.start();
			}
		});
		ImageButton bn20 = (ImageButton) findViewById(R.id.imageButton20);
		bn20.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				mp20.start();
			}
		});
		// next
		ImageButton next = (ImageButton) findViewById(R.id.imagenext);
		next.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View arg0) {

				Intent goThird = new Intent(getApplicationContext(), Third.class);
				startActivity(goThird);
				// The process ends right after the start request, so no instance of this screen
				// stays alive behind Third. The release in onDestroy does not run on this path.
				System.exit(0);
			}
		});
		ImageButton back = (ImageButton) findViewById(R.id.imageback);
		back.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View arg0) {

				Intent goFirst = new Intent(getApplicationContext(),
						MimenixActivity.class);
				startActivity(goFirst);
				// Same pattern as next: start MimenixActivity, then end the process without going
				// through onDestroy.
				System.exit(0);
			}
		});
		gestureDetector = new GestureDetector(this,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {
						// Only horizontal travel is tested, and vertical movement and velocity are
						// ignored. Finger moving right goes back to MimenixActivity; finger moving
						// left goes on to Third, matching the two buttons.
						if (e2.getX() - e1.getX() > L_Move) {
							// กวาดไปทางขวา

							Intent goBack = new Intent(getApplicationContext(),
									MimenixActivity.class);
							// Example: a touch that starts at x=100 and ends at x=170 travels 70,
							// which is more than L_Move, so this branch opens MimenixActivity.
							// Ending at x=160 travels exactly 60 and reaches return false.
							startActivity(goBack);
							System.exit(0);
							return true;
						} else if (e1.getX() - e2.getX() > L_Move) {
							// กวาดไปทางซ้าย
							Intent goNext = new Intent(getApplicationContext(),
									Third.class);
							startActivity(goNext);
							System.exit(0);
							return true;
						}
						// Short or mostly vertical moves come back as unhandled, and onTouchEvent
						// passes this false on to the framework.
						return false;
					}

				});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches that no child view consumes reach this method, so a swipe that begins on a
		// sound button goes to that button and not to the detector.
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Rotation or the back key destroys this screen while the process lives on, so its players
	 * and banner are freed here.
	 */
	@Override
	protected void onDestroy() {
		// The null check skips any slot where MediaPlayer.create could not build a player.
		for (MediaPlayer mp : players) {
			if (mp != null) {
				mp.release();
			}
		}
		// adView is only set in onCreate, so this line relies on onCreate having run to
		// completion.
		adView.destroy();
		super.onDestroy();
	}
}
