package de.telsara.GrammatikRegelnVerben;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class grammar10_Activity extends SherlockFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A re-created activity gets its lesson back from the fragment manager.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new com.cormexa.grammar_cours())
					.commit();
		}
	}

}
