/*
 * Shows the splash_screen layout and posts a finish() call through a Handler made on the main
 * thread, so the activity closes itself 2000 ms after onCreate.
 */
package ru.quaberen.intercomscodes;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import ru.quaberen.intercomscodesfree.R;

/**
 * Shown over the home screen on the first launch. It closes itself after a short delay.
 */
public class SplashScreenActivity extends Activity {

	/**
	 * In milliseconds, as postDelayed takes it.
	 */
	private static final int SPLASH_DELAY = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, SPLASH_DELAY);
	}
}
