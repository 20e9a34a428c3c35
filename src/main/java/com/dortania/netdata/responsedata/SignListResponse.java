/*
 * Models a sign-in list reply: flags, a rule link, a total count and per-day entries. Lombok @Data
 * generates accessors, equals and hashCode.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.SignListModel;

import java.util.List;

import lombok.Data;

@Data
public class SignListResponse {


    /**
     * canSignFlag : false
     * firstFlag : true
     * ruleUrl : string
     * signList : [{"icoReward":"string","icoVip":"string","isReward":false,"signDay":0,"signState":true,"signeStatus":"string","tips":"string"}]
     * totalSignTime : 0
     */

    Boolean canSignFlag;
    Boolean firstFlag;
    String ruleUrl;
    /**
     * Integer rather than int, so it can be null, and unboxing null throws NullPointerException.
     */
    Integer totalSignTime;
    List<SignListModel> signList;

}
