/*
 * List adapter that fills each route-line row of CityLineActivity with start and end addresses and
 * a price table parsed from the line's JSON. The activity's lineType picks which JSON field is
 * read. The parsed prices become inflated rows in the row's price container, with rows after the
 * second hidden and a hidden explanation row added last. The expand and row click listeners are
 * attached only when a table was parsed, and toggleExtraPrices flips the hidden rows.
 */
package com.renneno.knight.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renneno.knight.R;
import com.renneno.knight.entity.Route_Lines;
import com.renneno.knight.entity.Route_Price;
import com.renneno.knight.presenter.BaseListAdapter;

import java.util.List;

final class RouteLinesAdapter extends BaseListAdapter<Route_Lines> {
    final CityLineActivity activity;

    RouteLinesAdapter(CityLineActivity activity, Context context, int s_layout, List list) {
        super(context, R.layout.item_route_lines, list);
        this.activity = activity;
    }

    @Override
    protected final void bindView(int i, View view) {
        List<Route_Price> prices = null;
        String shareJson,beginAddress,endAddress,itemJson;
        TextView tvStartAddr = (TextView) view.findViewById(R.id.tv_start_addr);
        LinearLayout sharePriceLayout = (LinearLayout) view.findViewById(R.id.share_price_layout);
        TextView tvEndAddr = (TextView) view.findViewById(R.id.tv_end_addr);
        LinearLayout priceLayout = (LinearLayout) view.findViewById(R.id.route_price_content);
        RelativeLayout rlEndPrice = (RelativeLayout) view.findViewById(R.id.rl_end_price);

        Route_Lines lines = getItem(i);
        // The whole line is serialized here so that the row click listener receives it as JSON.
        itemJson = JSON.toJSONString(lines);
        beginAddress = lines.getStart_address();
        endAddress = lines.getEnd_address();

        tvStartAddr.setText(beginAddress);
        tvEndAddr.setText(endAddress);
        // Only lineType 0 and 1 are handled; for any other value prices stays null, so no price
        // rows or listeners are set.
        switch (activity.lineType)
        {
            case 0://同城货运的多人价格表
                shareJson = lines.getKnight_share_price();
                // A JSON string of four characters or fewer, such as "[]", counts as no table: the
                // share layout is hidden and a toast appears on every bind of such a row.
                if (shareJson.length() > 4) {
                    prices = JSON.parseArray(shareJson, Route_Price.class);
                    sharePriceLayout.setVisibility(View.VISIBLE);
                }else {
                    sharePriceLayout.setVisibility(View.GONE);
                    activity.showToast("没有同城货运可拼单价格表");
                }
                break;
            case 1:
                shareJson = lines.getKnight_price();
                if (shareJson.length() > 4) {
                    prices = JSON.parseArray(shareJson, Route_Price.class);
                    sharePriceLayout.setVisibility(View.VISIBLE);
                }else {
                    sharePriceLayout.setVisibility(View.GONE);
                    activity.showToast("没有同城货运不可拼单价格表");
                }
                break;
        }
        lines.getId();
        if (prices != null) {
            // A reused row still holds the price rows of the line it showed before.
            priceLayout.removeAllViews();
            for (int j = 0; j < prices.size(); j++) {
                View view1 = LayoutInflater.from(activity.context).inflate(R.layout.item_share_price, null);
                TextView tvPeriod = (TextView) view1.findViewById(R.id.tv_price_period);
                TextView tvShareprice = (TextView) view1.findViewById(R.id.tv_share_price);
                Route_Price sharePrice = prices.get(j);
                tvPeriod.setText(sharePrice.getPeriod());
                tvShareprice.setText(sharePrice.getPrice()+"元");
                // Indexes 0 and 1 stay visible; with four prices, rows 2 and 3 start hidden.
                if(j > 1){
                    view1.setVisibility(View.GONE);
                }
                priceLayout.addView(view1);
            }
            // The explanation row reuses the price-row layout with its price text hidden. It
            // always starts hidden and is the last child that toggleExtraPrices flips.
            View view1 = LayoutInflater.from(activity.context).inflate(R.layout.item_share_price, null);
            TextView tvPeriod = (TextView) view1.findViewById(R.id.tv_price_period);
            TextView tvShareprice = (TextView) view1.findViewById(R.id.tv_share_price);
            TextView tvDescriptions = view1.findViewById(R.id.tv_descriptions);
            tvDescriptions.setVisibility(View.GONE);
            tvPeriod.setGravity(Gravity.CENTER_VERTICAL);
            tvPeriod.setText("多人费用说明:");
            tvShareprice.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            priceLayout.addView(view1);

            // The expand listener receives this row's price container and header, the same pair
            // that toggleExtraPrices takes.
            rlEndPrice.setOnClickListener(new LayoutToggleListener(priceLayout,rlEndPrice));
            view.setOnClickListener(new ItemActionListener(this,itemJson));
        }
    }

    // Shows or hides every price row after the first two
    static final void toggleExtraPrices(LinearLayout layout, RelativeLayout relativeLayout) {
        int childCount = layout.getChildCount();
        // With two or fewer children nothing changes; a two-price table has three children, so
        // only the explanation row toggles.
        if (childCount > 2) {
            // Each child from index 2 is flipped on its own, so the header's selected state ends
            // up matching the last child. With four prices, children 2 to 4 all become visible and
            // the header is selected.
            for (int i = 2; i < childCount; i++) {
                final View view = layout.getChildAt(i);
                final int vis = view.getVisibility();
                if (vis == View.GONE) {
                    view.setVisibility(View.VISIBLE);
                    relativeLayout.setSelected(true);
                }else {
                    view.setVisibility(View.GONE);
                    relativeLayout.setSelected(false);
                }
            }
        }
    }
}
