package com.dortania.netdata.responsedata;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates public getters and setters, so the package-private fields are still readable
 * outside the package.
 */
@Data
public class AdsResourcesResponse implements Serializable {


    /**
     * category : string
     * content : string
     * duration : string
     * href : string
     * name : string
     * ordery : string
     * pic01Img : string
     * pic02Img : string
     * pic03Img : string
     * remark : string
     * title : string
     * type : string
     * video01 : string
     * video02 : string
     */


    String category;
    String content;
    /**
     * duration is a String, so parse it before numeric use.
     */
    String duration;
    String href;
    String name;
    String ordery;
    String pic01Img;
    String pic02Img;
    String pic03Img;
    String remark;
    String title;

    String type;

    String video01;
    String video02;

}
