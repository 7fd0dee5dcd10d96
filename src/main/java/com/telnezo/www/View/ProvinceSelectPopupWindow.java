/*
 * Bottom-anchored popup that wraps a ProvinceSelectView inflated from a layout, forwards the
 * chosen province to a ProvinceSelectionListener and then closes. The popup registers itself as
 * both the view's click callback and its touch listener. toggle shows or hides it, and a touch
 * released above the view's top also closes it.
 */
package com.telnezo.www.View;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.telnezo.www.R;

public class ProvinceSelectPopupWindow extends PopupWindow implements View.OnTouchListener , ProvinceSelectView.OnProvinceClickListener {

    private ProvinceSelectView provinceSelectView;
    private ProvinceSelectionListener listener;
    private View contentView;

    public ProvinceSelectPopupWindow(Context context, ProvinceSelectionListener listener) {
        super(context);
        this.listener = listener;

        contentView = LayoutInflater.from(context).inflate(R.layout.province_popupwindow, null);
        setContentView(contentView);

        provinceSelectView = (ProvinceSelectView) contentView.findViewById(R.id.province_layout);
        provinceSelectView.setOnClikeListener(this);
        provinceSelectView.setOnTouchListener(this);
        setOutsideTouchable(true);
        setFocusable(true);

        setBackgroundDrawable(null);
        // The window spans the full width with its height wrapped to the content, and toggle
        // anchors it at the bottom.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setAnimationStyle(R.style.take_status_anim);

    }

    public void toggle(View view) {
        if (!isShowing()) {
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }


    @Override
    public void onProvinceSelected(String province) {
        // The listener runs before dismiss, while the popup is still showing. It must not be null.
        listener.onProvinceSelected(province);
        this.dismiss();
    }

    public interface ProvinceSelectionListener {
        void onProvinceSelected(String province);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The release point's y, in the touched view's coordinates, is compared with the selector
        // view's top. For example, y 40 against a top of 120 dismisses the popup, and y 200 does
        // not.
        int top = provinceSelectView.getTop();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                int y = (int) event.getY();
                if (y < top) {
                    this.dismiss();
                }
                break;
        }
        // Returns true for every action, so the gesture stays with this listener and its ACTION_UP
        // arrives here.
        return true;
    }
}
