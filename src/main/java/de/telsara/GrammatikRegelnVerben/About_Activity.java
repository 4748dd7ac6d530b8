/*
 * Opens a plain screen with the window title bar removed, requesting that feature before
 * super.onCreate runs.
 */
package de.telsara.GrammatikRegelnVerben;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class About_Activity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

	}

}
