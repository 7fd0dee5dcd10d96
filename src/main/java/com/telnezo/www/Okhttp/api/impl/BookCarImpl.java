/*
 * Checks the sex choice, builds a BookCarData with its Builder and sends it through signPact; the
 * reply goes to onSuccess once its code is "200". The request is cut when the activity reaches
 * STOP.
 */
package com.telnezo.www.Okhttp.api.impl;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telnezo.www.Okhttp.api.bean.BaseData;
import com.telnezo.www.Okhttp.api.bean.BookCarData;
import com.telnezo.www.Okhttp.api.callback.BaseDataCallback;
import com.telnezo.www.Okhttp.api.request.StoreQueryApi;

import java.util.List;

/**
 * Books a driver to take the car to its inspection (service "001").
 */
public class BookCarImpl implements StoreQueryApi {

    @Override
    public void bookCar(double latitude, double longitude, int carId, String city,
                            List<Integer> coupons, String fetchAddress, String linkmanName,
                            String linkmanPhone, boolean msEnabled, boolean mrEnabled,
                            String pactDate, String plateNo, LifecycleProvider provider, final BaseDataCallback callback) {
        // The chosen sex is the disabled one (sent as "1" for Mr, "0" for Ms); while both are
        // enabled none has been chosen.
        if (msEnabled && mrEnabled) {
            // The "6" message goes out before any request is made, so neither showLoading nor
            // hideLoading is called.
            callback.onMessage("6");
            return;
        }
        // Only the sex is checked; every other value goes into the builder as given. With
        // msEnabled false and mrEnabled true Ms is chosen and "0" is sent; with both false
        // mrEnabled decides and "1" is sent.
        BookCarData info = new BookCarData.Builder()
                .setAddressLat(latitude)
                .setAddressLng(longitude)
                .setCarId(carId)
                .setCity(city)
                .setCoupons(coupons)
                .setFetchAddress(fetchAddress)
                .setLinkmanName(linkmanName)
                .setLinkmanPhone(linkmanPhone)
                .setLinkmanSex(mrEnabled ? "0" : "1")
                .setPactDate(pactDate)
                .setPlateNo(plateNo)
                .setServerCode("001")
                .build();
        new ApiRequest<BaseData>(callback) {
            @Override
            protected void onResult(BaseData data) {
                if (succeeded(data.code, data.message)) {
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void onUnauthorized(String detail) {
                // An expired session reaches BaseDataCallback.onUnauthorized rather than
                // onFailure.
                callback.onUnauthorized(detail);
            }
        }.start(ApiRequest.api().signPact(info), provider, ActivityEvent.STOP);
    }
}
