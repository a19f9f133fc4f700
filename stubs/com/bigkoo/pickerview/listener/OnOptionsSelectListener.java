/*
 * Stand-in for PickerView's options-select listener (not served by any registry):
 * onOptionsSelect(option1, option2, option3, view) reports the rows picked when the submit button
 * is pressed.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int option1, int option2, int option3, View view);
}
