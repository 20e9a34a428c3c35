/*
 * Pairs a string id with a name; @Data still generates public accessors for these package-private
 * fields.
 */
package com.dortania.netdata.responsedata.model;

import lombok.Data;

@Data
public class AiHaoModel {
    String id;
    String name;
}
