/*
 * Reads and writes string values in the private shared-preferences file named settings. Both
 * methods are static and open that file again from the given context, so any context of the app
 * sees the same values.
 */
package ru.quaberen.intercomscodes;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps string settings, such as the last ignored update version, in the app's preferences.
 */
public class SettingsManager {

	private static final String SETTINGS = "settings";

	/**
	 * Returns the stored value, or null when nothing is stored under the key.
	 */
	public static String get(Context context, String key) {
		return context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getString(key, null);
	}

	public static void put(Context context, String key, String value) {
		SharedPreferences.Editor e = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).edit();
		e.putString(key, value);
		e.commit();
	}
}
