/*
 * Robolectric tests of the update, news and pro-version checks against a server made of files.
 * Before each test the intercoms.server property is pointed at a temporary folder, serve() writes
 * text files under it, and the property is restored after. relaunch() dismisses every dialog and
 * starts the home screen again, while dialog() and message() find what the checks showed by title.
 * Answers stored in one launch are read on the next, so several tests depend on the order of their
 * launches.
 */
package ru.quaberen.intercomscodes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import ru.quaberen.intercomscodesfree.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static ru.quaberen.intercomscodes.MainActivityTest.press;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {

	private static final String UPDATE = "sample-dev/intercomscodes/master/intercoms-codes-free-new-update.txt";
	private static final String NEWS = "example-user/intercomscodes/master/intercoms-codes-free-news.txt";
	private static final String PRO = "example-user/intercomscodes/master/intercoms-codes-free-new-message.txt";
	private static final String STORE = "https://play.google.com/store/apps/details?id=ru.quaberen.intercomscodesfree";

	@Rule
	public TemporaryFolder server = new TemporaryFolder();
	private final String before = System.getProperty("intercoms.server");

	@Before
	public void pointTheSettingAtTheServer() {
		// The setting gets a file: URL naming the temporary folder, where serve() puts the files.
		System.setProperty("intercoms.server", "file:" + server.getRoot().getPath());
	}

	@After
	public void restoreTheSetting() {
		System.setProperty("intercoms.server", before);
	}

	private void serve(String path, String... lines) throws Exception {
		File file = new File(server.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
	}

	private static MainActivity relaunch() throws Exception {
		// Dialogs from an earlier launch stay in ShadowDialog's list; dismissing them keeps
		// dialog() from finding a title the new launch did not show.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			d.dismiss();
		}
		return MainActivityTest.launch();
	}

	/** The message of the showing dialog with that title; fails when none shows. */
	private static String message(CharSequence title) {
		return shadowOf(dialog(title)).getMessage().toString();
	}

	/** The showing dialog with that title, or null. */
	private static AlertDialog dialog(CharSequence title) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && title.equals(shadowOf((AlertDialog) d).getTitle())) {
				return (AlertDialog) d;
			}
		}
		return null;
	}

	@Test
	public void updateIsOfferedUntilDeclined() throws Exception {
		serve(UPDATE, "LastVersionCode 15", "LastVersionName 2.2");
		MainActivity home = relaunch();
		String title = home.getString(R.string.update_title);
		// Served code 15 and name 2.2 are expected to appear as " 2.2 (15)" between the two
		// message strings, while the 2.4 offer in the next test shows no code.
		assertEquals(home.getString(R.string.update_message1) + " 2.2 (15)" + home.getString(R.string.update_message2), message(title));
		shadowOf(home).clearNextStartedActivities();
		press(dialog(title), DialogInterface.BUTTON_POSITIVE);
		assertEquals(STORE, shadowOf(home).getNextStartedActivity().getDataString());
		relaunch();
		// Declining is expected to remember this offer, so the last launch, with the same file,
		// shows no update dialog.
		press(dialog(title), DialogInterface.BUTTON_NEGATIVE);
		relaunch();
		assertNull(dialog(title));
	}

	@Test
	public void equalOrIgnoredVersionsAreNotOfferedButANewerOneIs() throws Exception {
		MainActivity home = relaunch();
		String title = home.getString(R.string.update_title);
		// The three files step through the cases in the test's name: code 8 must not count as
		// newer, code 10 matches the ignored value stored below, and code 11 passes both.
		serve(UPDATE, "LastVersionCode 8", "LastVersionName 2.2");
		new Updater().checkUpdates(home);
		assertNull(dialog(title));
		// The ignored version is stored as the code's text, "10", in the same settings file
		// SettingsManager keeps.
		SettingsManager.put(home, "LastIgnoredUpdateVersion", "10");
		serve(UPDATE, "LastVersionCode 10", "LastVersionName 2.3");
		new Updater().checkUpdates(home);
		assertNull(dialog(title));
		serve(UPDATE, "LastVersionCode 11", "LastVersionName 2.4");
		new Updater().checkUpdates(home);
		assertEquals(home.getString(R.string.update_message1) + " 2.4" + home.getString(R.string.update_message2), message(title));
	}

	@Test
	public void newsShowsUntilAnsweredAndTheFirstRunNoticeOnce() throws Exception {
		serve(NEWS, "NewsNumber 3", "NewsTitle Новости", "NewsMessage Вышла версия 2.3", "NewsURL https://example.org/news");
		MainActivity home = relaunch();
		String notice = home.getString(R.string.alert_title);
		assertEquals(home.getString(R.string.alert_message), message(notice));
		assertEquals("Вышла версия 2.3", message("Новости"));
		// The neutral answer is expected to leave the news unanswered, so it shows again on the
		// next launch while the first-run notice does not.
		press(dialog("Новости"), DialogInterface.BUTTON_NEUTRAL);
		home = relaunch();
		assertNull(dialog(notice));
		shadowOf(home).clearNextStartedActivities();
		// The positive answer opens NewsURL and marks number 3 answered, so the last relaunch
		// shows no news.
		press(dialog("Новости"), DialogInterface.BUTTON_POSITIVE);
		assertEquals("https://example.org/news", shadowOf(home).getNextStartedActivity().getDataString());
		relaunch();
		assertNull(dialog("Новости"));
	}

	@Test
	public void answeredNewsHidesThatAndOlderNewsButNotNewer() throws Exception {
		MainActivity home = relaunch();
		// SettingsNews inherits the static put and get, so this value lands in the same settings
		// file SettingsManager uses.
		SettingsNews.put(home, "LastIgnoredNewsNumber", "3");
		serve(NEWS, "NewsNumber 3", "NewsTitle Старое", "NewsMessage Старое сообщение");
		new News().checkNews(home);
		// Number 3 is not above the stored 3, so no dialog; 4 is above it and shows, and declining
		// it stores "4".
		assertNull(dialog("Старое"));
		serve(NEWS, "NewsNumber 4", "NewsTitle Новое", "NewsMessage Новое сообщение");
		new News().checkNews(home);
		press(dialog("Новое"), DialogInterface.BUTTON_NEGATIVE);
		assertEquals("4", SettingsNews.get(home, "LastIgnoredNewsNumber"));
	}

	@Test
	public void proVersionPromptShowsTheServersMessageOrItsOwn() throws Exception {
		serve(PRO, "ProVersionMessage Купите полную версию");
		MainActivity home = relaunch();
		String title = home.getString(R.string.pro_title4);
		assertEquals("Купите полную версию", message(title));
		shadowOf(home).clearNextStartedActivities();
		press(dialog(title), DialogInterface.BUTTON_POSITIVE);
		assertEquals("https://play.google.com/store/apps/details?id=ru.quaberen.intercomscodes",
				shadowOf(home).getNextStartedActivity().getDataString());
		// The nothing folder is never created, so no message file is found and the prompt is
		// expected to fall back to its own pro_message4 text.
		System.setProperty("intercoms.server", "file:" + server.getRoot().getPath() + "/nothing");
		new ProVersion().checkMessage(home);
		assertEquals(home.getString(R.string.pro_message4), message(title));
	}
}
