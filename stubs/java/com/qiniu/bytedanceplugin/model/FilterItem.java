/*
 * Plain data holder: each setter stores its value and returns this for chaining; unset fields stay
 * null or 0.
 */
package com.qiniu.bytedanceplugin.model;

/** Stand-in for the effect plugin's FilterItem: one filter listed in the effect resources. */
public class FilterItem {
    private String fileName;
    private String filterName;
    private String iconPath;
    private double defaultIntensity;

    public String getFileName() {
        return fileName;
    }

    public FilterItem setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getFilterName() {
        return filterName;
    }

    public FilterItem setFilterName(String filterName) {
        this.filterName = filterName;
        return this;
    }

    public String getIconPath() {
        return iconPath;
    }

    public FilterItem setIconPath(String iconPath) {
        this.iconPath = iconPath;
        return this;
    }

    public double getDefaultIntensity() {
        return defaultIntensity;
    }

    public FilterItem setDefaultIntensity(double defaultIntensity) {
        this.defaultIntensity = defaultIntensity;
        return this;
    }
}
