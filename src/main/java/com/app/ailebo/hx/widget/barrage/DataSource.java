/*
 * Each barrage item reports an integer type through its single method.
 */
package com.app.ailebo.hx.widget.barrage;

/**
 * 弹幕数据的抽象接口
 */
public interface DataSource {
    int getType();
}
