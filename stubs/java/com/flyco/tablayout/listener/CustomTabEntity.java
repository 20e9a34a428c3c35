/*
 * Stand-in for FlycoTabLayout's CustomTabEntity (com.flyco.tablayout), whose support-library build
 * no registry here serves: one tab of a tab layout (title and the icons for the selected and
 * unselected state). The tab layouts themselves are the app's own (com.app.ailebo.base.view.tablayout).
 * Own code, written from the app's calls.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    /** drawable resource id, 0 for none */
    int getTabSelectedIcon();

    /** drawable resource id, 0 for none */
    int getTabUnselectedIcon();
}
