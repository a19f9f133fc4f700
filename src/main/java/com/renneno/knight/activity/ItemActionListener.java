package com.renneno.knight.activity;

import android.view.View;

import com.renneno.knight.util.PageNavigator;

/**
 * Route-line click handler. It opens the city order form for the line JSON captured at construction
 * and the activity's line type read at click time.
 */
final class ItemActionListener implements View.OnClickListener {
    private final RouteLinesAdapter adapter;
    private final String lineJson;

    ItemActionListener(RouteLinesAdapter adapter, String lineJson) {
        this.adapter = adapter;
        this.lineJson = lineJson;
    }

    @Override
    public final void onClick(View view) {
        PageNavigator.withActivity(adapter.activity.activity).openFillinCityOrder(lineJson, adapter.activity.lineType);
    }
}
