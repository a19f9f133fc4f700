/*
 * Input filter that rejects any insertion that is not made only of ASCII digits, and cuts digit
 * insertions short so the field never exceeds maxLength characters.
 */
package com.renneno.knight.util;

import android.text.InputFilter;
import android.text.Spanned;

final class DigitsLengthFilter implements InputFilter {


    private int maxLength;

    DigitsLengthFilter(int maxLength) {
        super();
        this.maxLength = maxLength;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (!source.toString().matches("[0-9]+")) {
            return "";
        }

        // keep is the room left once the replaced span is removed. Example: maxLength 6, dest
        // length 5, nothing replaced, inserting "123" gives keep 1, so only "1" is inserted.
        int keep = maxLength - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            keep += start;
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }

            return source.subSequence(start, keep);
        }
    }
}
