/*
 * Holds the user id whose follow state changed; Lombok adds accessors.
 */
package com.app.ailebo.activity.video.event;

import lombok.Data;

/**
 * 更改关注状态
 */
@Data
public class ChangeVideoGuanZhuBean {
    String userId;
}
