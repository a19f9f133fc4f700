/*
 * Click handler for an unfinished-order row. It picks the screen to open from the knight type and
 * status strings captured when the row was bound. Type "6" always opens the received-handle page.
 * For other types, status "2" opens the goto page and "10" only toasts that the order is finished.
 * Otherwise per-type rules choose between the submit, do, goto and goods-confirmation pages, and
 * combinations not listed do nothing.
 */
package com.renneno.knight.activity;

import android.util.Log;
import android.view.View;

import com.renneno.knight.util.PageNavigator;

final class OrderActionListener implements View.OnClickListener {
    private final UndoneOrderAdapter adapter;
    private final String status;
    private final String knightType;
    private final String order_id;

    OrderActionListener(UndoneOrderAdapter undoneOrderAdapter, String status, String knightType, String order_id) {
        this.adapter = undoneOrderAdapter;
        this.status = status;
        this.knightType = knightType;
        this.order_id = order_id;
    }

    @Override
    public final void onClick(View view) {
        Log.e(adapter.activity.logTag, "status>>>" + status);
        // Type "6" is checked first, so its status never reaches the shared status checks below,
        // including "10".
        if ("6".equals(knightType)) {
            PageNavigator.withActivity(adapter.activity.activity).openReceivedHandleOrder(order_id, status);
            return;
        }
        int page;
        // These checks apply to every other type and return early, so the per-type switch only
        // sees statuses other than "2" and "10".
        switch (status) {
            case "2":
                PageNavigator.withActivity(adapter.activity.activity).openGotoOrders(order_id);
                return;
            case "10":
                adapter.activity.showToast("订单已经完成");
                return;
            default:
        }
        switch (knightType) {
            // For types "1" and "5", statuses "6" and "7" open the submit page and "8" opens the
            // do page. For example, type "5" with status "7" calls openSubmitOrder.
            case "1":
            case "5":
                if (status.equals("6") || status.equals("7")) {
                    PageNavigator.withActivity(adapter.activity.activity).openSubmitOrder(order_id);
                    return;
                } else if (status.equals("8")) {
                    PageNavigator.withActivity(adapter.activity.activity).openDoOrders(order_id);
                    return;
                } else {
                    return;
                }
            case "3":
                // Type "3" reverses the roles of "6" and "8" compared with types "1" and "5": "7"
                // or "8" opens submit, while "6" opens do.
                if (status.equals("7") || status.equals("8")) {
                    PageNavigator.withActivity(adapter.activity.activity).openSubmitOrder(order_id);
                    return;
                } else if (status.equals("6")) {
                    PageNavigator.withActivity(adapter.activity.activity).openDoOrders(order_id);
                    return;
                } else {
                    return;
                }
            case "2":
                // maps the order status to the page that is opened below
                switch (status) {
                    case "6":
                        page = 3;
                        break;
                    case "7":
                        page = 2;
                        break;
                    case "8":
                        page = 0;
                        break;
                    case "10":
                        page = 1;
                        break;
                    default:
                        page = -1;
                        break;
                }
                // With that mapping, type "2" sends status "6" to goto, "7" to do and "8" to
                // submit. Unmapped statuses give -1, and nothing opens.
                switch (page) {
                    case 3:
                        PageNavigator.withActivity(adapter.activity.activity).openGotoOrders(order_id);
                        return;
                    case 2:
                        PageNavigator.withActivity(adapter.activity.activity).openDoOrders(order_id);
                        return;
                    case 1:
                    case 0:
                        PageNavigator.withActivity(adapter.activity.activity).openSubmitOrder(order_id);
                        return;
                    default:
                        return;
                }
            case "4":
                // Type "4" opens the goods-confirmation page for both "6" and "7", and the do page
                // for "8".
                if (status.equals("6")) {
                    PageNavigator.withActivity(adapter.activity.activity).openComfirmGoods(order_id);
                    return;
                } else if (status.equals("7")) {
                    PageNavigator.withActivity(adapter.activity.activity).openComfirmGoods(order_id);
                    return;
                } else if (status.equals("8")) {
                    PageNavigator.withActivity(adapter.activity.activity).openDoOrders(order_id);
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
