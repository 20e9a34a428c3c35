/*
 * Holds a gift id and its display name, both set only in the constructor; it is Serializable, so
 * it can be put in a Bundle.
 */
package com.app.ailebo.hx.model;

import java.io.Serializable;

/**
 * 礼物
 */
public class GiftBean implements Serializable {
    private String id;
    private String name;

    public GiftBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
