/*
 * Sets up a two-column bottom picker dialog for a delivery time. The first column holds today and
 * tomorrow, and the second holds the time lists CommonUtil returns for each day. Confirming a
 * choice sends the indexes through DeliveryTimeSelectListener to dispatchSelection, which turns
 * them into text for the callback. show and dismiss pass straight through to the built picker.
 */
package com.renneno.knight.view.datepicker;

import net.http.client.CommonUtil;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.renneno.knight.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public final class DeliveryTimeDialog {
    /**
     * A time entry equal to this label is reported on its own, without a day prefix.
     */
    private static String departNowLabel = "立即出发";
    private Context context;
    /**
     * dateItems and timeOptions are parallel: index i of one pairs with index i of the other, and
     * dispatchSelection reads both with the same day index.
     */
    private ArrayList<DateItem> dateItems = new ArrayList<>();
    private OptionsPickerView picker;
    private ArrayList<ArrayList<String>> timeOptions = new ArrayList<>();

    public DeliveryTimeDialog(Context context, TimeSelectCallback callback) {
        this.context = context;
        Date currentDate = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(currentDate);
        // Adding zero days leaves the date unchanged; the formatted date goes only to DateItem,
        // which does not keep it.
        calendar.add(Calendar.DATE, 0);
        Date todayDate = calendar.getTime();
        Date date = todayDate;
        String todayDateStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
        this.dateItems.add(new DateItem(0, "今天", todayDateStr));
        calendar = new GregorianCalendar();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, 1);
        date = calendar.getTime();
        String tomorrowDateStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
        this.dateItems.add(new DateItem(1, "明天", tomorrowDateStr));
        this.timeOptions.add(CommonUtil.getTodayTimes());
        this.timeOptions.add(CommonUtil.getTomorrowTimes());
        DeliveryTimeSelectListener selectListener = new DeliveryTimeSelectListener(this, callback);
        // The picker starts on day 0 and time index 1 with wrapping wheels, and outside taps do
        // not cancel it.
        this.picker = new OptionsPickerBuilder(this.context, selectListener)
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTextColorCenter(Color.LTGRAY)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(this.context.getResources().getColor(R.color.blue))
                .setTextColorOut(Color.LTGRAY)
                .isDialog(true)
                .setOutSideCancelable(false)
                .setCyclic(true)
                .setOutSideColor(865704345)
                .build();
        this.picker.setPicker(this.dateItems, this.timeOptions);
        Dialog dialog = this.picker.getDialog();
        // The container is stretched to full width at the bottom, and the window is aligned to the
        // bottom with the picker's animation style.
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            this.picker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_dialog_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
    }

    public final void dismiss() {
        this.picker.dismiss();
    }

    final void dispatchSelection(TimeSelectCallback callback, int day, int time) {
        // A null callback silently drops the selection. Otherwise, for day 1 and a time entry T,
        // the result is "明天 T".
        if (callback != null) {
            if (departNowLabel.equals(this.timeOptions.get(day).get(time))) {
                callback.onSelected(departNowLabel);
            } else {
                callback.onSelected(this.dateItems.get(day).getPickerViewText() + " " + this.timeOptions.get(day).get(time));
            }
        }
    }

    public final void show() {
        this.picker.show();
    }
}
