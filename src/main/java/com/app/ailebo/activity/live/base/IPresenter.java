/*
 * Contract for a presenter that attaches to and detaches from a view.
 */
package com.app.ailebo.activity.live.base;

public interface IPresenter {

    void attachView(IView view);

    void detachView();
}
