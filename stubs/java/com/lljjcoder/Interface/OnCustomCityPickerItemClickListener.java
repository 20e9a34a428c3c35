/*
 * Stand-in for citypickerview (com.lljjcoder, liji.library.dev:citypickerview), which no registry
 * here serves: told the province, city and district picked in CustomCityPicker, or that the picker
 * was cancelled. Own code, written from the app's calls.
 */
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CustomCityData;

public abstract class OnCustomCityPickerItemClickListener {

    /** a level with no entries comes as an entry with an empty name */
    public void onSelected(CustomCityData province, CustomCityData city, CustomCityData district) {
    }

    public void onCancel() {
    }
}
