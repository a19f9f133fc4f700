package com.renneno.knight.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the recharge confirm button enabled only while the amount field holds at least one
 * character; the other two callbacks do nothing.
 */
final class RechargeAmountTextWatcher implements TextWatcher {
    private RechargeActivity activity;

    RechargeAmountTextWatcher(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // This runs after every edit, so clearing the field disables the button at once.
        this.activity.rechargeOk.setEnabled(editable.length() > 0);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
