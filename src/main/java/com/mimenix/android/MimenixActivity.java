/*
 * Serves a sound board page: a banner ad, ten image buttons that each play one raw clip through a
 * dedicated MediaPlayer, and navigation to Second (next button or a leftward swipe) or to Six
 * (back button or a rightward swipe). onCreate builds all of it; onTouchEvent feeds unhandled
 * touches to the GestureDetector whose fling callback chooses the destination; onDestroy releases
 * the players and the banner. Each way of leaving starts the next activity and then calls
 * System.exit(0), which ends the process.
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

public class MimenixActivity extends Activity {
	private AdView adView;
	private MediaPlayer[] players;
	private GestureDetector gestureDetector;
	/**
	 * Distance threshold in pixels shared by both swipe directions; only the x coordinates of the
	 * fling's first and last events are compared.
	 */
	private static final int L_Move = 60;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to precede setContentView, which is why the title bar is
		// removed before the layout is set.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		adView = new AdView(this, AdSize.BANNER,
				"YOUR_AD_UNIT_ID");
		// We're going to add banner add view to our layout
		// Find your linear layout
		LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout20);
		// Add AdView to your layout
		layout.addView(adView);
		AdRequest request = new AdRequest();
		adView.loadAd(request);

		final MediaPlayer mp1 = MediaPlayer.create(this, R.raw.skaw1);
		final MediaPlayer mp2 = MediaPlayer.create(this, R.raw.skbw2);
		final MediaPlayer mp3 = MediaPlayer.create(this, R.raw.skcw3);
		final MediaPlayer mp4 = MediaPlayer.create(this, R.raw.skdw4);
		final MediaPlayer mp5 = MediaPlayer.create(this, R.raw.skew5);
		final MediaPlayer mp6 = MediaPlayer.create(this, R.raw.skfw6);
		final MediaPlayer mp7 = MediaPlayer.create(this, R.raw.skgw7);
		final MediaPlayer mp8 = MediaPlayer.create(this, R.raw.skhw8);
		final MediaPlayer mp9 = MediaPlayer.create(this, R.raw.skiw9);
		final MediaPlayer mp10 = MediaPlayer.create(this, R.raw.skjw10);
		// All ten players are created up front, one per clip, and stay prepared until onDestroy
		// releases them through this array; a null entry from a failed create is skipped there.
		players = new MediaPlayer[] { mp1, mp2, mp3, mp4, mp5, mp6, mp7, mp8, mp9, mp10 };
		
		final ImageButton bn1 = (ImageButton) findViewById(R.id.imageButton01);
		bn1.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// Listeners capture the final local players, not the array, so replacing an array
				// element would not change what a button plays.
				mp1.start();
			}
		});
		final ImageButton bn2 = (ImageButton) findViewById(R.id.imageButton02);
		bn2.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				mp2.start();
			}
		});
		final ImageButton bn3 = (ImageButton) findViewById(R.id.imageButton03);
		bn3.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				mp3.start();
			}
		});
		final ImageButton bn4 = (ImageButton) findViewById(R.id.imageButton04);
		bn4.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				mp4.start();
			}
		});
		final ImageButton bn5 = (ImageButton) findViewById(R.id.imageButton05);
		bn5.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				mp5.start();
			}
		});
		final ImageButton bn6 = (ImageButton) findViewById(R.id.imageButton06);
		bn6.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				mp6.start();
			}
		});
		final ImageButton bn7 = (ImageButton) findViewById(R.id.imageButton07);
		bn7.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				mp7.start();
			}
		});
		final ImageButton bn8 = (ImageButton) findViewById(R.id.imageButton08);
		bn8.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				mp8.start();
			}
		});
		final ImageButton bn9 = (ImageButton) findViewById(R.id.imageButton09);
		bn9.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				mp9.start();
			}
		});
		final ImageButton bn10 = (ImageButton) findViewById(R.id.imageButton010);
		bn10.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				mp10.start();
			}
		});
		
		
		final ImageButton next = (ImageButton) findViewById(R.id.imagenext);
		next.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				Intent goSecond = new Intent(getApplicationContext(),
						Second.class);
				startActivity(goSecond);
				// Ends the process right after requesting Second, so onDestroy of this activity is
				// not reached on this path.
				System.exit(0);
			}
		});		
		final ImageButton back = (ImageButton) findViewById(R.id.imageback);
		back.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// Back leads to Six rather than to an earlier-numbered screen, matching the
				// rightward swipe below.
				Intent goSix = new Intent(getApplicationContext(),
						Six.class);
				startActivity(goSix);
				System.exit(0);
			}
		});
	      
		gestureDetector = new GestureDetector(this,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {
						// A fling from x=400 to x=320 gives e2-e1 = -80, failing this test, while
						// e1-e2 = 80 > 60 sends the user to Second.
						if (e2.getX() - e1.getX() > L_Move) {
							Intent goBack = new Intent(
									getApplicationContext(), Six.class);
							startActivity(goBack);
							System.exit(0);
						} else if (e1.getX() - e2.getX() > L_Move) {
							Intent goNext = new Intent(
									getApplicationContext(), Second.class);
							startActivity(goNext);
							System.exit(0);
						} else {
							// Neither direction passed 60 px, so the fling is left unhandled.
							return false;
						}
						return true;
					}
				});
	}
	
	/**
	 * Returns whatever the detector reports; touches consumed by a button do not arrive here.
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
