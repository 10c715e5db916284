/*
 * Shows one web page inside a WebView managed by AgentWeb and hides chosen page elements by
 * injecting JavaScript. onCreate builds the WebView with the two client fields, loads the trimmed
 * URL from BuildConfig, then shows a toast if no active network is found. The chrome client calls
 * hideBottom on every progress update and the view client calls it when a page finishes, so the
 * hiding script runs many times while content loads. hideBottom uses the webView field, which is
 * set only after AgentWeb is created in onCreate.
 */
package com.example.npm.webview;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;

public class MainActivity extends AppCompatActivity {

//需要隐藏的标签
    private String hidetype = "classname";
    private String hideStr = "navbar-toggle";
    private String hideStr2 = "img_words";
    private WebView webView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        RelativeLayout ll = findViewById(R.id.ll);
        RelativeLayout parent = findViewById(R.id.parent);
        TextView tv_name = findViewById(R.id.tv_name);
        //隐藏标题
        tv_name.setVisibility(View.GONE);
        //设置隐藏标题时外层布局的margin
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // A top margin of minus 100 pixels moves the outer layout up into the space the hidden
        // title left.
        layoutParams.setMargins(0, -100, 0, 0);
        parent.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // The client objects passed here are field initializers, so they already exist when
        // onCreate runs.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(ll, layoutParams2)
                .useDefaultIndicator(-1, 0)
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(getUrl());
        webView = mAgentWeb.getWebCreator().getWebView();

        mAgentWeb.getWebCreator().getWebView().getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //判断网络
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null NetworkInfo means no active network; the page still loads and the toast only
        // warns.
        if (info == null) {
            Toast.makeText(this, getString(R.string.app), Toast.LENGTH_LONG).show();

        }
    }

    //隐藏网页中指定的元素
    private void hideBottom() {
        try {
            // In class mode this hides the first element with class hideStr, and the next line
            // hides the second element (index 1) with class hideStr2.
            String js = String.format("javascript:function hideBottom() { document.getElementsByClassName('%s')[0].style.display='none'}", hideStr);
            String js2 = String.format("javascript:function hideBottom2() { document.getElementsByClassName('%s')[1].style.display='none'}", hideStr2);
            String js2_id = String.format("javascript:function hideBottom() { document.getElementById('%s').style.display='none'}", hideStr);

            if (hidetype.equals("classname")) {
                webView.loadUrl(js);
                webView.loadUrl(js2);
            } else {

                webView.loadUrl(js2_id);

            }
            // The script calls above must run first to define these functions in the page. Any
            // exception is caught and printed, so a failed injection does not crash the activity.
            webView.loadUrl("javascript:hideBottom();");
            webView.loadUrl("javascript:hideBottom2();");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished( view, url );
            hideBottom();
        }

    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            hideBottom();
        }
    };


    AgentWeb mAgentWeb;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key event first; only a key it leaves unhandled reaches the activity's
        // default handling.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private String getUrl() {
        // trim drops the spaces around the configured URL before go loads it.
        return BuildConfig.url.trim();
    }
}
