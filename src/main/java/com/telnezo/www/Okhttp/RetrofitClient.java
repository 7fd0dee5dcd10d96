/*
 * Builds one shared Retrofit setup for the server API: an OkHttpClient with fixed timeouts and an
 * AuthInterceptor, and a Retrofit instance whose base URL is made from HOST and PORT. Callers get
 * the object through getInstance and turn API interfaces into callable proxies with createService.
 * Response bodies declared as String go through StringConverterFactory, all other types go through
 * Gson, and calls can be returned as RxJava 2 types.
 */
package com.telnezo.www.Okhttp;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.telnezo.www.Okhttp.api.converter.StringConverterFactory;
import com.telnezo.www.Okhttp.api.interceptor.AuthInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 单例封装okhttp客户端
 */

public class RetrofitClient {

    // 服务器地址与接口端口，可由系统属性 telnezo.host / telnezo.port 指定
    public static final String HOST = System.getProperty("telnezo.host", "203.0.113.10");
    /**
     * Both values are read once, when the class loads, so setting the properties later does not
     * change the base URL; e.g. telnezo.port=9000 gives a base URL ending in ":9000//api/v1/".
     */
    public static final String PORT = System.getProperty("telnezo.port", "8802");
    // 网页、客服页与图片的地址，可由系统属性 telnezo.pages / telnezo.service / telnezo.images 指定
    public static final String PAGES = System.getProperty("telnezo.pages", "http://203.0.113.10");
    public static final String SERVICE = System.getProperty("telnezo.service", "http://m.tb.cn/x" + ".Z1FuQi");
    public static final String IMAGES = System.getProperty("telnezo.images", "http://images.example");

    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully built
     * object, not a partly constructed one.
     */
    private static volatile RetrofitClient instance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building a client.
     */
    public static RetrofitClient getInstance(){
        if (instance == null){
            synchronized (RetrofitClient.class){
                if (instance == null){
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    /**
     * Public, so calling it directly makes a second, separate client. StringConverterFactory is
     * added before GsonConverterFactory because Retrofit asks the factories in order, and Gson
     * would claim every type, String included.
     */
    public RetrofitClient() {

        //初始化OkHttpClient
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)

                .readTimeout(10, TimeUnit.SECONDS)

                .writeTimeout(10, TimeUnit.SECONDS)

                .retryOnConnectionFailure(true)

                .followRedirects(true)
                .addInterceptor(new AuthInterceptor())
                .build();

        //初始化retrofit
        retrofit = new Retrofit.Builder()
                .baseUrl("http://" + HOST + ":" + PORT + "//api/v1/")
                .addConverterFactory(StringConverterFactory.newDefault())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    /**
     * Returns the proxy from Retrofit.create; all proxies share the one OkHttpClient with its
     * timeouts and interceptor.
     */
    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

}
