/*
 * Holds the user's profile, session and viewing state in static fields shared by the whole
 * process, and persists it through SpUtil under the keys in Constant or under literal keys. Most
 * string values use a write-through cache: the setter sets the field and stores the value, and the
 * getter returns the field when it is non-empty and otherwise reads storage, so values survive a
 * restart. The user id, token, login, visitor, contacts and policy flags, and the watch count and
 * time are read from storage on every call. loginout resets the session entries together.
 */
package com.app.ailebo.base.data;

import android.text.TextUtils;

import com.app.ailebo.base.util.SpUtil;

import java.io.Serializable;

public class SaveCache implements Serializable {

    /**
     * These fields are static, so every caller sees the same values; in a new process they start
     * as null, false or 0 until a setter runs.
     */
    private static String liveRoomId;//当前直播间ID
    private static String mShareUrl;//分享用的域名，全局保存
    private static String userId;//后台与APP交互的ID
    private static String token;//与后台交互时的标识
    private static String phone;//手机号
    private static String areacode;//区号
    private static String hx_uuid;//环信ID
    private static String realName;//用户真实姓名
    private static String head_url;//头像地址
    private static String isShiMing;//是否已实名认证

    private static String level;//等级
    private static String nickname;//昵称
    private static String isZhuBo;//是否主播

    private static String zhiboUserId;//直播ID

    private static boolean isLogin;// 判断是否已登陆

    private static String sex;

    private static String alb_id;//相册ID

    private static String wxUserName;//微信用户昵称
    private static String openId; //微信授权的标识
    private static boolean isUpTongXunLu;//判断当前通讯录是否上传

    private static String hs;//客服电话

    /**
     * The three progress values are never written to storage, so they return 0 after the process
     * restarts.
     */
    private static int progress;//进度保存
    private static int whitenprogress;//美白进度保存
    private static int reddeniprogress;//红润进度保存

    private static String video_see_id;//看过的视频ID
    private static long video_see_lasetime;//上次看视频的时间
    private static int see_video_count;//看的视频个数

    public static int getReddeniprogress() {
        return reddeniprogress;
    }

    public static void setReddeniprogress(int reddeniprogress) {
        SaveCache.reddeniprogress = reddeniprogress;
    }

    public static int getWhitenprogress() {
        return whitenprogress;
    }

    public static void setWhitenprogress(int whitenprogress) {
        SaveCache.whitenprogress = whitenprogress;
    }

    public static int getProgress() {
        return progress;
    }

    public static void setProgress(int progress) {
        SaveCache.progress = progress;
    }

    /**
     * 分享时用
     */
    public static String getmShareUrl() {
        // An empty field, whether never set or set to "", falls back to the stored value, which is
        // "" when the key has never been written.
        if (TextUtils.isEmpty(mShareUrl)){
            // The literal key "mShareUrl" is not in Constant, so setmShareUrl and this getter must
            // keep using the same string.
            return SpUtil.getString("mShareUrl","");
        }else {
            return mShareUrl;
        }
    }
    /**
     * 客服电话
     */
    public static void seths(String string) {
        hs=string;
        // The field and the stored value are written together, so later geths calls in this
        // process skip storage.
        SpUtil.putString(Constant.HS,hs);
    }
    public static String geths() {
        if (TextUtils.isEmpty(hs)){
            return SpUtil.getString(Constant.HS,"");
        }else {
            return hs;
        }
    }


    public static void setmShareUrl(String mShareUrl) {
        SaveCache.mShareUrl = mShareUrl;
        SpUtil.putString("mShareUrl", SaveCache.mShareUrl);
    }
    /**
     * 看过的视频ID，以逗号分隔
     */
    public static String getVideo_see_id() {
        if (TextUtils.isEmpty(video_see_id)){
            return SpUtil.getString("video_see_id","");
        }else {
            return video_see_id;
        }
    }

    /**
     * Appends rather than replaces. A non-empty id is joined to the current list with a comma, and
     * an empty argument clears both the field and the stored list. For example, with "12" stored,
     * setVideo_see_id("34") stores "12,34", and passing "12" again adds it a second time.
     */
    public static void setVideo_see_id(String video_see_ids) {
        if (TextUtils.isEmpty(video_see_ids)){
            video_see_id=video_see_ids;
            SpUtil.putString("video_see_id",video_see_ids);
        }else {
            // getVideo_see_id is used instead of the field, so a list saved in an earlier process
            // is extended rather than overwritten.
            if (TextUtils.isEmpty(getVideo_see_id())){
                video_see_id=video_see_ids;
            }else {
                video_see_id=getVideo_see_id()+","+video_see_ids;
            }
            SpUtil.putString("video_see_id",video_see_id);
        }

    }
    /**
     * 看过多少视频
     */
    public static int getSee_video_count() {
        // Reads storage directly, so a count set by setSee_video_count is still visible after a
        // restart; returns 0 when nothing is stored.
        return SpUtil.getInt("see_video_count",0);
    }

    public static void setSee_video_count(int see_video_counts) {
        // The field is written here, but getSee_video_count reads storage, so the stored copy is
        // what callers see.
        see_video_count = see_video_counts;
        SpUtil.putInt("see_video_count",see_video_count);
    }
    /**
     * 上次看视频的时间
     */
    public static long getVideo_see_lasetime() {
        // Returns 0 when no time has been stored.
        return SpUtil.getLong("video_see_lasetime",0);
    }

    public static void setVideo_see_lasetime(long video_see_lasetimes) {
        video_see_lasetime = video_see_lasetimes;
        SpUtil.putLong("video_see_lasetime",video_see_lasetime);
    }

    /*   微信*/
    public static String getWxUserName() {
        if(TextUtils.isEmpty(wxUserName)){
            return SpUtil.getString(Constant.WX_USERNAME,"");
        } else {
            return wxUserName;
        }
    }

    public static void setWxUserName(String mWxUserName) {
        wxUserName = mWxUserName;
        SpUtil.putString(Constant.WX_USERNAME,wxUserName);
    }
    public static String getOpenId() {
        if (TextUtils.isEmpty(openId)){
            return SpUtil.getString(Constant.WX_OPEN_ID,"");
        } else {
            return openId;
        }
    }

    public static void setOpenId(String openIds) {
        openId = openIds;
        SpUtil.putString(Constant.WX_OPEN_ID,openId);
    }

    /*    通讯录上传*/

    public static boolean isIsUpTongXunLu() {
        // Returns false until setIsUpTongXunLu(true) has been stored.
        return SpUtil.getBoolean(Constant.ISUP_TONGXUNLU,false);
    }

    public static void setIsUpTongXunLu(boolean upLoad) {
        isUpTongXunLu = upLoad;
        SpUtil.putBoolean(Constant.ISUP_TONGXUNLU,isUpTongXunLu);
    }
/*    判断是否显示政策提示*/
    public static boolean isShowZhengCeDialog() {
        // Defaults to false, so the policy prompt flag stays off until
        // setIsShowZhengCeDialog(true) is stored.
        return SpUtil.getBoolean(Constant.SHOW_ZHENGCE_DIALOG,false);
    }
    public static void setIsShowZhengCeDialog(boolean bool) {
        SpUtil.putBoolean(Constant.SHOW_ZHENGCE_DIALOG,bool);
    }
    public static String getAlb_id() {
        if (TextUtils.isEmpty(alb_id)){
            return SpUtil.getString(Constant.ALBID,"");
        }else {
            return alb_id;
        }
    }

    public static void setAlb_id(String alb_id) {
        SaveCache.alb_id = alb_id;
        SpUtil.putString(Constant.ALBID, alb_id);
    }

    public static String getIsZhuBo() {
        if (TextUtils.isEmpty(isZhuBo)){
            return SpUtil.getString(Constant.ISZHUBO,"");
        }else {
            return isZhuBo;
        }
    }

    public static void setIsZhuBo(String isZhuBog) {
        isZhuBo = isZhuBog;
        SpUtil.putString(Constant.ISZHUBO,isZhuBo);
    }
    public static String getIsShiMing() {
        if (TextUtils.isEmpty(isShiMing)){
            return SpUtil.getString(Constant.ISSHIMING,"");
        }else {
            return isShiMing;
        }
    }

    public static void setIsShiMing(String isShiMing) {
        SaveCache.isShiMing = isShiMing;
        SpUtil.putString(Constant.ISSHIMING, isShiMing);
    }
    public static String getSex() {
        if (TextUtils.isEmpty(sex)){
            return SpUtil.getString(Constant.SEX,"");
        }else {
            return sex;
        }
    }

    public static void setSex(String sexs) {
        sex = sexs;
        SpUtil.putString(Constant.SEX, sex);
    }

    public static String getHead_url() {
        if (TextUtils.isEmpty(head_url)){
            return SpUtil.getString(Constant.HEADURL,"");
        }else {
            return head_url;
        }
    }

    public static void setHead_url(String head_urls) {
        head_url = head_urls;
        SpUtil.putString(Constant.HEADURL, head_url);
    }

    public static String getLevel() {
        if (TextUtils.isEmpty(level)){
            return SpUtil.getString(Constant.LEVEL,"");
        }else {
            return level;
        }
    }

    public static void setLevel(String level) {
        SaveCache.level = level;
        SpUtil.putString(Constant.LEVEL, level);
    }

    public static String getNickname() {
        if (TextUtils.isEmpty(nickname)){
            return SpUtil.getString(Constant.NICKNAME,"");
        }else {
            return nickname;
        }
    }

    public static void setNickname(String nickname) {
        SaveCache.nickname = nickname;
        SpUtil.putString(Constant.NICKNAME, nickname);
    }

    public static boolean isIsLogin() {
        // Only storage is consulted; the isLogin field written by setIsLogin is not what this
        // returns.
        return SpUtil.getBoolean(Constant.ISLOGIN,false);
    }


    public static void setIsLogin(boolean login) {
        isLogin = login;
        SpUtil.putBoolean(Constant.ISLOGIN, login);
    }

    /**
     * Clears the login and visitor flags, the user id, token, phone, area code, and the
     * watched-video list and count. Profile values such as nickname, head url and sex, and the
     * WeChat values, stay stored.
     */
    public static void loginout() {
        setIsLogin(false);
        setIsVisitor(false);
        setUserId("");
        setToken("");
        setPhone("");
        setAreacode("");
        // The empty argument takes the clearing branch of setVideo_see_id, so the list is reset
        // instead of appended to.
        setVideo_see_id("");
        setSee_video_count(0);
    }

    /**
     * 用户id
     */
    public static String getUserId() {
        // Always read from storage, unlike most getters here, so no field can hide a value stored
        // by setUserId.
        return SpUtil.getString(Constant.USERID, "");
    }

    public static void setUserId(String userId) {
        SpUtil.putString(Constant.USERID, userId);
    }

    /*******
     * token
     ******/
    public static String getToken() {
        // The token is read from storage on each call and is "" when absent.
        return SpUtil.getString(Constant.TOKEN, "");
    }

    public static void setToken(String token) {
        SpUtil.putString(Constant.TOKEN, token);
    }

    public static String getPhone() {
        // After loginout, the field and storage both hold "", so this returns "" rather than an
        // earlier number.
        if(TextUtils.isEmpty(phone)) {
            return SpUtil.getString(Constant.PHONE,"");
        }else {
            return phone;
        }
    }

    public static void setPhone(String phones) {
        phone = phones;
        SpUtil.putString(Constant.PHONE,phone);
    }

    public static String getAreacode() {
        if(TextUtils.isEmpty(areacode)) {
            return SpUtil.getString(Constant.AREACODE ,"");
        }else {
            return areacode;
        }
    }

    public static void setAreacode(String areacodes) {
        areacode = areacodes;
        SpUtil.putString(Constant.AREACODE,areacode);
    }

    public static String getHx_uuid() {
        if(TextUtils.isEmpty(hx_uuid)) {
            return SpUtil.getString(Constant.HXUUID,"");
        }else {
            return hx_uuid;
        }
    }

    public static void setHx_uuid(String hx_uuids) {
        hx_uuid = hx_uuids;
        SpUtil.putString(Constant.HXUUID, hx_uuid);
    }

    public static void setRealName(String name) {
        realName = name;
        SpUtil.putString(Constant.REAL_NAME,realName);
    }

    public static String getRealName() {
        if(TextUtils.isEmpty(realName)) {
            return SpUtil.getString(Constant.REAL_NAME ,"");
        }else {
            return realName;
        }
    }



    public static void setzhiboUserId(String zhiboUserId) {
        SaveCache.zhiboUserId = zhiboUserId;
        SpUtil.putString(Constant.ZHIBOUSERID, zhiboUserId);
    }

    public static String getZhiboUserId() {
        if (TextUtils.isEmpty(zhiboUserId)){
            return SpUtil.getString(Constant.ZHIBOUSERID,"");
        }else {
            return zhiboUserId;
        }
    }

    public static void setIsVisitor(boolean isVisitor) {
        SpUtil.putBoolean(Constant.IS_VISITOR_LOGON, isVisitor);
    }

    /**
     * Returns false when nothing is stored; loginout resets it to false.
     */
    public static boolean getIsVisitor() {
        return SpUtil.getBoolean(Constant.IS_VISITOR_LOGON, false);
    }
}
