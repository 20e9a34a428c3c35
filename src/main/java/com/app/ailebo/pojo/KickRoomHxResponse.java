/*
 * Carries only the id of the user being kicked, as a String.
 */
package com.app.ailebo.pojo;

import lombok.Data;

@Data
public class KickRoomHxResponse {

    private String kickUserId;
}
