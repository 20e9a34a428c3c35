/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, and Retrofit generates its
 * implementation at runtime. Each method turns its single argument into one request against a
 * relative path, resolved against the base URL of the Retrofit instance that creates the service.
 * Most methods are form-encoded POSTs whose map entries become form fields. getImgCode is a GET
 * that sends its map as query parameters, and getOrder and againPay post a model object as the
 * body, serialized by the registered converter. Every call yields an RxJava Observable of
 * BaseResultEntity, whose type argument tells the converter how to parse the payload; the methods
 * share no state and need no call order.
 */
package com.dortania.netdata.http;

import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.responsedata.AdsResourcesResponse;
import com.dortania.netdata.responsedata.AiHaoResponseData;
import com.dortania.netdata.responsedata.AttentionFansListResponse;
import com.dortania.netdata.responsedata.AuthResponseData;
import com.dortania.netdata.responsedata.CloseLiveResponse;
import com.dortania.netdata.responsedata.CollectionListResponse;
import com.dortania.netdata.responsedata.FansZhuboListResponse;
import com.dortania.netdata.responsedata.FollowResponse;
import com.dortania.netdata.responsedata.GeiJiFenResponse;
import com.dortania.netdata.responsedata.GetCodeResponseData;
import com.dortania.netdata.responsedata.GetLevelListResponse;
import com.dortania.netdata.responsedata.GetLiveClassifyResponseData;
import com.dortania.netdata.responsedata.GetPingLunResponse;
import com.dortania.netdata.responsedata.GetPreLiveResponseData;
import com.dortania.netdata.responsedata.GrantResourcesResponse;
import com.dortania.netdata.responsedata.GuanZhongListResponse;
import com.dortania.netdata.responsedata.GuanZhuLiveResponse;
import com.dortania.netdata.responsedata.GuanZhuUnLiveResponse;
import com.dortania.netdata.responsedata.IsLiveingResponseData;
import com.dortania.netdata.responsedata.JiFenRenWuResponse;
import com.dortania.netdata.responsedata.JiFenTiXianResponse;
import com.dortania.netdata.responsedata.JingYanListResponse;
import com.dortania.netdata.responsedata.JuBaoListResponse;
import com.dortania.netdata.responsedata.LiveJiLuResponseData;
import com.dortania.netdata.responsedata.LivePeopleListResponse;
import com.dortania.netdata.responsedata.LivePollingResponse;
import com.dortania.netdata.responsedata.LiveRoomInfoData;
import com.dortania.netdata.responsedata.LiveRoomsResponse;
import com.dortania.netdata.responsedata.LiveUrlResponseData;
import com.dortania.netdata.responsedata.LoginResponseData;
import com.dortania.netdata.responsedata.MessageInfoResponse;
import com.dortania.netdata.responsedata.MessageNumData;
import com.dortania.netdata.responsedata.MyCouponsListResponseData;
import com.dortania.netdata.responsedata.MyLevelResponse;
import com.dortania.netdata.responsedata.PingLunHuiFuResponse;
import com.dortania.netdata.responsedata.PingLunMessageLstInfoResponse;
import com.dortania.netdata.responsedata.PointcoinResponse;
import com.dortania.netdata.responsedata.PraiseMessageLstInfoResponse;
import com.dortania.netdata.responsedata.RealNameResponseData;
import com.dortania.netdata.responsedata.RegisterResponseData;
import com.dortania.netdata.responsedata.ReserveLiveResponseData;
import com.dortania.netdata.responsedata.SearchResponse;
import com.dortania.netdata.responsedata.SeeVideoResponse;
import com.dortania.netdata.responsedata.SendVideoResponseData;
import com.dortania.netdata.responsedata.ShareFriendsResponse;
import com.dortania.netdata.responsedata.SignListResponse;
import com.dortania.netdata.responsedata.SysMessageLstResponse;
import com.dortania.netdata.responsedata.TiXianListResponse;
import com.dortania.netdata.responsedata.TongXunluListResponse;
import com.dortania.netdata.responsedata.UpdateResponseData;
import com.dortania.netdata.responsedata.UserEditResponse;
import com.dortania.netdata.responsedata.UserHomeInfoResponse;
import com.dortania.netdata.responsedata.UserInfoResponse;
import com.dortania.netdata.responsedata.VideoRoomInfoData;
import com.dortania.netdata.responsedata.VideoRoomsResponse;
import com.dortania.netdata.responsedata.model.AgainPayModel;
import com.dortania.netdata.responsedata.model.OrderRequestModel;
import com.dortania.netdata.responsedata.model.PreLiveModel;
import com.dortania.netdata.responsedata.model.QianDaoModel;
import com.dortania.netdata.responsedata.model.SendPacketListModel;
import com.dortania.netdata.responsedata.model.VideoLiveModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit checks each method's annotations when the method is first used and throws if they
 * conflict. A FieldMap parameter needs FormUrlEncoded, and a Body parameter must not have it,
 * which is why getOrder and againPay omit it. A FieldMap that is null, or that holds a null key or
 * value, makes Retrofit throw IllegalArgumentException when the request is built, so callers must
 * fill every entry. Paths have no leading slash, so they are appended under the base URL's own
 * path instead of replacing it. A path change alters only that one request and touches no other
 * method.
 */
public interface HttpPostService {

    /**
     * 登陆
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<LoginResponseData>>
    login(@FieldMap Map<String, String> map);


    /**
     * 访客登陆
     */
    @FormUrlEncoded
    @POST("user/visitor/login")
    Observable<BaseResultEntity<LoginResponseData>>
    visitorLogin(@FieldMap Map<String, String> map);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<RegisterResponseData>>
    register(@FieldMap Map<String, String> map);

    /**
     * 退出登陆
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity>
    logout(@FieldMap Map<String, String> map);

    /**
     * 找回密码
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity>
    find_pwd(@FieldMap Map<String, String> map);

    /**
     * 请求验证码
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<GetCodeResponseData>>
    getCode(@FieldMap Map<String, String> map);

    /**
     * Like most methods here, this posts to push.php with the same annotations and signature as
     * many others. The request carries nothing but the map's fields, so the map alone must tell
     * the server which operation is meant. Passing a map built for another push.php call sends
     * that other request, but parses the reply's payload as AuthResponseData. Methods that return
     * the raw BaseResultEntity give the converter no payload class at all, so callers get no typed
     * data from those replies.
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<AuthResponseData>>
    auth(@FieldMap Map<String, String> map);

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity>
    tixian(@FieldMap Map<String, String> map);

    /**
     * 检查更新
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<UpdateResponseData>>
    update(@FieldMap Map<String, String> map);

    /**
     * 邀请码
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity>
    yaoqingma(@FieldMap Map<String, String> map);

    /**
     * 实名认证
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<RealNameResponseData>>
    realName(@FieldMap Map<String, String> map);

    /**
     * 短信通知
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity>
    sendSms(@FieldMap Map<String, String> map);

    /**
     * 查询主播是否开播
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<IsLiveingResponseData>>
    isLiveing(@FieldMap Map<String, String> map);

    /**
     * 开播关播通知
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity>
    livetype(@FieldMap Map<String, String> map);

    /**
     * 获取主播列表
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<SearchResponse>>
    search(@FieldMap Map<String, String> map);

    /**
     * 获取上传视频oss路径
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<SendVideoResponseData>>
    sendvideo(@FieldMap Map<String, String> map);

    /**
     * 删除视频
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity>
    deleteVideo(@FieldMap Map<String, String> map);

    /**
     * 查看视频oss路径
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<SeeVideoResponse>>
    see_video(@FieldMap Map<String, String> map);

    /**
     * 点赞视频
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity>
    ZanVideo(@FieldMap Map<String, String> map);

    /**
     * 取消点赞视频
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity>
    CancelZanVideo(@FieldMap Map<String, String> map);

    /**
     * 创建直播间
     */
    @FormUrlEncoded
    @POST("addPrelive")
    Observable<BaseResultEntity<ReserveLiveResponseData>>
    reserveLive(@FieldMap Map<String, String> map);

    /**
     * 修改预约直播间
     */
    @FormUrlEncoded
    @POST("updPrelive")
    Observable<BaseResultEntity<ReserveLiveResponseData>>
    updPrelive(@FieldMap Map<String, String> map);

    /**
     * 主播预告列表
     */
    @FormUrlEncoded
    @POST("listPrelive")
    Observable<BaseResultEntity<List<PreLiveModel>>>
    listPrelive(@FieldMap Map<String, String> map);

    /**
     * 预约直播
     */
    @FormUrlEncoded
    @POST("orderPrelive")
    Observable<BaseResultEntity>
    subscribePreLive(@FieldMap Map<String, String> map);

    /**
     * 取消预约直播
     */
    @FormUrlEncoded
    @POST("cancelPrelive")
    Observable<BaseResultEntity>
    cancelSubscribePreLive(@FieldMap Map<String, String> map);

    /**
     * 删除预告直播
     */
    @FormUrlEncoded
    @POST("rmPrelive")
    Observable<BaseResultEntity>
    cancelPreLive(@FieldMap Map<String, String> map);

    /**
     * 直播回放
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<LiveUrlResponseData>>
    getliveurl(@FieldMap Map<String, String> map);

    /**
     * 开始直播
     */
    @FormUrlEncoded
    @POST("startPrelive")
    Observable<BaseResultEntity>
    startPrelive(@FieldMap Map<String, String> map);

    /**
     * 结束直播
     */
    @FormUrlEncoded
    @POST("stopPrelive")
    Observable<BaseResultEntity>
    stopPrelive(@FieldMap Map<String, String> map);

    /**
     * 关闭直播
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<CloseLiveResponse>>
    closelive(@FieldMap Map<String, String> map);

    /**
     * 用户签到
     */
    @FormUrlEncoded
    @POST("sign")
    Observable<BaseResultEntity>
    signIn(@FieldMap Map<String, String> map);

    /**
     * 签到列表
     */
    @FormUrlEncoded
    @POST("signList")
    Observable<BaseResultEntity<SignListResponse>>
    getSignList(@FieldMap Map<String, String> map);

    /**
     * 获取主播直播间信息
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<LiveRoomInfoData>>
    LiveRoomInfo(@FieldMap Map<String, String> map);

    /**
     * 获取主播视频信息
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<VideoRoomInfoData>>
    VideoRoomInfo(@FieldMap Map<String, String> map);

    /**
     * 获取直播列表
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<LiveRoomsResponse>>
    LiveRooms(@FieldMap Map<String, String> map);

    /**
     * 直播间列表
     */
    @FormUrlEncoded
    @POST("live/userList")
    Observable<BaseResultEntity<LivePeopleListResponse>>
    getLiveUserList(@FieldMap Map<String, String> map);

    /**
     * 获取直播轮询状态
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<LivePollingResponse>>
    checkLive(@FieldMap Map<String, String> map);

    /**
     * 获取视频列表
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<VideoRoomsResponse>>
    VideoRooms(@FieldMap Map<String, String> map);

    /**
     * 预告直播
     */
    @FormUrlEncoded
    @POST("getPrelive")
    Observable<BaseResultEntity<GetPreLiveResponseData>>
    getPrelive(@FieldMap Map<String, String> map);

    /**
     * 获取主播列表
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<LivePeopleListResponse>>
    getLivePeople(@FieldMap Map<String, String> map);

    /**
     * 获取关注的主播列表
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<GuanZhuLiveResponse>>
    getGuanZhuLiveList(@FieldMap Map<String, String> map);

    /**
     * 获取关注主播未开播列表
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<GuanZhuUnLiveResponse>>
    getGuanZhuUnLiveList(@FieldMap Map<String, String> map);

    /**
     * 获取关注的视频列表
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<VideoRoomsResponse>>
    getGuanZhuVideoList(@FieldMap Map<String, String> map);

    /**
     * 获取直播分类
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<GetLiveClassifyResponseData>>
    getLiveClassify(@FieldMap Map<String, String> map);

    /**
     * 获取会员等级列表
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<GetLevelListResponse>>
    getLevelList(@FieldMap Map<String, String> map);

    /**
     * 赠送积分
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity>
    get_jifen(@FieldMap Map<String, String> map);

    /**
     * 获取积分列表
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<GeiJiFenResponse>>
    get_jifen_list(@FieldMap Map<String, String> map);

    /**
     * 获取经验列表
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<JingYanListResponse>>
    getJingYanList(@FieldMap Map<String, String> map);

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<UserEditResponse>>
    useredit(@FieldMap Map<String, String> map);

    /**
     * 获取个人消息页信息
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<MessageInfoResponse>>
    getMessageInfo(@FieldMap Map<String, String> map);

    /**
     * 获取评论页信息
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<PingLunMessageLstInfoResponse>>
    getPingLunMessageInfo(@FieldMap Map<String, String> map);

    /**
     * 获取系统消息列表
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<SysMessageLstResponse>>
    getSysMessageLst(@FieldMap Map<String, String> map);

    /**
     * 消息列表
     */
    @FormUrlEncoded
    @POST("message")
    Observable<BaseResultEntity<SysMessageLstResponse>>
    messageLst(@FieldMap Map<String, String> map);

    /**
     * 消息标记已读
     */
    @FormUrlEncoded
    @POST("message/read")
    Observable<BaseResultEntity>
    messageRead(@FieldMap Map<String, String> map);

    /**
     * 按类型标记消息已读
     */
    @FormUrlEncoded
    @POST("message/readType")
    Observable<BaseResultEntity>
    messageReadType(@FieldMap Map<String, String> map);

    /**
     * 获取用户个人主页信息
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<UserHomeInfoResponse>>
    getUserHomeInfo(@FieldMap Map<String, String> map);

    /**
     * 用户点赞信息
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<PraiseMessageLstInfoResponse>>
    getPraiseMessageInfo(@FieldMap Map<String, String> map);

    /**
     * 获取用户基本信息
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<UserInfoResponse>>
    getUserInfo(@FieldMap Map<String, String> map);

    /**
     * 获取每日签到签到列表
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<List<QianDaoModel>>>
    qiandao_list(@FieldMap Map<String, String> map);

    /**
     * 获取邀请好友奖励列表
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<ShareFriendsResponse>>
    share_friends(@FieldMap Map<String, String> map);

    /**
     * 我的等级
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<MyLevelResponse>>
    my_level(@FieldMap Map<String, String> map);

    /**
     * 获取他人用户个人主页信息
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<UserHomeInfoResponse>>
    getOtherUserHomeInfo(@FieldMap Map<String, String> map);

    /**
     * 获取游戏任务积分列表
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<JiFenRenWuResponse>>
    jifen_renwu(@FieldMap Map<String, String> map);

    /**
     * 积分提现
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<JiFenTiXianResponse>>
    jifen_tixian(@FieldMap Map<String, String> map);

    /**
     * 积分金币
     */
    @FormUrlEncoded
    @POST("pointcoin/pointcoin")
    Observable<BaseResultEntity<PointcoinResponse>>
    pointcoin(@FieldMap Map<String, String> map);

    /**
     * 积分兑换金币
     */
    @FormUrlEncoded
    @POST("pointcoin/pointexchangecoin")
    Observable<BaseResultEntity<PointcoinResponse>>
    pointexchangecoin(@FieldMap Map<String, String> map);

    /**
     * 获取提现列表
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<TiXianListResponse>>
    tixian_list(@FieldMap Map<String, String> map);

    /**
     * 获取关注列表
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<FollowResponse>>
    follow(@FieldMap Map<String, String> map);

    /**
     * 获取粉丝列表
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<AttentionFansListResponse>>
    fansList(@FieldMap Map<String, String> map);

    /**
     * 获取收藏列表
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<CollectionListResponse>>
    collectionList(@FieldMap Map<String, String> map);

    /**
     * 我的工资流水
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<LiveJiLuResponseData>>
    livejilu(@FieldMap Map<String, String> map);

    /**
     * 爱好
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<AiHaoResponseData>>
    aihao(@FieldMap Map<String, String> map);

    /**
     * 获取评论列表
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<GetPingLunResponse>>
    getPingLun(@FieldMap Map<String, String> map);

    /**
     * 获取评论详情
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<PingLunHuiFuResponse>>
    pinglundetail(@FieldMap Map<String, String> map);

    /**
     * 发表评论
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity>
    sendPingLun(@FieldMap Map<String, String> map);

    /**
     * 获取消息条数
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<MessageNumData>>
    getMessageNum(@FieldMap Map<String, String> map);

    /**
     * 获取当前关注主播
     */
    @FormUrlEncoded
    @POST("fans/fanszhubo/list")
    Observable<BaseResultEntity<FansZhuboListResponse>>
    fanszhubolist(@FieldMap Map<String, String> map);

    /**
     * 主播粉丝操作
     */
    @FormUrlEncoded
    @POST("fans/existszhubofans")
    Observable<BaseResultEntity>
    getExistsZhuboFans(@FieldMap Map<String, String> map);

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity>
    collect(@FieldMap Map<String, String> map);

    /**
     * 主播粉丝列表
     */
    @FormUrlEncoded
    @POST("fans/zhubofans/list")
    Observable<BaseResultEntity<FansZhuboListResponse>>
    zhubofanslist(@FieldMap Map<String, String> map);

    /**
     * 观众列表
     *
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<GuanZhongListResponse>>
    GuanZhongList(@FieldMap Map<String, String> map);

    /**
     * 主播粉丝数量
     *
     */
    @FormUrlEncoded
    @POST("fans/zhubofanscount")
    Observable<BaseResultEntity>
    zhubofanscount(@FieldMap Map<String, String> map);

    /**
     * 主播删除粉丝
     *
     */
    @FormUrlEncoded
    @POST("fans/zhubofansdel")
    Observable<BaseResultEntity>
    zhubofansdel(@FieldMap Map<String, String> map);

    /**
     * 申请主播
     *
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity>
    applyZhuBo(@FieldMap Map<String, String> map);

    /**
     * 通讯录
     *
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<TongXunluListResponse>>
    tongXunLuList(@FieldMap Map<String, String> map);

    /**
     * 上传通讯录
     *
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity>
    uoloadTongXunLu(@FieldMap Map<String, String> map);


    /**
     * 举报项列表
     *
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity<JuBaoListResponse>>
    JuBaoList(@FieldMap Map<String, String> map);

    /**
     * 举报
     *
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity>
    JuBao(@FieldMap Map<String, String> map);


    /**
     * 用户反馈
     *
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity>
    fankui(@FieldMap Map<String, String> map);

    /**
     * 离开直播间
     *
     */
    @FormUrlEncoded
    @POST("push.php")
    Observable<BaseResultEntity>
    LeaveLive(@FieldMap Map<String, String> map);

    /**
     * 获取权限资源
     *
     */
    @FormUrlEncoded
    @POST("grant/resources")
    Observable<BaseResultEntity<GrantResourcesResponse>>
    getGrantResources(@FieldMap Map<String, String> map);

    /**
     * 踢出直播间
     *
     */
    @FormUrlEncoded
    @POST("grant/kickRoom")
    Observable<BaseResultEntity>
    kickRoom(@FieldMap Map<String, String> map);

    /**
     * 禁言
     *
     */
    @FormUrlEncoded
    @POST("grant/silenceRoom")
    Observable<BaseResultEntity>
    silenceRoom(@FieldMap Map<String, String> map);

    /**
     * 取消禁言
     *
     */
    @FormUrlEncoded
    @POST("grant/cancelSilenceRoom")
    Observable<BaseResultEntity>
    cancelSilenceRoom(@FieldMap Map<String, String> map);

    /**
     * 检查禁言
     *
     */
    @FormUrlEncoded
    @POST("grant/silenceCheck")
    Observable<BaseResultEntity>
    silenceCheck(@FieldMap Map<String, String> map);

    /**
     * 直播间广告列表
     *
     */
    @FormUrlEncoded
    @POST("ads")
    Observable<BaseResultEntity<List<AdsResourcesResponse>>>
    getAds(@FieldMap Map<String, String> map);

    /**
     * 获取新的图形验证码
     */
    @GET("app-api/random/num")
    Observable<BaseResultEntity>
    getImgCode(@QueryMap Map<String, String> map);

    /**
     * 产品列表
     */
    @FormUrlEncoded
    @POST("shop/item/itemList")
    Observable<BaseResultEntity>
    getShopList(@FieldMap Map<String, String> map);

    /**
     * 商品专区
     */
    @FormUrlEncoded
    @POST("shop/item/toItemSelect")
    Observable<BaseResultEntity>
    getGoods(@FieldMap Map<String, String> map);

    /**
     * 商品解说专区
     */
    @FormUrlEncoded
    @POST("shop/item/toExplain")
    Observable<BaseResultEntity>
    getExplainItem(@FieldMap Map<String, String> map);

    /**
     * 收货地址列表
     */
    @FormUrlEncoded
    @POST("shop/address/customerAddressList")
    Observable<BaseResultEntity>
    getUserAdressList(@FieldMap Map<String, String> map);

    /**
     * 自提地址列表
     */
    @FormUrlEncoded
    @POST("shop/address/storeAddressList")
    Observable<BaseResultEntity>
    getAdressList(@FieldMap Map<String, String> map);

    /**
     * 获取默认地址
     */
    @FormUrlEncoded
    @POST("shop/address/getDefaultCustomerAddress")
    Observable<BaseResultEntity>
    getDefaultCustomerAddress(@FieldMap Map<String, String> map);

    /**
     * 添加收货地址
     */
    @FormUrlEncoded
    @POST("shop/address/saveCustomerAddressList")
    Observable<BaseResultEntity>
    AddAddress(@FieldMap Map<String, String> map);

    /**
     * 获取配送费
     */
    @FormUrlEncoded
    @POST("shop/address/deliveryPrice")
    Observable<BaseResultEntity>
    deliveryPrice(@FieldMap Map<String, String> map);

    /**
     * 所有订单列表
     */
    @FormUrlEncoded
    @POST("shop/order/list")
    Observable<BaseResultEntity>
    getAllOrder(@FieldMap Map<String, String> map);

    /**
     * 创建订单
     */
    @POST("shop/order")
    Observable<BaseResultEntity>
    getOrder(@Body OrderRequestModel body);

    /**
     * 提交支付（重新支付）
     */
    @POST("shop/order/orderrepay")
    Observable<BaseResultEntity>
    againPay(@Body AgainPayModel body);

    /**
     * 我的优惠券列表
     */
    @FormUrlEncoded
    @POST("shop/coupon/user/list")
    Observable<BaseResultEntity<MyCouponsListResponseData>>
    myCouponsList(@FieldMap Map<String, String> map);

    /**
     * 商品可用优惠券列表
     */
    @FormUrlEncoded
    @POST("shop/coupon/user/productList")
    Observable<BaseResultEntity<MyCouponsListResponseData>>
    couponsList(@FieldMap Map<String, String> map);
    /**
     * 直播间发红包列表(我的红包)
     */
    @FormUrlEncoded
    @POST("redPacket/sendList")
    Observable<BaseResultEntity<List<SendPacketListModel>>>
    sendRedPacketList(@FieldMap Map<String, String> map);

    /**
     * 观看视频
     */
    @FormUrlEncoded
    @POST("videoLive")
    Observable<BaseResultEntity<VideoLiveModel>>
    videoLive(@FieldMap Map<String, String> map);

}
