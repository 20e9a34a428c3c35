/*
 * Level record holder; @Data gives its package-private fields public accessors.
 */
package com.dortania.netdata.responsedata.model;

import lombok.Data;

@Data
public class MyLevelModel {

    String id;
    String name;
    String ugrade;
    String icon;
    String lowerlimit_integral;
	String toplimit_integral;
	String des;
}
