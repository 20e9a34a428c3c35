/*
 * Shows the web page named by the "url" extra in a WebView with JavaScript on, and closes when the
 * back control is tapped. Unlike H5CoinActivity, it exposes no JavaScript interface and sets no
 * WebViewClient.
 */
package com.app.ailebo.activity.live;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;

public class H5LaxinActivity extends BaseActivity {

    @BindView(R.id.h5_laxin_webview)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_laxin);
        ButterKnife.bind(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        String url = getIntent().getStringExtra("url");
        // Pages loaded from file URLs may not read other files or content from other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webView.loadUrl(url);
        // No WebViewClient is set, so the WebView keeps its default handling of links.
        webView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * ButterKnife.bind wires this to the back control, and finish simply ends the page.
     */
    @OnClick({R.id.h5_laxin_back})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.h5_laxin_back:
                finish();
                break;
        }
    }
}
