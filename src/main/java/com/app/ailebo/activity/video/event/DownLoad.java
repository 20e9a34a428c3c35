/*
 * Holds one video URL; Lombok @Data generates its getter and setter.
 */
package com.app.ailebo.activity.video.event;

import lombok.Data;

@Data
public class DownLoad {
    String videoUrl;
}
