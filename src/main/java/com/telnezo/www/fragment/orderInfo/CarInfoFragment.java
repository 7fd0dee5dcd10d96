/*
 * Shows one vehicle's record, its text fields and five document images, and opens a tapped image
 * in the photo viewer. The data arrives as a sticky QueryData event: registering in
 * onActivityCreated hands over a posted sticky event on the main thread before showCarInfo runs,
 * so register must come first. updateCarInfo replaces the record later. showCarInfo also rebuilds
 * imageList, whose indices 0 to 4 match the positions onClick passes. On view teardown the sticky
 * event is removed and the subscriber unregistered.
 */
package com.telnezo.www.fragment.orderInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.telnezo.www.Glide.ImageLoader;
import com.telnezo.www.Okhttp.api.bean.OrderImageBean;
import com.telnezo.www.Okhttp.api.bean.PicInfoShow;
import com.telnezo.www.Okhttp.api.bean.QueryData;
import com.telnezo.www.R;
import com.telnezo.www.Utils.DateUtils;
import com.telnezo.www.activity.PhotoViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class CarInfoFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.carinfo_platNo)
    TextView carinfoPlatNo;
    @BindView(R.id.carinfo_type)
    TextView carinfoType;
    @BindView(R.id.carinfo_use)
    TextView carinfoUse;
    @BindView(R.id.carinfo_model)
    TextView carinfoModel;
    @BindView(R.id.carinfo_vin)
    TextView carinfoVin;
    @BindView(R.id.carinfo_engcode)
    TextView carinfoEngcode;
    @BindView(R.id.carinfo_signdate)
    TextView carinfoSigndate;
    @BindView(R.id.carinfo_imgone)
    ImageView carinfoImgone;
    @BindView(R.id.carinfo_imgtwo)
    ImageView carinfoImgtwo;
    @BindView(R.id.carinfo_imgthree)
    ImageView carinfoImgthree;
    @BindView(R.id.carinfo_imgfour)
    ImageView carinfoImgfour;
    @BindView(R.id.carinfo_policy)
    ImageView carinfoPolicy;
    @BindView(R.id.carinfo_date)
    TextView carinfoDate;
    /**
     * Current vehicle record, set by the sticky event or by updateCarInfo and read by showCarInfo
     * and buildImageList.
     */
    private QueryData queryData;
    /**
     * Rebuilt on each showCarInfo; the order of its entries must match the positions switched on
     * in onClick.
     */
    private List<OrderImageBean> imageList;
    private View rootView;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.carinfo_layout, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering first lets EventBus deliver a stored sticky QueryData synchronously on this
        // main thread, so queryData is set before showCarInfo reads it.
        EventBus.getDefault().register(this);
        showCarInfo();
        bindClickListeners();
    }

    private void bindClickListeners() {
        carinfoImgone.setOnClickListener(this);
        carinfoImgtwo.setOnClickListener(this);
        carinfoImgthree.setOnClickListener(this);
        carinfoImgfour.setOnClickListener(this);
        carinfoPolicy.setOnClickListener(this);
    }

    /**
     * Only stores the record; the screen is drawn from it in onActivityCreated, or redrawn through
     * updateCarInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getCarInfoEvent(QueryData queryData) {
        this.queryData = queryData;
    }

    //更新最新车辆信息
    public void updateCarInfo(QueryData queryData) {
        this.queryData = queryData;
        showCarInfo();
    }

    //显示车辆信息
    private void showCarInfo() {
        carinfoPlatNo.setText(queryData.getPlateNo());
        carinfoType.setText(queryData.getVehicleType());
        carinfoModel.setText(queryData.getModel());
        carinfoUse.setText(queryData.getUseCharacter());
        carinfoVin.setText(queryData.getVin());
        carinfoEngcode.setText(queryData.getEngineNo());
        carinfoSigndate.setText(DateUtils.formatDay(Long.valueOf(queryData.getRegisterDate())));

        ImageLoader.getInstance().load(getActivity(), queryData.getOriginalFront(), carinfoImgone);
        ImageLoader.getInstance().load(getActivity(), queryData.getOriginalVerso(), carinfoImgtwo);
        ImageLoader.getInstance().load(getActivity(), queryData.getEctypeFront(), carinfoImgthree);
        ImageLoader.getInstance().load(getActivity(), queryData.getEctypeVerso(), carinfoImgfour);
        ImageLoader.getInstance().load(getActivity(), queryData.getInsuranceEctype(), carinfoPolicy);
        carinfoDate.setText(DateUtils.formatDay(Long.valueOf(queryData.getExpireTime())));

        // Rebuilt after every display so the viewer gets the images of the record currently on
        // screen.
        buildImageList();
    }

    //构建图片集合 以便于查看大图
    private void buildImageList() {
        imageList = new ArrayList<>();
        // Indices 0 to 4 follow the same order as the image views loaded in showCarInfo and the
        // positions onClick passes.
        imageList.add(new OrderImageBean("", 0, "", "", queryData.getOriginalFront()));
        imageList.add(new OrderImageBean("", 1, "", "", queryData.getOriginalVerso()));
        imageList.add(new OrderImageBean("", 2, "", "", queryData.getEctypeFront()));
        imageList.add(new OrderImageBean("", 3, "", "", queryData.getEctypeVerso()));
        imageList.add(new OrderImageBean("", 4, "", "", queryData.getInsuranceEctype()));
    }

    @Override
    public void onClick(View v) {
        // Enter and exit calls bracket the whole switch so the traced click covers the full
        // handler.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each image id maps to its index in imageList, e.g. a tap on the fourth image opens
        // position 3; any other id does nothing.
        switch (v.getId()) {
            case R.id.carinfo_imgone:
                openPhoto(0);
                break;
            case R.id.carinfo_imgtwo:
                openPhoto(1);
                break;
            case R.id.carinfo_imgthree:
                openPhoto(2);
                break;
            case R.id.carinfo_imgfour:
                openPhoto(3);
                break;
            case R.id.carinfo_policy:
                openPhoto(4);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    //点击图片查看大图
    public void openPhoto(int position) {
        // Passes the whole list with the start position, so the viewer receives all five images
        // and which one was tapped.
        PicInfoShow info = new PicInfoShow(imageList, position);
        startActivity(new Intent(getContext(), PhotoViewActivity.class).putExtra("ShowPic", info));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the stored sticky QueryData matching the held record, so a fragment registering
        // later does not receive it.
        EventBus.getDefault().removeStickyEvent(queryData);
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
