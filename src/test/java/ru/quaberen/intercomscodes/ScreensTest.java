/*
 * Robolectric tests that the code screens show a code: a button click must put its string into the
 * screen's header TextView, and on OtherActivity the third pager page must be reachable and work
 * the same way.
 */
package ru.quaberen.intercomscodes;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ru.quaberen.intercomscodesfree.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	static void assertShowsCode(Activity screen, int button, int header, int code) {
		screen.findViewById(button).performClick();
		assertEquals(screen.getString(code), ((TextView) screen.findViewById(header)).getText().toString());
	}

	@Test
	public void cyfralButtonPutsItsCodeInTheHeader() {
		assertShowsCode(Robolectric.setupActivity(CyfralActivity.class), R.id.cyfral_btn3, R.id.textView1, R.string.cyfral_code3);
	}

	@Test
	public void metacomButtonPutsItsCodeInTheHeader() {
		assertShowsCode(Robolectric.setupActivity(MetacomActivity.class), R.id.metacom_btn4, R.id.textView2, R.string.metacom_code4);
	}

	@Test
	public void vizitButtonPutsItsCodeInTheHeader() {
		assertShowsCode(Robolectric.setupActivity(VizitActivity.class), R.id.vizit_btn2, R.id.textView3, R.string.vizit_code2);
	}

	@Test
	public void otherIntercomsSwipeToTheThirdPage() {
		OtherActivity other = Robolectric.setupActivity(OtherActivity.class);
		ViewPager pager = (ViewPager) other.findViewById(R.id.pager);
		assertEquals(3, pager.getAdapter().getCount());
		// other_btn13 is not found before paging, which shows it lives on the third page and that
		// page has not been built yet.
		assertNull(other.findViewById(R.id.other_btn13));
		pager.setCurrentItem(2);
		// setCurrentItem scrolls smoothly; a second of looper time, a computeScroll call and an
		// idle drive that scroll to its end so the third page's views exist.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		pager.computeScroll();
		shadowOf(getMainLooper()).idle();
		View page = other.findViewById(R.id.other_btn13);
		page.performClick();
		// The header is not assumed to sit inside the button's own view, so the search climbs
		// through parent views until one of them holds textView4.
		while (page.findViewById(R.id.textView4) == null) {
			page = (View) page.getParent();
		}
		assertEquals(other.getString(R.string.other_code13), ((TextView) page.findViewById(R.id.textView4)).getText().toString());
	}
}
