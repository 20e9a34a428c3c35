/*
 * Stand-in for citypickerview (com.lljjcoder), which no registry here serves: the settings of a
 * picker (title, data, rows shown, cyclic wheels, divider line). Own code, written from the app's calls.
 */
package com.lljjcoder.citywheel;

import com.lljjcoder.bean.CustomCityData;

import java.util.ArrayList;
import java.util.List;

public class CustomConfig {
    private final String title;
    private final int visibleItems;
    private final List<CustomCityData> cityDataList;
    /**
     * In this stub CustomCityPicker reads only the title, the visible-item count and the city
     * data. The cyclic, line-height, shadow and line-colour settings are stored but change
     * nothing, unlike the library's picker, whose wheels use them.
     */
    private final boolean provinceCyclic;
    private final boolean cityCyclic;
    private final boolean districtCyclic;
    private final int lineHeigh;
    private final boolean drawShadows;
    private final String lineColor;

    private CustomConfig(Builder builder) {
        title = builder.title;
        visibleItems = builder.visibleItems;
        cityDataList = builder.cityDataList;
        provinceCyclic = builder.provinceCyclic;
        cityCyclic = builder.cityCyclic;
        districtCyclic = builder.districtCyclic;
        lineHeigh = builder.lineHeigh;
        drawShadows = builder.drawShadows;
        lineColor = builder.lineColor;
    }

    public String getTitle() {
        return title;
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public List<CustomCityData> getCityDataList() {
        return cityDataList;
    }

    public boolean isProvinceCyclic() {
        return provinceCyclic;
    }

    public boolean isCityCyclic() {
        return cityCyclic;
    }

    public boolean isDistrictCyclic() {
        return districtCyclic;
    }

    public int getLineHeigh() {
        return lineHeigh;
    }

    public boolean isDrawShadows() {
        return drawShadows;
    }

    public String getLineColor() {
        return lineColor;
    }

    public static class Builder {
        private String title = "选择地区";
        private int visibleItems = 5;
        private List<CustomCityData> cityDataList = new ArrayList<>();
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private int lineHeigh = 3;
        private boolean drawShadows = true;
        private String lineColor = "#C7C7C7";

        public Builder() {
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder visibleItemsCount(int visibleItems) {
            this.visibleItems = visibleItems;
            return this;
        }

        public Builder setCityData(List<CustomCityData> list) {
            this.cityDataList = list == null ? new ArrayList<CustomCityData>() : list;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        public Builder setLineHeigh(int lineHeigh) {
            this.lineHeigh = lineHeigh;
            return this;
        }

        public Builder drawShadows(boolean drawShadows) {
            this.drawShadows = drawShadows;
            return this;
        }

        public Builder setLineColor(String lineColor) {
            this.lineColor = lineColor;
            return this;
        }

        public CustomConfig build() {
            return new CustomConfig(this);
        }
    }
}
