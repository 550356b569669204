/*
 * Robolectric tests that drive the app's six pages through launch, layout and banner checks, sound
 * playback and release, page turning by button and by fling, store links and exit. Before each
 * test, a create listener collects every MediaPlayer a page builds into players. A security
 * manager is also installed that turns System.exit into a thrown Exit, which exitStatus catches
 * and reports as a number. restore puts the old manager back after each test. Each started screen
 * is read back from the page's shadow, which hands out each started intent once.
 */
package com.mimenix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The jobs of shared/JOBS.md, run through the pages as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	/** The pages in the order that next walks them; back walks it the other way round. */
	private static final Class<?>[] LOOP = { MimenixActivity.class, Second.class, Third.class,
			Forth.class, Fifth.class, Six.class };
	/** For each sound page: a view that only its layout has, its buttons and their clips in order. */
	private static final String[][] SOUNDS = {
			{ "imageButton010", "imageButton01 imageButton02 imageButton03 imageButton04 imageButton05 imageButton06 imageButton07 imageButton08 imageButton09 imageButton010",
					"skaw1 skbw2 skcw3 skdw4 skew5 skfw6 skgw7 skhw8 skiw9 skjw10" },
			{ "imageButton11", "imageButton11 imageButton12 imageButton13 imageButton14 imageButton15 imageButton16 imageButton17 imageButton18 imageButton19 imageButton20",
					"skkw sklw skmw sknw skow skpw skqw skrw sksw sktw" },
			{ "imageButton21", "imageButton21 imageButton22 imageButton23 imageButton24 imageButton25 imageButton26 imageButton27 imageButton28 imageButton29 imageButton30",
					"skuw skvw skww skxw skyw skzw skzaw skzbw skzcw skzdw" },
			{ "imageButton31", "imageButton31 imageButton32 imageButton33 imageButton34 imageButton35 imageButton36 imageButton37 imageButton38 imageButton39 imageButton40",
					"skzew skzfw skzgw skzhw skziw skzjw skzkw skzlw skzmw skznw" },
			{ "imageButton41", "imageButton41 imageButton42 imageButton43 imageButton44",
					"skzow skzpw skzqw skzrw" } };
	/**
	 * Returned by exitStatus when the action finished without calling System.exit; it cannot clash
	 * with the status 0 the page-turn tests expect.
	 */
	private static final int NO_EXIT = -1;

	/** Thrown in place of System.exit, which would end the test's JVM. */
	private static class Exit extends SecurityException {
		/**
		 * The code given to System.exit, handed back to the test by exitStatus.
		 */
		final int status;

		Exit(int status) {
			this.status = status;
		}
	}

	/**
	 * Players in creation order; the sound test needs player p to belong to button p.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();
	/**
	 * The manager that was in place before the test, put back by restore so the trap does not
	 * outlive the test.
	 */
	private SecurityManager saved;

	@Before
	public void trapExitAndPlayers() {
		// Gives every data source a 250 ms clip with no preparation delay, so the shadow has media
		// info for whatever resource a page loads.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(250, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		saved = System.getSecurityManager();
		// Only exit is refused; both permission checks accept everything so no other call is
		// stopped by this manager.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new Exit(status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkPermission(Permission perm, Object context) {
			}
		});
	}

	@After
	public void restore() {
		System.setSecurityManager(saved);
	}

	@Test
	public void launcherStartsPageOne() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Resolves the launcher page from the manifest as the home screen would, instead of naming
		// a class.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.mimenix.android");
		@SuppressWarnings("unchecked")
		Class<? extends Activity> page = (Class<? extends Activity>) Class
				.forName(launch.getComponent().getClassName());
		Activity first = Robolectric.buildActivity(page, launch).setup().get();
		assertEquals(MimenixActivity.class, first.getClass());
		assertNotNull(first.findViewById(R.id.imageButton010));
	}

	@Test
	public void everyPageShowsItsUntitledLayoutAndBanner() throws Exception {
		for (int i = 0; i < LOOP.length; i++) {
			Activity page = open(i);
			assertTrue(page.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
			// Pages 0 to 4 are sound pages, each known by a view only its layout has; Six has no
			// imageback and uses imageButton07 as its back button.
			if (i < SOUNDS.length) {
				assertNotNull(page.findViewById(id(SOUNDS[i][0])));
			} else {
				assertNull(page.findViewById(R.id.imageback));
				assertNotNull(page.findViewById(R.id.imageButton07));
			}
			// The banner holder must contain exactly one child, and that child must be the AdView.
			LinearLayout banner = (LinearLayout) page.findViewById(R.id.linearLayout20);
			assertEquals(1, banner.getChildCount());
			assertTrue(banner.getChildAt(0) instanceof AdView);
		}
	}

	@Test
	public void eachSoundButtonPlaysItsOwnClipAndDestroyReleasesThem() throws Exception {
		for (int i = 0; i < SOUNDS.length; i++) {
			// Cleared so the count below covers only this page's players.
			players.clear();
			ActivityController<?> controller = controller(i);
			Activity page = controller.get();
			String[] buttons = SOUNDS[i][1].split(" ");
			String[] clips = SOUNDS[i][2].split(" ");
			// One player per clip must already exist after setup, before any click.
			assertEquals(clips.length, players.size());
			for (int b = 0; b < buttons.length; b++) {
				page.findViewById(id(buttons[b])).performClick();
				// Only the clicked button's player may play: clicking imageButton03 on page one
				// must start player 2 and leave the rest stopped.
				for (int p = 0; p < players.size(); p++) {
					assertEquals(buttons[b] + " plays player " + p, p == b, players.get(p).isPlaying());
				}
				// The clip is looked up by name in R.raw, so imageButton03 on page one must have
				// loaded skcw3.
				assertEquals(R.raw.class.getField(clips[b]).getInt(null),
						shadowOf(players.get(b)).getSourceResId());
				// Paused so the next button's check sees only its own player playing.
				players.get(b).pause();
			}
			// Rotation or the back key destroys the page while the process lives on.
			controller.destroy();
			// END means each player was released during destroy.
			for (MediaPlayer player : players) {
				assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
			}
		}
	}

	@Test
	public void nextAndBackTurnThePageAndExit() throws Exception {
		for (int i = 0; i < LOOP.length; i++) {
			Activity page = open(i);
			// Next must start the following page before calling System.exit(0); the trap turns the
			// exit into 0 so the start can still be checked.
			assertEquals(0, exitStatus(() -> page.findViewById(R.id.imagenext).performClick()));
			// The modulo wraps the loop: from Six at index 5, (5 + 1) % 6 = 0 gives
			// MimenixActivity.
			assertStarted(page, LOOP[(i + 1) % LOOP.length]);
			int back = page instanceof Six ? R.id.imageButton07 : R.id.imageback;
			assertEquals(0, exitStatus(() -> page.findViewById(back).performClick()));
			// Adding LOOP.length keeps the index non-negative: from page 0, (0 + 6 - 1) % 6 = 5
			// gives Six.
			assertStarted(page, LOOP[(i + LOOP.length - 1) % LOOP.length]);
		}
	}

	@Test
	public void aFlingOverSixtyPixelsTurnsThePage() throws Exception {
		for (int i = 0; i < LOOP.length; i++) {
			Activity page = open(i);
			// A leftward fling turns forward and a rightward one turns back; exactly 60 pixels
			// either way must do nothing, so only more than 60 counts.
			assertEquals(0, exitStatus(() -> fling(page, -61)));
			assertStarted(page, LOOP[(i + 1) % LOOP.length]);
			assertEquals(0, exitStatus(() -> fling(page, 61)));
			assertStarted(page, LOOP[(i + LOOP.length - 1) % LOOP.length]);
			assertEquals(NO_EXIT, exitStatus(() -> fling(page, -60)));
			assertEquals(NO_EXIT, exitStatus(() -> fling(page, 60)));
			// The two starts above were already taken, so any intent left here came from a
			// 60-pixel fling.
			assertNull(shadowOf(page).getNextStartedActivity());
		}
	}

	@Test
	public void storeLinksOpenTheirPagesWithoutExit() throws Exception {
		Activity six = open(5);
		// Store buttons open a view intent and must leave the process running.
		assertEquals(NO_EXIT, exitStatus(() -> six.findViewById(R.id.imageButton01).performClick()));
		assertView(six, "http://play.google.com/store/apps/details?id=com.mimenix.android");
		assertEquals(NO_EXIT, exitStatus(() -> six.findViewById(R.id.imageButton02).performClick()));
		assertView(six, "http://play.google.com/store/search?q=pub:Sample+Publisher");
	}

	@Test
	public void exitEndsTheProcessWithoutOpeningAScreen() throws Exception {
		Activity six = open(5);
		// This button must exit with status 0 and start no screen.
		assertEquals(0, exitStatus(() -> six.findViewById(R.id.imageButton06).performClick()));
		assertNull(shadowOf(six).getNextStartedActivity());
	}

	private static Activity open(int page) {
		return controller(page).get();
	}

	@SuppressWarnings("unchecked")
	private static ActivityController<?> controller(int page) {
		// setup runs create, start, postCreate, resume and visible, so views, players and banner
		// exist as they would on screen.
		return Robolectric.buildActivity((Class<? extends Activity>) LOOP[page]).setup();
	}

	private static int id(String name) throws Exception {
		// A name missing from R.id throws NoSuchFieldException and fails the test.
		return R.id.class.getField(name).getInt(null);
	}

	/**
	 * Only Exit is caught, so any other exception from the action still fails the test.
	 */
	private static int exitStatus(Runnable action) {
		try {
			action.run();
		} catch (Exit e) {
			return e.status;
		}
		return NO_EXIT;
	}

	/** A finger moving dx pixels across the page: down, three moves 10 ms apart, then up. */
	private static void fling(Activity page, float dx) {
		// Events go straight to onTouchEvent. Each move adds a quarter of dx: for dx = -61, x runs
		// 150, 134.75, 119.5, 104.25, and the up lands at 89, 40 ms after down.
		long down = SystemClock.uptimeMillis();
		float x = 150, y = 200;
		page.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int step = 1; step <= 3; step++) {
			page.onTouchEvent(MotionEvent.obtain(down, down + 10 * step, MotionEvent.ACTION_MOVE,
					x + dx * step / 4, y, 0));
		}
		page.onTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, x + dx, y, 0));
	}

	private static void assertStarted(Activity from, Class<?> page) {
		// getNextStartedActivity removes the intent it returns, so each call checks a fresh start.
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(page.getName(), started.getComponent().getClassName());
	}

	private static void assertView(Activity from, String url) {
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(url, started.getDataString());
	}
}
