/*
 * Collects a 1-to-5 star rating and a comment for an order, then submits them through
 * ConfirmResultPresenter. The order number arrives as a sticky RratOrderNoEvent. A character
 * counter follows the comment box, and a layout listener scrolls the form clear of the soft
 * keyboard. On success it broadcasts a refresh request, opens the success screen and closes
 * itself.
 */
package com.telnezo.www.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.telnezo.www.Event.MainToRefreshEvent;
import com.telnezo.www.Event.RratOrderNoEvent;
import com.telnezo.www.Okhttp.api.bean.BaseData;
import com.telnezo.www.Okhttp.api.bean.JpushBean;
import com.telnezo.www.Okhttp.api.callback.impl.ConfirmResultPresenter;
import com.telnezo.www.Okhttp.api.callback2.BaseDataCallback;
import com.telnezo.www.Okhttp.api.util.ErrorMessages;
import com.telnezo.www.R;
import com.telnezo.www.Utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RratingActivity extends BaseActivity {

    @BindView(R.id.img_cancle)
    ImageView imgCancle;
    @BindView(R.id.img_title)
    TextView imgTitle;
    @BindView(R.id.img_confirm)
    ImageView imgConfirm;
    @BindView(R.id.Rrat_name)
    TextView RratName;
    @BindView(R.id.Rrat_edit)
    MultiAutoCompleteTextView RratEdit;
    @BindView(R.id.Rrat_size)
    TextView RratSize;
    @BindViews({R.id.Img1, R.id.Img2, R.id.Img3, R.id.Img4, R.id.Img5})
    List<ImageView> imageViews;
    @BindView(R.id.Rrat_scroView)
    ScrollView scrollView;
    /**
     * Zero means no star tapped yet. If the user submits without choosing, 0 is sent as the
     * rating.
     */
    private int rating = 0;
    /**
     * Stays null until the sticky event is delivered, and RratConfirm sends whatever value it
     * holds at that moment.
     */
    private String orderNo;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_rrating;
    }

    @Override
    protected void initViews() {
        initTitleBar();
        initEditWatcher();
        initKeyboardListener();
    }

    /**
     * sticky = true hands over the last posted RratOrderNoEvent at registration, so an order
     * number posted before this screen existed still arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getRratOrderNo(RratOrderNoEvent event){
        orderNo = event.getOrderNo();
    }

    // Scrolls the content up by the height covered by the soft keyboard
    private void initKeyboardListener() {
        View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every layout pass of the window, whether the keyboard opens or closes.
                Rect localRect = new Rect();
                decorView.getWindowVisibleDisplayFrame(localRect);
                int screenHeight = decorView.getRootView().getHeight();
                // Screen height minus the bottom of the visible frame is the covered height. For
                // example, a 1920 px root with a visible bottom of 1200 gives 720, so the scroll
                // goes to y = 720. When the keyboard hides, the difference drops toward 0 and the
                // view scrolls back up.
                int heightDiff = screenHeight - localRect.bottom;
                scrollView.smoothScrollTo(0, heightDiff);
            }
        });
    }

    private void initTitleBar(){
        imgCancle.setImageResource(R.mipmap.nav_back);
        imgTitle.setText(getString(R.string.Evalua));
        imgConfirm.setVisibility(View.GONE);
    }

    private void initEditWatcher(){
        RratEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The counter only reports the length, for example "37/100" for 37 characters.
                // Nothing here stops input past 100.
                RratSize.setText(charSequence.length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void RratOne(View view){
        // With five bound stars, size minus 4 is 1. The handlers below give 2, 3, 4 and 5 in turn.
        setRating(imageViews.size() - 4);
    }
    public void RratTwo(View view){
        setRating(imageViews.size() - 3);
    }
    public void RratThree(View view){
        setRating(imageViews.size() - 2);
    }
    public void RratFour(View view){
        setRating(imageViews.size() - 1);
    }
    public void RratFive(View view){
        setRating(imageViews.size());
    }
    /**
     * Selects stars with index below pos and clears the rest. For example, pos 3 selects indices
     * 0, 1 and 2 and clears 3 and 4.
     */
    private void setRating(int pos){
        rating = pos;
        for(int i = 0; i < imageViews.size(); i++){
            if(i < pos){
                imageViews.get(i).setSelected(true);
            }else {
                imageViews.get(i).setSelected(false);
            }
        }
    }

    public void TitleCancle(View view){
        finish();
    }

    public void RratConfirm(View view){

        // The callback only shows messages and the loading dialog. Navigation happens only in
        // onSuccess.
        new ConfirmResultPresenter(this, new BaseDataCallback() {
            @Override
            public void onNoNetwork() {
                ToastUtils.showToast(RratingActivity.this, getString(R.string.no_network));
            }

            @Override
            public void onFailure(String errorCode) {
                ToastUtils.showToast(RratingActivity.this, ErrorMessages.getErrorMessage(errorCode));
            }

            @Override
            public void onLoadingStart() {
                showLoading(getString(R.string.loading));
            }

            @Override
            public void onSuccess(BaseData baseData) {
                // Posted as an ordinary event, so only subscribers registered at this moment
                // receive it.
                EventBus.getDefault().post(new MainToRefreshEvent(true));
                startActivity(new Intent(RratingActivity.this, RratingSuccessActivity.class));
                finish();
            }

            @Override
            public void onSessionExpired(String errorCode) {
                startActivity(new Intent(RratingActivity.this, LoginActivity.class));
            }

            @Override
            public void onRequestError(String waring) {
                ToastUtils.showToast(RratingActivity.this, waring);
            }

            @Override
            public void onFailureWithCode(String errorCode, String message) {
                ToastUtils.showToast(RratingActivity.this, errorCode + message);
            }

            @Override
            public void onLoadingEnd() {
                hideLoading();
            }
        }).request(RratEdit.getText().toString(), rating, orderNo);
    }

    @Override
    protected void onJpushMessage(JpushBean jpushBean) {
        showPushHintDialog(jpushBean);
        super.onJpushMessage(jpushBean);
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy runs. Nothing in this class reads the list after this
        // point.
        imageViews =null;
        super.onDestroy();
    }
}
