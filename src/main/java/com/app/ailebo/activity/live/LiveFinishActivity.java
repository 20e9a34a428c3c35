/*
 * Summary screen shown when a live push stream ends. onCreate reads the live key, duration and
 * viewer count from the launching intent, shows the duration and count, loads the cached avatar
 * and then makes the status bar transparent with dark icons. The two buttons open the home screen
 * or ZhiBoScreenActivity for the same live key.
 */
package com.app.ailebo.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.home.HomeActivity;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 推流结束界面
 *
 */
public class LiveFinishActivity extends BaseActivity {

    @BindView(R.id.finish_content)
    LinearLayout finishContent;
    @BindView(R.id.finish_head)
    SimpleDraweeView finishHead;
    @BindView(R.id.finish_title)
    TextView finishTitle;
    @BindView(R.id.finish_time)
    TextView finishTime;
    @BindView(R.id.finish_people)
    TextView finishPeople;
    @BindView(R.id.finish_people_list)
    TextView finishPeopleList;
    @BindView(R.id.finish_home)
    TextView finishHome;

    /**
     * Filled from string extras in onCreate; only live_key is used later, when the viewer-list
     * screen is opened.
     */
    private String live_key;
    private String time;
    private String count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_finish);
        ButterKnife.bind(this);
        live_key = getIntent().getStringExtra("live_key");
        time = getIntent().getStringExtra("time");
        count = getIntent().getStringExtra("count");
        finishTime.setText(time);
        finishPeople.setText(count);
        // The avatar comes from the cached head URL rather than from the intent.
        finishHead.setImageURI(Uri.parse(SaveCache.getHead_url()));
        initState();
    }

    private void initState() {

        // On API 19 and 20 the status bar is made translucent, and from API 21 transparent, so the
        // layout draws beneath it.
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View
                    .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(option);
        }
        // On API 23 and above this call replaces the flags set just above: LAYOUT_FULLSCREEN
        // stays, LIGHT_STATUS_BAR is added and LAYOUT_STABLE is dropped.
        setStatusBarLightMode(this, true);
    }
    //设置状态栏字体颜色
    public void setStatusBarLightMode(Activity activity, boolean darkmode) {
        //Android 6.0以下，只能改变状态栏背景色，不能改变字体颜色
        if (darkmode) {
            //android 6.0以上设置状态栏字体为暗色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // setSystemUiVisibility replaces every visibility flag instead of adding to them,
                // so LAYOUT_FULLSCREEN is repeated here to keep the content drawn beneath the
                // status bar.
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            //android 6.0以上设置状态栏字体为高亮
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Passing 0 clears all visibility flags, including the fullscreen layout set in
                // initState.
                activity.getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }
    }

    @OnClick({R.id.finish_home, R.id.finish_people_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_home:
                // Home is opened without calling finish, so this screen stays on the back stack
                // behind it.
                Intent intent = new Intent();
                intent.setClass(getContext(), HomeActivity.class);
                startActivity(intent);
                break;
            case R.id.finish_people_list:
                Intent peopleIntent = new Intent();
                peopleIntent.setClass(getContext(), ZhiBoScreenActivity.class);
                // The viewer-list screen receives the same live key this screen was given.
                peopleIntent.putExtra("live_key",live_key);
                // all_minute is an int extra, unlike live_key, so it has to be read as an int.
                peopleIntent.putExtra("all_minute",0);
                startActivity(peopleIntent);
                break;
        }
    }

}
