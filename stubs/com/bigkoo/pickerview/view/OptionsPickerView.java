/*
 * Stand-in for PickerView's two-column options picker (not served by any registry), with the
 * members the app calls: setPicker(items, subItems) fills the wheels, show() shows, dismiss()
 * dismisses, getDialog() is its Dialog (null when shown over the activity) and
 * getDialogContainerLayout() the layout that holds it. Built on the platform's NumberPicker; the
 * second wheel follows the row picked in the first.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView {
    private final OptionsPickerBuilder options;
    private final FrameLayout container;
    private final NumberPicker first;
    private final NumberPicker second;
    private Dialog dialog;
    private List<? extends List<String>> subItems;

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
        first = wheel();
        second = wheel();
        container = new FrameLayout(options.context);
        container.setBackgroundColor(options.outSideColor);
        container.setOnClickListener(v -> {
            if (options.outSideCancelable) {
                dismiss();
            }
        });
        LinearLayout panel = new LinearLayout(options.context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setClickable(true);
        LinearLayout bar = new LinearLayout(options.context);
        bar.setBackgroundColor(options.titleBackgroundColor);
        Button cancel = barButton("取消", options.cancelColor);
        cancel.setOnClickListener(v -> dismiss());
        Button submit = barButton("确定", options.submitColor);
        submit.setOnClickListener(v -> {
            options.listener.onOptionsSelect(first.getValue(), second.getValue(), 0, v);
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(new View(options.context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        panel.addView(bar);
        View divider = new View(options.context);
        divider.setBackgroundColor(options.dividerColor);
        panel.addView(divider, new LinearLayout.LayoutParams(-1, 1));
        LinearLayout wheels = new LinearLayout(options.context);
        wheels.setBackgroundColor(options.backgroundColor);
        first.setOnValueChangedListener((picker, oldValue, newValue) -> fill(second, subItems.get(newValue), 0));
        wheels.addView(first, new LinearLayout.LayoutParams(0, -2, 1));
        wheels.addView(second, new LinearLayout.LayoutParams(0, -2, 1));
        panel.addView(wheels);
        container.addView(panel, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        if (options.isDialog) {
            dialog = new Dialog(options.context);
            dialog.setContentView(container);
            dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        }
    }

    private Button barButton(String text, int color) {
        Button button = new Button(options.context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSize);
        button.setBackgroundColor(options.titleBackgroundColor);
        return button;
    }

    private NumberPicker wheel() {
        NumberPicker picker = new NumberPicker(options.context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker gained setTextColor and setTextSize only in API 29, so below that level the
        // builder's centre colour and text size leave the wheels unchanged.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(options.textColorCenter);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSize,
                    options.context.getResources().getDisplayMetrics()));
        }
        return picker;
    }

    private void fill(NumberPicker picker, List<?> items, int selected) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            Object item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(labels.length - 1, 0));
        picker.setDisplayedValues(labels.length > 0 ? labels : null);
        picker.setValue(Math.min(selected, picker.getMaxValue()));
        picker.setWrapSelectorWheel(options.cyclic);
    }

    /**
     * items fill the first wheel; subItems.get(n) fills the second while row n of the first is picked.
     */
    public void setPicker(List<?> items, List<? extends List<String>> subItems) {
        this.subItems = subItems;
        fill(first, items, options.option1);
        fill(second, subItems.get(first.getValue()), options.option2);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return (ViewGroup) container.getChildAt(0);
    }

    /**
     * The picker appears at once here, without the slide-in animation that PickerView plays.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        } else if (container.getParent() == null) {
            ((Activity) options.context).addContentView(container, new ViewGroup.LayoutParams(-1, -1));
        }
    }

    public void dismiss() {
        // The picker is removed at once here, without the exit animation that PickerView plays
        // first.
        if (dialog != null) {
            dialog.dismiss();
        } else if (container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }
}
