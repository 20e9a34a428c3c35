/*
 * Stand-in for FlycoTabLayout's OnTabSelectListener (com.flyco.tablayout), whose support-library
 * build no registry here serves: told when a tab is selected, or selected again.
 * Own code, written from the app's calls.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
