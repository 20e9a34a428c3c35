/*
 * A lazily created singleton that loads city data. getCityList reads the map.json asset through
 * FileUtil with the application context. Gson parses it into the picker library's CustomCityData
 * list, the type that CityPicker.showCity takes. The asset is read and parsed again on every call;
 * nothing is cached.
 */
package com.app.ailebo.base.timepicker.city;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortania.common.util.FileUtil;

import java.util.List;

public class CityUtil {
    private static CityUtil instance;
    private CityUtil() {

    }

    public static CityUtil getInstance() {
        if (instance==null){
            instance=new CityUtil();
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
