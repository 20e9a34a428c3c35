/*
 * Shows a web page, loaded from the "url" intent extra, inside a title-bar layout, and walks the
 * page's own history before leaving the screen. When the web view reports a title, it becomes the
 * centre title, and the close icon is shown only when there is history to go back to. The back key
 * and the left icon go back one page, or finish when there is no history; the close icon always
 * finishes.
 */
package com.app.ailebo.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.base.view.webview.MyWebNoScollView;

public class BaseWebActivity extends BaseActivity{

    @BindView(R.id.titlebar_img_left)
    ImageView titlebarImgLeft;
    @BindView(R.id.titlebar_tv_center)
    TextView titlebarTvCenter;
    @BindView(R.id.titlebar_img_close)
    ImageView titlebarImgClose;
    @BindView(R.id.agreement_webview)
    MyWebNoScollView agreementWebview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);

        String url = getIntent().getStringExtra("url");
        // A null or empty extra loads nothing, which leaves the web view blank.
        if (!TextUtils.isEmpty(url)) {
            agreementWebview.loadUrl(url);
        }

        agreementWebview.setCallBack(new MyWebNoScollView.CallBack() {
            @Override
            public void getTitle(String title) {
                titlebarTvCenter.setText(title);
                // Visibility is refreshed only when a title arrives, so it reflects the history
                // state at that moment.
                if (agreementWebview.getWebView().canGoBack()){
                    titlebarImgClose.setVisibility(View.VISIBLE);
                } else {
                    titlebarImgClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void goLabel(String mLabel) {
            }
        });
        agreementWebview.setDownLoadCallBack(new MyWebNoScollView.DownLoadFinishCallBack() {
            @Override
            public void finish() {
            }

            @Override
            public void progress(int newProgress) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue = false;
        // Back is always consumed here and never reaches BaseActivity.onKeyDown, so on this screen
        // it does not move the task to the background; other keys still get the base volume
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (agreementWebview.getWebView().canGoBack()) {
                agreementWebview.getWebView().goBack();
            } else {
                finish();
            }
            returnValue = true;
        } else {
            returnValue = super.onKeyDown(keyCode, event);
        }
        return returnValue;
    }

    @OnClick({R.id.titlebar_img_left, R.id.titlebar_img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_img_left: //返回按钮
                if (agreementWebview.getWebView().canGoBack()) {
                    agreementWebview.getWebView().goBack();
                } else {
                    finish();
                }
                break;
            case R.id.titlebar_img_close:
                finish();
                break;
        }
    }

}
