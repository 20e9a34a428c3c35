/*
 * Carries version details for an update check, with Lombok accessors; the force-update and popup
 * flags are kept as strings.
 */
package com.dortania.netdata.responsedata;

import lombok.Data;

/**
 * 显示版本信息
 */
@Data
public class UpdateResponseData {
    private String version;
    private String describe;
    private String download_url;
    private String is_must;//是否强制更新
    private String is_pop;//是否弹框提示
}
