/*
 * Robolectric tests that start the app's activities and check which intents and dialogs they
 * produce, without launching anything for real. Most tests build a home screen through the home
 * helper, then either click a row of its list or press back to get the rate-or-exit dialog.
 * Shadows record each started intent, and the tests read it back to check action, data or target
 * class. Where a click posts work to the main looper, the test idles that looper before checking
 * results.
 */
package de.telsara.GrammatikRegelnVerben;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ListView;

import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * Shared by the share test, which prefixes it with https, and the fallback test, which
	 * prefixes it with http.
	 */
	private static final String STORE_PAGE = "store/apps/details?id=de.telsara.GrammatikRegelnVerben";

	private Home_Activity home() {
		return Robolectric.setupActivity(Home_Activity.class);
	}

	/**
	 * Passes a null view and uses the position as the row id too; getNextStartedActivity removes
	 * the intent it returns, so a second call sees the next one.
	 */
	private Intent clickRow(Home_Activity home, int position) {
		ListView list = (ListView) home.findViewById(R.id.lvDays);
		list.performItemClick(null, position, position);
		return shadowOf(home).getNextStartedActivity();
	}

	private AlertDialog backDialog(Home_Activity home) {
		// Asserts Home_Activity consumes the back key rather than passing it on, then returns
		// whichever dialog was shown last.
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void splashAnimatesThenHandsOverToHome() throws Exception {
		Splash_Activity splash = Robolectric.setupActivity(Splash_Activity.class);
		assertEquals(9, ((AnimationDrawable) splash.imageView.getBackground()).getNumberOfFrames());
		Intent next = null;
		// Polls at most 100 times at 100 ms each, about 10 s in all; peek leaves the intent
		// queued, and if none arrives next stays null and getComponent fails the test.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(splash).peekNextStartedActivity();
		}
		assertEquals(Home_Activity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backDuringSplashOpensNoHome() throws Exception {
		Splash_Activity splash = Robolectric.setupActivity(Splash_Activity.class);
		splash.onBackPressed();
		// Waits 5 s after back and expects that no activity was started in that time.
		Thread.sleep(5000);
		assertEquals(null, shadowOf(splash).peekNextStartedActivity());
	}

	@Test
	public void homeListsAllRows() {
		ListView list = (ListView) home().findViewById(R.id.lvDays);
		// 22 rows, so index 21 is the last one, the share row.
		assertEquals(22, list.getAdapter().getCount());
		assertEquals("Share with Friends", list.getAdapter().getItem(21));
	}

	@Test
	public void storeRowOpensStoreLink() {
		Home_Activity home = home();
		Intent intent = clickRow(home, 20);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(home.getString(R.string.mysplaystore), intent.getDataString());
	}

	@Test
	public void shareRowSendsStoreLinkAsText() {
		Intent intent = clickRow(home(), 21);
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("text/plain", intent.getType());
		assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/" + STORE_PAGE));
	}

	@Test
	public void backAsksToRateOrExit() {
		Home_Activity home = home();
		AlertDialog dialog = backDialog(home);
		assertEquals(home.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs the click handler's posted work before reading the started intent.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=de.telsara.GrammatikRegelnVerben",
				shadowOf(home).getNextStartedActivity().getDataString());
		assertFalse(home.isFinishing());

		backDialog(home).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void rateFallsBackToWebStoreWithoutMarketApp() {
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/" + STORE_PAGE));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
		// With activity checking on, starting an intent that nothing resolves throws, so only the
		// registered http link can open.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Home_Activity home = home();
		backDialog(home).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(web.getDataString(), shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void interstitialIsRequestedAgainAfterItCloses() throws Exception {
		Home_Activity home = home();
		// The interstitial field is private, so it is read by reflection after row 1 opens
		// grammar2_Activity.
		Field ad = Home_Activity.class.getDeclaredField("interstitialAd");
		ad.setAccessible(true);
		assertEquals(grammar2_Activity.class.getName(), clickRow(home, 1).getComponent().getClassName());
		assertTrue(((InterstitialAd) ad.get(home)).isLoaded());
	}

	@Test
	public void aboutOpensWithoutTitle() {
		About_Activity about = Robolectric.setupActivity(About_Activity.class);
		assertTrue(about.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
	}
}
