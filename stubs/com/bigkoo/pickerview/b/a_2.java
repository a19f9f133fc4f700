/*
 * Stand-in for PickerView's options-picker builder (not served by any registry), under the
 * obfuscated names the app calls. Each setter returns the builder; a() builds the picker.
 */
package com.bigkoo.pickerview.b;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.e.h;

public class a_2 {
    public final Context context;
    public final com.bigkoo.pickerview.d.a_2 listener;
    public int textSize = 18;
    public int dividerColor = Color.LTGRAY;
    public int option1;
    public int option2;
    public int backgroundColor = Color.WHITE;
    public int titleBackgroundColor = Color.WHITE;
    public int textColorCenter = Color.BLACK;
    public int cancelColor = Color.BLACK;
    public int submitColor = Color.BLACK;
    public int textColorOut = Color.GRAY;
    public boolean isDialog;
    public boolean outSideCancelable = true;
    public boolean cyclic;
    public int outSideColor = Color.TRANSPARENT;

    public a_2(Context context, com.bigkoo.pickerview.d.a_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Text size of the picker, in sp. */
    public a_2 g(int size) {
        textSize = size;
        return this;
    }

    /** Colour of the line under the button bar. */
    public a_2 h(int color) {
        dividerColor = color;
        return this;
    }

    /** The rows selected when the picker opens. */
    public a_2 a(int first, int second) {
        option1 = first;
        option2 = second;
        return this;
    }

    /** Background of the wheels. */
    public a_2 d(int color) {
        backgroundColor = color;
        return this;
    }

    /** Background of the button bar. */
    public a_2 e(int color) {
        titleBackgroundColor = color;
        return this;
    }

    /** Colour of the selected row's text. */
    public a_2 f(int color) {
        textColorCenter = color;
        return this;
    }

    public a_2 b(int color) {
        cancelColor = color;
        return this;
    }

    public a_2 a(int color) {
        submitColor = color;
        return this;
    }

    /** Colour of the other rows' text; the platform wheel draws every row in the selected colour. */
    public a_2 i(int color) {
        textColorOut = color;
        return this;
    }

    /** Shown in a Dialog of its own, rather than over the activity's content. */
    public a_2 c(boolean dialog) {
        isDialog = dialog;
        return this;
    }

    /** A touch outside the picker closes it. */
    public a_2 b(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    /** The wheels wrap around. */
    public a_2 a(boolean wrap) {
        cyclic = wrap;
        return this;
    }

    /** Colour laid over what lies outside the picker. */
    public a_2 c(int color) {
        outSideColor = color;
        return this;
    }

    public h a() {
        return new h(this);
    }
}
