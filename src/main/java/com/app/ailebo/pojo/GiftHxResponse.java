/*
 * Gift event payload with sender and gift display fields plus a Long gift id; Lombok adds
 * accessors.
 */
package com.app.ailebo.pojo;

import lombok.Data;

@Data
public class GiftHxResponse {
    private String userIcon;
    private String userName;
    private String giftName;
    private String giftImage;
    private String animitionimg;
    private Long giftId;
}
