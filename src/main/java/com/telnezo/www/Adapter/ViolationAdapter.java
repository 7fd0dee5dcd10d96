/*
 * Lists traffic violations, one row per record, with an optional footer row built from a view the
 * caller supplies. Whether footerView is null decides both the extra count slot and which last
 * position reports footerType, so the two stay in step. setViolations drops the footer, and
 * setFooterView adds it once and announces the inserted row. A tap on the footer's default_go
 * calls the listener's onGoClick.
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

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.telnezo.www.Okhttp.api.bean.Violation;
import com.telnezo.www.R;
import com.telnezo.www.Utils.OrderStatusUtils;

import java.util.List;

public class ViolationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Violation> violations;
    private OnFooterClickListener listener;
    private Context context;
    /**
     * Distinct from the 0 returned by the base getItemViewType for ordinary rows.
     */
    private int footerType = 1;
    /**
     * The footer row exists only while this is non-null. The same view backs every footer holder.
     */
    private View footerView;

    public interface OnFooterClickListener {
        public void onGoClick();
    }

    public ViolationAdapter(Context context, List<Violation> violations,OnFooterClickListener listener) {
        this.context = context;
        // The caller's list is kept, and setViolations changes it in place.
        this.violations = violations;
        this.listener=listener;
        footerView=null;
    }

    /**
     * The old rows are cleared only when the new list is non-empty, so passing an empty list keeps
     * the old rows but still removes the footer. The footer must be added again with
     * setFooterView.
     */
    public void setViolations(List<Violation> violations) {
        if (this.violations != null) {
            if(violations.size()>0){
                this.violations.clear();
            }
            footerView = null;
            this.violations.addAll(violations);
        }
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        // Ignores later calls while a footer is set, so at most one footer row is inserted.
        if(this.footerView==null){
            this.footerView = footerView;
            // The count already includes the footer here. With 4 violations, the count is 5 and
            // position 4 is inserted.
            notifyItemInserted(getItemCount()-1);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == footerType) {
            // Every footer holder wraps the view given to setFooterView, which must contain
            // default_go for the binding to succeed.
            return new ViolationFootViewHolder(footerView);
        } else {
            //利用layout生成一个view
            View view = LayoutInflater.from(context).inflate(R.layout.viollation_item,
                    parent, false);
            return new ViolationItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == footerType) {
            //向下转型
            ViolationFootViewHolder footViewHolder = (ViolationFootViewHolder) holder;
            footViewHolder.default_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    listener.onGoClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            //向下转型
            ViolationItemViewHolder itemViewHolder = (ViolationItemViewHolder) holder;
            // Non-footer positions always lie below violations.size(), since the footer, when
            // present, takes only the last slot.
            Violation violation = violations.get(position);
            //填充数据
            itemViewHolder.time.setText(violation.getTime());
            itemViewHolder.adress.setText(violation.getAddress());
            itemViewHolder.content.setText(violation.getReason());
            // The city name is followed by a fixed suffix; the fine and points lines below add a
            // fixed prefix to the number.
            itemViewHolder.name.setText(violation.getCity() + "交管局");
            itemViewHolder.money.setText("罚款" + violation.getFine());
            itemViewHolder.number.setText("扣分" + violation.getPoint());
            // The status text comes from OrderStatusUtils, mapped from the record's process
            // status.
            itemViewHolder.status.setText(OrderStatusUtils.getStatusText(violation.getProcessStatus()));
        }
    }

    @Override
    public int getItemCount() {
        // With the footer set, 4 violations give 5 rows; without it they give 4. A null list gives
        // 0 either way.
        return footerView != null ? violations == null ? 0 : violations.size() + 1 : violations == null ? 0 : violations.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 4 violations and a footer, only position 4 returns footerType and
        // positions 0 to 3 get the base type.
        if (footerView != null) {
            if (position == getItemCount() - 1) {
                return footerType;
            }
        }
        return super.getItemViewType(position);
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

        public ViolationItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills all seven fields through the generated binding.
            ButterKnife.bind(this, itemView);
        }
    }

    class ViolationFootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.default_go)
        TextView default_go;

        public ViolationFootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
