/*
 * Shows the app's main menu: a list of lesson titles bound from values through an ArrayAdapter,
 * with a banner ad and an interstitial ad. onCreate decodes the interstitial's ad unit id, loads
 * the first interstitial and sets a click listener that maps each list position to a lesson
 * activity, a store link or a share intent. Some lesson positions then call displayInterstitial,
 * which shows the ad only if one has finished loading. Closing the ad calls
 * requestNewInterstitial, so a fresh ad loads for the next show. The back key opens a dialog
 * offering exit or rating instead of leaving directly.
 */
package de.telsara.GrammatikRegelnVerben;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class Home_Activity extends SherlockActivity {
	/**
	 * Rows come from values, and a row's position selects the action in the click listener.
	 */
	ListView lsv_list;
	private AdView mAdView;
	/**
	 * Shared by onCreate, displayInterstitial and requestNewInterstitial; it is created in
	 * onCreate before either helper is first called.
	 */
	private InterstitialAd interstitialAd;

	/**
	 * Order matters: the click listener branches on the row index. Indexes 0 to 19 open lesson
	 * activities, 20 opens the store link and 21 shares, so inserting or moving a title shifts
	 * every later branch.
	 */
	String values[] = {
	"Verben im Präsens",
			"Verben im Präteritum",
			"Verben im Perfekt",
			"Verben im Plusquamperfekt",
			"Verben im Futur",
			"Unregelmäßiger Verben",
			"Untrennbare Verben",
			"Modalverben 1",
			"Modalverben 2",
			"Sätze im Passiv 1",
			"Sätze im Passiv 2",
			"Präsens (Gegenwart)",
			"Hilfsverbs 'haben'",
			"Hilfsverbs 'sein'",
			"Hilfsverbs  'werden'",
			"Imperativ",
			"Konjunktiv II .1",
			"Konjunktiv II .2",
			"Konjunktiv II .3",
			"Starke Verben",
			"GrammatikRegeln Nomen",
			"Share with Friends" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		lsv_list = (ListView) findViewById(R.id.lvDays);

		// Look up the AdView as a resource and load a request.

		mAdView = (AdView) findViewById(R.id.adView);
		// The banner loads once here, independently of the interstitial.
		mAdView.loadAd(new AdRequest.Builder().build());

		/*
		 * the interstitial ad unit id is encoded three times with Base64
		 */
		String encodedIdFirstHalf = "V1RKRmRGbFlRbmRNV0VJeFdXa3dORTlVUVhkT1JFa3lUMVJqTkU";
		String encodedIdSecondHalf = "1cVdUVk5hbGt4VEhwRmQwOUVRWGRPVkdNeVRYcFJQUT09";

		// The two halves are joined into one Base64 string before the first decoding round.
		String b64 = encodedIdFirstHalf.concat(encodedIdSecondHalf);
		// Three rounds follow. Each decodes the text from the previous round and reads the bytes
		// as UTF-8, and only the third round's text is used as the ad unit id.
		byte[] data = Base64.decode(b64, Base64.DEFAULT);
		String encstr = null;
		try {
			encstr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		b64 = encstr;

		byte[] data2 = Base64.decode(b64, Base64.DEFAULT);
		String encstr2 = null;
		try {
			encstr2 = new String(data2, "UTF-8");
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		b64 = encstr2;

		byte[] data3 = Base64.decode(b64, Base64.DEFAULT);
		String encstr3 = null;

		try {
			encstr3 = new String(data3, "UTF-8");
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}

		// Create the interstitial.
		interstitialAd = new InterstitialAd(this);
		// The unit id is set here, before requestNewInterstitial first calls loadAd below.
		interstitialAd.setAdUnitId(encstr3);

		// Set the adListener for interstitialAd variable.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				/* load interstitial for second show */
				requestNewInterstitial();
			}
		});

		// Starts loading the first interstitial right away, so one may be ready by the first
		// lesson tap; after this, new loads happen only when an ad is closed.
		requestNewInterstitial();

		// Create the adapter to convert the array to views
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.custom_list_item, values);
		lsv_list.setAdapter(adapter);

		// Positions index values one to one. For example, tapping "Verben im Präteritum" gives
		// position 1, which starts grammar2_Activity and then tries to show an interstitial.
		lsv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				if (position == 0) {
					Intent lessonIntent = new Intent(Home_Activity.this,
							grammar1_Activity.class);
					startActivity(lessonIntent);
				} else if (position == 1) {
					Intent lessonIntent = new Intent(Home_Activity.this,
							grammar2_Activity.class);
					startActivity(lessonIntent);
					// The ad is shown after the lesson starts, so a loaded ad appears over the new
					// screen. Positions 1, 2, 4, 6, 7, 11, 12, 14, 16 and 18 follow this pattern.
					displayInterstitial();
				} else if (position == 2) {
					Intent lessonIntent = new Intent(Home_Activity.this,
							grammar3_Activity.class);
					startActivity(lessonIntent);
					displayInterstitial();
				} else if (position == 3) {
					Intent lessonIntent = new Intent(Home_Activity.this,
							grammar4_Activity.class);
					startActivity(lessonIntent);
				} else if (position == 4) {
					Intent lessonIntent = new Intent(Home_Activity.this,
							grammar5_Activity.class);
					startActivity(lessonIntent);
					displayInterstitial();
				} else if (position == 5) {
					Intent lessonIntent = new Intent(Home_Activity.this,
							grammar6_Activity.class);
					startActivity(lessonIntent);
				} else if (position == 6) {
					Intent lessonIntent = new Intent(Home_Activity.this,
							grammar7_Activity.class);
					startActivity(lessonIntent);
					displayInterstitial();
				} else if (position == 7) {
					Intent lessonIntent = new Intent(Home_Activity.this,
							grammar8_Activity.class);
					startActivity(lessonIntent);
					displayInterstitial();
				} else if (position == 8) {
					Intent lessonIntent = new Intent(Home_Activity.this,
							grammar9_Activity.class);
					startActivity(lessonIntent);
				} else if (position == 9) {
					Intent lessonIntent = new Intent(Home_Activity.this,
							grammar10_Activity.class);
					startActivity(lessonIntent);
				} else if (position == 10) {
					Intent lessonIntent = new Intent(Home_Activity.this,
							grammar11_Activity.class);
					startActivity(lessonIntent);
				} else if (position == 11) {
					Intent lessonIntent = new Intent(Home_Activity.this,
							grammar12_Activity.class);
					startActivity(lessonIntent);
					displayInterstitial();
				} else if (position == 12) {
					Intent lessonIntent = new Intent(Home_Activity.this,
							grammar13_Activity.class);
					startActivity(lessonIntent);
					displayInterstitial();
				} else if (position == 13) {
					Intent lessonIntent = new Intent(Home_Activity.this,
							grammar14_Activity.class);
					startActivity(lessonIntent);
				} else if (position == 14) {
					Intent lessonIntent = new Intent(Home_Activity.this,
							grammar15_Activity.class);
					startActivity(lessonIntent);
					displayInterstitial();
				} else if (position == 15) {
					Intent lessonIntent = new Intent(Home_Activity.this,
							grammar16_Activity.class);
					startActivity(lessonIntent);
				} else if (position == 16) {
					Intent lessonIntent = new Intent(Home_Activity.this,
							grammar17_Activity.class);
					startActivity(lessonIntent);
					displayInterstitial();
				} else if (position == 17) {
					Intent lessonIntent = new Intent(Home_Activity.this,
							grammar18_Activity.class);
					startActivity(lessonIntent);
				} else if (position == 18) {
					Intent lessonIntent = new Intent(Home_Activity.this,
							grammar19_Activity.class);
					startActivity(lessonIntent);
					displayInterstitial();
				} else if (position == 19) {
					Intent lessonIntent = new Intent(Home_Activity.this,
							grammar20_Activity.class);
					startActivity(lessonIntent);
				} else if (position == 20) {
					// Row 20 opens the address held in the mysplaystore string resource with
					// ACTION_VIEW instead of starting a lesson.
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse(getString(R.string.mysplaystore))));

				} else if (position == 21) {

					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					// The store link ends with getPackageName, so it matches whichever package is
					// installed.
					sendIntent.putExtra(Intent.EXTRA_TEXT,
							"This application is very important for people who want to study German language https://play.google.com/store/apps/details?id="
									+ getPackageName());
					sendIntent.setType("text/plain");
					startActivity(sendIntent);
				}
			}

		});

	}

	/**
	 * Copies everything left in input to output in chunks of up to 1024 bytes; neither stream is
	 * flushed or closed here, so that stays with the caller.
	 */
	private void copyFile(InputStream input, OutputStream output)
			throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		// read returns -1 at the end of the stream. Writing only the first read bytes stops a
		// short last chunk from repeating old buffer contents; for example, 2500 bytes are copied
		// as 1024, 1024 and 452.
		while ((read = input.read(buffer)) != -1) {
			output.write(buffer, 0, read);
		}
	}

	// onKeyDown:
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Only the back key is intercepted; every other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder alert = new AlertDialog.Builder(Home_Activity.this);

			alert.setTitle(getString(R.string.app_name));
			alert.setIcon(R.drawable.app_icon);
			alert.setMessage("If you like our App, please take a moment to rate it.");
			alert.setPositiveButton("Exit",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							finish();
						}
					});
			// The negative button is used for rating, so the dialog shows Exit and Rate App side
			// by side.
			alert.setNegativeButton("Rate App",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							String appName = getPackageName();
							try {
								// Tries the market: scheme first, which a store app on the device
								// can handle.
								startActivity(new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("market://details?id="
												+ appName)));
							} catch (ActivityNotFoundException anfe) {
								// If no app handles market: links, the same details page opens as
								// a web address.
								startActivity(new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://play.google.com/store/apps/details?id="
												+ appName)));
							}
						}
					});
			alert.show();
			// Returning true consumes the back press, so the activity closes only through the
			// dialog's Exit button.
			result = true;
		} else
			result = super.onKeyDown(keyCode, event);

		return result;

	}

	public void displayInterstitial() {
		// If the ad is still loading or failed to load, nothing happens and no show is queued for
		// later.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	private void requestNewInterstitial() {
		// Each call builds a new request, because an interstitial is shown once and then must be
		// loaded again.
		AdRequest adRequest = new AdRequest.Builder().build();

		interstitialAd.loadAd(adRequest);
	}

}
