/*
 * List adapter that binds each item_bill row from the MyBill at its position, reading the owning
 * MyBillActivity's requestType to pick which amount to show.
 */
package com.renneno.knight.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renneno.knight.R;
import com.renneno.knight.entity.MyBill;
import com.renneno.knight.presenter.BaseListAdapter;

import java.util.List;

final class BillAdapter extends BaseListAdapter<MyBill> {
    private MyBillActivity activity;

    BillAdapter(MyBillActivity activity, Context context, int resourceId, List data) {
        super(context, R.layout.item_bill, data);
        this.activity = activity;
    }

    @Override
    protected final void bindView(int position, View view) {
        TextView tv_bill_price = view.findViewById(R.id.tv_bill_price);
        TextView tv_bill_date = view.findViewById(R.id.tv_bill_date);
        TextView tv_bill_balance = view.findViewById(R.id.tv_bill_balance);
        MyBill myBill = this.getData().get(position);
        // requestType is read on every bind and must not be null. Only "recharges" shows the
        // recharge amount; any other value shows the expense amount.
        if (this.activity.requestType.equals("recharges")) {
            tv_bill_price.setText(myBill.getRecharge() + "元");
        } else {
            tv_bill_price.setText(myBill.getExpense() + "元");
        }

        tv_bill_date.setText(myBill.getCreated_at());
        // Whichever amount is shown, the balance line always uses the credit field.
        tv_bill_balance.setText("余额：" + myBill.getCredit() + "元");
    }
}
