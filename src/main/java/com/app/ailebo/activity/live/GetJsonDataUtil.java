/*
 * Reads a whole asset file as UTF-8 text for a caller to parse as JSON.
 */
package com.app.ailebo.activity.live;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取 assets 里的 json 文件（省市区数据）
 */
public class GetJsonDataUtil {

    /**
     * 返回文件的全部内容；读不到时返回已读到的部分（可能为空串）
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName), "UTF-8"))) {
            String line;
            // readLine strips line breaks, so lines are joined with nothing between them; that
            // suits JSON but not text where newlines matter.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
