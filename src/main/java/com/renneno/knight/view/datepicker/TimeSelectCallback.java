/*
 * Receives the formatted delivery time text chosen in the picker.
 */
package com.renneno.knight.view.datepicker;

public interface TimeSelectCallback {
    void onSelected(String str);
}
