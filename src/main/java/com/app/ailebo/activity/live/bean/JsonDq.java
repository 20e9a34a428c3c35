/*
 * A plain data tree for province, city and district JSON nested three levels under root; Lombok
 * @Data generates getters, setters, equals, hashCode and toString at each level.
 */
package com.app.ailebo.activity.live.bean;

import java.util.List;

import lombok.Data;

/**
 * 省市区数据：root.province[].city[].district[]，每级都有名称和编码
 */
@Data
public class JsonDq {

    private Root root;

    @Data
    public static class Root {
        private List<Province> province;
    }

    @Data
    public static class Province {
        private String name;
        private String zipcode;
        private List<City> city;
    }

    @Data
    public static class City {
        private String name;
        private String zipcode;
        private List<District> district;
    }

    @Data
    public static class District {
        private String name;
        private String zipcode;
    }
}
