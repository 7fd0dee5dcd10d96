/*
 * Shows keyword POI results in a RecyclerView with a load-more footer. The host must call
 * setOnKeywordSearchListener before the list can be scrolled or tapped, because both paths call
 * the listener directly. isLoading is the gate the two paths share: the scroll listener sets it
 * before asking for a page, and setSearchResults clears it on a full page, so only one load-more
 * request is out at a time. setSearchResults and showNoResult use the adapter made in
 * onCreateView, so the view must exist first.
 */
package com.telnezo.www.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.telnezo.www.Adapter.SearchLocaInfoAdapter;
import com.telnezo.www.Event.SearchPoiKeyEvent;
import com.telnezo.www.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 关键字搜索结果页面
 * The host runs the keyword search and hands each result page in through setSearchResults. A row
 * tap reports the picked POI with the whole list; scrolling to the footer asks the host for the
 * next page.
 */
public class SearchKeyFragment extends Fragment implements SearchLocaInfoAdapter.OnItemClickListener {

    @BindView(R.id.search_fm_view)
    RecyclerView recyclerView;
    private Unbinder unbinder;

    private SearchLocaInfoAdapter adapter;
    private LinearLayoutManager layoutManager;
    private OnKeywordSearchListener listener;
    /**
     * Set from a load-more request until a full page arrives; while it is set, reaching the footer
     * asks for nothing.
     */
    private boolean isLoading;     //是否正在加载更多

    public interface OnKeywordSearchListener {
        void onPoiKeyEvent(SearchPoiKeyEvent event, List<PoiItem> poiItems);

        void onKeywordLoadMore();
    }

    public void setOnKeywordSearchListener(OnKeywordSearchListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_key, container, false);
        unbinder = ButterKnife.bind(this, view);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter's own list; setItems and addItems copy the pages into it.
        adapter = new SearchLocaInfoAdapter(new ArrayList<PoiItem>(), getActivity(), this);
        recyclerView.setAdapter(adapter);

        //上拉加载更多
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll event, so the idle check below always reads the latest
            // position.
            private int lastVisibleItem = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Example: with a count of 21, the footer is reached when the last visible
                // position is 20, since 20 + 1 == 21.
                super.onScrollStateChanged(recyclerView, newState);
                // Same rule as the host's nearby list: the footer is visible, scrolling has
                // stopped and no page is pending.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && !isLoading) {
                    adapter.showLoading();
                    // Set before the host is called, so another idle event during the request does
                    // not ask again.
                    isLoading = true;
                    listener.onKeywordLoadMore();
                }
            }
        });
        return view;
    }

    /**
     * One result page. A full page of 20 may have a next one; a shorter page is the last. A paging
     * result is appended, any other replaces the list.
     */
    public void setSearchResults(List<PoiItem> poiItems, boolean isLoading, boolean isKeywordPaging) {
        // Traces: a page of 20 sets "start" and clears isLoading whatever was passed in. A page of
        // 7 sets "end" and keeps isLoading as passed, so if true is passed, scrolling never loads
        // again. An empty page leaves the load state alone and, when not paging, replaces the list
        // with nothing.
        this.isLoading = isLoading;
        //最后一页
        if (poiItems.size() > 0 && poiItems.size() < 20) {
            adapter.setLoadState("end");
        }
        //满页，可能还有下一页
        else if (poiItems.size() == 20) {
            adapter.setLoadState("start");
            this.isLoading = false;
        }
        if (isKeywordPaging) {
            // Appending keeps the earlier pages, so the list grows by 20 rows for each full page.
            adapter.addItems(poiItems);
        } else {
            adapter.setItems(poiItems);
        }
    }

    /**
     * 没有搜索到结果
     */
    public void showNoResult() {
        adapter.showNoMore();
    }

    @Override
    public void onItemClick(View view, int position, String province, String title,
                            String content, LatLonPoint point, List<PoiItem> list) {
        // The title is the address the host shows; the list goes along so the host can show the
        // same rows with this one selected.
        listener.onPoiKeyEvent(new SearchPoiKeyEvent(point, province, title, content, position), list);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears recyclerView, which stays null until the view is created again.
        unbinder.unbind();
    }
}
