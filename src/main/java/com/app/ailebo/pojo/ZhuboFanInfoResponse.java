/*
 * Carries a fan-group size as a primitive long that defaults to 0, and a string join cost.
 */
package com.app.ailebo.pojo;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class ZhuboFanInfoResponse {


    /**
     * 主播粉丝团人数
     */
    private long   zhuboFansCnt;


    /**
     * 加入主播粉丝团所需金币
     */
    private String joinCoin;

}
