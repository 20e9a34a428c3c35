/*
 * Plain data holder: each setter stores one value and returns this, so calls chain; unset fields
 * read back null or 0.
 */
package com.qiniu.bytedanceplugin.model;

/**
 * Stand-in for the effect plugin's MakeUpModel: one beauty / reshape / body / make-up effect
 * listed in the effect resources.
 */
public class MakeUpModel {
    private String fileName;
    private String iconPath;
    private String effectName;
    private String key;
    private double defaultIntensity;

    public String getFileName() {
        return fileName;
    }

    public MakeUpModel setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getIconPath() {
        return iconPath;
    }

    public MakeUpModel setIconPath(String iconPath) {
        this.iconPath = iconPath;
        return this;
    }

    public String getEffectName() {
        return effectName;
    }

    public MakeUpModel setEffectName(String effectName) {
        this.effectName = effectName;
        return this;
    }

    public String getKey() {
        return key;
    }

    public MakeUpModel setKey(String key) {
        this.key = key;
        return this;
    }

    public double getDefaultIntensity() {
        return defaultIntensity;
    }

    public MakeUpModel setDefaultIntensity(double defaultIntensity) {
        this.defaultIntensity = defaultIntensity;
        return this;
    }
}
