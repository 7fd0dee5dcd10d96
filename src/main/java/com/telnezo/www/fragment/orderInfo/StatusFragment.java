/*
 * Shows an order's current step as an image, a name, a hint and one action button, and turns a tap
 * on that button into the next step for that order. An Order arrives either as a sticky EventBus
 * event while the fragment is registered or through refresh. updateOrder copies the order's status
 * string and the number parsed from it; showStatus draws from the string, while statusConfirm
 * switches on the number. Steps 4 and 11 send a request and, on success, add one to the number,
 * redraw and tell the host through StatusCallback; other steps open the car map, hand payment to
 * the host or open rating. setCallback has to run before the first tap or request result, because
 * those paths call the callback directly.
 */
package com.telnezo.www.fragment.orderInfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnezo.www.Event.RratOrderNoEvent;
import com.telnezo.www.Event.ShowMapOfCarEvent;
import com.telnezo.www.Glide.ImageLoader;
import com.telnezo.www.Okhttp.api.bean.BaseData;
import com.telnezo.www.Okhttp.api.bean.Order;
import com.telnezo.www.Okhttp.api.callback.impl.BaseDataFragmentPresenter;
import com.telnezo.www.Okhttp.api.callback.impl.SubmitResultPresenter;
import com.telnezo.www.Okhttp.api.callback2.BaseDataActionCallback;
import com.telnezo.www.Okhttp.api.callback2.BaseDataStatusCallback;
import com.telnezo.www.Okhttp.api.util.ErrorMessages;
import com.telnezo.www.R;
import com.telnezo.www.Utils.OrderStatus;
import com.telnezo.www.Utils.ToastUtils;
import com.telnezo.www.activity.LoginActivity;
import com.telnezo.www.activity.RratingActivity;
import com.telnezo.www.activity.ShowMapOfCarActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StatusFragment extends BaseFragment {

    @BindView(R.id.orderStatus_img)
    ImageView orderStatusImg;
    @BindView(R.id.orderStatus_status)
    TextView orderStatusStatus;
    @BindView(R.id.orderStatus_hint)
    TextView orderStatusHint;
    @BindView(R.id.orderStatus_confirm)
    TextView orderStatusConfirm;
    @BindView(R.id.orderStatus_lines_hint)
    View hint_lines;
    private View rootView;
    private Unbinder unbinder;
    private StatusCallback callback;
    /**
     * Raw step string from the last Order; showStatus draws from it, and an empty value leaves the
     * views untouched.
     */
    private String status;
    private Order order;
    /**
     * Step number that statusConfirm switches on; it is 1 until an Order arrives, and a successful
     * request raises it without changing status or order.
     */
    private Integer statusCode = 1;
    private String isComment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so when the fragment's view is created again the same tree
        // is returned and rebound rather than inflated anew.
        if (rootView == null) rootView = inflater.inflate(R.layout.order_status, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering on the main thread delivers the latest sticky Order at once, so status is
        // already filled in when showStatus runs on the next line; the matching unregister is in
        // onDestroyView.
        EventBus.getDefault().register(this);
        showStatus(status);
    }

    public void setCallback(StatusCallback callback) {
        this.callback = callback;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getOrderInfo(Order event) {
        updateOrder(event);
    }

    /**
     * A non-empty status must parse as an integer, or Integer.valueOf throws. Traced cases: 4
     * makes the button visible and selected; 7, 8, or 14 and up make it INVISIBLE, so it keeps its
     * space; 1 and 2 only unselect it and leave its visibility as it was.
     */
    private void showStatus(String status) {
        if (!TextUtils.isEmpty(status)) {
            if (order != null && order.getOriginalVerso() != null)
                ImageLoader.getInstance().loadRounded(getActivity(), order.getOriginalVerso(), orderStatusImg);
            orderStatusStatus.setText(OrderStatus.getStatusName(status));
            orderStatusHint.setText(OrderStatus.getStatusTip(status));
            orderStatusConfirm.setText(OrderStatus.getActionText(status));
            Integer code = Integer.valueOf(status);
            // The hint lines appear from step 2 on, and nothing here hides them again.
            if (code >= 2)
                hint_lines.setVisibility(View.VISIBLE);
            if (code == 1 || code == 2) {
                orderStatusConfirm.setSelected(false);
            } else if (code > 2 && code < 7 || code > 8 && code < 14) {
                orderStatusConfirm.setVisibility(View.VISIBLE);
                orderStatusConfirm.setSelected(true);
            } else {
                orderStatusConfirm.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Unlike a sticky event, refresh both stores the order and redraws it.
     */
    public void refresh(Order order) {
        updateOrder(order);
        showStatus(status);
    }

    @OnClick(R.id.orderStatus_status)
    public void showOrderStatus() {
        // Passes the locally tracked step, which can be ahead of the order's status after a
        // successful request.
        callback.onShowStatus(String.valueOf(statusCode));
    }

    @OnClick(R.id.orderStatus_confirm)
    public void statusConfirm() {
        // Steps not listed here, such as 1, 2, 7 and 8, make a tap do nothing.
        switch (statusCode) {
            case 3:
            case 5:
            case 6:
            case 9:
            case 10:
                showMap();
                break;
            case 4:
                sendStepRequest();
                break;
            case 11:
                sendConfirmRequest();
                break;
            case 12:
                callback.onPay();
                break;
            case 13:
                // Posted as sticky before the activity starts, so the rating screen still gets the
                // order number when it registers later.
                EventBus.getDefault().postSticky(new RratOrderNoEvent(order.getOrderNo()));
                startActivity(new Intent(getActivity(), RratingActivity.class));
                break;
        }
    }

    private void showMap() {
        // Sticky for the same reason: the map screen is created after this post and still receives
        // the order number, the plate and the current step.
        EventBus.getDefault().postSticky(new ShowMapOfCarEvent(order.getOrderNo(), order.getPlateNo(), String.valueOf(statusCode)));
        startActivity(new Intent(getActivity(), ShowMapOfCarActivity.class));
    }

    private void sendStepRequest() {
        BaseDataFragmentPresenter baseDataPresenter = new BaseDataFragmentPresenter(this, new BaseDataActionCallback() {
            @Override
            public void onLoadingStart() {
                showLoading(getString(R.string.loading));
            }

            @Override
            public void onLoadingEnd() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseData baseData) {
                // Step 4 becomes 5 on success. Only statusCode changes, so the next refresh or
                // sticky Order replaces it with the order's own status.
                statusCode = statusCode + 1;
                showStatus(String.valueOf(statusCode));
                callback.onStatusChanged();
            }

            @Override
            public void onSessionExpired(String code) {
                startActivity(new Intent(getContext(), LoginActivity.class));
            }

            @Override
            public void onRequestError(String message) {
                ToastUtils.showIconToast(getActivity(), false, message);
            }

            @Override
            public void onNoNetwork() {
                ToastUtils.showIconToast(getActivity(), false, getString(R.string.no_network));
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showIconToast(getActivity(), false, ErrorMessages.getErrorMessage(message));
            }

            @Override
            public void onFailureWithCode(String code, String message) {
                // Code and message are joined with no separator.
                ToastUtils.showIconToast(getActivity(), false, code + message);
            }
        });
        // Without an order or an order number, no request is sent and the tap has no visible
        // effect.
        if (order != null && order.getOrderNo() != null)
            baseDataPresenter.confirmHandover(order.getOrderNo());
    }

    /**
     * Used for status 11.
     */
    private void sendConfirmRequest() {
        SubmitResultPresenter submitResultPresenter = new SubmitResultPresenter(this, new BaseDataStatusCallback() {
            @Override
            public void onLoadingStart() {
                showLoading(getString(R.string.loading));
            }

            @Override
            public void onLoadingEnd() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseData baseData) {
                // 11 becomes 12, whose action hands over to the callback's onPay.
                statusCode = statusCode + 1;
                showStatus(String.valueOf(statusCode));
                callback.onStatusChanged();
            }

            @Override
            public void onSessionExpired(String code) {
                startActivity(new Intent(getContext(), LoginActivity.class));
            }

            @Override
            public void onRequestError(String message) {
                ToastUtils.showIconToast(getActivity(), false, message);
            }

            @Override
            public void onNoNetwork() {
                ToastUtils.showIconToast(getActivity(), false, getString(R.string.no_network));
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onFailureWithCode(String code, String message) {

                ToastUtils.showIconToast(getActivity(), false, message);
            }
        });
        if (order != null && order.getOrderNo() != null)
            submitResultPresenter.confirmReturn(order.getOrderNo());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any toast still showing, so it does not stay on screen after the view is gone.
        ToastUtils.cancelToast();
        EventBus.getDefault().unregister(this);
        // After this the bound view fields are null until onCreateView binds them again.
        unbinder.unbind();
    }

    private void updateOrder(Order event) {
        order = event;
        // event must be non-null and its status a decimal integer; otherwise this throws before
        // isComment is read.
        status = order.getStatus();
        statusCode = Integer.valueOf(status);
        isComment  = order.getIsComment();
    }

    /**
     * Implemented by the host. It receives status taps, step changes and the pay action.
     */
    public interface StatusCallback {
        /**
         * Receives statusCode as a string when the status label is tapped.
         */
        void onShowStatus(String status);

        /**
         * Called after a step request succeeds and the panel has been redrawn.
         */
        void onStatusChanged();

        /**
         * Called when the button is tapped at step 12.
         */
        void onPay();
    }
}
