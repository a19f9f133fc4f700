/*
 * Stand-in for PickerView's picker-item interface (not served by any registry):
 * getPickerViewText() is the text a wheel shows for the item.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
