/*
 * Fetches the order list through a CheckOrderImpl model and relays the reply to a callback2
 * OrderListCallback view. loadOrderList takes no arguments and sends only the provider from
 * ContextCallbackBase, which super(context) sets up, along with this presenter. The model then
 * calls the OrderListCallback methods here, and each one forwards to one view method.
 */
package com.telnezo.www.Okhttp.api.callback.impl;

import android.content.Context;

import com.telnezo.www.Okhttp.api.bean.Order;
import com.telnezo.www.Okhttp.api.callback.OrderListCallback;
import com.telnezo.www.Okhttp.api.request.impl.CheckOrderImpl;
import com.telnezo.www.Okhttp.api.request.CityApi;

import java.util.List;

/**
 * Presenter that passes every OrderListCallback event under the callback2 names to its view. A null view is not
 * rejected and throws on the first event.
 */
public class OrderListPresenter   extends ContextCallbackBase implements OrderListCallback {


    private CityApi model;
    private com.telnezo.www.Okhttp.api.callback2.OrderListCallback view;

    public OrderListPresenter(Context context, com.telnezo.www.Okhttp.api.callback2.OrderListCallback view) {
        super(context);
        this.view = view;
        model = new CheckOrderImpl();
    }

    public void loadOrderList(){
        model.listOrders(getProvider(), this);

    }


    /**
     * The list goes to the view as given, so an empty or null list is not checked here.
     */
    @Override
    public void onSuccess(List<Order> orderList) {
        view.onSuccess(orderList);
    }


    @Override
    public void onUnauthorized(String msg) {
        view.onSessionExpired(msg);
    }

    @Override
    public void onNoNetwork() {
        view.onNoNetwork();
    }

    /**
     * onMessage maps to the view's onFailure, while onFailure with a code maps to
     * onFailureWithCode.
     */
    @Override
    public void onMessage(String msg) {
        view.onFailure(msg);
    }

    @Override
    public void showLoading() {
        view.onLoadingStart();
    }

    @Override
    public void onError(String msg) {
        view.onRequestError(msg);
    }

    @Override
    public void onFailure(String code, String msg) {
        view.onFailureWithCode(code,msg);
    }

    @Override
    public void hideLoading() {
        // The view gets onLoadingEnd before detach() runs.
        view.onLoadingEnd();
        detach();
    }
}
