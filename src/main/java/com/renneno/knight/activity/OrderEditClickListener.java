/*
 * Click handler for SubmitOrderActivity's edit dialog that reads the dialog's text and applies it
 * according to the type fixed at construction. Type "name" sets the goods name label and goodName.
 * Type "weight" passes the parsed number to updateGoodWeight. Any other type sets the
 * collected-charge label and the order's remote charge. Empty text or the literal "null" changes
 * nothing, and the dialog is dismissed in every case.
 */
package com.renneno.knight.activity;

import android.view.View;

import com.renneno.knight.util.AppHelper;

final class OrderEditClickListener implements View.OnClickListener {

    private SubmitOrderActivity activity;
    private String type;

    OrderEditClickListener(SubmitOrderActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {

        String input = activity.dialogEditText.getText().toString();
        if ((!input.equals("")) && (!input.equals("null"))) {
            if (type.equals("name")) {//修改物品名称
                SubmitOrderActivity.setLabeledText(activity.subordGoodname, "物品名称：", input);
                activity.goodName = input;
            } else if (type.equals("weight")) {//修改物品重量
                // Non-numeric weight text is refused with a toast instead of being parsed;
                // AppHelper.isDecimal decides what counts as a number.
                if (AppHelper.isDecimal(input)) {
                    try {
                        double weight = Double.parseDouble(input);
                        // The weight goes through Double, so "5" reaches updateGoodWeight as "5.0".
                        activity.updateGoodWeight("" + weight);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    activity.showToast("请输入纯数字!");
                }
            } else {//修改代收费用
                if (AppHelper.isDecimal(input)) {
                    try {
                        double charge = Double.parseDouble(input);
                        // Shown with two decimals: 12.5 → "12.50元". The stored value stays "12.5".
                        SubmitOrderActivity.setLabeledText(activity.tv_remote_charge, "代收计费：", String.format("%.2f", charge) + "元");
                        // Concatenating with "" keeps Double's own form, so input "12" is stored
                        // as "12.0".
                        activity.orderInfo.setRemote_charge(charge + "");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    activity.showToast("请输入纯数字!");
                }
            }
        }
        activity.dialog.dismiss();
    }
}
