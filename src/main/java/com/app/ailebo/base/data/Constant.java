/*
 * String keys under which SaveCache persists user and session values through SpUtil, plus a
 * permission request code and an image host prefix.
 */
package com.app.ailebo.base.data;

/**
 * 整个App的存储
 */
public class Constant {
    /**
     * Lookups match the key string exactly, so changing a value makes data stored under the old
     * key unreachable.
     */
    public static final String USERID = "user_id";
    public static final String TOKEN = "token";
    public static final String SHOW_ZHENGCE_DIALOG ="show_zhengce_dialog";//显示隐私协议
    public static final String PHONE = "phone";
    public static final String AREACODE = "area_code";
    public static final String HXUUID = "hx_uuid";
    public static final String REAL_NAME = "real_name";
    public static final String HEADURL = "head_url";

    public static final String LEVEL = "level";
    public static final String NICKNAME = "nick_name";
    public static final String ISLOGIN = "islogin";
    public static final String IS_VISITOR_LOGON = "IS_VISITOR_LOGON";//是否游客登录

    public static final String ZHIBOUSERID = "zhiboUserId";
    public static final String LIVEROOMID = "live_room_id";

    public static final String SEX = "sex";//性别
    public static final String ISZHUBO = "is_zhubo";
    public static final String ALBID = "albid";
    public static final String ISSHIMING = "is_shiming";

    public static final String ISUP_TONGXUNLU = "is_up_tongxunlu";//是否上传通讯录
    public static final String WX_OPEN_ID="wx_open_id";
    public static final String WX_USERNAME="wx_user_name";
    /**
     * An int request code used to match a photo permission result; it is not a storage key.
     */
    public static final int PERMISSION_REQUESTCODE_PHOTO = 103;
    public static final String  img_url_host="http://img.example/";

    /**
     * Written by SaveCache.seths and read back by geths.
     */
    public static final String HS ="hs";//客服电话
}
