/*
 * Confirms a finished real-name verification by showing the stored name with all but its first
 * character masked. A one-second RxJava timer counts down on the button, and tapping the button
 * ends the countdown early. Both routes go through stop, which disposes the timer, posts
 * RealNameSuccessEvent on EventBus and closes the screen. onDestroy also disposes the timer, but
 * on that path no event is posted.
 */
package com.app.ailebo.home.personal.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.home.personal.event.RealNameSuccessEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class RealNameSuccessActivity extends BaseActivity {

    @BindView(R.id.btn_bottom)
    Button button_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_real_name_status)
    TextView tv_real_name_status;

    /**
     * Countdown start: the button first shows cout + 1 = 3, and the ticks then show 2, 1 and 0
     * before the screen closes.
     */
    private int cout = 2;
    private Disposable subscribe;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_success);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        String name = SaveCache.getRealName();
        // mask everything after the first character
        if (name.length() > 1) {
            // The whole tail becomes a single '*', so "ABCD" becomes "A*" and the length is hidden
            // too; one-character names are shown unchanged.
            StringBuilder builder = new StringBuilder(name);
            builder.replace(1, name.length(), "*");
            name = builder.toString();
        }

        setText(name, R.string.personal_setting_real_name_success_notice, tv_real_name_status);
        tv_title.setText(R.string.personal_setting_real_name_success);
        start();
        // The back arrow is hidden, so leaving goes through the countdown or the button, both of
        // which post the event.
        iv_back.setVisibility(View.GONE);
        button_back.setEnabled(true);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
            }
        });
    }

    private void start() {
        button_back.setText(getResources().getString(R.string.personal_setting_real_name_count_down, "" + (cout + 1)));
        // interval emits 0, 1, 2 and so on on RxJava's computation scheduler, so observeOn moves
        // each tick to the main thread before the button text is updated.
        subscribe = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // With cout 2, ticks 0, 1 and 2 give 2, 1 and 0; tick 3 gives -1 and calls
                        // stop, about four seconds after start.
                        float c = (float) (cout - aLong);
                        if (c < 0) {
                            stop();
                        } else {
                            button_back.setText(getResources().getString(R.string.personal_setting_real_name_count_down, "" + (int) c));
                        }
                    }
                });
    }

    private void stop() {
        // The null check keeps stop from posting the event or finishing when no timer has been
        // started.
        if (subscribe != null) {
            subscribe.dispose();
            EventBus.getDefault().post(new RealNameSuccessEvent());
            RealNameSuccessActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops ticks after the screen goes away by another route, such as the
        // system back key, without posting the event.
        if (subscribe != null) {
            subscribe.dispose();
        }
        super.onDestroy();
    }
}
