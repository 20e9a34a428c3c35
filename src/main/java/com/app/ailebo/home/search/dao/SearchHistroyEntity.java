/*
 * A plain entity of one label and a Long key, which greenDAO maps to the search-history table.
 */
package com.app.ailebo.home.search.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 搜索历史，一条记录一个关键字
 */
@Entity
public class SearchHistroyEntity {
    private String label;
    /**
     * Leave id null on insert so SQLite assigns the next number; an id that is already set is used
     * as given.
     */
    @Id(autoincrement = true)
    private Long id;

    public SearchHistroyEntity(String label, Long id) {
        this.label = label;
        this.id = id;
    }

    public SearchHistroyEntity() {
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
