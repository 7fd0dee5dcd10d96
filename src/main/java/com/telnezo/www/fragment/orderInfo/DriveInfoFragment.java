/*
 * Shows the driver assigned to an order: the driver's name, a row of five star images for the
 * rating, and a contact row that offers to place a call. When the activity is created, the
 * fragment registers for sticky Order events, which sets driverUid from the last posted order. It
 * then asks DriveInfoPresenter to fetch the driver, and the success callback stores the DriveInfo
 * and fills the views. updateOrder swaps in a new driver uid and fetches again. The presenter
 * callback and the contact click both read the shared driveInfo field.
 */
package com.telnezo.www.fragment.orderInfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnezo.www.Okhttp.api.bean.DriveInfo;
import com.telnezo.www.Okhttp.api.bean.Order;
import com.telnezo.www.Okhttp.api.callback.impl.DriveInfoPresenter;
import com.telnezo.www.Okhttp.api.callback2.DriveInfoCallback;
import com.telnezo.www.R;
import com.telnezo.www.Utils.ValidateUtils;
import com.telnezo.www.Utils.ToastUtils;
import com.telnezo.www.View.OrderInfoHintDialog;
import com.telnezo.www.activity.LoginActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriveInfoFragment extends BaseFragment {
    @BindView(R.id.drive_img)
    ImageView driveImg;
    @BindView(R.id.drive_name)
    TextView driveName;
    @BindView(R.id.drive_list)
    TextView driveList;
    @BindView(R.id.DriveContact)
    LinearLayout driveContact;
    /**
     * The five star images, in layout order: index i is star i+1, which is how showDriverInfo maps
     * a grade onto them.
     */
    @BindViews({R.id.drive_start_index1, R.id.drive_start_index2, R.id.drive_start_index3,
            R.id.drive_start_index4, R.id.drive_start_index5})
    List<ImageView> driveGrade;

    private Unbinder unbinder;
    private View rootView;

    private String driverUid;//司机的uid
    private DriveInfo driveInfo;//存储司机信息

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is recreated. Binding is still redone
        // on every call because onDestroyView unbinds it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.order_info_driveinfo_layout, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration must come before loadDriverInfo. The sticky Order is delivered while
        // registering and sets driverUid; without that, the request would be sent with driverUid
        // still null.
        EventBus.getDefault().register(this);
        loadDriverInfo();
    }

    /**
     * 加载司机信息
     */
    private void loadDriverInfo() {
        // A new presenter and callback are built on every load. onFailure and the loading
        // start/end hooks are empty, so those cases show nothing to the user.
        DriveInfoPresenter driveInfoPresenter = new DriveInfoPresenter(this, new DriveInfoCallback() {
            @Override
            public void onNoNetwork() {
                ToastUtils.showIconToast(getContext(), false, getString(R.string.no_network));
            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onSuccess(DriveInfo driveInfoNew) {
                Log.d("Corin", "--------查询司机的信息-------------" + driveInfoNew.toString() + "---1------" + driveInfoNew.getRealName());
                // The field is stored before showDriverInfo runs because that method reads it, and
                // ContactDrive later needs the phone number from it.
                driveInfo = driveInfoNew;
                showDriverInfo();
            }

            @Override
            public void onSessionExpired(String message) {
                // An expired session only opens LoginActivity; this fragment is not closed.
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
            }

            @Override
            public void onRequestError(String message) {
                ToastUtils.showIconToast(getContext(), false, message);
            }

            @Override
            public void onFailureWithCode(String code, String message) {
                ToastUtils.showIconToast(getContext(), false, message);
            }

            @Override
            public void onLoadingStart() {

            }

            @Override
            public void onLoadingEnd() {

            }
        });
        //查询司机信息
        driveInfoPresenter.loadDriveInfo(driverUid);
    }

    /**
     * 显示司机信息
     */
    private void showDriverInfo() {
        // Nothing is drawn until a fetch has succeeded.
        if (driveInfo != null) {
            driveName.setText(driveInfo.getRealName());
            //显示司机等级
            for (int i = 0; i < driveInfo.getCommentGrade(); i++) {
                ImageView imageView = driveGrade.get(i);
                imageView.setSelected(true);
            }
        }
    }

    /**
     * 接受订单传递过来的数据
     *
     * @param orderReceive
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getOrderInfo(Order orderReceive) {
        // This only records the uid and does not fetch. Because the subscription is sticky, it
        // also receives the latest Order posted before registration.
        driverUid = orderReceive.getUidDriver();
    }

    /**
     * 联系司机
     */
    @OnClick(R.id.DriveContact)
    public void ContactDrive() {
        // The dialog opens only after driver info has loaded with a non-empty phone number; in any
        // other case the click does nothing.
        if (driveInfo != null && !TextUtils.isEmpty(driveInfo.getPhone())) {
            new OrderInfoHintDialog(getContext(), "是否拨打电话: " + driveInfo.getPhone(), getString(R.string.cancle), getString(R.string.confirm), new OrderInfoHintDialog.OnHintActionListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onEnsure() {
                    // ValidateUtils.dial hands back an Intent through the callback, and the
                    // fragment is the one that starts it.
                    ValidateUtils.dial(driveInfo.getPhone(), new ValidateUtils.DialCallback() {
                        @Override
                        public void onIntent(Intent intent) {
                            startActivity(intent);
                        }
                    });
                }
            }).show();
        }


    }

    /**
     * Sets the uid directly, bypassing the event bus, and fetches the driver again. The result
     * arrives asynchronously through the same callback.
     */
    public void updateOrder(Order order) {
        driverUid = order.getUidDriver();
        loadDriverInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound and events are unsubscribed. The next onActivityCreated registers
        // again, which redelivers the sticky Order.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

}
