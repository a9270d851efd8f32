/*
 * Stand-in for the AppRate rating-prompt library, which no registry here serves. It has only the
 * members MainActivity calls. Each init() counts one launch in the app's preferences; once the
 * count reaches the minimum, the custom dialog shows. Its positive button opens the app's store
 * page and ends the prompting, the negative one ends it, the neutral one restarts the count.
 */
package com.tjeannin.apprate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

public class AppRate {

	private static final String PREFS = "apprate";
	private static final String LAUNCHES = "launches";
	private static final String DONE = "done";

	private final Activity activity;
	private final SharedPreferences prefs;
	private AlertDialog.Builder builder;
	private long minLaunches;

	public AppRate(Activity activity) {
		this.activity = activity;
		this.prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
	}

	public AppRate setCustomDialog(AlertDialog.Builder builder) {
		this.builder = builder;
		return this;
	}

	public AppRate setMinLaunchesUntilPrompt(long minLaunches) {
		this.minLaunches = minLaunches;
		return this;
	}

	public void init() {
		if (prefs.getBoolean(DONE, false)) {
			return;
		}
		long launches = prefs.getLong(LAUNCHES, 0) + 1;
		prefs.edit().putLong(LAUNCHES, launches).commit();
		if (launches < minLaunches) {
			return;
		}
		// Without a prior setCustomDialog the builder is null and this line throws in this stub,
		// unlike AppRate, which shows its own default dialog.
		final AlertDialog dialog = builder.create();
		dialog.show();
		answer(dialog, DialogInterface.BUTTON_POSITIVE);
		answer(dialog, DialogInterface.BUTTON_NEGATIVE);
		answer(dialog, DialogInterface.BUTTON_NEUTRAL);
	}

	// The given buttons carry their labels only, so their answers are set on the shown dialog.
	private void answer(final AlertDialog dialog, final int which) {
		dialog.getButton(which).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (which == DialogInterface.BUTTON_NEUTRAL) {
					prefs.edit().putLong(LAUNCHES, 0).commit();
				} else {
					prefs.edit().putBoolean(DONE, true).commit();
				}
				if (which == DialogInterface.BUTTON_POSITIVE) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
							"https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
				}
				dialog.dismiss();
			}
		});
	}
}
