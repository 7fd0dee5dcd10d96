/*
 * Shows map POI search results as rows, followed by one footer row whose look tracks a load-more
 * state. Each row binds the POI title, the province joined with the snippet, and a check mark on
 * the selected row. Tapping a row passes its data and the whole list to the listener. The footer's
 * look is chosen from loadState each time the footer is bound, and the show methods change it
 * directly through the last footer holder bound. setLoadState does not refresh anything, so
 * callers must set the state before a notify for the rebound footer to match.
 */
package com.telnezo.www.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.telnezo.www.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Function:地址适配器</p>
 */
public class SearchLocaInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this default with the caller's list, so addItems and setItems
     * change the caller's list in place. If null is passed in, both methods skip the data change
     * but still notify.
     */
    private List<PoiItem>poiItems=new ArrayList<>();
    private OnItemClickListener listener;
    private Context context;
    /**
     * Footer state read on each footer bind: "loading", "start", "end" or "dismiss". Any other
     * value leaves the footer views as they were last set.
     */
    private String loadState = "start";
    /**
     * Position of the row drawn with the check mark. The default of 0 marks the first row.
     */
    private int selectedPosition = 0;
    /**
     * Holder of the most recently bound footer. It stays null until the footer is first bound, and
     * while it is null the show methods do nothing.
     */
    private SearchLocaInfoAdapter.FooterViewHolder footerHolder;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String province, String title,
                         String content, LatLonPoint point, List<PoiItem> list);
    }

    public SearchLocaInfoAdapter(List<PoiItem> poiItems, Context context, OnItemClickListener listener) {
        this.poiItems = poiItems;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Appends a page of results and redraws every row, so after each page the check mark returns
     * to row 0.
     */
    public void addItems(List<PoiItem> newItems) {
        if (poiItems != null) {
            poiItems.addAll(newItems);
        }
        //重置选中
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents in place without touching selectedPosition. If the old index is at or
     * past the new size, no row gets the check mark.
     */
    public void setItems(List<PoiItem> newItems) {
        if (poiItems != null) {
            if (poiItems.size() > 0) {
                poiItems.clear();
            }
            poiItems.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    /**
     * Redraws all rows so the old row loses its check mark and the new one gains it.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //这里加载不同的layout,如果是ITEM
        if (viewType == 0) {
            //利用layout生成一个view
            View view = LayoutInflater.from(context).inflate(R.layout.searchloca_item, parent, false);
            return new MySearchHolder(view);
        } else if (viewType == 1) {
            //这里加载不同的layout，如果是页脚FOOT
            View foot = LayoutInflater.from(context).inflate(R.layout.foot_loadmore, parent, false);
            return new FooterViewHolder(foot);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // getItemCount adds one slot for the footer. With 5 items, positions 0 to 4 are POI rows
        // and position 5 is the footer.
        int viewType = getItemViewType(position);
        //item数据的绑定
        if (viewType == 0) {
            //向下转型，并填充数据
            final MySearchHolder searchHolder = (MySearchHolder) holder;
            // Type 0 positions always lie below poiItems.size(), because only the last position is
            // the footer, so this index stays in range.
            final PoiItem poiItem = poiItems.get(position);
            searchHolder.textViews.get(0).setText(poiItem.getTitle());
            // Visibility is reset first because a recycled holder may still be GONE from a row
            // that had no province or snippet.
            searchHolder.textViews.get(1).setVisibility(View.VISIBLE);
            if (poiItem.getProvinceName() == null || poiItem.getSnippet() == null) {
                searchHolder.textViews.get(1).setVisibility(View.GONE);
            } else {
                // The two strings are joined with no separator between them.
                searchHolder.textViews.get(1).setText(poiItem.getProvinceName() + poiItem.getSnippet());
            }
            // Selection styling is set on every bind, because recycled holders keep the state of
            // the row they showed before.
            if (selectedPosition == position) {
                searchHolder.textViews.get(0).setSelected(true);
                searchHolder.choose.setVisibility(View.VISIBLE);
            } else {
                searchHolder.textViews.get(0).setSelected(false);
                searchHolder.choose.setVisibility(View.INVISIBLE);
            }
            searchHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // position and poiItem are fixed when the row is bound. The listener gets the
                    // adapter's live list, not a copy.
                    listener.onItemClick(searchHolder.layout, position, poiItem.getProvinceName(), poiItem.getTitle(), poiItem.getSnippet(), poiItem.getLatLonPoint(), poiItems);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else if (viewType == 1) {
            //加载页脚数据
            footerHolder = (FooterViewHolder) holder;
            // For example, after setLoadState("end") and a notify, the rebound footer shows the
            // no-more text with the spinner hidden.
            if ("loading".equals(loadState)) {
                showLoading();
            } else if ("start".equals(loadState)) {
                showPullToLoad();
            } else if ("end".equals(loadState)) {
                showNoMore();
            } else if ("dismiss".equals(loadState)) {
                hideFooter();
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty or null list gives 0, so no footer row appears either. With 3 POIs the count is
        // 4.
        return poiItems != null && poiItems.size() > 0 ? poiItems.size() + 1 : 0;
    }

    /**
     * The last position is the footer (type 1) and every other position is a POI row (type 0).
     * With 3 POIs, position 3 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        //最后一个位置显示为页脚
        return position + 1 == getItemCount() ? 1 : 0;

    }

    /**
     * Only stores the state. The footer changes on its next bind, or at once if a show method is
     * also called.
     */
    public void setLoadState(String loadState) {
        this.loadState = loadState;
    }

    //自定义ViewHolder，得到item的控件对象
    class MySearchHolder extends RecyclerView.ViewHolder {
        // title,adress的控件对象
        @BindViews({R.id.searchTxt_title, R.id.searchTxt_adress})
        List<TextView> textViews;
        // 选中将展示的控件对象
        @BindView(R.id.search_choose)
        ImageView choose;
        //整个item的控件对象
        @BindView(R.id.search_layout)
        RelativeLayout layout;

        public MySearchHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class for this holder.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 正在加载状态
     */
    public void showLoading() {
        // Changes the footer views directly without a rebind, so it takes effect at once when a
        // footer has been bound.
        if (footerHolder != null) {
            footerHolder.foot_layout.setVisibility(View.VISIBLE);
            footerHolder.pbLoading.setVisibility(View.VISIBLE);
            footerHolder.tvLoadMore.setText("正在加载中...");
        }
    }

    /**
     * 上拉加载状态
     */
    public void showPullToLoad() {
        // Same direct update as showLoading, with the spinner hidden and the pull-up hint shown.
        if (footerHolder != null) {
            footerHolder.foot_layout.setVisibility(View.VISIBLE);
            footerHolder.pbLoading.setVisibility(View.GONE);
            footerHolder.tvLoadMore.setText("上拉加载更多");
        }
    }

    /**
     * 没有更多数据状态
     */
    public void showNoMore() {
        // Shown once loadState is "end", so the user sees that paging has stopped.
        if (footerHolder != null) {
            footerHolder.foot_layout.setVisibility(View.VISIBLE);
            footerHolder.pbLoading.setVisibility(View.GONE);
            footerHolder.tvLoadMore.setText("已经没有数据了");
        }
    }

    /**
     * 隐藏FooterView
     */
    public void hideFooter() {
        // Hides the whole footer layout. Each show method sets it visible again.
        if (footerHolder != null) {
            footerHolder.foot_layout.setVisibility(View.GONE);
        }
    }

    //定义FOOT的Holder类，FOOT为进度条
    class FooterViewHolder extends RecyclerView.ViewHolder {
        // 内容加载进度条
        @BindView(R.id.footer_loading)
        ProgressBar pbLoading;
        // 加载描述
        @BindView(R.id.footer_load_more)
        TextView tvLoadMore;
        //FOOT的控件对象
        @BindView(R.id.foot_layout)
        LinearLayout foot_layout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
