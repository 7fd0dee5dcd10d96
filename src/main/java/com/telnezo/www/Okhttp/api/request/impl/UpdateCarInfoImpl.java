/*
 * Validates the recognised licence data and the insurance expiry day, copies everything into an
 * UpdateCarInfo through its builder, and posts it. Validation failures go to callback.onMessage
 * and no request is made. On success the callback gets only the reply's data, and an unauthorized
 * reply goes to onUnauthorized.
 */
package com.telnezo.www.Okhttp.api.request.impl;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telnezo.www.Okhttp.api.bean.CarInfo;
import com.telnezo.www.Okhttp.api.bean.UpdateCarInfo;
import com.telnezo.www.Okhttp.api.bean.UpdateCarReturnParam;
import com.telnezo.www.Okhttp.api.callback.QueryResultCallback;
import com.telnezo.www.Okhttp.api.impl.ApiRequest;
import com.telnezo.www.Okhttp.api.request.CarAddApi;
import com.telnezo.www.Utils.DateUtils;

/**
 * Binds a car to the account: the licence data read from the photo, the object names of the
 * five uploaded photos and the expiry date of the compulsory insurance.
 */
public class UpdateCarInfoImpl implements CarAddApi {

    @Override
    public void addCar(String ectypeFront, String ectypeVerso, String originalFront, String originalVerso,
                       String insuranceEctype, String expireDay, CarInfo car, LifecycleProvider provider,
                       final QueryResultCallback callback) {
        // Without licence data nothing can be filled in, so message "4" ends the call before the
        // date is even parsed.
        if (car == null) {
            callback.onMessage("4");
            return;
        }
        // Days are compared, so an insurance that ends today still passes.
        Long expireTime = DateUtils.parseDay(expireDay);
        // Today's start is found by formatting now as "yyyy-MM-dd" and parsing it back. An
        // expireDay equal to today's date parses to that same start and passes. Yesterday's date,
        // null, or text that is no real day (parseDay then gives null) yields "4.1".
        if (expireTime == null || expireTime < DateUtils.parseDay(DateUtils.formatDay(System.currentTimeMillis()))) {
            callback.onMessage("4.1");
            return;
        }
        // expireTime is sent as the millisecond count of the expiry day's start in the device's
        // time zone. Each licence field of car is copied one by one under the builder's field
        // names.
        UpdateCarInfo info = new UpdateCarInfo.UpdateCarInfoBuilder()
                .ectypeFront(ectypeFront)
                .ectypeVerso(ectypeVerso)
                .originalFront(originalFront)
                .originalVerso(originalVerso)
                .insuranceEctype(insuranceEctype)
                .expireTime(String.valueOf(expireTime))
                .address(car.getAdress())
                .engineNo(car.getFDJNumber())
                .issueDate(car.getFZTime())
                .model(car.getModel())
                .owner(car.getPerson())
                .plateNo(car.getCarNumber())
                .registerDate(car.getSignTime())
                .useCharacter(car.getMakeType())
                .vehicleType(car.getCAR_TYPE())
                .vin(car.getCarSBNumber())
                .build();
        new ApiRequest<UpdateCarReturnParam>(callback) {
            @Override
            protected void onResult(UpdateCarReturnParam data) {
                if (succeeded(data.getCode(), data.getMessage())) {
                    callback.onSuccess(data.getData());
                }
            }

            @Override
            protected void onUnauthorized(String detail) {
                callback.onUnauthorized(detail);
            }
        }.start(ApiRequest.api().addCar(info), provider, ActivityEvent.STOP);
    }
}
