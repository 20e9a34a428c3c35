/*
 * Shows a wheel-style picker over a caller-supplied city tree. showCity builds a CustomConfig with
 * a fixed title, five visible rows, non-cyclic province, city and district wheels, shadows and
 * thin grey dividers. It then creates a new CustomCityPicker, attaches the config and the caller's
 * listener, and shows it. Each call replaces the stored picker with a fresh one.
 */
package com.app.ailebo.base.timepicker.city;

import android.content.Context;

import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener;
import com.lljjcoder.citywheel.CustomConfig;
import com.lljjcoder.style.citycustome.CustomCityPicker;

import java.util.List;

public class CityPicker {

    private CustomCityPicker customCityPicker = null;

    public void showCity(Context context, List<com.lljjcoder.bean.CustomCityData> list, OnCustomCityPickerItemClickListener OnCustomCityPickerItemClickListener) {
        CustomConfig cityConfig = new CustomConfig.Builder()
                .title("选择城市")
                .visibleItemsCount(5)//设置滚轮一行显示多少个
                .setCityData(list)
                .provinceCyclic(false)//省份滚轮是否循环滚动
                .cityCyclic(false)//城市滚轮是否循环滚动
                .districtCyclic(false)//区县滚轮是否循环滚动
                .setLineHeigh(1)//中间隔着的线的高度
                .drawShadows(true)//滚轮外部阴影
                .setLineColor("#E6E6E6")//中间隔着的线的颜色
                .build();
        customCityPicker = new CustomCityPicker(context);
        // The config and listener are attached before showCityPicker runs, so the displayed picker
        // uses them; the chosen item reaches the caller only through the listener, since showCity
        // returns nothing.
        customCityPicker.setCustomConfig(cityConfig);
        customCityPicker.setOnCustomCityPickerItemClickListener(OnCustomCityPickerItemClickListener);
        customCityPicker.showCityPicker();
    }


}
