/*
 * Stand-in for PickerView's options-picker builder (not served by any registry), with the members
 * the app calls. Each setter returns the builder; build() builds the picker.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    public final Context context;
    public final OnOptionsSelectListener listener;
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

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Text size of the picker, in sp. */
    public OptionsPickerBuilder setContentTextSize(int size) {
        textSize = size;
        return this;
    }

    /** Colour of the line under the button bar. */
    public OptionsPickerBuilder setDividerColor(int color) {
        dividerColor = color;
        return this;
    }

    /** The rows selected when the picker opens. */
    public OptionsPickerBuilder setSelectOptions(int first, int second) {
        option1 = first;
        option2 = second;
        return this;
    }

    /** Background of the wheels. */
    public OptionsPickerBuilder setBgColor(int color) {
        backgroundColor = color;
        return this;
    }

    /** Background of the button bar. */
    public OptionsPickerBuilder setTitleBgColor(int color) {
        titleBackgroundColor = color;
        return this;
    }

    /** Colour of the selected row's text. */
    public OptionsPickerBuilder setTextColorCenter(int color) {
        textColorCenter = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    /** Colour of the other rows' text; the platform wheel draws every row in the selected colour. */
    public OptionsPickerBuilder setTextColorOut(int color) {
        textColorOut = color;
        return this;
    }

    /** Shown in a Dialog of its own, rather than over the activity's content. */
    public OptionsPickerBuilder isDialog(boolean dialog) {
        isDialog = dialog;
        return this;
    }

    /** A touch outside the picker closes it. */
    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    /** The wheels wrap around. */
    public OptionsPickerBuilder setCyclic(boolean wrap) {
        // One flag covers both wheels here, unlike PickerView's setCyclic, which takes one flag
        // for each wheel.
        cyclic = wrap;
        return this;
    }

    /** Colour laid over what lies outside the picker. */
    public OptionsPickerBuilder setOutSideColor(int color) {
        outSideColor = color;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(this);
    }
}
