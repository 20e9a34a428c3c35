/*
 * Builds the effect panel and forwards user input to the callback returned by getCallback: the
 * switch toggles effects, the seek bar sends filter strength and the default button asks for a
 * reset. Each listener looks up the callback when the event fires, so without a callback the input
 * is simply dropped.
 */
package com.app.ailebo.activity.live.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.app.ailebo.R;
import com.app.ailebo.activity.live.base.IPresenter;

/**
 * 主播端美颜特效面板：特效开关、滤镜强度、恢复默认，通过 IEffectCallback 交给主播页处理
 */
public class EffectFragment extends BaseFeatureFragment<IPresenter, EffectFragment.IEffectCallback> {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_effect, container, false);
        CheckBox effectSwitch = view.findViewById(R.id.effect_switch);
        SeekBar intensity = view.findViewById(R.id.effect_filter_intensity);
        // Fires on every change of checked state, including ones made in code, not only taps.
        effectSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (getCallback() != null) {
                getCallback().setEffectOn(isChecked);
            }
        });
        intensity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser skips changes made in code; progress is divided by 100, e.g. 35 becomes
                // 0.35f, so a seek bar max of 100 maps to 1.0.
                if (fromUser && getCallback() != null) {
                    getCallback().onFilterValueChanged(progress / 100f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        view.findViewById(R.id.effect_default).setOnClickListener(v -> {
            if (getCallback() != null) {
                getCallback().onDefaultClick();
            }
        });
        return view;
    }

    /**
     * Of these methods, this fragment calls only setEffectOn, onFilterValueChanged and
     * onDefaultClick.
     */
    public interface IEffectCallback {
        void updateComposeNodes(String[] nodes);

        void updateComposeNodeIntensity(String node, float intensity);

        void onDefaultClick();

        void onFilterSelected(String filterName);

        void onFilterValueChanged(float value);

        void setEffectOn(boolean flag);
    }
}
