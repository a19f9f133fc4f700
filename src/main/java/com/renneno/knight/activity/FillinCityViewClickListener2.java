/*
 * Forwards a debounced click on a bound FillinCityOrdActivity view to onViewClicked, which picks
 * the action by view. The binding passed to the constructor is not kept.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FillinCityViewClickListener2 extends DebouncingOnClickListener {
    private FillinCityOrdActivity activity;

    FillinCityViewClickListener2(FillinCityOrdActivity_ViewBinding binding, FillinCityOrdActivity fillinCityOrdActivity) {
        super();
        this.activity = fillinCityOrdActivity;
    }

    @Override  // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
