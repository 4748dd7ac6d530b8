/*
 * Shows a single lesson page in a Fragment. onCreateView inflates the webview layout, decodes a
 * Base64 string resource into UTF-8 HTML, and hands that HTML to the WebView found there. The view
 * is returned for the host to attach.
 */
package com.cylalix;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import de.telsara.GrammatikRegelnVerben.R;

import java.io.UnsupportedEncodingException;

public class grammar_cours extends Fragment {
    WebView wv;

    @SuppressLint("SetJavaScriptEnabled")
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
String mess = getResources().getString(R.string.part5_cours_1);
    	// DEKODE VON BASE64 CODE
	     	
 
    	View view = inflater.inflate(R.layout.webview, container, false);
    	// The decode returns raw bytes. They only become text in the next step, when a charset is
    	// applied.
    	byte[] data1 = Base64.decode(mess, Base64.DEFAULT);
    	String text1 = null;
    	try {
			text1 = new String(data1, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    	
	    wv = (WebView) view.findViewById(R.id.webView1);
	    wv.getSettings().setJavaScriptEnabled(true);
	    wv.setBackgroundColor(Color.TRANSPARENT);
	    // The HTML is loaded directly from a string rather than from a URL. Scripts inside it can
	    // run because JavaScript was switched on just above.
	    wv.loadDataWithBaseURL(null, String.valueOf(text1), "text/html", "UTF-8", null);
	    wv.getSettings().setBuiltInZoomControls(true);   
        return view;
    }
}
