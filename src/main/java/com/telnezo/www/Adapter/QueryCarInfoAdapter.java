/*
 * Shows a list of QueryData entries as rows with a rounded image, vehicle type and plate number,
 * and reports a tapped row to the listener given at construction. The caller's list is kept by
 * reference and refilled in place by updateItems, which then redraws every row. Each bind attaches
 * a fresh click handler that captures that row's entry.
 */
package com.telnezo.www.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.telnezo.www.Glide.ImageLoader;
import com.telnezo.www.Okhttp.api.bean.QueryData;
import com.telnezo.www.R;

import java.util.List;

public class QueryCarInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Activity activity;
    private List<QueryData> items;
    private OnItemClickListener listener;

    public QueryCarInfoAdapter(List<QueryData> ls, Activity activity, OnItemClickListener listener){
        this.items = ls;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Empties the held list and copies in the new entries, so the adapter keeps the same list
     * object. The held list must be non-null, because addAll is called on it even when the clear
     * is skipped.
     */
    public void updateItems(List<QueryData> ls){
        if(items != null && items.size()>0){
            items.clear();
        }
        items.addAll(ls);
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QueryCarViewHoler(View.inflate(activity,R.layout.querycar_item_layout,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QueryCarViewHoler viewHolder = (QueryCarViewHoler) holder;
        final QueryData data = items.get(position);
        ImageLoader.getInstance().loadRounded(activity,data.getOriginalVerso(),viewHolder.carImage);
        viewHolder.model.setText(data.getVehicleType());
        viewHolder.plateNo.setText(data.getPlateNo());
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracing hooks open before the listener call and close after it, so the listener
                // runs inside the traced span.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                listener.onItemClick(data);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the slot, not the entry.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null? items.size():0;
    }

    class QueryCarViewHoler extends RecyclerView.ViewHolder{
        @BindView(R.id.query_car_img)
        ImageView carImage;
        @BindView(R.id.query_car_model)
        TextView model;
        @BindView(R.id.query_car_plateNo)
        TextView plateNo;
        @BindView(R.id.query_car_layout)
        LinearLayout layout;


        public QueryCarViewHoler(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(QueryData data);
    }
}
