/*
 * Shows a popup with three categories, mopi, meibai and hongrun, that share one SeekBar.
 * mCurrentType (1, 2 or 3) records which category is selected. Selecting a category highlights its
 * label and loads its value into the bar. From then on, every bar change is stored in that
 * category's progress field and passed to the matching callback method: beautyLevel, whiten or
 * redden. Starting values come from SaveCache, and reset writes 50 for all three back to it. The
 * popup opens with category 1 selected.
 */
package com.app.ailebo.activity.live.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ailebo.R;
import com.app.ailebo.base.data.SaveCache;

public class BFPopWindow extends PopupWindow {

    private Context mContext;
    private onSettingCallBack callback;
    /**
     * Per-category values held while the popup exists; 50 is both the starting value and the reset
     * value.
     */
    private int mopiProgress = 50;
    private int meibaiProgress = 50;
    private int hongrunProgress = 50;
    private Window mWindow;
    /**
     * These annotations pair with BFPopWindow_ViewBinding; initView also assigns the same fields
     * itself through ButterKnife.findById.
     */
    @BindView(R.id.bf_mopi)
    LinearLayout bfMopi;
    @BindView(R.id.bf_meibai)
    LinearLayout bfMeibai;
    @BindView(R.id.bf_hongrun)
    LinearLayout bfHongrun;
    @BindView(R.id.bf_seekbar)
    SeekBar bfSeekbar;
    @BindView(R.id.bf_reset)
    TextView bfReset;
    @BindView(R.id.bf_mopi_tv)
    TextView bfMopiTv;
    @BindView(R.id.bf_meibai_tv)
    TextView bfMeibaiTv;
    @BindView(R.id.bf_hongrun_tv)
    TextView bfHongrunTv;

        /**
         * 1 is mopi, 2 is meibai and 3 is hongrun; the SeekBar listener ignores any other value.
         */
        private int mCurrentType;

    public BFPopWindow(Context context) {
        mContext = context;
        initView();
    }


    /**
     * The constructor has already run initView by the time this is called, so the listener is null
     * during that first setup. The progress paths check for null before calling it.
     */
    public void setOnCallBack(onSettingCallBack onSettingCallBack) {
        this.callback = onSettingCallBack;
    }

    private void initView() {

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_bf_setting, null);
        setContentView(contentView);
        bfSeekbar = (SeekBar) ButterKnife.findById(contentView,R.id.bf_seekbar);
        bfMopi =  (LinearLayout) ButterKnife.findById(contentView,R.id.bf_mopi);
        bfMeibai =  (LinearLayout) ButterKnife.findById(contentView,R.id.bf_meibai);
        bfHongrun = (LinearLayout)   ButterKnife.findById(contentView,R.id.bf_hongrun);
        bfReset = (TextView)   ButterKnife.findById(contentView,R.id.bf_reset);
        bfMopiTv = (TextView)   ButterKnife.findById(contentView,R.id.bf_mopi_tv);
        bfMeibaiTv =(TextView)   ButterKnife.findById(contentView,R.id.bf_meibai_tv);
        bfHongrunTv = (TextView)   ButterKnife.findById(contentView,R.id.bf_hongrun_tv);
        bfMopi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("meikan","Popwindows: 磨皮");
                mCurrentType = 1;
                bfMopiTv.setTextColor(mContext.getResources().getColor(R.color.text_yellow_color));
                bfMeibaiTv.setTextColor(mContext.getResources().getColor(R.color.white));
                bfHongrunTv.setTextColor(mContext.getResources().getColor(R.color.white));
                Log.d("meikan","Popwindows: 磨皮+"+ SaveCache.getProgress());
                // A saved value of 0 or 50 counts as nothing saved, and the value already in
                // mopiProgress is kept. Example: with cache 0 and mopiProgress 70 from an earlier
                // drag, the bar goes to 70; with cache 30, it goes to 30.
                if (SaveCache.getProgress() != 0 && SaveCache.getProgress() != 50){
                    mopiProgress =  SaveCache.getProgress();
                }
                // Setting the bar in code reaches onProgressChanged whenever the value changes, so
                // selecting a category can itself send that category's value to the callback.
                bfSeekbar.setProgress(mopiProgress);
            }
        });
        bfMeibai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentType = 2;
                bfMeibaiTv.setTextColor(mContext.getResources().getColor(R.color.text_yellow_color));
                bfMopiTv.setTextColor(mContext.getResources().getColor(R.color.white));
                bfHongrunTv.setTextColor(mContext.getResources().getColor(R.color.white));
                if (SaveCache.getWhitenprogress() != 0 && SaveCache.getWhitenprogress() != 50){
                    meibaiProgress =  SaveCache.getWhitenprogress();
                }
                bfSeekbar.setProgress(meibaiProgress);
            }
        });
        bfHongrun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentType = 3;
                bfMopiTv.setTextColor(mContext.getResources().getColor(R.color.white));
                bfMeibaiTv.setTextColor(mContext.getResources().getColor(R.color.white));
                bfHongrunTv.setTextColor(mContext.getResources().getColor(R.color.text_yellow_color));
                if (SaveCache.getReddeniprogress() != 0 && SaveCache.getReddeniprogress() != 50){
                    hongrunProgress =  SaveCache.getReddeniprogress();
                }
                bfSeekbar.setProgress(hongrunProgress);
            }
        });
        bfReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset selects category 1 before moving the bar, so the move reports
                // beautyLevel(50) if the bar was elsewhere. All three fields and cache entries
                // then become 50, and since the cache treats 50 as nothing saved, later selections
                // use the in-memory 50s.
                mCurrentType = 1;
                bfMopiTv.setTextColor(mContext.getResources().getColor(R.color.text_yellow_color));
                bfMeibaiTv.setTextColor(mContext.getResources().getColor(R.color.white));
                bfHongrunTv.setTextColor(mContext.getResources().getColor(R.color.white));
                bfSeekbar.setProgress(50);
                mopiProgress = 50;
                meibaiProgress = 50;
                hongrunProgress = 50;
                SaveCache.setProgress(50);
                SaveCache.setWhitenprogress(50);
                SaveCache.setReddeniprogress(50);
                callback.reset();
            }
        });


        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        getContentView().getMeasuredWidth();
        getContentView().getMeasuredHeight();
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (BFPopWindow.this.isShowing()) {
                    BFPopWindow.this.dismiss();
                }
            }
        });

        bfSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so both drags and setProgress calls in code update the
                // selected category and notify the callback.
                switch (mCurrentType) {
                    case 1:
                        mopiProgress = progress;
                        if (callback != null) {
                            callback.beautyLevel(mopiProgress);
                        }
                        break;
                    case 2:
                        meibaiProgress = progress;
                        if (callback != null) {
                            callback.whiten(meibaiProgress);
                        }
                        break;
                    case 3:
                        hongrunProgress = progress;
                        if (callback != null) {
                            callback.redden(hongrunProgress);
                        }
                        break;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Mirrors the mopi click handler for the initial selection. It runs after the listener is
        // attached, so this setProgress also goes through onProgressChanged, while the callback is
        // still null.
        mCurrentType = 1;
        bfMopiTv.setTextColor(mContext.getResources().getColor(R.color.text_yellow_color));
        bfMeibaiTv.setTextColor(mContext.getResources().getColor(R.color.white));
        bfHongrunTv.setTextColor(mContext.getResources().getColor(R.color.white));
        if (SaveCache.getProgress() != 0 && SaveCache.getProgress() != 50){
            mopiProgress =  SaveCache.getProgress();
        }
        bfSeekbar.setProgress(mopiProgress);
    }

    /**
     * Each progress method receives the bar value for its category. reset is called after all
     * three values have been set to 50.
     */
    public interface onSettingCallBack {

        void beautyLevel(int progress);

        void whiten(int progress);

        void redden(int progress);

        void reset();

    }

}
