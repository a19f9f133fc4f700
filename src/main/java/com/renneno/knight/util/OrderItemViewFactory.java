/*
 * Builds detail-row views for an order screen from inflated layouts. Each row's text is HTML with
 * a light gray label, a non-breaking space and a darker value. The factory is a single shared
 * instance whose context is replaced on every getInstance call, so views inflate and load
 * drawables with the context passed most recently.
 */
package com.renneno.knight.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renneno.knight.R;

import net.http.client.CommonUtil;

public final class OrderItemViewFactory {
    /**
     * Context used for inflation and resources. It is overwritten by each getInstance call, and
     * the shared instance keeps it alive.
     */
    private Context context;

    private static OrderItemViewFactory instance = null;

    private OrderItemViewFactory(Context context) {
        this.context = context;
    }

    /**
     * Not synchronized. It creates the instance on first use and afterwards only swaps the
     * context.
     */
    public static OrderItemViewFactory getInstance(Context context) {
        if (instance == null) {
            instance = new OrderItemViewFactory(context);
        } else {
            instance.context = context;
        }

        return instance;
    }

    public final View inflateLayout() {
        // Inflates with a null parent, so the root's layout params are not applied until the
        // caller adds the view to a container.
        return LayoutInflater.from(this.context).inflate(R.layout.view_order_item_divider, null);
    }

    public final View createRow(String name, String value) {
        // An icon id of 0 tells createItemView to add no icon.
        return this.createItemView(name, value, "#b2b2b2", "#4a4a4a", 0);
    }

    public final View createIconRow(String name, String value, @DrawableRes int id) {
        // The drawable goes on the left of the text.
        return this.createItemView(name, value, "#b2b2b2", "#4a4a4a", id);
    }

    public final View createDoubleRow(String name1, String value1, String name2, String value2) {
        // Two label/value pairs, one in each TextView of the double layout, both in the same two
        // colors.
        View v = LayoutInflater.from(this.context).inflate(R.layout.view_order_item_double_layout, null);
        TextView t1 = v.findViewById(R.id.tv_1);
        TextView t2 = v.findViewById(R.id.tv_2);
        t1.setText(Html.fromHtml("<font color='#b2b2b2'>"
                + name1
                + "</font>&nbsp;<font color='#4a4a4a'>"
                + value1
                + "</font>"));
        t2.setText(Html.fromHtml("<font color='#b2b2b2'>"
                + name2
                + "</font>&nbsp;<font color='#4a4a4a'>"
                + value2
                + "</font>"));
        return v;
    }

    public final View createRightIconRow(String name, String value, @DrawableRes int id) {
        // Always shows the fixed arrow drawable on the right. The text is vertically centered
        // beside it.
        View v = LayoutInflater.from(this.context).inflate(R.layout.view_order_item_layout, null);
        TextView t = v.findViewById(R.id.tv);
        Drawable d = this.context.getResources().getDrawable(R.drawable.arrow_right_icon);
        // setCompoundDrawables draws with the bounds as given, so the bounds must be set first.
        // Here they use the drawable's minimum size.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        t.setCompoundDrawablePadding(CommonUtil.dpToPx(10.0F));
        t.setCompoundDrawables(null, null, d, null);
        t.setGravity(Gravity.CENTER_VERTICAL);
        t.setText(Html.fromHtml("<font color='#b2b2b2'>"
                + name
                + "</font>&nbsp;<font color='#4a4a4a'>"
                + value
                + "</font>"));
        return v;
    }

    private View createItemView(String name, String value, String subColor, String valueColor, @DrawableRes int id) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.view_order_item_layout, null);
        TextView t = v.findViewById(R.id.tv);
        // 0 is not a valid resource id, so it serves as the no-icon marker.
        if (id != 0) {
            Drawable d = this.context.getResources().getDrawable(id);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            // 10 dp of spacing between icon and text, passed through CommonUtil.dpToPx.
            t.setCompoundDrawablePadding(CommonUtil.dpToPx(10.0F));
            t.setCompoundDrawables(d, null, null, null);
        }
        t.setGravity(Gravity.CENTER_VERTICAL);
        t.setText(Html.fromHtml("<font color='"
                + subColor
                + "'>"
                + name
                + "</font>&nbsp;<font color='"
                + valueColor
                + "'>"
                + value
                + "</font>"));
        return v;
    }
}
