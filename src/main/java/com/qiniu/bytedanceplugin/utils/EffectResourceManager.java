/*
 * Loads effect resource catalogues from a directory tree and builds file paths into that tree,
 * keeping all state in static fields shared by the whole process. init stores the root and then
 * parses three config.json files: the composer config under the makeup bundle (beauty, reshape,
 * makeUp and body sections), the filter config and the sticker config. Each entry becomes a model
 * object with resolved icon paths. The getters hand out the lists built by the last load, and the
 * reload methods rebuild them from the same root. Parse failures are printed and swallowed, so a
 * missing or broken file leaves empty lists instead of throwing.
 */
package com.qiniu.bytedanceplugin.utils;

import com.qiniu.bytedanceplugin.model.FilterItem;
import com.qiniu.bytedanceplugin.model.MakeUpModel;
import com.qiniu.bytedanceplugin.model.StickerItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EffectResourceManager {
    /**
     * Set only by the first init call; every path getter builds on it, and each loader returns
     * without doing anything while it is null.
     */
    private static String resourceRoot;

    private static final String stickerBundleDir = "StickerResource.bundle/stickers";
    private static final String filterBundle = "FilterResource.bundle/Filter";
    private static final String licenseBagDir = "LicenseBag.bundle";
    private static final String modelBundleDir = "ModelResource.bundle";
    private static final String composeMakeupBundle = "ComposeMakeup.bundle/ComposeMakeup";

    /**
     * Makes init run once, so later calls with a different directory are ignored; the reload
     * methods do not check it.
     */
    private static boolean initialized = false;

    private static ArrayList<FilterItem> filterItems;
    private static ArrayList<StickerItem> stickerItems;
    private static ArrayList<MakeUpModel> beautyList;
    private static ArrayList<MakeUpModel> reshapeList;
    private static ArrayList<MakeUpModel> makeUpList;
    private static ArrayList<MakeUpModel> bodyList;
    /**
     * Maps each makeup folder name (a key of the "makeUp" JSON object) to the effect models parsed
     * from that folder's "effect" array.
     */
    private static HashMap<String, List<MakeUpModel>> makeUpEffects;

    /**
     * Filled by the beauty, reshape and body loaders together, in that order, so a key repeated
     * across sections keeps the body value.
     */
    private static HashMap<String, String> fileNameByKey;
    /**
     * Maps a makeup category's "key" value to its folder name; getEffectPath falls back to it when
     * fileNameByKey has no entry.
     */
    private static HashMap<String, String> folderByKey;

    private EffectResourceManager() {
    }

    /**
     * Beauty icons resolve under beauty_Android. A missing field throws out of the loop, and the
     * entries already added stay in the list.
     */
    private static void loadBeautyItems(JSONArray beautyArray) throws JSONException {
        for (int i = 0; i < beautyArray.length(); i++) {
            JSONObject item = beautyArray.getJSONObject(i);
            beautyList.add(new MakeUpModel()
                    .setFileName(item.getString("fileName"))
                    .setIconPath(getBeautyFile(item.getString("iconName")))
                    .setEffectName(item.getString("effectName"))
                    .setKey(item.getString("key"))
                    .setDefaultIntensity(item.getDouble("defaultIntensity"))
            );
            fileNameByKey.put(item.getString("key"), item.getString("fileName"));
        }
    }

    /**
     * Same pattern as the beauty loader, but body icons resolve under the reshape folder, like
     * reshape icons.
     */
    private static void loadBodyItems(JSONArray beautyArray) throws JSONException {
        for (int i = 0; i < beautyArray.length(); i++) {
            JSONObject item = beautyArray.getJSONObject(i);
            bodyList.add(new MakeUpModel()
                    .setFileName(item.getString("fileName"))
                    .setIconPath(getReshapeFile(item.getString("iconName")))
                    .setEffectName(item.getString("effectName"))
                    .setKey(item.getString("key"))
                    .setDefaultIntensity(item.getDouble("defaultIntensity"))
            );
            fileNameByKey.put(item.getString("key"), item.getString("fileName"));
        }
    }

    private static void loadReshapeItems(JSONArray beautyArray) throws JSONException {
        for (int i = 0; i < beautyArray.length(); i++) {
            JSONObject item = beautyArray.getJSONObject(i);
            reshapeList.add(new MakeUpModel()
                    .setFileName(item.getString("fileName"))
                    .setIconPath(getReshapeFile(item.getString("iconName")))
                    .setEffectName(item.getString("effectName"))
                    .setKey(item.getString("key"))
                    .setDefaultIntensity(item.getDouble("defaultIntensity"))
            );
            fileNameByKey.put(item.getString("key"), item.getString("fileName"));
        }
    }

    public static String getComposerPath() {
        return resourceRoot + File.separator + composeMakeupBundle + File.separator + "composer";
    }

    public static String getComposeMakeupPath() {
        return resourceRoot + File.separator + composeMakeupBundle;
    }

    public static String getStickerFile(String fileName) {
        return getStickerRootPath() + File.separator + fileName;
    }

    /**
     * The root is stored before the loaders run because they build every path from it.
     * Synchronized with the reload methods so two loads never overlap.
     */
    public static synchronized void init(String rootDir) {
        if (!initialized) {
            resourceRoot = rootDir;
            loadEffectConfigs();
            loadFilterConfig();
            loadStickerConfig();
            initialized = true;
        }
    }

    /**
     * readLine drops line terminators, so lines are joined with nothing between them; this does no
     * harm to JSON. On any failure the trace is printed and the initial empty content is returned,
     * so the caller's JSON parse fails and is handled there.
     */
    private static String readFile(String filePath) {
        String content = "";
        try (FileInputStream instream = new FileInputStream(filePath);
             InputStreamReader inputreader = new InputStreamReader(instream);
             BufferedReader buffreader = new BufferedReader(inputreader)) {
            String line = "";
            StringBuilder stringBuilder = new StringBuilder();

            while ((line = buffreader.readLine()) != null) {
                stringBuilder.append(line);
            }

            content = stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Returns the live list, not a copy. A reload assigns new lists, so a reference taken earlier
     * keeps the old contents.
     */
    public static List<MakeUpModel> getMakeUpList() {
        return makeUpList;
    }

    public static Map<String, List<MakeUpModel>> getMakeUpEffects() {
        return makeUpEffects;
    }

    public static String getModelPath() {
        return resourceRoot + File.separator + modelBundleDir;
    }

    public static List<MakeUpModel> getReshapeList() {
        return reshapeList;
    }

    public static String getReshapePath() {
        return getComposeMakeupPath() + File.separator + "reshape";
    }

    public static List<StickerItem> getStickerItems() {
        return stickerItems;
    }

    public static String getStickerRootPath() {
        return resourceRoot + File.separator + stickerBundleDir;
    }

    /**
     * Fresh collections are created first, so a reload replaces entries instead of appending to
     * them. Each section has its own try block, so a missing or malformed section leaves only its
     * own list empty.
     */
    private static void loadEffectConfigs() {
        if (resourceRoot != null) {
            fileNameByKey = new HashMap<>();
            folderByKey = new HashMap<>();
            beautyList = new ArrayList<>();
            reshapeList = new ArrayList<>();
            makeUpList = new ArrayList<>();
            bodyList = new ArrayList<>();
            makeUpEffects = new HashMap<>();

            String composerString = readFile(getComposeMakeupPath() + File.separator + "config.json");
            // If the file is unreadable or is not a JSON object, the parse below throws and this
            // empty object remains. Every section lookup then throws and is caught.
            JSONObject effectConfig = new JSONObject();
            try {
                effectConfig = new JSONObject(composerString);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                loadBeautyItems(effectConfig.getJSONArray("beauty"));
            } catch (JSONException je) {
                je.printStackTrace();
            }

            try {
                loadReshapeItems(effectConfig.getJSONArray("reshape"));
            } catch (JSONException je) {
                je.printStackTrace();
            }

            try {
                loadMakeUpConfig(effectConfig.getJSONObject("makeUp"));
            } catch (JSONException je) {
                je.printStackTrace();
            }

            try {
                loadBodyItems(effectConfig.getJSONArray("body"));
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }
    }

    /**
     * The filter config is a top-level JSON array. A bad entry ends the loop and keeps the filters
     * parsed before it. fileName is also used as a directory, giving the icon path <filter
     * path>/<fileName>/icon.png.
     */
    private static void loadFilterConfig() {
        if (resourceRoot != null) {
            filterItems = new ArrayList<>();
            String filterString = readFile(getFilterPath() + File.separator + "config.json");
            try {
                JSONArray filtersJson = new JSONArray(filterString);
                for (int i = 0; i < filtersJson.length(); i++) {
                    JSONObject item = filtersJson.getJSONObject(i);
                    filterItems.add(new FilterItem()
                            .setFileName(item.getString("fileName"))
                            .setFilterName(item.getString("filterName"))
                            .setIconPath(getFilterIconPath(item.getString("fileName")))
                            .setDefaultIntensity(item.getDouble("defaultIntensity"))
                    );
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same pattern as the filter config: each fileName names a sticker directory that holds
     * icon.png, and a bad entry stops parsing at that point.
     */
    private static void loadStickerConfig() {
        if (resourceRoot != null) {
            stickerItems = new ArrayList<>();
            String stickerString = readFile(getStickerRootPath() + File.separator + "config.json");
            try {
                JSONArray stickersJson = new JSONArray(stickerString);
                for (int i = 0; i < stickersJson.length(); i++) {
                    JSONObject item = stickersJson.getJSONObject(i);
                    stickerItems.add(new StickerItem()
                            .setFileName(item.getString("fileName"))
                            .setStickerName(item.getString("stickerName"))
                            .setIconPath(getStickerIconPath(item.getString("fileName")))
                            .setTip(item.getString("tip")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds all three catalogues from the stored root. Before init the root is null, so each
     * loader returns without touching its list.
     */
    public static synchronized void reload() {
        loadEffectConfigs();
        loadFilterConfig();
        loadStickerConfig();
    }

    public static synchronized void reloadEffectConfigs() {
        loadEffectConfigs();
    }

    public static synchronized void reloadFilterConfig() {
        loadFilterConfig();
    }

    public static synchronized void reloadStickerConfig() {
        loadStickerConfig();
    }

    private static String getReshapeFile(String fileName) {
        return getReshapePath() + File.separator + fileName;
    }

    private static String getStickerIconPath(String stickerDir) {
        return getStickerRootPath() + File.separator + stickerDir + File.separator + "icon.png";
    }

    public static List<FilterItem> getFilterItems() {
        return filterItems;
    }

    public static String getFilterPath() {
        return resourceRoot + File.separator + filterBundle;
    }

    /**
     * Returns the absolute path of the first entry listFiles reports in LicenseBag.bundle, whether
     * it is a file or a directory. If the directory is absent or empty, it returns the empty
     * string.
     */
    public static String getLicensePath() {
        String pathName = resourceRoot + File.separator + licenseBagDir;
        File dir = new File(pathName);
        if (dir.exists() && dir.isDirectory()) {
            File[] licenses = dir.listFiles();
            if (licenses != null && licenses.length > 0) {
                return licenses[0].getAbsolutePath();
            }
        }
        return "";
    }

    /**
     * Each key of the makeUp object is a folder name. Entries load one at a time, so a failing
     * entry is printed and skipped and the rest still load.
     */
    private static void loadMakeUpConfig(JSONObject makeUpConfig) {
        Iterator<String> keys = makeUpConfig.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            try {
                loadMakeUpEffect(k, makeUpConfig.getJSONObject(k));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getBeautyPath() {
        return getComposeMakeupPath() + File.separator + "beauty_Android";
    }

    public static String getFilterFile(String fileName) {
        return getFilterPath() + File.separator + fileName;
    }

    private static String getFilterIconPath(String fileName) {
        return getFilterPath() + File.separator + fileName + File.separator + "icon.png";
    }

    public static List<MakeUpModel> getBodyList() {
        return bodyList;
    }

    /**
     * The category model is added to makeUpList before the "effect" array is read, so a failure
     * there leaves the category listed with no entry in makeUpEffects or folderByKey. Effect file
     * names are relative to the makeup bundle: key "lip" with fileName "lip_01" gives "lip/lip_01"
     * and the icon <makeup path>/lip/lip_01/icon.png. Every effect model carries the category's
     * key, not a key of its own.
     */
    private static void loadMakeUpEffect(String key, JSONObject cfg) throws JSONException {
        String effectClassName = cfg.getString("effectClassName");
        String iconPath = getComposeMakeupPath() + File.separator + key + File.separator + cfg.getString("iconName");
        String categoryKey = cfg.getString("key");
        makeUpList.add(new MakeUpModel()
                .setEffectName(effectClassName)
                .setIconPath(iconPath)
                .setKey(categoryKey)
                .setFileName(key)
        );

        JSONArray effect = cfg.getJSONArray("effect");
        ArrayList<MakeUpModel> models = new ArrayList<>();
        for (int i = 0; i < effect.length(); i++) {
            JSONObject item = effect.getJSONObject(i);
            String fileName = item.getString("fileName");
            String relativeDir = key + File.separator + fileName;
            models.add(new MakeUpModel()
                    .setDefaultIntensity(item.getDouble("defaultIntensity"))
                    .setKey(categoryKey)
                    .setFileName(relativeDir)
                    .setEffectName(item.getString("effectName"))
                    .setIconPath(getComposeMakeupPath() + File.separator + relativeDir + File.separator + "icon.png")
            );
        }
        folderByKey.put(categoryKey, key);
        makeUpEffects.put(key, models);
    }

    /**
     * Beauty, reshape and body keys map directly to their fileName. Any other key is treated as a
     * makeup category: its folder is looked up, and the first name in effectNameList that starts
     * with that folder is used. For example, folder "lip" with the list {"beauty_Android",
     * "lip/lip_01"} gives <makeup path>/lip/lip_01. Prefix matching also matches longer names that
     * begin with the folder.
     */
    public static String getEffectPath(String[] effectNameList, String key) {
        String fileName = fileNameByKey.get(key);
        if (fileName == null) {
            // make-up effects are looked up by their folder prefix
            String folder = folderByKey.get(key);
            if (folder != null) {
                for (String name : effectNameList) {
                    if (name.startsWith(folder)) {
                        fileName = name;
                        return getComposeMakeupPath() + File.separator + fileName;
                    }
                }
            }
        }
        return getComposeMakeupPath() + File.separator + fileName;
    }

    private static String getBeautyFile(String fileName) {
        return getBeautyPath() + File.separator + fileName;
    }

    public static List<MakeUpModel> getBeautyList() {
        return beautyList;
    }
}
