/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, com.contrarywind:Android-PickerView),
 * which no registry here serves: told the positions picked in an OptionsPickerView (a level that is
 * not shown gives 0) and the button that confirmed them. Own code, written from the app's calls.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
