/*
 * Lombok @Data generates accessors for the video-sending response's three strings.
 */
package com.dortania.netdata.responsedata;

import lombok.Data;

@Data
public class SendVideoResponseData {

    private String update_cert;//更新凭证
    private String cover_name;//封面图片名
    private String video_name;
}
