/*
 * Shows a list of charges as stacked rows, each with a label and an amount prefixed with the yuan
 * sign. Each of the three show methods first clears every existing row, so the view only holds the
 * list from the last call. An empty list leaves the view blank, and a null list throws
 * NullPointerException at items.size().
 */
package com.telnezo.www.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnezo.www.Okhttp.api.bean.MoneyInfo;
import com.telnezo.www.Okhttp.api.bean.UserCosets;
import com.telnezo.www.Okhttp.api.bean.couponsInfo;
import com.telnezo.www.R;

import java.util.List;

public class AmountLayoutView extends LinearLayout {
    public AmountLayoutView(Context context) {
        this(context, null);
    }

    public AmountLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AmountLayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Rows are appended with addView, so vertical orientation stacks them top to bottom in
        // list order.
        setOrientation(VERTICAL);
    }

    public void showMoneyItems(List<MoneyInfo> items, ViewGroup container) {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // The container only supplies layout parameters for the row; with attachToRoot false
            // the row is not added to it, and addView below places it in this view.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.amount_item_view, container, false);
            TextView type = (TextView) view.findViewById(R.id.amount_type);
            TextView money = (TextView) view.findViewById(R.id.amount_money);
            type.setText(items.get(i).getCostName());
            // The amount is joined to the prefix as given, so a cost of 12.5 shows as "￥12.5".
            money.setText("￥" + items.get(i).getCostMoney());
            addView(view);
        }
    }

    public void showCostItems(List<UserCosets> items, ViewGroup container) {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.amount_item_view, container, false);
            TextView type = (TextView) view.findViewById(R.id.amount_type);
            // Cost and coupon labels are put in the selected state, which showMoneyItems does not
            // do.
            type.setSelected(true);
            TextView money = (TextView) view.findViewById(R.id.amount_money);
            type.setText(items.get(i).getCostName());
            money.setText("￥" + items.get(i).getCostMoney());
            addView(view);
        }
    }

    public void showCouponItems(List<couponsInfo> items, ViewGroup container) {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.amount_item_view, container, false);
            TextView type = (TextView) view.findViewById(R.id.amount_type);
            type.setSelected(true);
            TextView money = (TextView) view.findViewById(R.id.amount_money);
            type.setText(items.get(i).getCouponName());
            // Coupons are shown as deductions, so a coupon of 20 reads "- ￥20".
            money.setText("- ￥" + items.get(i).getCouponMoney());
            addView(view);
        }
    }

}
