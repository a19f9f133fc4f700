/*
 * Binds one withdrawal or recharge record to a bill row. The activity's transactionType picks the
 * layout of amount and status: withdrawals get a signed debit amount and a review status, and
 * anything else is shown as a completed credit. Rejected withdrawals become clickable and show
 * their reason through RechargeDetRejectClickListener.
 */
package com.renneno.knight.activity;

import net.http.client.CommonUtil;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renneno.knight.R;
import com.renneno.knight.entity.Withdraw;
import com.renneno.knight.presenter.BaseListAdapter;

import java.util.List;

final class RechargeDetAdapter extends BaseListAdapter<Withdraw> {

    /**
     * Package-visible so that RechargeDetRejectClickListener can reach the activity to open its
     * dialog.
     */
    final RechargeDetActivity activity;

    // The layout argument is ignored; the item layout is fixed.
    RechargeDetAdapter(RechargeDetActivity activity, Context context, int layoutId, List<Withdraw> list) {
        super(context, R.layout.item_bill, list);
        this.activity = activity;
    }

    @Override
    protected final void bindView(int position, View view) {
        TextView timeView = (TextView) view.findViewById(R.id.tv_bill_date);
        TextView amountView = (TextView) view.findViewById(R.id.tv_bill_price);
        TextView statusView = (TextView) view.findViewById(R.id.tv_bill_balance);
        Withdraw withdraw = this.getItem(position);
        // Only the exact string "withdrawal" selects the withdrawal layout; every other value,
        // including a differently cased one, falls through to the recharge layout.
        if (this.activity.transactionType.equals("withdrawal")) {
            String status = withdraw.getStatus();
            // For example, a withdraw amount of "50" is shown as "-50元".
            String amount = "-" + withdraw.getWithdraw_amount() + "元";
            String createdAt = withdraw.getCreated_at();
            final String reason = withdraw.getReason();
            // Reformats the server timestamp and drops the seconds, so only the date, hours and
            // minutes are shown.
            String time = CommonUtil.formatDate(createdAt, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
            timeView.setText(time);
            amountView.setText(amount);
            String statusText;
            // Rows are reused by the list, so a listener left over from a rejected row must be
            // cleared before this row's status is decided.
            view.setOnClickListener(null);
            // Status "2" is approved, "3" is rejected and clickable, and any other value, such as
            // "1", shows as under review.
            switch (status) {
                case "2":
                    statusText = "已通过";
                    break;
                case "3":
                    statusText = "已驳回";
                    view.setOnClickListener(new RechargeDetRejectClickListener(this, reason));
                    break;
                default:
                    statusText = "审核中";
                    break;
            }
            statusView.setText(statusText);
        } else {
            withdraw.getReason();
            // Recharge rows use the recharge field rather than the withdraw amount and take a "+"
            // prefix, so "100" shows as "+100元".
            String amount = "+" + withdraw.getRecharge() + "元";
            String createdAt = withdraw.getCreated_at();
            String time = CommonUtil.formatDate(createdAt, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
            timeView.setText(time);
            amountView.setText(amount);
            statusView.setText("已完成");
        }

    }
}
