/*
 * Lombok @Data event holding a single int type value.
 */
package com.app.ailebo.home.personal.event;

import lombok.Data;

@Data
public class HomeIndexEvent {
    private int type;
}
