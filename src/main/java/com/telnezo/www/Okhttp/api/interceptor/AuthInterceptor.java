/*
 * Adds a client header to every outgoing OkHttp request and, when a token is stored, a Bearer
 * Authorization header as well. On a 401 with a stored refresh token, it refreshes synchronously,
 * saves both new tokens to PrefsHelper and retries the request once; in every other case the first
 * response is returned.
 */
package com.telnezo.www.Okhttp.api.interceptor;

import android.content.Context;
import android.util.Log;

import com.telnezo.www.Okhttp.RetrofitClient;
import com.telnezo.www.Okhttp.api.bean.RefreshTokenBean;
import com.telnezo.www.Okhttp.api.service.CarApi;
import com.telnezo.www.Utils.PrefsHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Call;

public class AuthInterceptor implements Interceptor {

    public static Context appContext;

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Tokens are read on each call, so a refresh stored by an earlier request applies to the
        // next one.
        String token = (String) PrefsHelper.getInstance().getValue("token", "");
        String refreshToken = (String) PrefsHelper.getInstance().getValue("refreshToken", "");
        Log.d("Morgan", "------------token----------------" + "Bearer " + ("".equals(token) ? "" : "***"));
        Request request = chain.request();
        Request newRequest;
        if (!"".equals(token)) {
            newRequest = request.newBuilder()
                    .addHeader("client", "CLIENT")
                    .addHeader("Authorization", "Bearer " + token)
                    .build();
        } else {
            newRequest = request.newBuilder()
                    .addHeader("client", "CLIENT")
                    .build();
        }

        Response response = chain.proceed(newRequest);

        // On 401, fetch a new token synchronously with the refresh token and retry the request with it
        if(response.code() == 401 && !"".equals(refreshToken)){
                // The token is cleared before refreshing, so if the refresh fails, later requests
                // go out without Authorization.
                PrefsHelper.getInstance().putValue("token", "");
                Call<RefreshTokenBean> call = RetrofitClient.getInstance().createService(CarApi.class).refreshTokenCall(refreshToken);
                RefreshTokenBean refreshed = call.execute().body();
                if(refreshed != null && refreshed.code.equals("200")){
                RefreshTokenBean.TokenInfo info = refreshed.data;
                String newToken  = info.access_token;
                PrefsHelper.getInstance().putValue("token", info.access_token);
                PrefsHelper.getInstance().putValue("refreshToken", info.refresh_token);
                // header() replaces the old Authorization value instead of adding a second one.
                Request newReq = newRequest.newBuilder()
                    .header("Authorization", "Bearer " + newToken)
                    .build();
                // The first response must be closed before proceeding again; the retried response
                // is returned unchecked, even if it is another 401.
                response.close();
                response = chain.proceed(newReq);
                }
        }
        return response;
    }
}
