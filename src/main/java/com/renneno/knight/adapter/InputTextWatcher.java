/*
 * Lets a text watcher extend this class and implement only the callbacks it needs, since every
 * method here does nothing.
 */
package com.renneno.knight.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * No-op defaults for the text callbacks. A subclass overrides only afterTextChanged.
 */
public abstract class InputTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
