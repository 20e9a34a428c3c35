/*
 * Lombok generates the accessors; T is the type of each item in data.
 */
package com.app.ailebo.pojo;

import java.util.List;

import lombok.Data;

/**
 * 分页返回：data 为当前页的数据
 */
@Data
public class PageResponse<T> {
    private List<T> data;
}
