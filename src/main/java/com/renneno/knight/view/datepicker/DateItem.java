/*
 * Picker option that displays a fixed text; the constructor's id and value arguments are accepted
 * but not kept.
 */
package com.renneno.knight.view.datepicker;

import com.contrarywind.interfaces.IPickerViewData;

public final class DateItem implements IPickerViewData {
    private String text;

    public DateItem(long id, String text, String value) {
        this.text = text;
    }

    @Override
    public final String getPickerViewText() {
        return this.text;
    }
}
