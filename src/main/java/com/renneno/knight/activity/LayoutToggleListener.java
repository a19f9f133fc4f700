/*
 * Click handler that passes the linear layout and the extra-prices relative layout, both captured
 * at construction, to RouteLinesAdapter.toggleExtraPrices. Each click therefore toggles that same
 * pair.
 */
package com.renneno.knight.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class LayoutToggleListener implements View.OnClickListener {
    private final LinearLayout layout;
    private final RelativeLayout extraPricesLayout;

    LayoutToggleListener(LinearLayout linearLayout, RelativeLayout relativeLayout) {
        this.layout = linearLayout;
        this.extraPricesLayout = relativeLayout;
    }

    @Override
    public final void onClick(View view) {
        RouteLinesAdapter.toggleExtraPrices(this.layout, this.extraPricesLayout);
    }
}
