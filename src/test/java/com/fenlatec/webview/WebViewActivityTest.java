/*
 * Builds WebViewActivity from its own createIntent with a URL and a title. It checks that the
 * title reaches the action bar and that the web view loaded that URL.
 */
package com.fenlatec.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.fenlatec.saykyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsTheUrlUnderTheTitle() {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, WebViewActivity.createIntent(
                RuntimeEnvironment.getApplication(), "https://example.org/page", "A page")).setup().get();
        assertEquals("A page", activity.getSupportActionBar().getTitle().toString());
        WebView webView = activity.findViewById(R.id.web_view);
        // The WebView shadow records load calls rather than fetching pages, so getLastLoadedUrl
        // shows what the activity asked to load.
        assertEquals("https://example.org/page", shadowOf(webView).getLastLoadedUrl());
    }
}
