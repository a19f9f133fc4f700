package com.renneno.knight.activity;

import android.view.View;

import com.renneno.knight.util.PageNavigator;

/**
 * Route-line click handler. It opens the city order form for the line id captured at construction
 * and the activity's line type read at click time.
 */
final class ItemActionListener implements View.OnClickListener {
    private final RouteLinesAdapter toggleHelper;
    private final String lineId;

    ItemActionListener(RouteLinesAdapter toggleHelper, String lineId) {
        this.toggleHelper = toggleHelper;
        this.lineId = lineId;
    }

    @Override
    public final void onClick(View view) {
        PageNavigator.withActivity(toggleHelper.activity.activity).openFillinCityOrder(lineId, toggleHelper.activity.lineType);
    }
}
