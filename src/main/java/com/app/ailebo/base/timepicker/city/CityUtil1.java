/*
 * A lazily created single instance whose getCityList loads the map.json asset as text through
 * FileUtil. Gson then turns that text into a list of the picker library's CustomCityData. Each
 * call repeats the read and the parse rather than keeping an earlier result.
 */
package com.app.ailebo.base.timepicker.city;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortania.common.util.FileUtil;

import java.util.List;

public class CityUtil1 {
    private static CityUtil1 instance;
    private CityUtil1() {
        
    }

    public static CityUtil1 getInstance() {
        if (instance==null){
            instance=new CityUtil1();
        }
        return instance;
    }

    public List<com.lljjcoder.bean.CustomCityData> getCityList(Context context) {
        String cityJson= FileUtil.readAssetsValue(context.getApplicationContext(),"map.json");
        Gson gson=new Gson();
        List<com.lljjcoder.bean.CustomCityData> cityArray=gson.fromJson(cityJson,
                new TypeToken<List<com.lljjcoder.bean.CustomCityData>>(){}.getType());
        return cityArray;
    }
}
