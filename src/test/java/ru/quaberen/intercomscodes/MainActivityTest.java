/*
 * Robolectric tests of the home screen and the paid-version offers. launch() starts MainActivity
 * and waits until its start-up checks have reported back, while press() and latestDialogTitle()
 * let tests answer and read the alert dialogs that appear. The tests check which activity each
 * button starts, that the splash shows on the first launch only, that pro offers lead to the paid
 * app's store page and how back presses are counted.
 */
package ru.quaberen.intercomscodes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.FutureTask;

import ru.quaberen.intercomscodesfree.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts the home screen and lets its update, news and pro-version checks report back. */
	static MainActivity launch() throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// AsyncTask.SERIAL_EXECUTOR runs its tasks one at a time in order, so once this empty task
		// has run, every task queued on it before has finished its background step.
		FutureTask<Void> tasks = new FutureTask<>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(tasks);
		tasks.get();
		// Runs what those finished tasks posted to the main thread, so their dialogs are showing
		// before launch returns.
		ShadowLooper.idleMainLooper();
		return home;
	}

	/** Presses a dialog button; its answer arrives through the main looper. */
	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Lets work that the click posts to the main thread run before the caller checks its
		// effect.
		ShadowLooper.idleMainLooper();
	}

	static CharSequence latestDialogTitle() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle();
	}

	@Test
	public void homeButtonsOpenTheirScreens() throws Exception {
		MainActivity home = launch();
		// launch() may already have started the splash screen, so that intent is dropped before
		// the buttons' intents are read back in order.
		shadowOf(home).clearNextStartedActivities();
		int[] buttons = {R.id.cyfral_btn, R.id.metacom_btn, R.id.vizit_btn, R.id.other_btn, R.id.about_btn};
		Class<?>[] screens = {CyfralActivity.class, MetacomActivity.class, VizitActivity.class, OtherActivity.class, EmailActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void splashShowsOnTheFirstLaunchOnly() throws Exception {
		// The first check consumes the first launch's splash intent, so the null on the second
		// launch means it started no splash at all.
		assertEquals(SplashScreenActivity.class.getName(), shadowOf(launch()).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(launch()).getNextStartedActivity());
	}

	@Test
	public void proOffersOpenThePaidAppPage() throws Exception {
		MainActivity home = launch();
		assertOpensPaidApp(home, R.id.sounds_btn, R.string.pro_title1);
		assertOpensPaidApp(home, R.id.switch_light_btn, R.string.pro_title3);
		assertOpensPaidApp(Robolectric.setupActivity(CyfralActivity.class), R.id.photo_btn1, R.string.pro_title2);
		assertOpensPaidApp(Robolectric.setupActivity(MetacomActivity.class), R.id.photo_btn2, R.string.pro_title2);
		assertOpensPaidApp(Robolectric.setupActivity(VizitActivity.class), R.id.photo_btn3, R.string.pro_title2);
	}

	static void assertOpensPaidApp(Activity screen, int button, int title) {
		shadowOf(screen).clearNextStartedActivities();
		screen.findViewById(button).performClick();
		assertEquals(screen.getString(title), latestDialogTitle());
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		// This id lacks the free suffix of the update offer's store link in ServerTest, so these
		// offers point at another app than the one under test.
		assertEquals("https://play.google.com/store/apps/details?id=ru.quaberen.intercomscodes",
				shadowOf(screen).getNextStartedActivity().getDataString());
	}

	@Test
	public void backTwiceWithinTwoSecondsLeavesAndTheFifthPressAsksForARating() throws Exception {
		MainActivity home = launch();
		// Trace: the first press shows the exit toast; after 2.1 seconds, past the two-second
		// window, the second counts as a first press again and shows a second toast without
		// finishing; the third, right after it, finishes. The fourth press is not yet the rating
		// prompt, the fifth is.
		home.onBackPressed();
		Thread.sleep(2100);
		home.onBackPressed();
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("Нажмите еще раз, чтобы выйти", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		home.onBackPressed();
		assertTrue(home.isFinishing());
		home.onBackPressed();
		assertNotEquals(home.getString(R.string.rate_title), latestDialogTitle());
		home.onBackPressed();
		assertEquals(home.getString(R.string.rate_title), latestDialogTitle());
	}
}
