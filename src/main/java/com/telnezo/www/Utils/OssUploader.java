/*
 * Builds an OSS client on each call and works out the object's address from the endpoint before
 * the upload starts. It then puts the file asynchronously and posts the outcome to the main
 * thread, together with the caller's type tag.
 */
package com.telnezo.www.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.net.URI;

/**
 * Uploads a local file to the car-photo bucket under the given object key. The endpoint is the
 * setting telnezo.oss; with an IP endpoint the SDK addresses the object path-style
 * (/bucket/object). Both callbacks arrive on the main thread.
 */
public class OssUploader {

    /**
     * Used when the telnezo.oss system property is not set.
     */
    private static final String DEFAULT_ENDPOINT = "http://oss-cn-hangzhou.aliyuncs.com";
    // 车辆照片存储空间
    private static final String BUCKET = "telnezo-car";
    // The account's keys are not part of the code. These placeholders only let the SDK sign its
    // requests; a real deployment swaps in its own credential provider.
    private static final String ACCESS_KEY_ID = "placeholder-access-key-id";
    private static final String ACCESS_KEY_SECRET = "placeholder-access-key-secret";

    /**
     * Starts the upload and returns at once. type is handed back unchanged in either callback.
     * Throws when the endpoint setting is not a valid URI.
     */
    public static void uploadFile(String localPath, Context context, final String objectKey, final int type,
                                  final UploadCallback callback) throws Exception {
        // Read on every call, so a property set later applies to the next upload.
        final String endpoint = System.getProperty("telnezo.oss", DEFAULT_ENDPOINT);
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET);
        // A new client is made for each upload; nothing is cached between calls.
        OSS oss = new OSSClient(context, endpoint, credentialProvider);

        // 上传成功后的访问地址
        final String url;
        // For an IP host the address is built by hand: objectKey "cars/a.jpg" gives endpoint +
        // "/telnezo-car/cars/a.jpg".
        if (OSSUtils.isValidateIP(new URI(endpoint).getHost())) {
            url = endpoint + "/" + BUCKET + "/" + objectKey;
        } else {
            // For a domain endpoint the SDK forms the public object URL. It carries no signature,
            // so it works only if the object can be read without one.
            url = oss.presignPublicObjectURL(BUCKET, objectKey);
        }

        // The SDK calls back off the main thread, so both outcomes are posted through this handler
        // before the callback is touched.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        PutObjectRequest request = new PutObjectRequest(BUCKET, objectKey, localPath);
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // url was fixed before the upload began, so it is not read back from the
                        // result.
                        callback.onUploadSuccess(url, type);
                    }
                });
            }

            @Override
            public void onFailure(final PutObjectRequest request, final ClientException clientException,
                                  final ServiceException serviceException) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The raw request and both exceptions are passed through untouched.
                        callback.onUploadFailed(request, clientException, serviceException, type);
                    }
                });
            }
        });
    }

    public interface UploadCallback {

        void onUploadSuccess(String url, int type);

        /**
         * clientException is set for local or network faults, serviceException for an error answer
         * from OSS; the other one is null.
         */
        void onUploadFailed(PutObjectRequest request, ClientException clientException,
                            ServiceException serviceException, int type);
    }
}
