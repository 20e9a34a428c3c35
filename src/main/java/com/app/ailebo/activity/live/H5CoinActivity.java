/*
 * Opens a web page in full-screen WebView and lets page scripts call native code. onCreate binds
 * the view, turns on JavaScript and exposes a MyJavascriptInterface to the page as
 * "injectedObject". It then loads the URL from the "url" extra. Load errors reported to the
 * WebViewClient are ignored. The back control closes the activity.
 */
package com.app.ailebo.activity.live;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.view.webview.MyJavascriptInterface;

public class H5CoinActivity extends BaseActivity {

    @BindView(R.id.h5_coin_webview)
    WebView webView;
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_coin);
        ButterKnife.bind(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Registered before loadUrl, so scripts on the first page can already reach the object
        // under the name "injectedObject".
        webView.addJavascriptInterface(new MyJavascriptInterface(this), "injectedObject");
        String url = getIntent().getStringExtra("url");
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient() {
            public void onReceivedError(WebView webView, int i, String s, String s1) {
            }
        });
        // With a WebViewClient set, links the page follows load inside this WebView rather than an
        // external browser. Errors are passed to an empty handler, so nothing is shown.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });
    }

    /**
     * ButterKnife.bind wires this handler to the back control, so it has no effect before onCreate
     * binds the view.
     */
    @OnClick({R.id.h5_coin_back})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.h5_coin_back:
                finish();
                break;
        }
    }
}
