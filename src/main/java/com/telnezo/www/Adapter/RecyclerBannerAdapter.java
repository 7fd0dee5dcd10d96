/*
 * Builds a list with a fixed layout: a web-view banner at position 0, a three-entry menu at 1, one
 * row per order, and a second web-view banner at the last position. getItemViewType derives the
 * slot from the position and the current count, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder hands the banner web views to the listener, wires menu taps through
 * this adapter's own onClick, and fills the order rows. The order list is held by reference and
 * refilled by updateOrders.
 */
package com.telnezo.www.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.telnezo.www.Glide.ImageLoader;
import com.telnezo.www.Okhttp.api.bean.Order;
import com.telnezo.www.R;
import com.telnezo.www.Utils.DateUtils;
import com.telnezo.www.Utils.OrderStatus;
import com.telnezo.www.View.MyViewPager;

import im.delight.android.webview.AdvancedWebView;

import java.util.List;

@NBSInstrumented
public class RecyclerBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {
    private Activity activity;
    private List<Order> orders;
    private OnBannerActionListener listener;
    private Integer[] banners;

    /**
     * Type codes for the four slots. Both banner types inflate the same layout and holder and
     * differ only in which listener callback receives the web view.
     */
    private final int viewTypeBannerTop = 0;
    private final int viewTypeMenu = 1;
    private final int viewTypeOrder = 2;
    private final int viewTypeBannerBottom = 3;

    public RecyclerBannerAdapter(Activity activity, List<Order> ls, Integer[] banners,
                                 OnBannerActionListener listener) {
        this.activity = activity;
        this.orders = ls;
        this.banners = banners;
        this.listener = listener;
    }

    /**
     * Refills the held order list in place. When the held list is null the call does nothing, not
     * even a redraw.
     */
    public void updateOrders(List<Order> ls) {
        if (orders != null) {
            if (orders.size() > 0) {
                orders.clear();
            }
            orders.addAll(ls);
            // the list may have shrunk or grown: all rows are announced
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a type outside the four codes, which getItemViewType never returns.
        RecyclerView.ViewHolder holder = null;
        if (viewType == viewTypeBannerTop) {
            View view = LayoutInflater.from(activity).inflate(R.layout.main_webview_banner, parent, false);
            holder = new WebViewBannerHolder(view);
        } else if (viewType == viewTypeMenu) {
            View view = LayoutInflater.from(activity).inflate(R.layout.main_item, parent, false);
            holder = new MenuViewHolder(view);
        } else if (viewType == viewTypeBannerBottom) {
            View view = LayoutInflater.from(activity).inflate(R.layout.main_webview_banner, parent, false);
            holder = new WebViewBannerHolder(view);
        } else if (viewType == viewTypeOrder) {
            View view = LayoutInflater.from(activity).inflate(R.layout.ongoing_order_item, parent, false);
            holder = new ItemViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == viewTypeBannerTop) {
            WebViewBannerHolder viewHolder = (WebViewBannerHolder) holder;
            // The web view is passed to the listener on every bind, including rebinds after
            // recycling; the adapter itself puts no content into it.
            listener.onTopBannerLoaded(viewHolder.webView);
        } else if (type == viewTypeMenu) {
            MenuViewHolder viewHolder = (MenuViewHolder) holder;
            // All three menu entries share this adapter as their click handler, and it tells them
            // apart by view id.
            viewHolder.layout_car.setOnClickListener(this);
            viewHolder.layout_Illega.setOnClickListener(this);
            viewHolder.layout_Insurance.setOnClickListener(this);
        } else if (type == viewTypeBannerBottom) {
            WebViewBannerHolder viewHolder = (WebViewBannerHolder) holder;
            listener.onBottomBannerLoaded(viewHolder.webView);
        } else if (type == viewTypeOrder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // Order rows start after the banner and the menu, so position 2 maps to the first
            // order; with 3 orders, positions 2 to 4 are orders 0 to 2, and position 5 is the
            // bottom banner.
            final Order order = orders.get(position - 2);
            ImageLoader.getInstance().loadRounded(activity, order.getOriginalVerso(), viewHolder.img);
            viewHolder.plateNo.setText(order.getPlateNo());
            // The pact date is a string parsed as a long before formatting; non-numeric text
            // throws NumberFormatException.
            viewHolder.time.setText(DateUtils.formatDateTime(Long.valueOf(order.getPactDate())));
            viewHolder.adress.setText(order.getFetchAddress());
            viewHolder.status.setText(OrderStatus.getStatusName(order.getStatus()));
            viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    listener.onOrderClick(order.getOrderNo());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Three fixed rows are always counted, so a null order list still yields the top banner,
        // the menu and the bottom banner at positions 0, 1 and 2.
        return orders != null ? orders.size() + 3 : 3;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        if(position == 0){
            viewType = viewTypeBannerTop;
        }else if(position == 1){
            viewType = viewTypeMenu;
        }else if(position ==  getItemCount() - 1){
            viewType = viewTypeBannerBottom;
        }else{
            viewType = viewTypeOrder;
        }
        return viewType;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Ids other than the three menu layouts fall through with no callback, but the trace is
        // still closed.
        switch (v.getId()) {
            case R.id.layout_car:
                listener.onCarClick();
                break;
            case R.id.layout_Illega:
                listener.onIllegalClick();
                break;
            case R.id.layout_Insurance:
                listener.onInsuranceClick();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    class MenuViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_car)
        LinearLayout layout_car;
        @BindView(R.id.layout_Illega)
        LinearLayout layout_Illega;
        @BindView(R.id.layout_Insurance)
        LinearLayout layout_Insurance;

        public MenuViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.main_viewPager)
        MyViewPager viewPager;
        @BindView(R.id.dots_layout)
        LinearLayout dots_layout;

        protected BannerViewHolder() {
            super(null);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.orderinfo_img)
        ImageView img;
        @BindView(R.id.orderinfo_platNo)
        TextView plateNo;
        @BindView(R.id.orderinfo_time)
        TextView time;
        @BindView(R.id.order_adress)
        TextView adress;
        @BindView(R.id.orderinfo_layout)
        RelativeLayout layout;
        @BindView(R.id.query_order_status)
        TextView status;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class WebViewBannerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.webview_banner)
        AdvancedWebView webView;

        public WebViewBannerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks to the host: two receive the banner web views on every bind, three report menu
     * taps, and one gets the order number of a tapped order row.
     */
    public interface OnBannerActionListener {
        void onTopBannerLoaded(AdvancedWebView webView);

        void onBottomBannerLoaded(AdvancedWebView webView);

        void onCarClick();

        void onIllegalClick();

        void onInsuranceClick();

        void onOrderClick(String orderNo);
    }
}
