/*
 * Shows one car's live position for an order on an AMap map. The order number, status and plate
 * come from a sticky ShowMapOfCarEvent. requestCarLocation and refreshHandler form a polling loop,
 * and each accepted fix is added to makerBeans and drives a smooth-moving car marker with an info
 * window. Whenever the stored fixes reach a multiple of five, all of them go to LBSTraceClient for
 * road correction. The TraceListener callbacks draw the progress, and onFinished clears the map,
 * keeps only the newest fix and replays the marker over the corrected points.
 */
package com.telnezo.www.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.amap.api.trace.TraceOverlay;
import com.telnezo.www.Event.ShowMapOfCarEvent;
import com.telnezo.www.Okhttp.api.bean.JpushBean;
import com.telnezo.www.Okhttp.api.bean.MakerBean;
import com.telnezo.www.Okhttp.api.bean.PushInfoBean;
import com.telnezo.www.Okhttp.api.bean.ShowMapOfGetLocaBean;
import com.telnezo.www.Okhttp.api.callback.impl.ShowMapPresenter;
import com.telnezo.www.Okhttp.api.callback2.SteerSiteCallback;
import com.telnezo.www.R;
import com.telnezo.www.Utils.DateUtils;
import com.telnezo.www.Utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地图定位
 */
public class ShowMapOfCarActivity extends BaseActivity implements TraceListener{

    /**
     * These four views are filled in by ShowMapOfCarActivity_ViewBinding from the layout's ids.
     */
    @BindView(R.id.img_cancle)
    ImageView imgCancle;
    @BindView(R.id.img_title)
    TextView imgTitle;
    @BindView(R.id.img_confirm)
    ImageView imgConfirm;
    @BindView(R.id.map)
    MapView mMapView;

    /**
     * Set only by getShowMapOfCarEvent; orderNo and status are passed to loadShowMap as they
     * stand, and plateNo is printed in the info window.
     */
    private String orderNo, status, plateNo;
    private AMap aMap;
    /**
     * Accepted fixes since the last finished correction, oldest first; onFinished trims it to the
     * newest entry, and its size decides when queryHistoryTrace runs.
     */
    private List<MakerBean> makerBeans;

    /**
     * Time and heading text of the newest fix; the info window prints the time and
     * moveCarAlongTrack turns the marker to the heading.
     */
    private long lastTimeStamp;
    private String bearing;

    private LBSTraceClient traceClient;

    /**
     * Created lazily by moveCarAlongTrack and set back to null after aMap.clear, so a fresh marker
     * is made on the cleared map.
     */
    private SmoothMoveMarker smoothMoveMarker;
    /**
     * Single info window view shared by every marker, built once by getInfoWindowView;
     * infoPlateText receives the plate and time text.
     */
    private LinearLayout infoWindowLayout;
    private TextView infoPlateText;
    private TextView infoExtraText;

    private LatLng currentLatLng;
    /**
     * While true, the next moveCarAlongTrack centres the camera on the first track point and
     * clears the flag; it starts true so the first fix is centred.
     */
    private boolean isZoom = true;

    /**
     * Points the marker is animated along: filled by onSuccess at first, then replaced by the
     * corrected points from onFinished.
     */
    private List<LatLng> mTraceList = new ArrayList<>();
    /**
     * Overlays keyed by correction request id; mSequenceLineID never changes, so each query
     * replaces the single entry under 1000.
     */
    private ConcurrentMap<Integer, TraceOverlay> mOverlayList = new ConcurrentHashMap<>();
    //运行轨迹下传点集合
    private List<TraceLocation> mTraceLocationList = new ArrayList<>();
    private int mSequenceLineID = 1000;//轨迹线唯一标识

    private String logTag = "Orin";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_map_of_car;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The MapView must receive the activity's lifecycle calls; onResume, onPause,
        // onSaveInstanceState and onDestroy below forward the rest.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        initTitleBar();

        initMapObjects();

        // Starts the polling loop; loadShowMap receives whatever orderNo and status hold at this
        // moment.
        requestCarLocation();
    }

    private void initMapObjects() {
        makerBeans = new ArrayList<>();
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        // Replaced on each correction by queryHistoryTrace; created here too so onDestroy has a
        // client to stop even if no correction ran.
        traceClient = new LBSTraceClient(getApplicationContext());
    }

    private void initTitleBar() {
        imgCancle.setImageResource(R.mipmap.nav_back);
        imgTitle.setText(getString(R.string.map_location));
        imgConfirm.setVisibility(View.GONE);
    }

    /**
     * Being sticky, an event posted before this screen registered is still delivered; the handler
     * only stores the values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getShowMapOfCarEvent(ShowMapOfCarEvent showMapOfCarEvent) {
        orderNo = showMapOfCarEvent.getOrderNo();
        status = showMapOfCarEvent.getStatus();
        plateNo = showMapOfCarEvent.getPlatNo();
    }

    /**
     * Polls the car position. Each call builds a new presenter, and onLoadingEnd schedules the next
     * call 2000 ms later through refreshHandler.
     */
    private void requestCarLocation() {
        ShowMapPresenter showMapPresenter = new ShowMapPresenter(this, new SteerSiteCallback() {
            @Override
            public void onNoNetwork() {
                ToastUtils.showToast(ShowMapOfCarActivity.this, getString(R.string.no_network));
            }

            @Override
            public void onLoadingStart() {

            }

            @Override
            public void onSuccess(ShowMapOfGetLocaBean showMapOfGetLocaBean) {
                ShowMapOfGetLocaBean.LocaInfo locaInfo = showMapOfGetLocaBean.data;
                bearing = locaInfo.bearing;
                lastTimeStamp = locaInfo.dateStamp;
                // The array is read as longitude then latitude: index 1 goes in as latitude, index
                // 0 as longitude.
                currentLatLng = new LatLng(Double.valueOf(locaInfo.lnglat[1]), Double.valueOf(locaInfo.lnglat[0]));
                // A fix is kept when none is stored yet or when its distance from the last stored
                // fix is not at most zero, so a car standing still (0 m) adds nothing and does not
                // restart the animation.
                if (makerBeans.size() <= 0 || !(AMapUtils.calculateLineDistance(new LatLng(makerBeans.get(makerBeans.size() - 1).getLatitude(), makerBeans.get(makerBeans.size() - 1).getLongitude()), currentLatLng) <= 0)) {
                    makerBeans.add(new MakerBean(currentLatLng.latitude, currentLatLng.longitude, Float.valueOf(locaInfo.speed), Float.valueOf(locaInfo.bearing), locaInfo.dateStamp));
                    if (isZoom) {
                        // Only while isZoom is set: the oldest stored fix, makerBeans.get(0), is
                        // appended to the track and the marker starts; moveCarAlongTrack clears
                        // isZoom, so later fixes skip this block.
                        mTraceList.add(new LatLng(makerBeans.get(0).getLatitude(), makerBeans.get(0).getLongitude()));
                        moveCarAlongTrack();
                    }
                    //每新增五个点纠偏一次轨迹
                    if ((makerBeans.size() % 5) == 0) {
                        // After onFinished leaves one entry, the next correction fires once four
                        // more fixes bring the size back to 5; if no correction has finished by
                        // then, sizes 10, 15 and so on send the whole list again.
                        queryHistoryTrace();
                    }
                }
            }

            @Override
            public void onSessionExpired(String msg) {
                // Opens the login screen; this activity is not finished here.
                startActivity(new Intent(ShowMapOfCarActivity.this, LoginActivity.class));
            }

            @Override
            public void onRequestError(String msg) {
                ToastUtils.showToast(ShowMapOfCarActivity.this, msg);
            }

            @Override
            public void onLoadingEnd() {
                refreshHandler.sendEmptyMessageDelayed(0, 2000);
            }

            @Override
            public void onFailure(String failMsg) {

            }

            @Override
            public void onFailureWithCode(String code, String msg) {
                ToastUtils.showToast(ShowMapOfCarActivity.this, code + msg);
            }
        });
        showMapPresenter.loadShowMap(orderNo, status);
    }

    /**
     * The Handler is created on the main thread with the activity, so each poll runs there;
     * message 0 is the only one used, and onDestroy removes it to end the loop.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                requestCarLocation();
            }
        }
    };

    /**
     * Needs currentLatLng and a non-empty mTraceList, so before the first successful fix it leaves
     * isZoom set for that fix to centre on the car. A bounds of one point with 40 px padding
     * centres on the car.
     */
    private void ZoomLocation() {
        if (isZoom && currentLatLng != null) {
            LatLngBounds latLngBounds = new LatLngBounds(currentLatLng, currentLatLng);
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 40));
            moveCarAlongTrack();
            isZoom = false;
        }
    }

    public void TitleCancle(View view) {
        finish();
    }

    /**
     * Sets isZoom first because ZoomLocation does nothing without it.
     */
    public void showMapZoomLocation(View view) {
        isZoom = true;
        ZoomLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    private void queryHistoryTrace() {
        // Rebuilt from every stored fix, so a request covers all fixes since the last finished
        // correction, not only the newest five.
        mTraceLocationList.clear();
        for (MakerBean makerBean : makerBeans) {
            TraceLocation traceLocation = new TraceLocation();
            traceLocation.setLatitude(Double.valueOf(makerBean.getLatitude()));
            traceLocation.setLongitude(Double.valueOf(makerBean.getLongitude()));
            traceLocation.setSpeed(makerBean.getSpeed());
            traceLocation.setBearing(makerBean.getBearing());
            traceLocation.setTime(makerBean.getTime());

            mTraceLocationList.add(traceLocation);
        }

        // The overlay frames the camera on the raw points before any corrected points arrive.
        TraceOverlay mTraceOverlay = new TraceOverlay(aMap);
        mOverlayList.put(mSequenceLineID, mTraceOverlay);
        mTraceOverlay.setProperCamera(convertToLatLngs(mTraceLocationList));

        traceClient = new LBSTraceClient(getApplicationContext());
        //参数：请求标识、轨迹点、轨迹坐标类型、监听回调
        traceClient.queryProcessedTrace(mSequenceLineID, mTraceLocationList, LBSTraceClient.TYPE_AMAP, this);
    }

    /**
     * Copies latitude and longitude in order; an empty input gives an empty list.
     */
    public List<LatLng> convertToLatLngs(List<TraceLocation> locations) {
        List<LatLng> latLngs = new ArrayList<>();
        for (TraceLocation location : locations) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            latLngs.add(latLng);
        }
        return latLngs;
    }


    /**
     * Both callbacks return the same single view whatever the marker, so every info window shows
     * the car's text.
     */
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
        @Override
        public View getInfoWindow(Marker marker) {
            return getInfoWindowView(marker);
        }

        @Override
        public View getInfoContents(Marker marker) {
            return getInfoWindowView(marker);
        }
    };

    private View getInfoWindowView(Marker marker) {
        // Built on first use and reused afterwards; it starts INVISIBLE and is shown by the first
        // move callback, which also fills in its text.
        if (infoWindowLayout == null) {
            infoWindowLayout = new LinearLayout(this);
            infoWindowLayout.setOrientation(LinearLayout.VERTICAL);

            infoPlateText = new TextView(this);
            infoExtraText = new TextView(this);

            infoPlateText.setTextColor(Color.BLACK);
            infoExtraText.setTextColor(Color.BLACK);

            infoWindowLayout.setBackgroundResource(R.mipmap.infowindow_bg);

            infoWindowLayout.addView(infoPlateText);
            infoWindowLayout.addView(infoExtraText);

            infoWindowLayout.setVisibility(View.INVISIBLE);
        }
        return infoWindowLayout;
    }

    public void moveCarAlongTrack() {
        if (isZoom) {
            isZoom = false;
            // A one-point bounds with 40 px padding centres the camera on the track's first point.
            LatLngBounds latLngBounds = new LatLngBounds(mTraceList.get(0),mTraceList.get(0));
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 40));
        }
        // Recreated after onFinished nulls it, because aMap.clear removed the previous marker.
        if (smoothMoveMarker == null) {
            smoothMoveMarker = new SmoothMoveMarker(aMap);
            smoothMoveMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.map_icon_car));
        }
        // The first track point is passed as the car position, and calShortestDistancePoint
        // returns an index into the track. That vertex is overwritten with the car position, and
        // only the points from that index on are played; subList is a view on mTraceList, not a
        // copy.
        LatLng drivePoint = mTraceList.get(0);
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(mTraceList, drivePoint);
        mTraceList.set(pair.first, drivePoint);
        List<LatLng> subList = mTraceList.subList(pair.first, mTraceList.size());

        smoothMoveMarker.setPoints(subList);
        // A fixed total duration whatever the track length, so a longer track is played faster.
        smoothMoveMarker.setTotalDuration(10);
        // Parses the heading text of the newest fix.
        smoothMoveMarker.setRotate(Float.valueOf(bearing));
        // The adapter is installed before showInfoWindow so the window uses the shared layout.
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        smoothMoveMarker.getMarker().showInfoWindow();
        // Move callbacks touch views only through runOnUiThread; the progress value v is not used.
        smoothMoveMarker.setMoveListener(new SmoothMoveMarker.MoveListener() {
            @Override
            public void move(double v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (infoWindowLayout != null && infoPlateText != null) {
                            if (infoWindowLayout.getVisibility() == View.INVISIBLE) {
                                infoWindowLayout.setVisibility(View.VISIBLE);
                            }
                            // The text is rebuilt on every step, so a newer timestamp from a later
                            // fix shows up during the current animation.
                            infoPlateText.setText("车牌号： " + plateNo + "\n" + "时间：" + DateUtils.formatDateTime(lastTimeStamp));
                        }
                    }
                });
            }
        });
        smoothMoveMarker.startSmoothMove();

    }

    @Override
    public void onRequestFailed(int lineID, String errorInfo) {
        Log.d(logTag, "onRequestFailed");
        Toast.makeText(getApplicationContext(),errorInfo, Toast.LENGTH_SHORT).show();
        // Only overlays stored by queryHistoryTrace are marked; an unknown id just shows the
        // toast.
        if (mOverlayList.containsKey(lineID)) {
            TraceOverlay mTraceOverlay = mOverlayList.get(lineID);
            mTraceOverlay.setTraceStatus(TraceOverlay.TRACE_STATUS_FAILURE);
        }
    }


    @Override
    public void onTraceProcessing(int lineID, int index, List<LatLng> list) {
        Log.d(logTag, "onTraceProcessing");
        // Partial corrected points are appended to the overlay as batches arrive; a null batch is
        // ignored.
        if (list != null && mOverlayList.containsKey(lineID)) {
            TraceOverlay mTraceOverlay = mOverlayList.get(lineID);
            mTraceOverlay.setTraceStatus(TraceOverlay.TRACE_STATUS_PROCESSING);
            mTraceOverlay.add(list);
        }
    }

    @Override
    public void onFinished(int lineID, List<LatLng> points, int distance, int waitingTime) {
        Log.d(logTag, "onFinished");
        Toast.makeText(getApplicationContext(),"onFinished", Toast.LENGTH_SHORT).show();
        if (mOverlayList.containsKey(lineID)) {
            // Clearing removes every overlay and marker from the map before the corrected track is
            // drawn, the car's marker too, so moveCarAlongTrack makes a new smooth-move marker.
            aMap.clear();
            smoothMoveMarker = null;
            // Walks down from the end and removes every index but the current last one. For five
            // entries it removes 3, 2, 1 and 0 as the size falls from 5 to 1, leaving the newest
            // fix to start the next batch.
            for (int j = makerBeans.size() - 1; j >= 0; j--) {
                if (j != makerBeans.size()-1)
                    makerBeans.remove(j);
            }

            // From here the marker follows the corrected points from the service instead of the
            // collected fixes.
            mTraceList = points;

            TraceOverlay mTraceOverlay = mOverlayList.get(lineID);
            mTraceOverlay.setTraceStatus(TraceOverlay.TRACE_STATUS_FINISH);
            mTraceOverlay.setDistance(distance);
            mTraceOverlay.setWaitTime(waitingTime);

            // Relies on points being non-empty, as moveCarAlongTrack reads its first element.
            moveCarAlongTrack();
        }
    }

    @Override
    protected void onJpushMessage(JpushBean jpushBean) {
        // Shows the push hint dialog before passing the message on to the base handling.
        showPushHintDialog(jpushBean);
        super.onJpushMessage(jpushBean);
    }

    /**
     * When asked to open order info, this screen only finishes itself.
     */
    @Override
    protected void startOrderInfoActivity(PushInfoBean pushInfoBean) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removing message 0 stops the polling loop, and the map view is destroyed before
        // super.onDestroy.
        if (refreshHandler != null) {
            refreshHandler.removeMessages(0);
        }
        // Stops whichever client was created last, by initMapObjects or the latest
        // queryHistoryTrace.
        traceClient.stopTrace();
        mMapView.onDestroy();
        super.onDestroy();
    }
}
