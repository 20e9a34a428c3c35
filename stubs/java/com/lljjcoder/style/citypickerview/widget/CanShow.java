/*
 * Stand-in for citypickerview (com.lljjcoder), which no registry here serves: a picker window that
 * can tell whether it is shown and hide itself. Own code, written from the app's calls.
 */
package com.lljjcoder.style.citypickerview.widget;

public interface CanShow {
    void hide();

    boolean isShow();
}
