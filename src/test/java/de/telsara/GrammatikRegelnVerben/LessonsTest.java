/*
 * Checks, under Robolectric, that the home list and twenty lesson screens fit together: one test
 * clicks each of the first twenty rows and reads which screen started, the other opens each
 * grammarN_Activity and inspects the HTML its WebView received.
 */
package de.telsara.GrammatikRegelnVerben;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LessonsTest {
	/**
	 * Index n-1 holds the heading expected in screen n, so this order must match the row order.
	 */
	private static final String[] HEADINGS = { "Verben im Präsens", "Verben im Präteritum",
			"Verben im Perfekt", "Verben im Plusquamperfekt", "Verben im Futur",
			"Unregelmäßiger Verben", "Untrennbare Verben", "Modalverben 1", "Modalverben 2",
			"Sätze im Passiv 1", "Sätze im Passiv 2", "Präsens (Gegenwart)", "Hilfsverbs 'haben'",
			"Hilfsverbs 'sein'", "Hilfsverbs  'werden'", "Imperativ", "Konjunktiv II .1",
			"Konjunktiv II .2", "Konjunktiv II .3", "Starke Verben" };

	@Test
	public void eachLessonRowOpensItsLessonScreen() {
		Home_Activity home = Robolectric.setupActivity(Home_Activity.class);
		ListView list = (ListView) home.findViewById(R.id.lvDays);
		for (int i = 0; i < 20; i++) {
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// screen started by its own click; for i = 0 the short name ".grammar1_Activity" loses
			// its leading dot through substring(1).
			list.performItemClick(null, i, i);
			assertEquals("grammar" + (i + 1) + "_Activity",
					shadowOf(home).getNextStartedActivity().getComponent().getShortClassName().substring(1));
		}
	}

	@Test
	public void eachLessonScreenShowsItsLesson() throws Exception {
		for (int n = 1; n <= 20; n++) {
			Class<? extends Activity> screen = Class.forName("de.telsara.GrammatikRegelnVerben.grammar" + n + "_Activity")
					.asSubclass(Activity.class);
			Activity activity = Robolectric.setupActivity(screen);
			// Runs the tasks queued on the main thread, so a page load posted during setup has
			// happened before the page is read.
			shadowOf(Looper.getMainLooper()).idle();
			ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) activity.findViewById(R.id.webView1))
					.getLastLoadDataWithBaseURL();
			assertEquals("text/html", page.mimeType);
			assertTrue(screen.getSimpleName(), page.data.contains("<h2>" + HEADINGS[n - 1] + "</h2>"));
		}
	}
}
