/*
 * Holds the id of a video to delete; Lombok adds accessors.
 */
package com.app.ailebo.activity.video.event;

import lombok.Data;

/**
 * 删除视频
 */
@Data
public class DeleteVideoEvent {
    String videoId;
}
