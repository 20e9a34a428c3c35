package com.dortania.netdata.responsedata.model;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;

@Data
public class LiveRoomsModel implements Serializable{
	String live_id;//直播间ID
	String title_name;//直播间名称
	String user_id;//拍卖师用户ID
	String nickname;//拍卖师昵称
	String user_icon;//拍卖师头像
	String cover_url;//直播封面
	String rtmp_url;//播放地址
	String rule;//直播规则
	String is_sign;//是否报名
	String status;//直播状态
    String praise_num;//点赞数
    /**
     * Primitive, so Lombok's getter is isPreFlag and an unset value reads false.
     */
    @Getter(AccessLevel.PUBLIC)
	boolean preFlag;
	String  preLiveId;//关联直播id
	String  startTime;//直播开始时间
	@Getter(AccessLevel.PUBLIC)
	boolean subscribeFlag;
	/**
	 * Boxed: the getter is getAdsFlag, and an unset value is null.
	 */
	private Boolean  adsFlag;
	private String  href;//广告链接

}
