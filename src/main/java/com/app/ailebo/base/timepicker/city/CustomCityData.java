/*
 * A serializable tree node with an id, a name, child nodes in list and a selection flag; Lombok
 * @Data generates its accessors, equals, hashCode and toString.
 */
package com.app.ailebo.base.timepicker.city;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public
class CustomCityData implements Serializable {
    String id;
    String name;

    List<CustomCityData> list;

    boolean isSelect;
}
