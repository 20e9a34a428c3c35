/*
 * Gift template entry in which every field, id and ordery included, is held as a String.
 */
package com.app.ailebo.pojo;

import lombok.Data;

@Data
public class GiftTemplateResponse {
    private String id;
    private String name;
    private String coinCnt;
    private String img;
    private String animitionimg;
    private String ordery;
}
