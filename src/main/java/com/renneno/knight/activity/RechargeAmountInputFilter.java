/*
 * Stateless shared InputFilter for the amount field. It sends every edit to
 * RechargeActivity.filterMoneyInput, passing only the inserted text and the current content.
 */
package com.renneno.knight.activity;

import android.text.InputFilter;
import android.text.Spanned;

final class RechargeAmountInputFilter implements InputFilter {
    static final InputFilter INSTANCE = new RechargeAmountInputFilter();

    private RechargeAmountInputFilter() {
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return RechargeActivity.filterMoneyInput(source, dest);
    }
}
