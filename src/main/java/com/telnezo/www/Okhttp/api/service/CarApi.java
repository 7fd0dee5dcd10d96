/*
 * Declares the Retrofit endpoints the app calls for cars, orders, accounts, coupons, violations,
 * rules and version checks, with paths relative to the base URL of the Retrofit instance that
 * creates it. Each method maps one HTTP call: @Path values fill the braces in the path, @Query and
 * @QueryMap values become query-string parameters, and @Body beans are serialized by the
 * configured converter. Every method returns an RxJava Observable of the response bean except
 * refreshTokenCall, which hits the same account/refresh endpoint as refreshToken but returns a
 * Retrofit Call that can be run with execute() on the current thread.
 */
package com.telnezo.www.Okhttp.api.service;

import com.telnezo.www.Okhttp.api.bean.AppRuleBean;
import com.telnezo.www.Okhttp.api.bean.BaseData;
import com.telnezo.www.Okhttp.api.bean.BookCarData;
import com.telnezo.www.Okhttp.api.bean.CarInfoBean;
import com.telnezo.www.Okhttp.api.bean.CheckCarBean;
import com.telnezo.www.Okhttp.api.bean.CheckOrderBean;
import com.telnezo.www.Okhttp.api.bean.CouponBean;
import com.telnezo.www.Okhttp.api.bean.DriveInfoBean;
import com.telnezo.www.Okhttp.api.bean.GetCarReviewInfoBean;
import com.telnezo.www.Okhttp.api.bean.HistoryBean;
import com.telnezo.www.Okhttp.api.bean.LoginData;
import com.telnezo.www.Okhttp.api.bean.NewVersionBean;
import com.telnezo.www.Okhttp.api.bean.PaymentBean;
import com.telnezo.www.Okhttp.api.bean.QueryBookCarMoneyBean;
import com.telnezo.www.Okhttp.api.bean.QueryCarInfo;
import com.telnezo.www.Okhttp.api.bean.QueryOrderInfo;
import com.telnezo.www.Okhttp.api.bean.QueryViolationBean;
import com.telnezo.www.Okhttp.api.bean.RefreshTokenBean;
import com.telnezo.www.Okhttp.api.bean.ShowMapOfGetLocaBean;
import com.telnezo.www.Okhttp.api.bean.TakeOrderStatusBean;
import com.telnezo.www.Okhttp.api.bean.UpdateCarInfo;
import com.telnezo.www.Okhttp.api.bean.UpdateCarReturnParam;
import com.telnezo.www.Okhttp.api.bean.UserCommentBean;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Only addCar, addComment and signPact send a JSON body, and each pins its own Content-Type
 * header; login, refreshToken and both confirm calls are POSTs whose data travels in the URL query
 * instead of the body. Some paths carry fixed segments, such as the trailing 1000 in sendSms or
 * the 001 in getServerCost, so only the braced parts change from call to call.
 */
public interface CarApi {

    /**
     * 添加车辆信息
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("car/info/add")
    Observable<UpdateCarReturnParam> addCar(@Body UpdateCarInfo updateCarInfo);

    /**
     * Sends the comment bean as JSON and reads the reply into BaseData, the same reply type used
     * by sendSms, logout, signPact and both confirm calls.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("order/comment/record/add")
    Observable<BaseData> addComment(@Body UserCommentBean info);

    //获取位置信息
    @GET("car/steer/site/{orderNo}/{status}")
    Observable<ShowMapOfGetLocaBean> getCarSite(@Path("orderNo") String orderNo, @Path("status") String status);

    /**
     * Each map entry becomes one query parameter, URL-encoded by Retrofit, so a map with the
     * single entry k=v requests picture/query?k=v; a null key or value makes Retrofit throw while
     * building the request.
     */
    @GET("picture/query")
    Observable<GetCarReviewInfoBean> queryCarReviewPictures(@QueryMap HashMap<String, String> params);

    //获取车辆信息列表
    @GET("car/info/list")
    Observable<QueryCarInfo> listCarInfo();

    //请求支付
    @GET("order/pay/payReq/{orderNo}/{way}")
    Observable<PaymentBean> requestPayment(@Path("orderNo") String outTradeNo, @Path("way") String payWay);

    //检查车辆
    @GET("car/info/check/{carId}")
    Observable<CheckCarBean> checkCar(@Path("carId") String carId);

    //车辆信息
    @GET("car/info/{id}")
    Observable<CarInfoBean> getCarInfo(@Path("id") int id);

    //车辆未处理违章信息
    @GET("car/info/violation/untreated/{carId}")
    Observable<QueryViolationBean> listUntreatedViolations(@Path("carId") int carId);

    /**
     * 发送短信
     * @param phone
     * @return
     */
    @GET("sms/{phone}/1000")
    Observable<BaseData> sendSms(@Path("phone") String phone);

    /**
     * 登陆
     * @param params
     * @return
     */
    @POST("account/login")
    Observable<LoginData> login(@QueryMap HashMap<String, String> params);

    /**
     * 刷新token
     * @param refreshToken
     * @return
     */
    @POST("account/refresh")
    Observable<RefreshTokenBean> refreshToken(@Query("refreshToken") String refreshToken);
    //刷新token（返回Call）
    @POST("account/refresh")
    Call<RefreshTokenBean> refreshTokenCall(@Query("refreshToken") String refreshToken);
    //退出登录
    @GET("account/loginOut")
    Observable<BaseData> logout();

    //列出代金券
    @GET("commodity/coupon/account")
    Observable<CouponBean>listCoupons(@QueryMap HashMap<String, String> params);

    //列出已处理违章
    @GET("car/info/violation/dispose/{carId}")
    Observable<HistoryBean>listDisposedViolations(@Path("carId") int carId);
    //App 文字信息
    @GET("order/rule/query/all")
    Observable<AppRuleBean> listRules();
    //获取最新版本信息
    @GET("account/version/newest")
    Observable<NewVersionBean> getNewestVersion();

    //获取服务费
    @GET("commodity/server/serverCost/001/{carId}")
    Observable<QueryBookCarMoneyBean> getServerCost(@Path("carId") String carId);

    //用车接口(下单)
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("order/client/pact")
    Observable<BaseData>signPact(@Body BookCarData info);

    //查询订单信息
    @GET("order/{orderNo}")
    Observable<QueryOrderInfo> getOrderInfo(@Path("orderNo") String orderNo);

    //获取当前订单记录表
    @GET("order/trace/{orderNo}")
    Observable<TakeOrderStatusBean>getOrderTrace(@Path("orderNo") String orderNo);

    //查询车主信息
    @GET("account/info/{uid}")
    Observable<DriveInfoBean> getDriveInfo(@Path("uid") String uid);

    //查询车主订单列表
    @GET("order/client/list")
    Observable<CheckOrderBean> listOrders();

    //车主确认取车
    @POST("order/client/go/clientSure")
    Observable<BaseData> confirmOrderGo(@Query("orderNo") String orderNo);

    //车辆确认归还
    @POST("order/client/ret/clientSure")
    Observable<BaseData>confirmOrderReturn(@Query("orderNo") String orderNo);
}
