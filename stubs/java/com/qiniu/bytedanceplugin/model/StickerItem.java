/*
 * Plain data holder: each setter stores its value and returns this for chaining; unset fields stay
 * null.
 */
package com.qiniu.bytedanceplugin.model;

/** Stand-in for the effect plugin's StickerItem: one sticker listed in the effect resources. */
public class StickerItem {
    private String fileName;
    private String stickerName;
    private String iconPath;
    private String tip;

    public String getFileName() {
        return fileName;
    }

    public StickerItem setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getStickerName() {
        return stickerName;
    }

    public StickerItem setStickerName(String stickerName) {
        this.stickerName = stickerName;
        return this;
    }

    public String getIconPath() {
        return iconPath;
    }

    public StickerItem setIconPath(String iconPath) {
        this.iconPath = iconPath;
        return this;
    }

    public String getTip() {
        return tip;
    }

    public StickerItem setTip(String tip) {
        this.tip = tip;
        return this;
    }
}
