/*
 * Lombok row of one level rule: id, name, level, experience.
 */
package com.dortania.netdata.responsedata.model;

import lombok.Data;

/**
 * 用户等级规则 (rulelist)
 */
@Data
public class LevelList {
    String rule_id;
    String name;
    String level;
    String exp_value;
}
