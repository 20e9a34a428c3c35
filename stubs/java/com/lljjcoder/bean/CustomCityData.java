/*
 * Stand-in for citypickerview (com.lljjcoder), which no registry here serves: one area of the
 * picker's tree (id, name, child areas in "list"); the app reads the tree from its map.json asset
 * with Gson. Own code, written from the app's calls.
 */
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

public class CustomCityData {
    private String id;
    private String name;
    private List<CustomCityData> list;

    public CustomCityData() {
    }

    public CustomCityData(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** the child areas; never null */
    public List<CustomCityData> getList() {
        return list == null ? new ArrayList<CustomCityData>() : list;
    }

    public void setList(List<CustomCityData> list) {
        this.list = list;
    }

    /** the name, as the picker lists it */
    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
