/*
 * Stand-in for PickerView's options-select listener (not served by any registry), under the
 * obfuscated name the app implements: a(option1, option2, option3, view) reports the rows picked
 * when the submit button is pressed.
 */
package com.bigkoo.pickerview.d;

import android.view.View;

public interface a_2 {
    void a(int option1, int option2, int option3, View view);
}
