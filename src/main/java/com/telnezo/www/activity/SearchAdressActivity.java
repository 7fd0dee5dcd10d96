/*
 * Lets the user pick an address on a map and send it back to the caller. The map centres on the
 * first location fix, and a list shows nearby places around the map centre, 20 per page, with more
 * loaded when the user scrolls to the end. A keyword search opens in a SearchKeyFragment. Searches
 * share one onPoiSearched callback, and the flags isKeywordMode, isLoading and isLoadingMore
 * decide whether a page goes to the list or the fragment, and whether it is appended. When a
 * gesture moves the map, the nearby search runs again around the new centre. Tapping a row,
 * typing, or picking a keyword result turns that off for one move through cameraSyncEnabled.
 * Confirming posts a SearchNewLocaEvent with the selected place on the EventBus.
 */
package com.telnezo.www.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.telnezo.www.Adapter.SearchLocaInfoAdapter;
import com.telnezo.www.Event.SearchNewLocaEvent;
import com.telnezo.www.Event.SearchPoiKeyEvent;
import com.telnezo.www.Okhttp.api.bean.JpushBean;
import com.telnezo.www.R;
import com.telnezo.www.Utils.KeyboardUtils;
import com.telnezo.www.Utils.ToastUtils;
import com.telnezo.www.fragment.SearchKeyFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class SearchAdressActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener, AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener, PoiSearch.OnPoiSearchListener, SearchLocaInfoAdapter.OnItemClickListener, SearchKeyFragment.OnKeywordSearchListener {
    @BindView(R.id.location_left)
    ImageView locationLeft;
    @BindView(R.id.location_center)
    TextView locationCenter;
    @BindView(R.id.location_right)
    TextView locationRight;
    @BindView(R.id.location_map)
    MapView locationMap;
    @BindView(R.id.location_recyclerView)
    RecyclerView locationRecyclerView;
    @BindView(R.id.location_img)
    ImageView locationImg;
    @BindView(R.id.location_edit)
    EditText edit_location;
    @BindView(R.id.location_center_hint)
    TextView hint_location;

    /**
     * Starts out holding the poiItems list. Later pages reach it through setItems and addItems.
     */
    private SearchLocaInfoAdapter adapter;
    private Marker marker;
    /**
     * A new PoiSearch is built for every query, always with this activity as listener.
     */
    private PoiSearch poiSearch;
    private LatLonPoint centerPoint;           //地图中心的经纬度
    private LatLonPoint selectedPoint;         //选中栏目的经纬度
    private PoiSearch.Query poiQuery;
    /**
     * title, snippet, searchCity and selectedPoint describe the chosen place that LocationEnsure
     * posts. searchCity also limits keyword searches.
     */
    private String title;
    private String snippet;
    private String searchCity;

    private AMap aMap;
    private int poiPageNum = 0;                   //搜索的当前页数
    private int keywordPageNum = 0;                   //关键字搜索的当前页数

    /**
     * Kept up to date by onCameraChange, so later camera moves keep the user's zoom level.
     */
    private float zoom = 16;
    private ArrayList<PoiItem> poiItems = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private boolean needLocate = true;          //只需要定位一次
    private boolean cameraSyncEnabled = true;  //相机移动结束后是否重新搜索周边

    /**
     * Set when any query starts. It is cleared only by a full nearby page, by picking a keyword
     * result, or by closing the search fragment. While it is true, the scroll listener loads no
     * more pages.
     */
    private boolean isLoading;     //是否正在加载更多
    private boolean isKeywordMode;     //标示是关键字搜索还是附近搜索模式
    private boolean isKeywordPaging;    //标示关键字搜索分页监听
    private boolean isLoadingMore;      //标示附近搜索分页监听
    private SearchKeyFragment keyFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_adress;
    }

    @Override
    protected void initViews() {
        initToolbar();
        initRecyclerView();
        initMap();
        // centerPoint is null until a location fix or a camera move sets it, so this call sends no
        // query at that point. It only sets the mode and loading flags.
        searchNearby();
    }


    /**
     * 初始化地图
     */
    private void initMap() {
        // The listeners are registered only when the map is first fetched, so calling this again
        // does not add them twice.
        if (aMap == null) {
            aMap = locationMap.getMap();
            aMap.setOnMapClickListener(this);
            aMap.setOnMarkerClickListener(this);
            aMap.setOnCameraChangeListener(this);
        }
        setWaitingForLocation(true);
        // Lets onLocationReady take the next fix once.
        needLocate = true;
    }

    /**
     * BaseActivity中地址获取完成之后的回调
     */
    @Override
    protected void onLocationReady() {
        // Only the first fix after initMap is used. Later fixes leave the marker, centerPoint and
        // searchCity untouched.
        if (needLocate) {
            // latitude, longitude and city are inherited fields that hold the device position.
            centerPoint = new LatLonPoint(latitude, longitude);
            searchCity = city;
            needLocate = false;
            // Draws the marker at the device position, not at centerPoint.
            showCenterMarker();
        }
    }

    private void initToolbar() {
        locationLeft.setImageResource(R.mipmap.nav_back);
        locationCenter.setText(getString(R.string.map_location));
        // Hidden while the keyword search fragment is open, and shown again when it closes.
        locationRight.setVisibility(View.VISIBLE);

    }

    /**
     * POI列表和搜索框初始化
     */
    private void initRecyclerView() {
        // Every edit then reaches onTextChanged, which starts a keyword search.
        edit_location.addTextChangedListener(SearchAdressActivity.this);

        layoutManager = new LinearLayoutManager(this);
        locationRecyclerView.setLayoutManager(layoutManager);

        adapter = new SearchLocaInfoAdapter(poiItems, this, this);
        locationRecyclerView.setAdapter(adapter);

        //上拉加载更多
        locationRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItem = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll, so the idle check below sees the last row that was
                // visible when scrolling stopped.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (adapter != null) {
                    // Loads more only when scrolling stops with the final row visible and no query
                    // pending. For example, with 20 rows the last visible position 19 gives 19 + 1
                    // == 20.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && !isLoading) {
                        adapter.showLoading();
                        // Tells onPoiSearched to append the page and keep the current selection.
                        // It stays true until the next camera-driven search resets it.
                        isLoadingMore = true;
                        searchNearby();
                    }
                }
            }


        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The MapView must receive the saved state before it is used. onResume, onPause and
        // onDestroy below forward the remaining lifecycle calls.
        locationMap.onCreate(savedInstanceState);
    }

    /**
     * 添加中心点的图标
     */
    private void showCenterMarker() {
        // Removes all markers first, so only one centre marker ever exists.
        aMap.clear();
        // An anchor of 0.5, 0.5 centres the icon on the position rather than placing its corner
        // there.
        marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.point4)))
                .position(new LatLng(latitude, longitude)));
        marker.showInfoWindow();
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom));
    }

    /**
     * 开始进行poi搜索
     */
    protected void searchNearby() {
        isKeywordMode = false;
        isLoading = true;
        // A fixed set of category keywords joined by "|", with no city. The area comes from the
        // bound set below.
        poiQuery = new PoiSearch.Query("小区|酒店|宾馆|网吧|大厦|写字楼|美食|地铁|服装", "", "");
        poiQuery.setPageSize(20);
        poiQuery.setPageNum(poiPageNum);
        // Without a centre no query is sent, but isLoading stays true.
        if (centerPoint != null) {
            poiSearch = new PoiSearch(this, poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            // Searches within 5000 metres of centerPoint. The last argument asks for the results
            // to be ordered by distance.
            poiSearch.setBound(new PoiSearch.SearchBound(centerPoint, 5000, true));
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * 按关键字进行地址查询
     */
    protected void searchKeyword(String keyword) {
        isKeywordMode = true;
        isLoading = true;
        // Keyword search is limited to searchCity (the located city or the city of the last tapped
        // row). No bound is set.
        poiQuery = new PoiSearch.Query(keyword, "", searchCity);
        poiQuery.setPageSize(20);
        poiQuery.setPageNum(keywordPageNum);
        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * 开始进行poi搜索的回调
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Any other code is handled like an empty result: the list or the fragment shows that
        // nothing more was found, and a toast appears.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {
                // Replaced by each result page, so it holds only the last page, not the whole list
                // shown by the adapter. Only a fresh nearby list chooses its first place, and marks
                // it; a further page or keyword results keep the place chosen.
                poiItems = result.getPois();
                if (poiItems.size() > 0 && !isKeywordMode && !isLoadingMore) {
                    title = poiItems.get(0).getTitle();
                    snippet = poiItems.get(0).getSnippet();
                    selectedPoint = poiItems.get(0).getLatLonPoint();
                    adapter.setSelectedPosition(0);
                }
                if (!isKeywordMode) {
                    //最后一页
                    if (poiItems.size() > 0 && poiItems.size() < 20) {
                        adapter.setLoadState("end");
                    }
                    //满页，可能还有下一页
                    else if (poiItems.size() == 20) {
                        adapter.setLoadState("start");
                        isLoading = false;
                    }
                    // poiPageNum advances with every page, so the next load-more asks for the page
                    // after it. A fresh search replaces the list instead of appending.
                    poiPageNum++;
                    if (isLoadingMore) {
                        adapter.addItems(poiItems);
                    } else {
                        adapter.setItems(poiItems);
                    }
                } else if (isKeywordMode && keyFragment != null) {
                    // The fragment gets the page together with the loading and paging flags.
                    // keywordPageNum advances with every page, so the next paging request asks
                    // for the page after it.
                    keyFragment.setSearchResults(poiItems, isLoading, isKeywordPaging);
                    keywordPageNum++;
                }
            }
        } else {
            if (!isKeywordMode) {
                adapter.showNoMore();
            } else if (keyFragment != null) {
                keyFragment.showNoResult();
            }
            ToastUtils.showToast(this, "对不起,没有搜索到相关数据");
        }
    }

    /**
     * Required by the search listener. Left empty.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    /**
     * Map taps are ignored.
     */
    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the marker tap to the map's default handling.
        return false;
    }

    /**
     * RecycleView中的的POI点击回调时，移动到相应的位置
     */
    @Override
    public void onItemClick(View view, int position, String city, String title, String snippet, LatLonPoint point, List<PoiItem> items) {
        // The camera move below must not replace the list with a new nearby search, so the
        // re-search is turned off for this one move.
        cameraSyncEnabled = false;
        this.title = title;
        this.snippet = snippet;
        // Later keyword searches use the city of the tapped row.
        this.searchCity = city;
        selectedPoint = point;
        adapter.setSelectedPosition(position);
        moveCameraTo(point);
    }

    /**
     * 定位按钮的点击回调
     */
    public void ZoomLocation(View view) {
        locationImg.setEnabled(false); //设置为不可用，相机移动时恢复
        // Centres the map on the device position again and redraws the marker there.
        showCenterMarker();
    }

    /**
     * 移动到指定位置
     */
    public void moveCameraTo(LatLonPoint point) {
        // A null point, or a map that has not been set up yet, is skipped without moving the
        // camera.
        if (point != null && aMap != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(point.getLatitude(), point.getLongitude()), zoom));
        }
    }


    /**
     * 相机移动的回调
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (!locationImg.isEnabled()) {
            locationImg.setEnabled(true); // 重新设置
        }
        // Keeps the user's zoom, so the next animateCamera does not jump back to 16.
        zoom = cameraPosition.zoom;
        locationCenter.setText("正在移动...");
    }

    /**
     * 相机移动结束的回调
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        locationCenter.setText("选择位置接单");
        LatLng latLng = cameraPosition.target;
        // centerPoint follows the map centre even when no search runs, so a later load-more
        // searches around what is on screen.
        centerPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        if (cameraSyncEnabled) {    //只需要在手势滑动地图时，重新搜索该点周边的poi
            // A gesture move starts over at page 0 and replaces the list rather than appending to
            // it.
            resetPoiPage();
            isLoadingMore = false;
            searchNearby();
        }
        // Turns the re-search back on, so each false value holds back exactly one search.
        cameraSyncEnabled = true;

    }

    private void toggleSearchMode() {
        //控件显示状态切换
        if (hint_location.getVisibility() == View.VISIBLE) {
            showSearchFragment();
            showKeyboard();
            // Lets the input field take the full width of its row.
            edit_location.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            hideKeyboard();
        }
    }

    private void showKeyboard() {
        //输入框获取焦点并弹出软键盘
        edit_location.setFocusable(true);
        edit_location.setFocusableInTouchMode(true);
        // The field must have focus before showSoftInput can attach the keyboard to it.
        edit_location.requestFocus();
        //间接调用控制是否弹出键盘
        InputMethodManager imm = (InputMethodManager) edit_location.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edit_location, 0);
    }

    private void hideKeyboard() {
        edit_location.setFocusable(false);
        edit_location.setFocusableInTouchMode(false);
        edit_location.requestFocus();
        KeyboardUtils.hideKeyboard(edit_location);

    }

    /**
     * 搜索栏点击事件
     */
    public void searchLayoutOnclike(View view) {
        toggleSearchMode();
    }

    /**
     * 取消的点击回调
     */
    public void LocationCancle(View v) {
        // While search is open, Cancel closes it and keeps this screen open. Otherwise it closes
        // the screen.
        if (keyFragment != null) {
            KeyboardUtils.hideKeyboard(v);
            toggleSearchMode();
            hideSearchFragment();
        } else {
            finish();
        }
    }

    /**
     * 确定的点击回调
     */
    public void LocationEnsure(View v) {
        // Does nothing until a place is selected: the first nearby result, a tapped row or a
        // keyword result.
        if (selectedPoint != null) {
            EventBus.getDefault().post(new SearchNewLocaEvent(searchCity, title, snippet, selectedPoint.getLatitude(), selectedPoint.getLongitude(), "false"));
            finish();
        }

    }

    @Override
    public void onPoiKeyEvent(SearchPoiKeyEvent event, List<PoiItem> item) {
        // A keyword result was chosen in the fragment. Loading more is allowed again, the next
        // camera move will not re-search, and nearby paging restarts at page 0.
        isLoading = false;
        cameraSyncEnabled = false;
        resetPoiPage();

        toggleSearchMode();
        hideSearchFragment();

        title = event.getAdress();
        snippet = event.getSnippet();
        selectedPoint = event.getPoint();
        // The centre is copied from the chosen place, so a later nearby load-more searches around
        // it.
        centerPoint = new LatLonPoint(selectedPoint.getLatitude(), selectedPoint.getLongitude());

        // The list shows the fragment's results, with the chosen row selected.
        adapter.setItems(item);
        adapter.setSelectedPosition(event.getPosition());
        // An offset of 0 puts the chosen row at the top of the list.
        layoutManager.scrollToPositionWithOffset(event.getPosition(), 0);
        moveCameraTo(event.getPoint());
    }


    @Override
    public void onKeywordLoadMore() {
        // Tells the fragment this page follows earlier ones. keywordPageNum has already been
        // advanced by onPoiSearched.
        isKeywordPaging = true;
        searchKeyword(edit_location.getText().toString());
    }

    private void showSearchFragment() {
        // A new fragment is created each time search opens. It replaces whatever is in
        // location_container.
        keyFragment = new SearchKeyFragment();
        keyFragment.setOnKeywordSearchListener(this);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fm_side_in, 0)
                .replace(R.id.location_container, keyFragment)
                .commit();
        locationRight.setVisibility(View.INVISIBLE);
        hint_location.setVisibility(View.GONE);
        edit_location.setVisibility(View.VISIBLE);
    }

    private void hideSearchFragment() {
        // Clearing the text fires onTextChanged, which resets the keyword page and disables the
        // next camera re-search but sends no query. The nearby list may load more again, which a
        // keyword search held back.
        isLoading = false;
        edit_location.setText("");
        getSupportFragmentManager().beginTransaction()
                .remove(keyFragment)
                .commit();
        // A null keyFragment tells Cancel and back that search is closed. It also keeps
        // onPoiSearched from passing keyword results to a removed fragment.
        keyFragment = null;
        locationRight.setVisibility(View.VISIBLE);
        hint_location.setVisibility(View.VISIBLE);
        edit_location.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //输入文本变化监听
        cameraSyncEnabled = false;
        resetKeywordPage();
        if (s.length() > 0) {
            isKeywordPaging = false;
            searchKeyword(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //软键盘监听，点击搜索，且当前没有显示搜索结果时调用搜索
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
            // Searches again only when the last result page was empty.
            if (poiItems != null && poiItems.size() <= 0)
                searchKeyword(edit_location.getText().toString());
            return true;
        } else {
            return false;
        }
    }


    @Override
    protected void onJpushMessage(JpushBean bean) {
        // Shows the push dialog before the base class handles the message.
        showPushHintDialog(bean);
        super.onJpushMessage(bean);
    }

    private void resetPoiPage() {
        poiPageNum = 0;
    }

    private void resetKeywordPage() {
        keywordPageNum = 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("Alex", "onKeyDown");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d("Alex", "down111");
            // Back closes an open search fragment first, instead of leaving the screen.
            if (keyFragment != null) {
                toggleSearchMode();
                hideSearchFragment();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**************************************** 以下为各种生命周期 ****************************************/

    @Override
    protected void onResume() {
        super.onResume();
        locationMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        locationMap.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is torn down before the activity's own destroy runs.
        locationMap.onDestroy();
        super.onDestroy();
    }

}
