/*
 * Plays back a four-step vehicle check as rows added one at a time, half a second apart, reporting
 * progress of 25, 50, 75 and 100 to a listener. setData stores the result and adds the row for the
 * current step. Each row posts a delayed message, and the handler advances step and adds the next
 * row until step 4 is reached. Each row gets a passed or failed look from its result's code, and a
 * failed row gets a clickable detail hint.
 */
package com.telnezo.www.View;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.telnezo.www.Okhttp.api.bean.CheckInfo;
import com.telnezo.www.R;
import com.telnezo.www.Utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckLayoutView extends LinearLayout {
    /**
     * Both shorter constructors reach this one through chaining.
     */
    public CheckLayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
    }

    public CheckLayoutView(Context context) {
        this(context, null);
        setOrientation(LinearLayout.VERTICAL);
    }

    public CheckLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setOrientation(LinearLayout.VERTICAL);
    }

    private CheckInfo checkInfo;
    private OnProgressListener listener;
    private ViewGroup container;
    private List<ItemHolder> itemHolders;
    /**
     * Runs from 1 to 4 and is not reset by setData, so a second call starts at the step where the
     * last run stopped; after a full run that means only the step 4 row is added.
     */
    private int step = 1;

    public void setData(CheckInfo infos, ViewGroup container, OnProgressListener listener) {
        // A fresh list on each call, while rows already added stay, since no views are removed
        // here.
        itemHolders = new ArrayList<>();
        this.listener = listener;
        this.checkInfo = infos;
        this.container = container;
        // With null info no row is added and no message posted, so nothing progresses and the
        // listener is never called.
        if (null != checkInfo) {
            addItem(container);
        }
    }

    private void addItem(ViewGroup container) {
        // The container only gives the row its layout parameters; addView puts the row in this
        // view.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.check_car_itemlayout, container, false);
        ImageView state = (ImageView) view.findViewById(R.id.check_car_imghint);
        TextView text = (TextView) view.findViewById(R.id.check_car_hint);
        TextView hint = (TextView) view.findViewById(R.id.check_car_details);
        ImageView img = (ImageView) view.findViewById(R.id.check_car_imgselect);
        switch (step) {
            case 1:
                //code=  200  通过
                itemHolders.add(new ItemHolder(state, img, text, hint));
                state.setImageResource(R.drawable.check_pass_img1);
                text.setText(checkInfo.getUntreated().message);
                // A null result object or code throws NullPointerException here; any code other
                // than "200", such as "500", takes the failed branch.
                if (checkInfo.getUntreated().code.equals("200")) {
                    state.setSelected(true);
                    text.setEnabled(false);
                    img.setSelected(false);
                } else {
                    // The failed look flips every flag of the passed look and also shows the
                    // detail hint, which the passed branch leaves untouched.
                    state.setSelected(false);
                    text.setEnabled(true);
                    hint.setVisibility(VISIBLE);
                    img.setSelected(true);
                    hint.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            ToastUtils.showToast(getContext(), "点击了1详情");
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
                addView(view);
                // The listener must be non-null; progress is reported as soon as the row is added.
                listener.onProgress(25);
                // The handler ignores the message's what value and only advances step after the
                // 500 ms delay.
                handler.sendEmptyMessageDelayed(0, 500);
                break;
            case 2:
                state.setImageResource(R.drawable.check_pass_img2);
                text.setText(checkInfo.getUseCharacter().message);
                if (checkInfo.getUseCharacter().code.equals("200")) {
                    state.setSelected(true);
                    text.setEnabled(false);
                    img.setSelected(false);
                } else {
                    state.setSelected(false);
                    text.setEnabled(true);
                    hint.setVisibility(VISIBLE);
                    img.setSelected(true);
                    hint.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            ToastUtils.showToast(getContext(), "点击了2详情");
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
                addView(view);
                listener.onProgress(50);
                handler.sendEmptyMessageDelayed(0, 500);
                break;
            case 3:
                state.setImageResource(R.drawable.check_pass_img3);
                text.setText(checkInfo.getPlateNo().message);
                if (checkInfo.getPlateNo().code.equals("200")) {
                    state.setSelected(true);
                    text.setEnabled(false);
                    img.setSelected(false);
                } else {
                    state.setSelected(false);
                    text.setEnabled(true);
                    hint.setVisibility(VISIBLE);
                    img.setSelected(true);
                    hint.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            ToastUtils.showToast(getContext(), "点击了3详情");
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
                addView(view);
                listener.onProgress(75);
                handler.sendEmptyMessageDelayed(0, 500);
                break;
            case 4:
                // Step 4 is always drawn as passed, without checking the off-gas result's code.
                state.setImageResource(R.drawable.check_pass_img4);
                text.setText(checkInfo.getOffgas().message);
                state.setSelected(true);
                text.setEnabled(false);
                img.setSelected(false);
                addView(view);
                listener.onProgress(100);
                // This last message arrives with step already at 4, so the handler does nothing
                // and the chain ends.
                handler.sendEmptyMessageDelayed(0, 500);
                break;
        }
    }

    /**
     * Created without a Looper, so it uses the looper of the thread that constructs the view, and
     * addItem runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Stops after the fourth row and leaves step at 4.
            if (step < 4) {
                step++;
                addItem(container);
            }
        }
    };

    /**
     * Keeps references to one row's four views.
     */
    class ItemHolder {
        ImageView imageHint;
        ImageView imageSelect;
        TextView hintText;
        TextView detailText;

        /**
         * Argument order is: state icon, select icon, message text, detail text.
         */
        public ItemHolder(ImageView imageHint, ImageView imageSelect, TextView hintText, TextView detailText) {
            this.imageHint = imageHint;
            this.imageSelect = imageSelect;
            this.hintText = hintText;
            this.detailText = detailText;
        }
    }

    /**
     * Called once per row with the percentage reached so far, from 25 for the first row to 100 for
     * the fourth.
     */
    public interface OnProgressListener {
        void onProgress(int progress);
    }

}
