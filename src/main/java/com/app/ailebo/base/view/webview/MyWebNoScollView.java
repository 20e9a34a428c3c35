/*
 * Wraps a WebView with a progress bar in an inflated layout and forwards loading events to two
 * optional callbacks. Each loadUrl call sets up the web settings and loads the page, then installs
 * a chrome client for progress and a web client for navigation. Progress below 100 shows and
 * updates the bar; progress at 100 hides it and reports finish and the title. When a page
 * finishes, the part of its URL after "#/" goes to goLabel, image loading is turned on, and the
 * title is sent again.
 */
package com.app.ailebo.base.view.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ailebo.R;
import com.orhanobut.logger.Logger;

public class MyWebNoScollView extends LinearLayout {
    /**
     * Assigned in loadUrl; the web client reads it in onPageFinished, which only runs for loads
     * started by loadUrl.
     */
    private WebSettings webSettings;
    private WebView myWebVew;
    private TextView mTv;
    private SpringProgressView mPro;
    private String mBaseUrl;
    private String mLabel;
    /**
     * Public and may be null; getTitle can arrive twice per page, once at progress 100 and once
     * from onPageFinished.
     */
    public CallBack mCallBack;
    /**
     * Reset to false by each loadUrl and set true when progress reaches 100.
     */
    private boolean isLoadFinish;

    public WebView getWebView() {
        return myWebVew;
    }

    public void setCallBack(CallBack lCallBack) {
        this.mCallBack = lCallBack;
    }

    public interface CallBack {
        void getTitle(String value);

        void goLabel(String link);
    }

    public MyWebNoScollView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public MyWebNoScollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public MyWebNoScollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private Context mContext;

    private void initView() {
        // Attaches the layout to this view; if an id is absent from it, findViewById returns null
        // for that field.
        inflate(getContext(), R.layout.myweb_noscoll_view, this);
        myWebVew = (WebView) findViewById(R.id.webview);
        mPro = (SpringProgressView) findViewById(R.id.pro);
        mTv = (TextView) findViewById(R.id.text);
    }

    protected WebView getMyWebVew() {
        return myWebVew;
    }

    public void loadUrl(String url) {
        isLoadFinish = false;
        mBaseUrl = url;
        webSettings = myWebVew.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);//DOM Storage
        webSettings.setAllowFileAccess(true);//支持文件读取
        webSettings.setAppCacheEnabled(true);//支持缓存
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NORMAL);
        myWebVew.loadUrl(url);
        myWebVew.setVerticalScrollBarEnabled(false);//不显示滚动条
        myWebVew.setHorizontalScrollBarEnabled(false);//不显示滚动条
        myWebVew.setVisibility(VISIBLE);
        // Each loadUrl call replaces both clients with new instances.
        myWebVew.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //进度跳转
                if (newProgress == 100) {
                    isLoadFinish = true;
                    mPro.setVisibility(GONE);//加载完网页进度条消失
                    if (downLoadCallBack != null) {
                        downLoadCallBack.finish();
                    }
                    if (mCallBack != null) {
                        mCallBack.getTitle(view.getTitle());
                    }
                }
                // For 0–99 the bar is shown again, so a new navigation brings it back after an
                // earlier finish.
                if (newProgress < 100) {
                    mPro.setVisibility(VISIBLE);//开始加载网页时显示进度条
                    mPro.setCurrentCount(newProgress);
                    if (downLoadCallBack != null) {
                        downLoadCallBack.progress(newProgress);
                    }
                }

            }
        });
        myWebVew.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
                Logger.d("xxxonLoadResource:" + s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                Logger.d("xxxshouldOverrideUrlLoading:" + url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                Logger.d("xxxonPageStarted:" + s);
            }

            @Override
            public void onPageFinished(WebView view, String url) {//页面加载完成
                super.onPageFinished(view, url);
                Logger.d("xxxonPageFinished:" + url);
                Logger.d(url);
                if (!TextUtils.isEmpty(url) && mCallBack != null) {
                    mCallBack.goLabel(getJumpUrlTitle(url));
                }

                // Clears any block on network images and turns on automatic image loading once the
                // page has finished.
                webSettings.setBlockNetworkImage(false);

                if (!webSettings.getLoadsImagesAutomatically()) {
                    webSettings.setLoadsImagesAutomatically(true);
                }
                if (mCallBack != null) {
                    mCallBack.getTitle(view.getTitle());
                }
            }
        });
    }

    /**
     * Returns the text after the first "#/" up to the end of the string, or "" if the marker is
     * absent; "a#/" also gives "".
     */
    private String getJumpUrlTitle(String content) {
        int marker = content.indexOf("#/");
        if (marker < 0) {
            return "";
        }
        // Adds 2 to skip both marker characters.
        int start = marker + 2;
        int end = content.length();
        String title = content.substring(start, end);
        return title;
    }

    public interface DownLoadFinishCallBack {
        void finish();

        void progress(int progress);
    }

    /**
     * Optional; while null, no finish or progress events are sent.
     */
    private DownLoadFinishCallBack downLoadCallBack;

    public void setDownLoadCallBack(DownLoadFinishCallBack downLoadCallBack) {
        this.downLoadCallBack = downLoadCallBack;
    }
}
