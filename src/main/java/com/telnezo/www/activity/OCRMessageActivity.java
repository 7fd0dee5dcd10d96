/*
 * Shows vehicle details read by OCR from a photographed vehicle licence, lets the user correct
 * them, and hands the result back through an event bus. On start, initViews creates an empty
 * carInfo and runs two chained background requests. recognizeCarLicense fetches an access token.
 * recognizeWithToken then uploads the image named by imagePath, which a sticky OCRFirstPicEvent
 * delivers, and fillCarInfo copies the JSON fields into the form and into carInfo. Text watchers,
 * pickers and the date callback enable the save button only while all six required fields have
 * text, and focus changes set needsScroll for the keyboard listener. SaveOCRMsg validates the
 * form, fills carInfo and, one second later through handler, posts OCRMsgEvent and closes the
 * screen.
 */
package com.telnezo.www.activity;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.telnezo.www.Camera.network.AccessTokenClient;
import com.telnezo.www.Camera.network.Base64Encoder;
import com.telnezo.www.Camera.network.FileBytesReader;
import com.telnezo.www.Camera.network.HttpFormPoster;
import com.telnezo.www.Event.BaseSuccessEvent;
import com.telnezo.www.Event.OCRFirstPicEvent;
import com.telnezo.www.Event.OCRMsgEvent;
import com.telnezo.www.Glide.ImageLoader;
import com.telnezo.www.Okhttp.api.bean.CarInfo;
import com.telnezo.www.Okhttp.api.bean.JpushBean;
import com.telnezo.www.R;
import com.telnezo.www.Utils.DateUtils;
import com.telnezo.www.Utils.KeyboardUtils;
import com.telnezo.www.Utils.ToastUtils;
import com.telnezo.www.Utils.ValidateUtils;
import com.telnezo.www.View.ChangeCarTypePopupWindow;
import com.telnezo.www.View.ProvinceSelectPopupWindow;
import com.telnezo.www.View.UpdateCarInfoHintPopupWindow;
import com.telnezo.www.View.VerticalScrollView;
import com.telnezo.www.async.BaseRequestTask;

import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class OCRMessageActivity extends BaseActivity implements ProvinceSelectPopupWindow.ProvinceSelectionListener {
    @BindView(R.id.ocr_msg_layout)
    LinearLayout layout;
    @BindView(R.id.ocr_hidden)
    LinearLayout hiddenLayout;
    @BindView(R.id.ocr_msg_scroll)
    VerticalScrollView scrollView;
    @BindView(R.id.right_text_cancle)
    ImageView rightTextCancle;
    @BindView(R.id.right_text_title)
    TextView rightTextTitle;
    @BindView(R.id.right_text_confirm)
    TextView rightTextConfirm;
    @BindView(R.id.ocr_image)
    ImageView ocr_img;
    @BindView(R.id.province)
    TextView province;
    @BindView(R.id.car_number)
    EditText carNumber;
    @BindView(R.id.car_type)
    TextView carType;
    @BindView(R.id.car_useCharacter)
    TextView car_use;
    @BindView(R.id.car_code)
    EditText carCode;
    @BindView(R.id.car_engine_code)
    EditText carEngineCode;
    @BindView(R.id.car_sign_time)
    TextView carSignTime;
    @BindView(R.id.update_confirm)
    TextView textConfirm;
    private final String carTypeKey = "carType";//车类型
    private final String useTypeKey = "useType";//使用性质
    /**
     * Path of the photographed licence, set by getOCRPicMsg. recognize reads it to upload the
     * bytes and fillCarInfo reads it to show the thumbnail, so it has to arrive before the
     * recognition task reads it.
     */
    private String imagePath;

    /**
     * Ignores msg.what and only ever receives the delayed message 34 from SaveOCRMsg, so the
     * loading dialog stays up for one second before the edited carInfo is posted and the screen
     * finishes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EventBus.getDefault().post(new OCRMsgEvent(carInfo));
            hideLoading();
            finish();
        }
    };
    /**
     * Built empty in initViews. fillCarInfo stores fields the form never shows (address, owner,
     * model, issue date), and SaveOCRMsg overwrites the edited ones just before the object is
     * posted.
     */
    private CarInfo carInfo;
    /**
     * Set true while the VIN or engine number field is in use and false when the plate number gets
     * focus; the global layout listener scrolls only while it is true.
     */
    private boolean needsScroll;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ocrmessage;
    }


    @Override
    protected void initViews() {
        carInfo = new CarInfo();//拍照获取的车辆信息
        initTitle();
        initKeyboardListener();
        initTextListeners();
        // Runs last, so all listeners are attached before fillCarInfo later writes into the fields
        // and triggers them.
        recognizeCarLicense();
    }

    /**
     * Sticky, so a path posted before this subscriber was registered is still delivered; removing
     * it afterwards stops a later instance from picking up the same photo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getOCRPicMsg(OCRFirstPicEvent event) {
        imagePath = event.getPath();//获取OCR首图片
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getErrorEvent(BaseSuccessEvent event) {
        // Any failed BaseSuccessEvent closes the screen; successful ones are ignored.
        if (!event.isSuccess()) {
            finish();
        }
    }

    private void initTitle() {
        rightTextCancle.setImageResource(R.mipmap.nav_back);
        rightTextTitle.setText(getString(R.string.The_original_driving_license));
        rightTextConfirm.setText(getString(R.string.again_pic));
    }

    /**
     * 软键盘弹出时滚动ScrollView，使隐藏的View显示出来
     */
    private void initKeyboardListener() {
        View rootView = getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                // r will be populated with the coordinates of your view that area still visible.
                rootView.getWindowVisibleDisplayFrame(r);

                // Height below the visible frame, about the keyboard height. For a 1920 px root
                // with visible bottom 1100 it is 820, and the scroll target becomes 820 plus the
                // hidden layout's height, so the fields under the keyboard come into view.
                int heightDiff = rootView.getRootView().getHeight() - r.bottom;
                if (needsScroll) {
                    scrollView.smoothScrollTo(0, heightDiff + hiddenLayout.getHeight());
                }
            }
        });
    }

    private void initTextListeners() {
        //车牌号码输入小写自动转换为大写
        carNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher removes itself before setText and adds itself back afterwards;
                // otherwise its own setText would call it again without end. Typing "ab12" gives
                // "AB12", with the cursor moved to the end at 4.
                carNumber.removeTextChangedListener(this);
                carNumber.setText(s.toString().toUpperCase());//主动调用set text会自动调用这些监听器
                carNumber.setSelection(s.toString().length());
                carNumber.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // 发动机号文本的变化监听器
        TextWatcher changeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConfirmState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        // The engine number only refreshes the button state; the VIN watcher below also sets
        // needsScroll on every edit.
        carEngineCode.addTextChangedListener(changeWatcher);
        carCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                needsScroll = true;
                updateConfirmState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        carEngineCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    needsScroll = true;
                }
            }
        });

        carCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    needsScroll = true;
                }
            }
        });

        // Focusing the plate number turns scrolling off, so the layout listener stops moving the
        // scroll view.
        carNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    needsScroll = false;
                }
            }
        });
    }


    //标题栏按钮
    public void TitleCancle(View view) {
        // Leaves through the same confirmation as the back button instead of finishing directly.
        showExitConfirm();
    }

    public void TitleConfirm(View view) {
        // Closes the screen without posting any result.
        finish();
    }

    public void SaveOCRMsg(View view) {
        // The plate is validated as one string, the province prefix joined to the typed suffix.
        String carNumberPrefix = province.getText().toString();
        String carNumberSuffix = carNumber.getText() + "";
        String carNumberStr = carNumberPrefix + carNumberSuffix;
        // Checks run in this order and stop at the first failure, each with its own toast: plate,
        // vehicle type, use nature, VIN. The engine number is required only to be non-empty,
        // through the button state.
        if (!ValidateUtils.isPlateNumber(carNumberStr)) {
            ToastUtils.showIconToast(this, false, getString(R.string.Provincial_verification_does_not_pass));
            return;
        } else if (!ValidateUtils.isVehicleType(carType.getText().toString())) {
            ToastUtils.showIconToast(this, false, getString(R.string.Vehicle_type_does_not_pass));
            return;
        } else if (!ValidateUtils.isOperationType((car_use.getText().toString()))) {
            ToastUtils.showIconToast(this, false, getString(R.string.The_nature_of_use_does_not_pass));
            return;
        } else if (!ValidateUtils.isVin(carCode.getText().toString())) {
            ToastUtils.showIconToast(this, false, getString(R.string.Vehicle_identification_code_does_not_pass));
            return;
        } else {
            showLoading(getString(R.string.loading));
            carInfo.setCarNumber(carNumberStr);
            carInfo.setCAR_TYPE(carType.getText().toString());//车辆类型
            carInfo.setMakeType(car_use.getText().toString());//使用性质
            carInfo.setCarSBNumber(carCode.getText().toString());//车辆识别码
            carInfo.setFDJNumber(carEngineCode.getText().toString());//发动机号
            // The date is parsed last. A null result means the text could not be parsed, and the
            // save stops, with the loading dialog closed, after the other fields have already been
            // copied into carInfo.
            Long signTime = DateUtils.parseDay(carSignTime.getText().toString());
            if (signTime == null) {
                hideLoading();
                ToastUtils.showIconToast(this, false, getString(R.string.Registration_date_is_illegal));
                return;
            }
            carInfo.setSignTime(String.valueOf(signTime));
            // handler receives message 34 after one second, posts carInfo and finishes; onDestroy
            // removes the message if the screen goes away first.
            handler.sendEmptyMessageDelayed(34, 1000);
        }
    }

    public void EngineNumberHint(View view) {
        UpdateCarInfoHintPopupWindow hintPopupWindow = new UpdateCarInfoHintPopupWindow(this, "Engine_number");
        hintPopupWindow.toggle(layout);
    }

    public void IdentificationNumberHint(View view) {
        UpdateCarInfoHintPopupWindow hintPopupWindow = new UpdateCarInfoHintPopupWindow(this, "Identification_number");
        hintPopupWindow.toggle(layout);
    }

    public void ChangeCarType(View view) {
        // Both pickers use ChangeCarTypePopupWindow and differ only in the key passed (carTypeKey
        // or useTypeKey). The chosen text is written to its field and the button state is checked
        // again.
        ChangeCarTypePopupWindow typePopupWindow = new ChangeCarTypePopupWindow(this, carTypeKey, new ChangeCarTypePopupWindow.OnTypeSelectListener() {
            @Override
            public void onTypeSelected(View view, String type) {
                carType.setText(type);
                updateConfirmState();
            }
        });
        typePopupWindow.toggle(layout);
    }

    public void ChangeCarUse(View view) {
        ChangeCarTypePopupWindow typePopupWindow = new ChangeCarTypePopupWindow(this, useTypeKey, new ChangeCarTypePopupWindow.OnTypeSelectListener() {
            @Override
            public void onTypeSelected(View view, String type) {
                car_use.setText(type);
                updateConfirmState();
            }
        });
        typePopupWindow.toggle(layout);
    }

    public void ChangeProvince(View view) {
        // Hides the keyboard before showing the province popup.
        KeyboardUtils.hideKeyboard(view);
        ProvinceSelectPopupWindow selectPopupWindow = new ProvinceSelectPopupWindow(this, this);
        selectPopupWindow.toggle(layout);
    }

    @Override
    public void onProvinceSelected(String selectedProvince) {
        province.setText(selectedProvince);
    }

    public void changeTime(View view) {
        // The chosen date comes back through onDateTextChanged.
        showYearMonthDayPicker(true, false);
    }

    //选择注册日期结束后的回调
    @Override
    protected void onDateTextChanged(String date) {
        super.onDateTextChanged(date);
        carSignTime.setText(date);
        updateConfirmState();
    }

    //动态控制发布按钮状态
    private void updateConfirmState() {
        // Enables the save button only when all six fields have text; the province is not checked.
        // Edits to the plate number alone do not call this. It runs from the VIN and engine
        // watchers, the pickers, the date callback and fillCarInfo.
        if (carNumber.getText().length() > 0
                && carType.getText().length() > 0
                && car_use.getText().length() > 0
                && carCode.getText().length() > 0
                && carEngineCode.getText().length() > 0
                && carSignTime.getText().length() > 0) {
            textConfirm.setEnabled(true);
        } else {
            textConfirm.setEnabled(false);
        }
    }

    private void recognizeCarLicense() {
        // First of two chained requests. This one gets an access token, and its success starts
        // recognizeWithToken, which shows its own loading dialog.
        showLoading(getString(R.string.identifying));
        new BaseRequestTask(this) {

            @Override
            protected Object compute() {
                return fetchToken();
            }

            @Override
            protected void onSuccess(Object o) {
                handleToken((String) o);
            }

            protected String fetchToken() {
                String result = null;
                try {
                    result = AccessTokenClient.fetchAccessToken();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            protected void handleToken(String token) {

                hideLoading();
                if (token != null) {
                    recognizeWithToken(token);
                }
            }

            @Override
            protected void onFailed(Throwable e) {
                Log.d("Robin", "----------------------失败信息------------" + e.getMessage());
                hideLoading();
                ToastUtils.showIconToast(OCRMessageActivity.this,false, "OCR识别信息获取失败，请重新上传");
                finish();
            }
        }.execute();
    }

    private void recognizeWithToken(final String accessToken) {
        showLoading(getString(R.string.identifying));
        new BaseRequestTask(this) {
            @Override
            protected Object compute() {
                return recognize();
            }

            @Override
            protected void onSuccess(Object o) {
                handleResult((String) o);
            }

            protected String recognize() {
                String result = null;
                try {
                    String RECOGNIZE_URL =
                            AccessTokenClient.HOST + "/rest/2.0/ocr/v1/vehicle_license";
                    // The image is sent as one form field. The file bytes are Base64-encoded, both
                    // name and value are URL-encoded to give image=<encoded data>, and the form is
                    // posted with the token.
                    byte[] imgData = FileBytesReader.readFileBytes(imagePath);
                    String imgStr = Base64Encoder.encode(imgData);
                    String imgParam = URLEncoder.encode("image", "UTF-8") + "="
                            + URLEncoder.encode(imgStr, "UTF-8");
                    result = HttpFormPoster.postForm(RECOGNIZE_URL, accessToken, imgParam);
                } catch (Exception e) {
                    // Errors are swallowed here too, so a failed upload hands a null result to
                    // handleResult.
                    e.printStackTrace();
                }
                return result;
            }

            protected void handleResult(String result) {
                hideLoading();
                ToastUtils.showIconToast(OCRMessageActivity.this, true, "识别成功,请核对车辆信息");
                fillCarInfo(result);
            }

            @Override
            protected void onFailed(Throwable e) {
                Log.d("Robin", "----------------------失败信息------------" + e.getMessage());
                hideLoading();
                ToastUtils.showIconToast(OCRMessageActivity.this,false, "OCR识别信息获取失败，请重新上传");
                finish();
            }
        }.execute();
    }

    private void fillCarInfo(String result) {
        // The photo is shown before parsing, so it appears even when the JSON is incomplete.
        ImageLoader.getInstance().loadRounded(this, imagePath, ocr_img);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Each field is an object inside the result object, and its text sits under the
            // ocr_key name. A missing key throws JSONException, which ends the method: fields set
            // before it keep their values, and later ones stay untouched.
            JSONObject resultObject = jsonObject.getJSONObject(getString(R.string.ocr_result));

            //检查车牌号开头汉字是不是正确的省，如果是则直接填充到省一栏
            String carNum = resultObject.getJSONObject(getString(R.string.Number_plate_number))
                    .getString(getString(R.string.ocr_key));
            // If the plate's first character is in the province list, it goes to the province
            // field and the rest to the number field. For example, a province character followed
            // by "A12345" yields that province and "A12345". Otherwise the whole plate goes into
            // the number field.
            if (!TextUtils.isEmpty(carNum) && carNum.length() > 0) {
                String carprov = carNum.substring(0, 1);
                if (ValidateUtils.getProvinceList().contains(carprov)) {
                    province.setText(carprov);
                    carNumber.setText(carNum.substring(1, carNum.length()));
                } else {
                    carNumber.setText(carNum);
                }
            }

            carType.setText(
                    resultObject.getJSONObject(getString(R.string.Vehicle_Type)).getString(getString(R.string.ocr_key)));
            car_use.setText(
                    resultObject.getJSONObject(getString(R.string.Nature_of_use)).getString(getString(R.string.ocr_key)));
            String vinStr = resultObject.getJSONObject(getString(R.string.Vehicle_identification_code))
                    .getString(getString(R.string.ocr_key));
            // Spaces inside the VIN are removed, so "LSVAB 1234" becomes "LSVAB1234".
            if (vinStr.contains(" ")) {
                vinStr = vinStr.replaceAll(" ", "");
            }
            carCode.setText(vinStr);
            carEngineCode.setText(
                    resultObject.getJSONObject(getString(R.string.Engine_number)).getString(getString(R.string.ocr_key)));

            String registeTimeStr = resultObject.getJSONObject(getString(R.string.Registration_date))
                    .getString(getString(R.string.ocr_key));
            //日期格式为yyyyMMdd
            if (registeTimeStr.length() != 8) {
                carSignTime.setText("");//日期未识别出，手动选择
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append(registeTimeStr.substring(0, 4));
                builder.append("-");
                builder.append(registeTimeStr.substring(4, 6));
                builder.append("-");
                builder.append(registeTimeStr.substring(6, registeTimeStr.length()));
                carSignTime.setText(builder);
            }
            // Runs after the six form fields are filled and before the extra fields below, so a
            // missing key further down cannot skip the button update.
            updateConfirmState();

            //保存住址/所有人/品牌型号
            String address = resultObject.getJSONObject(getString(R.string.car_adress))
                    .getString(getString(R.string.ocr_key));
            carInfo.setAdress(address);
            String person = resultObject.getJSONObject(getString(R.string.car_user))
                    .getString(getString(R.string.ocr_key));
            carInfo.setPerson(person);
            String model = resultObject.getJSONObject(getString(R.string.Brand_model_number))
                    .getString(getString(R.string.ocr_key));
            carInfo.setModel(model);
            //注意处理下发证日期异常问题
            String fzTime = resultObject.getJSONObject(getString(R.string.Date_of_issue))
                    .getString(getString(R.string.ocr_key));
            // An issue date that parseCompactDay cannot read falls back to what parseDay returns
            // for 1970-01-01, so FZTime is always set once this point is reached.
            Long issueDay = DateUtils.parseCompactDay(fzTime);
            if (issueDay != null){
                carInfo.setFZTime(issueDay + "");
            }else {
                carInfo.setFZTime(DateUtils.parseDay("1970-01-01") + "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onJpushMessage(JpushBean event) {
        // Shows the push hint dialog before passing the message on to the base class.
        showPushHintDialog(event);
        super.onJpushMessage(event);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the exit confirmation instead of closing at once.
        showExitConfirm();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending save message so handler does not post carInfo or call finish after the
        // activity is destroyed.
        handler.removeMessages(34);
    }
}
