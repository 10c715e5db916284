package com.example.npm.webview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.*;
import android.webkit.WebSettings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ShadowWebView web;

    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        web = shadowOf(activity.mAgentWeb.getWebCreator().getWebView());
        return activity;
    }

    @Test
    public void launchShowsTheSite() {
        MainActivity activity = launch();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_name).getVisibility());
        assertEquals(-100, ((ViewGroup.MarginLayoutParams) activity.findViewById(R.id.parent).getLayoutParams()).topMargin);
        assertSame(activity.findViewById(R.id.ll), activity.mAgentWeb.getWebView().getParent());
        assertEquals(BuildConfig.url.trim(), web.getLastLoadedUrl());
        assertEquals(WebSettings.LayoutAlgorithm.SINGLE_COLUMN, activity.mAgentWeb.getWebView().getSettings().getLayoutAlgorithm());
    }

    @Test
    public void progressAndFinishHidePageElements() {
        launch();
        web.getWebChromeClient().onProgressChanged(null, 50);
        assertEquals("javascript:hideBottom2();", web.getLastLoadedUrl());
        launch();
        web.getWebViewClient().onPageFinished(null, BuildConfig.url);
        assertEquals("javascript:hideBottom2();", web.getLastLoadedUrl());
    }

    @Test
    public void noNetworkShowsToast() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(launch().getString(R.string.app), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backGoesBackInPageElseFinishes() {
        MainActivity activity = launch();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        web.setCanGoBack(true);
        activity.dispatchKeyEvent(down);
        assertEquals(1, web.getGoBackInvocations());
        web.setCanGoBack(false);
        activity.dispatchKeyEvent(down);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
