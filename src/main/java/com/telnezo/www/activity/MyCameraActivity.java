/*
 * Runs a five-step capture of vehicle licence and insurance photos, and uploads each shot before
 * the user may confirm it. CameraConfirm either starts a capture under the current step's object
 * name or, once a shot is uploaded, acts on it. The surface view answers through onCaptureStarted,
 * onSuccess or onError, and onSuccess uploads the file through OssUploader. The selected state of
 * camerConfirm, plus frontRecognized and backRecognized, carry a shot from upload to confirmation.
 * Step advances on confirmation, or after step 1 when an OCRMsgEvent arrives; at step 5 the names
 * and car info are posted as a sticky TransferCarInfoBean.
 */
package com.telnezo.www.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.telnezo.www.Camera.CamerSurfaceView;
import com.telnezo.www.Camera.CamerSurfaceView.CaptureListener;
import com.telnezo.www.Camera.CameraTopView;
import com.telnezo.www.Event.BaseSuccessEvent;
import com.telnezo.www.Event.OCRFirstPicEvent;
import com.telnezo.www.Event.OCRMsgEvent;
import com.telnezo.www.Okhttp.api.bean.CarInfo;
import com.telnezo.www.Okhttp.api.bean.TransferCarInfoBean;
import com.telnezo.www.R;
import com.telnezo.www.Utils.ColorUtils;
import com.telnezo.www.Utils.OssUploader;
import com.telnezo.www.Utils.ToastUtils;
import com.telnezo.www.Utils.ValidateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCameraActivity extends BaseActivity implements CaptureListener {

    @BindView(R.id.camersurface)
    CamerSurfaceView surfaceView;
    @BindView(R.id.camer_topview)
    CameraTopView topView;
    @BindView(R.id.img_cancle)
    ImageView imgCancle;
    @BindView(R.id.img_title)
    TextView imgTitle;
    @BindView(R.id.img_confirm)
    ImageView imgConfirm;
    @BindView(R.id.camer_confirm)
    ImageView camerConfirm;
    @BindView(R.id.camer_cancle_pic)
    TextView camerCanclePic;
    @BindView(R.id.camer_hint_Img)
    ImageView camerHintImg;
    @BindView(R.id.camer_hint_text)
    TextView camerHintText;
    @BindView(R.id.car_hint_layout)
    RelativeLayout carHintLayout;
    @BindView(R.id.jq_hint_text)
    TextView jqHintText;
    @BindView(R.id.jq_hint_layout)
    RelativeLayout jqHintLayout;


    /**
     * Current capture step, 1 to 5; updateStepUi and CameraConfirm both branch on it, and
     * CameraConfirm treats any value above 4 as the insurance step.
     */
    private int step = 1;
    /**
     * Local path of the most recently uploaded shot; it is passed on with the step 1 event.
     */
    private String uploadedPath;
    /**
     * Object names are fixed once per screen by initPicNames, so retaking a shot reuses the same
     * name for its step.
     */
    private String frontPicName;
    private String backPicName;
    private String copyFrontPicName;
    private String copyBackPicName;
    private String insurancePicName;
    /**
     * Set when an upload succeeds: front for callback type 1, back for any other type.
     * CameraConfirm reads them on the second tap, and backRecognized is cleared each time a step
     * advances.
     */
    private boolean frontRecognized, backRecognized;
    /**
     * Filled from OCRMsgEvent and forwarded at step 5; it stays null until that event arrives.
     */
    private CarInfo carInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_camera;
    }

    @Override
    protected void initViews() {
        // The loading shown here is hidden by onResume once the camera is opened.
        showLoading(getString(R.string.loading));
        initButtons();
        updateStepUi();
        initPicNames();
        surfaceView.setListener(this);
    }

    /**
     * Runs on the main thread; stores the car info and posts message 0, whose handler advances
     * step (for example 1 to 2) and refreshes the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCarOCRMsg(OCRMsgEvent event) {
        carInfo = event.getCarInfo();
        handler.sendEmptyMessage(0);

    }

    /**
     * A failed result closes the screen. In both cases the event is then passed to removeStickyEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getErrorEvent(BaseSuccessEvent event) {
        if (!event.isSuccess()){
            finish();
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void updateStepUi() {
        // Steps 3 to 5 restart the preview when entered; steps 1 and 2 rely on onResume to start
        // it.
        switch (step) {
            case 1:
                //STEP 1
                imgTitle.setText(getString(R.string.Shooting_the_original_driving_license));
                camerHintImg.setImageResource(R.mipmap.img_vehiclelicense1);
                camerHintText.setText(ValidateUtils.highlightText(ColorUtils.Yellow, getString(R.string.Driving_certificate_positive_tips), 4, 8));
                break;
            case 2:
                //STEP 2
                imgTitle.setText(getString(R.string.Shooting_the_original_copy_of_the_reverse_driving_license));
                camerHintImg.setImageResource(R.mipmap.img_vehiclelicense2);
                camerHintText.setText(ValidateUtils.highlightText(ColorUtils.Yellow, getString(R.string.Driving_certificate_negative_tips), 4, 8));
                break;
            case 3:
                //STEP 3
                surfaceView.startPreview();
                imgTitle.setText(getString(R.string.Take_a_copy_of_the_driving_license_positive));
                camerHintImg.setImageResource(R.mipmap.img_vehiclelicense3);
                camerHintText.setText(ValidateUtils.highlightText(ColorUtils.Yellow, getString(R.string.driver_license_is_a_positive_reminder), 4, 8));
                break;
            case 4:
                //STEP 4
                surfaceView.startPreview();
                imgTitle.setText(getString(R.string.Copies_of_reverse_driving_license_copy));
                camerHintImg.setImageResource(R.mipmap.img_vehiclelicense4);
                camerHintText.setText(ValidateUtils.highlightText(ColorUtils.Yellow, getString(R.string.driver_license_is_a_license_tips), 4, 8));
                break;
            case 5:
                //STEP 5
                surfaceView.startPreview();
                // Step 5 swaps the car-frame hint for the insurance hint layout; ClikeContinue
                // later swaps them back and turns on the insurance frame.
                topView.setisShowTopCarFrame(false);
                carHintLayout.setVisibility(View.GONE);
                jqHintLayout.setVisibility(View.VISIBLE);
                imgTitle.setText(getString(R.string.Shoot_insurance_policy_sheets));
                jqHintText.setText(ValidateUtils.highlightText(ColorUtils.Yellow, getString(R.string.Pay_strong_insurance_deputy_page_tips), 2, 15));
                break;
        }

    }

    /**
     * Each name is a fixed prefix plus a random UUID, so the five uploads get distinct object keys
     * on each visit.
     */
    private void initPicNames() {
        frontPicName = "Android_userCar" + ValidateUtils.randomUuid();
        backPicName = "Android_userCar" + ValidateUtils.randomUuid();
        copyFrontPicName = "Android_userCar" + ValidateUtils.randomUuid();
        copyBackPicName = "Android_userCar" + ValidateUtils.randomUuid();
        insurancePicName = "Android_userCar" + ValidateUtils.randomUuid();
    }

    private void initButtons() {
        imgCancle.setImageResource(R.mipmap.nav_back);
        imgConfirm.setVisibility(View.GONE);
    }


    /**
     * Toolbar back button; it asks before leaving instead of finishing directly.
     */
    public void TitleCancle(View view) {
        showExitConfirm();
    }

    /**
     * Dismisses the step 5 insurance hint: hides it along with the licence hint image and text,
     * shows the car hint layout and enables the insurance frame overlay.
     */
    public void ClikeContinue(View view) {
        jqHintLayout.setVisibility(View.GONE);
        carHintLayout.setVisibility(View.VISIBLE);
        camerHintImg.setVisibility(View.GONE);
        camerHintText.setVisibility(View.GONE);
        topView.setShowJqFrame(true);
    }

    /**
     * The first tap (not selected) captures, and the second tap (selected, set after a successful
     * upload) confirms. Disabling the button at once blocks repeat taps until upload success,
     * upload failure or an error re-enables it.
     */
    public void CameraConfirm(View view) {
        camerConfirm.setEnabled(false);
        if (!camerConfirm.isSelected()) {
            // Each step captures under its own object name, and any step above 4 uses the
            // insurance name.
            if (step == 1) {
                surfaceView.setCaptureInfo(step, frontPicName);
            } else if (step == 2) {
                surfaceView.setCaptureInfo(step, backPicName);
            } else if (step == 3) {
                surfaceView.setCaptureInfo(step, copyFrontPicName);
            } else if (step == 4) {
                surfaceView.setCaptureInfo(step, copyBackPicName);
            } else {
                surfaceView.setCaptureInfo(step, insurancePicName);
            }
            surfaceView.takePicture();
        } else {
            // Confirmation path: the button is re-enabled because no capture starts. If no branch
            // below matches, nothing else happens.
            camerConfirm.setEnabled(true);
            // Step 1 does not advance here. It opens the OCR screen with a sticky event holding
            // the path and name, and step moves to 2 only when onGetCarOCRMsg fires.
            if (step == 1 && frontRecognized) {
                camerConfirm.setSelected(false);
                camerCanclePic.setVisibility(View.GONE);
                startActivity(new Intent(this, OCRMessageActivity.class));
                EventBus.getDefault().postSticky(new OCRFirstPicEvent(uploadedPath, frontPicName));
            } else if (backRecognized && step != 5) {
                camerConfirm.setSelected(false);
                camerCanclePic.setVisibility(View.GONE);
                step++;
                updateStepUi();
                backRecognized = false;
            } else if (backRecognized && step == 5) {
                backRecognized = false;
                EventBus.getDefault().postSticky(new TransferCarInfoBean(copyFrontPicName, copyBackPicName, frontPicName, backPicName, insurancePicName,carInfo));
                startActivity(new Intent(this, InsuranceInfoActivity.class));
                finish();
            }
        }
    }

    /**
     * Retake: restarts the preview and drops the selected state, so the next confirm tap captures
     * again under the same name.
     */
    public void CameraCancle(View view) {
        surfaceView.resumePreviewAfterSave();
        camerConfirm.setSelected(false);
        camerCanclePic.setVisibility(View.INVISIBLE);
    }

    /**
     * Uploads the saved shot under objectKey; the type given back to the callback decides which
     * recognized flag is set.
     */
    @Override
    public void onSuccess(final String path, String objectKey, final int type) {

        try {
            OssUploader.uploadFile(path, getApplicationContext(), objectKey, type, new OssUploader.UploadCallback() {

                @Override
                public void onUploadSuccess(String url, int type) {
                    // Either branch below makes the button selected and shows the retake text, so
                    // the next CameraConfirm tap confirms this shot.
                    uploadedPath = path;
                    camerConfirm.setEnabled(true);
                    hideLoading();
                    switch (type) {
                        case 1:
                            camerConfirm.setSelected(true);
                            camerCanclePic.setVisibility(View.VISIBLE);
                            frontRecognized = true;
                            break;
                        default:
                            camerConfirm.setSelected(true);
                            camerCanclePic.setVisibility(View.VISIBLE);
                            backRecognized = true;
                            break;
                    }
                }

                @Override
                public void onUploadFailed(PutObjectRequest request, ClientException clientException, ServiceException serviceException, int type) {
                    // On failure the shot is dropped: the preview resumes and the button stays
                    // unselected, so the user can capture again.
                    hideLoading();
                    surfaceView.resumePreviewAfterSave();
                    camerConfirm.setEnabled(true);
                }
            });
        } catch (Exception e) {
            // If uploadFile itself throws, this gives the same recovery as an upload failure.
            e.printStackTrace();
            hideLoading();
            surfaceView.resumePreviewAfterSave();
            camerConfirm.setEnabled(true);
        }
    }

    @Override
    public void onCaptureStarted() {
        // Hidden again by the upload callbacks in onSuccess or by onError.
        showLoading(getString(R.string.loading));
    }

    @Override
    public void onError(String erromsg) {
        // A capture error shows the message and restores the preview and button, so the step can
        // be retried.
        hideLoading();
        ToastUtils.showIconToast(this, false, erromsg);
        surfaceView.resumePreviewAfterSave();
        camerConfirm.setEnabled(true);
    }


    /**
     * Any message advances one step; only message 0 is posted, by onGetCarOCRMsg, and it also
     * turns off the top view hint.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            step++;
            topView.setIsShowHint(false);
            updateStepUi();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is opened on each resume because onPause releases it.
        surfaceView.openCamera();
        hideLoading();
        // A selected surface view skips the preview restart.
        if (!surfaceView.isSelected()) {
            surfaceView.startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with openCamera in onResume.
        surfaceView.releaseCamera();
    }

    @Override
    public void onBackPressed() {
        // While a shot awaits confirmation, back acts like retake instead of leaving.
        if (camerConfirm.isSelected()) {
            camerConfirm.setSelected(false);
            camerCanclePic.setVisibility(View.INVISIBLE);
            surfaceView.resumePreviewAfterSave();
        }else{
            showExitConfirm();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending step-advance message so it cannot touch views after the activity is
        // gone.
        handler.removeMessages(0);
    }
}
