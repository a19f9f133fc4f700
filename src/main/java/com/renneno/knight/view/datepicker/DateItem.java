package com.renneno.knight.view.datepicker;

import com.contrarywind.b.a_2;

/**
 * Only the display label is kept. The id and value arguments are discarded.
 */
public final class DateItem implements a_2 {
    private String text;

    public DateItem(long id, String text, String value) {
        this.text = text;
    }

    @Override
    public final String a() {
        return this.text;
    }
}
