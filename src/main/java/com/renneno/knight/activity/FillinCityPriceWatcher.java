/*
 * Copies FillinCityOrdActivity's weight field into goodWeight after every edit and then asks the
 * activity to recompute the price.
 */
package com.renneno.knight.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class FillinCityPriceWatcher implements TextWatcher {
    private FillinCityOrdActivity activity;

    FillinCityPriceWatcher(FillinCityOrdActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An emptied field is stored as "0" instead of "", so clearing the box prices at weight 0.
        // Typing "12" stores "12".
        if(!editable.toString().equals("")) {
            this.activity.goodWeight = editable.toString();
        }
        else {
            this.activity.goodWeight = "0";
        }

        this.activity.updatePrice();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
