/*
 * Lists coupon beans as rows showing a name and validity period, styled by one status code fixed
 * at construction, with an optional footer row after the last coupon. The footerView field is
 * shared by showFooter, getItemCount, getItemViewType and onCreateViewHolder, and it decides
 * whether the last position is a footer; updateCoupons removes the footer again. Coupon rows use
 * the base adapter's view type 0, and the footer uses type 1.
 */
package com.telnezo.www.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnezo.www.Okhttp.api.bean.QueryCouponBean;
import com.telnezo.www.R;
import com.telnezo.www.Utils.DateUtils;

import java.util.List;

public class QueryCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<QueryCouponBean> coupons;
    private Context context;
    private int status;
    private View footerView;

    private int footerViewType = 1;

    public QueryCouponAdapter(Context context, List<QueryCouponBean> ls, int status){
       this.context = context;
       this.coupons = ls;
       this.status = status;
       footerView = null;
    }

    /**
     * Refills the held list in place and hides the footer. A null held list is left untouched, and
     * the whole list is redrawn either way.
     */
    public void updateCoupons(List<QueryCouponBean> ls){
        if(coupons != null){
            if(coupons.size()>0){
                coupons.clear();
            }
            coupons.addAll(ls);
        }
        footerView = null;
        notifyDataSetChanged();
    }

    public void showFooter(View view){
        if(footerView == null){
            footerView = view;
            // This runs after footerView is set, so getItemCount already includes the footer and
            // count minus one is its new position; with 4 coupons the footer is inserted at 4. A
            // second call while a footer is shown does nothing.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if(viewType == footerViewType){
            // Every footer holder wraps the single view passed to showFooter.
            viewHolder = new FooterViewHolder(footerView);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.query_coupon_item,parent,false);
            viewHolder = new CouponItemViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position) != footerViewType){
            CouponItemViewHolder viewHolder = (CouponItemViewHolder) holder;
            QueryCouponBean bean = coupons.get(position);
            viewHolder.name.setText(bean.getName());
            // Both expiry fields are strings parsed as long values before formatting and are
            // joined with a hyphen; non-numeric text throws NumberFormatException.
            viewHolder.time.setText(DateUtils.formatDateTime(Long.valueOf(bean.getExpireStartTime())) + "-"
                    + DateUtils.formatDateTime(Long.valueOf(bean.getExpireEndTime())));
            // Status 0 hides the used marker and selects the texts and icon; 1 shows the marker
            // with them unselected; 2 hides the marker with them unselected. Any other code leaves
            // a recycled holder as it was last bound.
            switch (status){
                case 0:
                    viewHolder.usedImg.setVisibility(View.GONE);
                    viewHolder.name.setSelected(true);
                    viewHolder.time.setSelected(true);
                    viewHolder.statusImg.setSelected(true);
                    break;
                case 1:
                    viewHolder.usedImg.setVisibility(View.VISIBLE);
                    viewHolder.name.setSelected(false);
                    viewHolder.time.setSelected(false);
                    viewHolder.statusImg.setSelected(false);
                    break;
                case 2:
                    viewHolder.usedImg.setVisibility(View.GONE);
                    viewHolder.name.setSelected(false);
                    viewHolder.time.setSelected(false);
                    viewHolder.statusImg.setSelected(false);
                    break;

            }
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // With a footer the count is coupons plus one, or zero when the list is null; for example,
        // 3 coupons give 4 rows, and position 3 is the footer.
        if(footerView != null){
            if(coupons != null){
                count = coupons.size() + 1;
            }
        }else {
            count = coupons != null ? coupons.size():0;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if(footerView != null){
            if(position == getItemCount() - 1){
                return footerViewType;
            }
        }
        return super.getItemViewType(position);
    }

    class CouponItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.coupon_item_usedImg)
        ImageView usedImg;
        @BindView(R.id.coupon_item_img)
        ImageView statusImg;
        @BindView(R.id.coupon_item_name)
        TextView name;
        @BindView(R.id.coupon_item_time)
        TextView time;
        public CouponItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder{

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
