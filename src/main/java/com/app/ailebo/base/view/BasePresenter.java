/*
 * Presenter contract with a single call, destroy, for releasing the presenter.
 */
package com.app.ailebo.base.view;

/**
 * mvp中的Presenter接口
 */
public interface BasePresenter {

    void destroy();
}
