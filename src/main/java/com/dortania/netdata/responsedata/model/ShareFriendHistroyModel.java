/*
 * Data holder for one history row (nickname, creation time and score), all Strings with Lombok
 * accessors.
 */
package com.dortania.netdata.responsedata.model;

import lombok.Data;

@Data
public class ShareFriendHistroyModel {
    String nickname;
    String create_time;
    String score;
}
