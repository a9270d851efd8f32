/*
 * Robolectric tests of EmailActivity. Each test gets a created, started and resumed activity,
 * clicks or touches its views, and checks the intent it starts, the alert dialog it shows or where
 * the focus ends up.
 */
package ru.quaberen.intercomscodes;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import ru.quaberen.intercomscodesfree.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmailActivityTest {

	/**
	 * JUnit makes a new test instance for each test method, so every test gets its own activity
	 * and no typed text or focus carries over.
	 */
	private final EmailActivity email = Robolectric.setupActivity(EmailActivity.class);

	@Test
	public void sendOffersAChooserWithWhatWasTyped() {
		((EditText) email.findViewById(R.id.email_address)).setText("me@example.org");
		((EditText) email.findViewById(R.id.email_text)).setText("hello");
		email.findViewById(R.id.send_btn).performClick();
		// The send button is expected to start a chooser that wraps the real ACTION_SEND intent,
		// so the mail fields below are read from its EXTRA_INTENT, not from the chooser itself.
		Intent chooser = shadowOf(email).getNextStartedActivity();
		assertEquals("Отправка письма", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertArrayEquals(new String[] {"me@example.org"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(email.getString(R.string.about_text3) + " 2.2", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aboutShowsTheVersion() {
		email.findViewById(R.id.about_btn).performClick();
		assertEquals(email.getString(R.string.about_message1) + " 2.2" + email.getString(R.string.about_message2),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	public void touchOnTheFormTakesTheFocusFromAField() {
		View field = email.findViewById(R.id.email_text);
		View form = email.findViewById(R.id.LinearLayout7);
		field.requestFocus();
		// The down event goes to the form one pixel from its left edge and one pixel above its
		// bottom edge; the test expects the form to take the focus away from the field there.
		form.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, form.getHeight() - 1, 0));
		assertTrue(form.isFocused());
		assertFalse(field.isFocused());
	}
}
