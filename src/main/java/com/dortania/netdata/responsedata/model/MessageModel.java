package com.dortania.netdata.responsedata.model;

import lombok.Data;

@Data
public class MessageModel {
	private String content;//消息内容
	private String createTime;//推送时间
	private String fromUserId;//推送用户ID
	private String icon;//消息缩略图
	private String json;//扩展字段
	private String link;//链接
	private String messageExtId;//消息ID
	private String readFlag;//已读标记
	private String title;//消息标题
	private String type;//消息类型
	private String userId;//接收方ID
}
