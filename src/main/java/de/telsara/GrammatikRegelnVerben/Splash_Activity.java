/*
 * Shows a splash screen with a looping frame animation, then opens Home_Activity and finishes
 * itself. onCreate builds the animation from six bitmap resources and starts it with a delayed
 * handler. A background thread waits out the splash time and then launches the next screen from
 * its finally block.
 */
package de.telsara.GrammatikRegelnVerben;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

public class Splash_Activity extends Activity {

	ImageView imageView;
	AnimationDrawable Anim;
	/**
	 * The wait loop reads this flag; while it stays true, passes count toward splashTime.
	 */
	protected boolean active = true;
	// Set the pause time (MS)
	protected int splashTime = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash_activity);

		imageView = (ImageView) findViewById(R.id.imageView1);
		try {

			BitmapDrawable frame_0 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.loading_2);

			BitmapDrawable frame_1 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.loading_3);

			BitmapDrawable frame_2 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.loading_4);

			BitmapDrawable frame_3 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.loading_5);

			BitmapDrawable frame_4 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.loading_6);

			BitmapDrawable frame_5 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.loading_7);

			Anim = new AnimationDrawable();
			// Nine frames of 200 ms each make one 1800 ms cycle; frame_4 is added three times and
			// frame_5 twice to hold those images longer.
			Anim.addFrame(frame_0, 200);
			Anim.addFrame(frame_1, 200);
			Anim.addFrame(frame_2, 200);
			Anim.addFrame(frame_3, 200);
			Anim.addFrame(frame_4, 200);
			Anim.addFrame(frame_4, 200);
			Anim.addFrame(frame_4, 200);
			Anim.addFrame(frame_5, 200);
			Anim.addFrame(frame_5, 200);
			Anim.setOneShot(false);

			imageView.setBackgroundDrawable(Anim);

			Handler handl = new Handler();
			// The animation begins only 3000 ms after onCreate.
			handl.postDelayed(new Runnable() {

				@Override
				public void run() {
					Anim.start();

				}
			}, 3000);

		} catch (Exception e) {
			// the splash still continues without the animation
		}

		// Thread for displaying the SplashScreen

		Thread splashTread = new Thread() {

			@Override
			public void run() {
				try {
					int waited = 0;
					try {
						while (active && (waited < splashTime)) {
							sleep(200);
							if (active) {
								// Each pass sleeps 200 ms but adds only 100 to waited. With
								// splashTime 2000 the loop runs 20 passes, about 4000 ms in real
								// time.
								waited += 100;
							}
						}
					} catch (Exception e) {
						e.toString();
						// Returning early still runs the finally block, so Home_Activity opens
						// even after an interruption.
						return;
					}
				} finally {
					// when the splash ends, show Home_Activity, unless the user has left the splash
					if (!isFinishing()) {
						Intent intent = new Intent(getApplicationContext(),
								Home_Activity.class);
						startActivity(intent);
						finish();
					}
				}
			}
		};
		splashTread.start();
	}

}
