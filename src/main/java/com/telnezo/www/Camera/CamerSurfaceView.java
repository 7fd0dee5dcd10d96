/*
 * Drives the back camera through a SurfaceView: openCamera opens and configures it, startPreview
 * runs the preview once the surface callback has set surfaceReady, and takePicture writes the shot
 * to a cache file through savePicture and reports it to the CaptureListener. camera, surfaceReady
 * and previewing are the shared state, and startPreview runs only when all three allow it, so
 * openCamera and surfaceCreated may come in either order. setListener and setCaptureInfo belong
 * before openCamera and takePicture, because errors and results go only to the listener set at
 * that moment. releaseCamera frees the camera, while surfaceDestroyed only stops the preview.
 */
package com.telnezo.www.Camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Preview of the back camera for a portrait screen. takePicture saves the JPEG into the cache
 * directory as objectKey + ".jpg" and reports the path; the preview stays frozen on the shot until
 * resumePreviewAfterSave or startPreview.
 */
public class CamerSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Null until openCamera succeeds and again after releaseCamera; every method checks it before
     * use.
     */
    private Camera camera;
    // surfaceCreated 之后才能开始预览
    private boolean surfaceReady;
    /**
     * True only between a successful startPreview and the next takePicture, surfaceDestroyed or
     * releaseCamera; it keeps startPreview from setting the display twice.
     */
    private boolean previewing;
    private CaptureListener listener;
    private int type;
    private String objectKey;

    public CamerSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers this view for surfaceCreated and surfaceDestroyed, which set surfaceReady and
        // so decide when startPreview may run.
        getHolder().addCallback(this);
    }

    public void setListener(CaptureListener listener) {
        this.listener = listener;
    }

    /**
     * type and objectKey come back unchanged in CaptureListener.onSuccess for the next shot.
     */
    public void setCaptureInfo(int type, String objectKey) {
        this.type = type;
        this.objectKey = objectKey;
    }

    /**
     * Opens the back camera unless it is open already. A camera that cannot be opened (no
     * permission, in use) is reported through onError.
     */
    public void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            // Camera.open returns null on a device without a back camera and throws when the
            // camera is busy or not permitted; both cases end in the null check below.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            if (listener != null) {
                listener.onError("相机打开失败,请检查相机权限");
            }
            return;
        }
        // Rotates only the on-screen preview by 90 degrees for the portrait screen; the saved JPEG
        // is turned by setRotation instead.
        camera.setDisplayOrientation(90);
        Camera.Parameters parameters = camera.getParameters();
        // 保存的照片与预览方向一致
        parameters.setRotation(90);
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous picture focus is set only when the device lists it; otherwise the default
        // focus mode stays.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
    }

    /**
     * Starts the preview once both the camera and the surface are there; until the surface exists
     * this does nothing and surfaceCreated starts it.
     */
    public void startPreview() {
        if (camera == null || !surfaceReady || previewing) {
            return;
        }
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
            previewing = true;
        } catch (IOException e) {
            if (listener != null) {
                listener.onError("相机预览失败");
            }
        }
    }

    /**
     * Taking a picture stops the preview; this starts it again for the next shot.
     */
    public void resumePreviewAfterSave() {
        startPreview();
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        previewing = false;
    }

    /**
     * onCaptureStarted is called first; then onSuccess with the saved file, or onError.
     */
    public void takePicture() {
        if (camera == null) {
            if (listener != null) {
                listener.onError("相机未打开");
            }
            return;
        }
        if (listener != null) {
            listener.onCaptureStarted();
        }
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    savePicture(data);
                }
            });
            // The camera stops its preview by itself when it takes a picture, so the flag is
            // cleared here to let startPreview run again.
            previewing = false;
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onError("拍照失败,请重试");
            }
        }
    }

    private void savePicture(byte[] data) {
        // The name uses the objectKey current when the picture arrives; before any setCaptureInfo
        // it is "null.jpg" and type is 0. An existing file of that name is overwritten.
        File picture = new File(getContext().getCacheDir(), objectKey + ".jpg");
        try {
            FileOutputStream output = new FileOutputStream(picture);
            try {
                output.write(data);
            } finally {
                // Closed in finally so a failed write still frees the file; an IOException from
                // the write or the close goes to onError, and onSuccess is skipped.
                output.close();
            }
        } catch (IOException e) {
            if (listener != null) {
                listener.onError("照片保存失败");
            }
            return;
        }
        if (listener != null) {
            listener.onSuccess(picture.getAbsolutePath(), objectKey, type);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera stays open; only the preview stops, and the next surfaceCreated starts it
        // again.
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
        previewing = false;
    }

    public interface CaptureListener {

        /**
         * path is the saved JPEG; objectKey and type as given to setCaptureInfo.
         */
        void onSuccess(String path, String objectKey, int type);

        /**
         * 开始拍照保存
         */
        void onCaptureStarted();

        void onError(String msg);
    }
}
