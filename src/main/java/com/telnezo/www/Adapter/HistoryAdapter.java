/*
 * Lists traffic violations with an optional footer that shows a "no history" hint. Item rows are
 * inflated from the violation layout. The footer row wraps the view given to addFooterView, so
 * that view must contain the default_go and default_hint ids. Whenever a footer is set,
 * getItemViewType treats the last position as the footer and getItemCount adds one for it.
 * setViolations refills the list and drops the footer, so the hint shows again only if a footer is
 * added afterwards.
 */
package com.telnezo.www.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnezo.www.Okhttp.api.bean.Violation;
import com.telnezo.www.R;
import com.telnezo.www.Utils.OrderStatusUtils;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Violation> violations;
    private Context context;
    private View footerView;
    private int footerType = 1;

    public HistoryAdapter(Context context, List<Violation> violations) {
        this.context = context;
        this.violations = violations;
        this.footerView = null;
    }

    /**
     * Refills the list in place, so the caller's list object changes too. With a null list nothing
     * is stored, but the rows are still redrawn.
     */
    public void setViolations(List<Violation> violations) {
        if (this.violations != null) {
            if (this.violations.size() > 0) {
                this.violations.clear();
            }
            // A non-null list loses its footer on every refill, even when the new list is empty.
            footerView = null;
            this.violations.addAll(violations);
        }
        notifyDataSetChanged();
    }

    public void addFooterView(View footerView) {
        if (this.footerView == null) {
            this.footerView = footerView;
            // The count already includes the footer, so getItemCount() - 1 is its position; for
            // example, 2 violations put it at position 2.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == footerType) {
            // Every footer holder wraps this same footer View; it is not inflated per row.
            viewHolder = new ViolationFootViewHolder(footerView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.viollation_item, parent, false);
            viewHolder = new ViolationItemViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);

        if (viewType == footerType) {
            ViolationFootViewHolder myholder = (ViolationFootViewHolder) holder;
            myholder.default_go.setVisibility(View.GONE);
            myholder.hint.setText(context.getString(R.string.no_history));
        } else {
            ViolationItemViewHolder myholder = (ViolationItemViewHolder) holder;
            Violation violation = violations.get(position);
            myholder.time.setText(violation.getTime());
            myholder.adress.setText(violation.getAddress());
            myholder.content.setText(violation.getReason());
            // The city is followed by a fixed bureau suffix, and the fine and the points get fixed
            // text prefixes.
            myholder.name.setText(violation.getCity() + "交管局");
            myholder.money.setText("罚款" + violation.getFine());
            myholder.number.setText("扣分" + violation.getPoint());
            // OrderStatusUtils turns the processing status into its display text.
            myholder.status.setText(OrderStatusUtils.getStatusText(violation.getProcessStatus()));
        }
    }

    @Override
    public int getItemCount() {
        if (footerView != null) {
            // A footer with no list at all gives zero rows.
            return (violations != null) ? violations.size() + 1 : 0;
        } else {
            return (violations != null) ? violations.size() : 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ((footerView != null && position == getItemCount() - 1) ? footerType : super.getItemViewType(position));
    }


    class ViolationFootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.default_go)
        TextView default_go;
        @BindView(R.id.default_hint)
        TextView hint;

        public ViolationFootViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }

    class ViolationItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.violation_item_time)
        TextView time;
        @BindView(R.id.violation_item_name)
        TextView name;
        @BindView(R.id.violation_item_adress)
        TextView adress;
        @BindView(R.id.violation_item_content)
        TextView content;
        @BindView(R.id.violation_number)
        TextView number;
        @BindView(R.id.violation_money)
        TextView money;
        @BindView(R.id.violation_status)
        TextView status;

        public ViolationItemViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
