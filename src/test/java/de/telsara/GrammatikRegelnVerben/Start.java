/*
 * Runs the app's own launch path: the launcher intent opens the first screen, the test polls until
 * that screen starts another one, then opens it and prints each row of its list.
 */
package de.telsara.GrammatikRegelnVerben;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app in Robolectric, the Android host here: mvn -B -q test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = launch(launch);
		Intent next = null;
		// peekNextStartedActivity leaves the intent queued, and the loop sleeps 100 ms between
		// checks, ending only once a screen has been started.
		while (next == null) {
			Thread.sleep(100);
			next = shadowOf(splash).peekNextStartedActivity();
		}
		Activity home = launch(next);
		ListView list = (ListView) home.findViewById(R.id.lvDays);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			System.out.println("  " + i + ": " + list.getAdapter().getItem(i));
		}
	}

	private Activity launch(Intent intent) throws Exception {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// Passing the intent keeps its extras on the screen, and setup() drives the screen through
		// creation to resumed and visible.
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		System.out.println("Screen: " + screen.getSimpleName() + " (" + activity.getTitle() + ")");
		return activity;
	}
}
