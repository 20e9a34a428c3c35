package com.qiniu.bytedanceplugin;

import android.content.Context;

import com.qiniu.bytedanceplugin.effectsdk.BytedEffectConstants;

/**
 * Stand-in for the Qiniu/ByteDance effect plugin's ByteDancePlugin (a vendor AAR no registry
 * serves): keeps the effect choices the anchor screen makes; no effect is applied to any frame.
 */
public class ByteDancePlugin {
    public enum PluginType {
        record
    }

    private final String mWorkPath;
    private BytedEffectConstants.ComposerMode mComposerMode;
    private String[] mComposeNodes = new String[0];
    private String mFilter;
    private boolean mEffectOn;

    public ByteDancePlugin(Context context, PluginType type, String workPath) {
        mWorkPath = workPath;
    }

    public void setComposerMode(BytedEffectConstants.ComposerMode mode) {
        mComposerMode = mode;
    }

    public void setComposeNodes(String[] nodes) {
        mComposeNodes = nodes;
    }

    public void updateComposeNode(String node, float intensity) {
    }

    public void setFilter(String filterName) {
        mFilter = filterName;
    }

    public void updateIntensity(BytedEffectConstants.IntensityType type, float intensity) {
    }

    public void setEffectOn(boolean on) {
        mEffectOn = on;
    }
}
