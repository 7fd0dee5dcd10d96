/*
 * Full-screen hint popup that shows either the frame-number or the engine-number illustration,
 * picked by hintType, over a dimmed activity window. Views are bound with ButterKnife on
 * construction, and the dismiss listener both unbinds them and restores the window alpha, so
 * binding and dimming end together. A touch released above or below the hint image closes the
 * popup, and toggle shows it at the bottom or hides it.
 */
package com.telnezo.www.View;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telnezo.www.R;

/**
 * 认证界面 输入 车架号、 发动机号 的时候出现的 popWindow
 */

public class UpdateCarInfoHintPopupWindow extends PopupWindow implements View.OnTouchListener {
    @BindView(R.id.Identification_Number_hint)
    View IdentificationNumberHint;
    @BindView(R.id.Engine_Number_hint)
    View EngineNumberHint;
    @BindView(R.id.popup_img_hint)
    ImageView hintImg;
    @BindView(R.id.popup_hint_layout)
    RelativeLayout popupHintLayout;
    private View contentView;
    private Unbinder unbinder;

    /**
     * hintType picks which hint shows. Any value other than the two keys leaves both hints as the
     * layout defines them.
     */
    public UpdateCarInfoHintPopupWindow(final Context context, String hintType) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.update_carinfo_window_layout, null);
        setContentView(contentView);
        // Binding must come before the visibility switch and listener setup below, because both
        // use the bound fields.
        unbinder = ButterKnife.bind(UpdateCarInfoHintPopupWindow.this, contentView);

        if (TextUtils.equals(hintType, "Identification_number")) { //"Identification_number":为选择 “车架号” 时出现的提示
            EngineNumberHint.setVisibility(View.INVISIBLE);
            IdentificationNumberHint.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(hintType, "Engine_number")) {    //"Engine_number" ： 为选择 “发动机号” 时出现的提示
            IdentificationNumberHint.setVisibility(View.INVISIBLE);
            EngineNumberHint.setVisibility(View.VISIBLE);
        }

        popupHintLayout.setOnTouchListener(this);

        // This lowers the alpha of the whole activity window. The context must be an Activity, or
        // the cast in setWindowAlpha throws ClassCastException.
        setWindowAlpha(0.5f, context);

        setOutsideTouchable(true);
        setFocusable(true);

        setBackgroundDrawable(null);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup covers the screen in both directions, so touches beside the image land on
        // popupHintLayout and reach onTouch.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);  // 背景周边弹窗隐藏

        setAnimationStyle(R.style.take_status_anim);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // From this point the bound view fields of this instance are null.
                unbinder.unbind();
                setWindowAlpha(1.0f, context);  // popupWindow 一旦消失全屏
            }
        });
    }

    public void toggle(View view) {
        if (!isShowing()) {
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }

    public void setWindowAlpha(float bgAlpha, Context mContext) {
        WindowManager.LayoutParams layoutParams = ((Activity) mContext).getWindow().getAttributes();
        layoutParams.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(layoutParams);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int top = hintImg.getTop();
        int bottom = hintImg.getBottom();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                int y = (int) event.getY();
                // Only the image's vertical band keeps the popup open. With top 200 and bottom
                // 600, a release at 650 or 150 dismisses it, and one at 400 does not.
                if (y < top || y > bottom) {
                    dismiss();
                }
                break;
        }
        return true;
    }
}
