package com.app.ailebo.base.timepicker.city;

/**
 * Wheel item click listener
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when an item in the wheel view is clicked
     * @param wheel the wheel view
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
