package com.app.ailebo.pojo;

/**
 * 添加快捷回复（消息模板）返回；调用方只看返回码，不读其中的字段
 */
public class aDdMsgTemplateResponse {
}
