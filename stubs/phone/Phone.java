/*
 * Stand-in for the phone: it drives the app's real activities under Robolectric, as a phone's
 * screen and touch would. It starts MainActivity, then reads commands from standard input, one a
 * line, until the input ends:
 *   tap ID | touch ID         touch the view with that id name (down, then up)
 *   type ID TEXT              put TEXT into that field
 *   page N                    swipe the pager to page N
 *   button positive|negative|neutral   press that button of the dialog in front
 *   back | wait MS | launch   press back; let MS pass; start the app again
 * After starting and after each command it lets background tasks and queued work finish, then
 * prints what the phone shows. Started by main() (see the README), never by surefire.
 */
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

import ru.quaberen.intercomscodes.MainActivity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class Phone {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Phone.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private Application app;
	private int toasts;

	@Test
	public void run() throws Exception {
		app = RuntimeEnvironment.getApplication();
		launch();
		settle();
		show();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			if (line.trim().isEmpty()) {
				continue;
			}
			System.out.println("> " + line.trim());
			try {
				command(line.trim().split(" ", 3));
				settle();
			} catch (Exception e) {
				System.out.println("! " + e);
			}
			show();
		}
	}

	private void command(String[] w) throws Exception {
		switch (w[0]) {
		case "tap":
		case "touch":
			View v = view(w[1]);
			long t = SystemClock.uptimeMillis();
			float x = v.getWidth() / 2f, y = Math.max(0, v.getHeight() - 1);
			// Down and up share one time and one point, so unlike a finger on a phone a tap here
			// has no duration and no movement, and long-press or drag handling never runs.
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
			break;
		case "type":
			((TextView) view(w[1])).setText(w.length > 2 ? w[2] : "");
			break;
		case "page":
			ViewPager pager = (ViewPager) view("pager");
			// Pages are changed by setCurrentItem and forced scroll steps rather than a swipe
			// gesture, so the pager's touch handling is never used; N counts from 1.
			pager.setCurrentItem(Integer.parseInt(w[1]) - 1);
			shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
			pager.computeScroll();
			pager.computeScroll();
			break;
		case "button":
			int which = Arrays.asList("neutral", "negative", "positive").indexOf(w[1]) - 3;
			View button = ((AlertDialog) frontDialog()).getButton(which);
			if (button.getVisibility() != View.VISIBLE) {
				throw new IllegalArgumentException("the dialog has no " + w[1] + " button");
			}
			button.performClick();
			break;
		case "back":
			if (dialogs().isEmpty()) {
				front().onBackPressed();
			} else {
				frontDialog().onBackPressed();
			}
			break;
		case "wait":
			long ms = Long.parseLong(w[1]);
			Thread.sleep(ms);
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
			break;
		case "launch":
			launch();
			break;
		default:
			System.out.println("! unknown command: " + w[0]);
		}
	}

	private void launch() throws Exception {
		while (!stack.isEmpty()) {
			stack.remove(stack.size() - 1).pause().stop().destroy();
		}
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			d.dismiss();
		}
		app.startActivity(new Intent(app, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/** Lets background tasks and queued work finish, brings started activities to the front and drops finished ones. */
	private void settle() throws Exception {
		for (boolean started = true; started; ) {
			FutureTask<Void> tasks = new FutureTask<>(() -> null);
			AsyncTask.SERIAL_EXECUTOR.execute(tasks);
			tasks.get();
			shadowOf(getMainLooper()).idle();
			started = false;
			for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
				if (i.getComponent() != null && i.getComponent().getPackageName().equals(app.getPackageName())) {
					Class<? extends Activity> c = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
					stack.add(Robolectric.buildActivity(c, i).setup());
					started = true;
				} else {
					System.out.println("leaves the app: " + describe(i));
				}
			}
			for (int n = stack.size() - 1; n >= 0; n--) {
				if (stack.get(n).get().isFinishing()) {
					stack.remove(n).pause().stop().destroy();
				}
			}
		}
	}

	private void show() {
		if (stack.isEmpty()) {
			System.out.println("[the app is closed]");
		} else {
			Activity a = front();
			System.out.println("screen: " + a.getClass().getSimpleName());
			String focus = "none";
			for (View v : views(a.findViewById(android.R.id.content))) {
				if (v instanceof TextView) {
					System.out.println("  " + name(v) + ": " + ((TextView) v).getText());
				}
				if (v.isFocused()) {
					focus = name(v);
				}
			}
			System.out.println("  focus: " + focus);
		}
		for (Dialog d : dialogs()) {
			if (d instanceof AlertDialog) {
				ShadowAlertDialog s = shadowOf((AlertDialog) d);
				StringBuilder b = new StringBuilder("dialog: " + s.getTitle() + " | " + s.getMessage());
				for (int which = -1; which >= -3; which--) {
					View button = ((AlertDialog) d).getButton(which);
					if (button != null && button.getVisibility() == View.VISIBLE) {
						b.append(" [").append(((TextView) button).getText()).append("]");
					}
				}
				System.out.println(b);
			}
		}
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	private Activity front() {
		if (stack.isEmpty()) {
			throw new IllegalStateException("the app is closed");
		}
		return stack.get(stack.size() - 1).get();
	}

	/** The dialogs showing over the activity in front, the front one last. */
	private List<Dialog> dialogs() {
		List<Dialog> found = new ArrayList<>();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			Context c = d.getContext();
			while (c instanceof ContextWrapper && !(c instanceof Activity)) {
				c = ((ContextWrapper) c).getBaseContext();
			}
			if (d.isShowing() && !stack.isEmpty() && c == front()) {
				found.add(d);
			}
		}
		return found;
	}

	private Dialog frontDialog() {
		List<Dialog> found = dialogs();
		if (found.isEmpty()) {
			throw new IllegalStateException("no dialog in front");
		}
		return found.get(found.size() - 1);
	}

	/** The view with that id name that the screen in front shows. */
	private View view(String name) {
		int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
		for (View v : views(front().getWindow().getDecorView())) {
			if (v.getId() == id) {
				return v;
			}
		}
		throw new IllegalArgumentException("no " + name + " on the screen");
	}

	/** The views under root that are shown on the screen, a pager's pages out of sight left out. */
	private List<View> views(View root) {
		List<View> found = new ArrayList<>();
		if (root.isShown() && root.getGlobalVisibleRect(new android.graphics.Rect())) {
			found.add(root);
			if (root instanceof ViewGroup) {
				for (int n = 0; n < ((ViewGroup) root).getChildCount(); n++) {
					found.addAll(views(((ViewGroup) root).getChildAt(n)));
				}
			}
		}
		return found;
	}

	private String name(View v) {
		return v.getId() == View.NO_ID ? v.getClass().getSimpleName() : app.getResources().getResourceEntryName(v.getId());
	}

	private String describe(Intent i) {
		StringBuilder b = new StringBuilder(i.getAction() + (i.getData() == null ? "" : " " + i.getData())
				+ (i.getType() == null ? "" : " " + i.getType()));
		Bundle extras = i.getExtras();
		if (extras != null) {
			for (String key : extras.keySet()) {
				Object value = extras.get(key);
				b.append(", ").append(key).append("=").append(value instanceof Intent ? "{" + describe((Intent) value) + "}"
						: value instanceof String[] ? Arrays.toString((String[]) value) : value);
			}
		}
		return b.toString();
	}
}
