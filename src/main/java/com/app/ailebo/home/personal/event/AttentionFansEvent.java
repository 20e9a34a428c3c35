/*
 * Lombok @Data event carrying a fans count and a follow count.
 */
package com.app.ailebo.home.personal.event;

import lombok.Data;

@Data
public class AttentionFansEvent {
    private int fansNumber;//粉丝数
    private int followNumber;//关注数
}
