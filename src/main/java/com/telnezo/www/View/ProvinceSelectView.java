/*
 * Keyboard-like grid of province names for picking one by tap. The constructor reads the screen
 * width and a margin, fixes the grid at 9 columns and 4 rows, then inflates one square cell for
 * each comma-separated name from ValidateUtils. Each cell's click passes its name to the listener
 * given through setOnClikeListener, which must be set before any cell is tapped.
 */
package com.telnezo.www.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.telnezo.www.R;
import com.telnezo.www.Utils.ValidateUtils;

import java.util.ArrayList;
import java.util.List;

public class ProvinceSelectView extends GridLayout {

    private List<ProvinceItemHolder> items = new ArrayList<>();
    private int screenWidth;
    private OnProvinceClickListener listener;
    private int itemMargin;
    private String carryOutText;

    public interface OnProvinceClickListener {
        void onProvinceSelected(String province);
    }

    public ProvinceSelectView(Context context) {
        this(context, null);
    }

    public ProvinceSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProvinceSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Width of the default display in pixels at construction time; cell sizes are not
        // recomputed later.
        screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        itemMargin = context.getResources().getDimensionPixelOffset(R.dimen.x5);
        carryOutText = context.getResources().getString(R.string.carry_out);
        initLayout();
        populateProvinces();
    }

    public void setOnClikeListener(OnProvinceClickListener listener) {
        this.listener = listener;
    }

    private void initLayout() {
        setOrientation(HORIZONTAL);
        setRowCount(4);
        setColumnCount(9);
    }

    private void populateProvinces() {
        // The cells follow this list's order, filling each row of 9 left to right.
        final String[] provinces = ValidateUtils.getProvinceList().split(",");
        for (int i = 0; i < provinces.length; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.province_item, null);
            TextView textView = (TextView) view.findViewById(R.id.province_item_text);
            items.add(new ProvinceItemHolder(textView));
            GridLayout.LayoutParams params = new LayoutParams();
            // Each cell takes a ninth of the screen less its left and right margins, so cell plus
            // margins fill exactly a ninth. Example: 1080 px wide with a 5 px margin gives 120 -
            // 10 = 110 px cells, and 9 × 120 = 1080.
            params.width = screenWidth/9 - 2 * itemMargin;
            params.height = screenWidth/9 - 2 * itemMargin;
            params.rightMargin = itemMargin;
            params.leftMargin = itemMargin;
            params.topMargin = itemMargin;
            params.bottomMargin = itemMargin;
            textView.setLayoutParams(params);
            textView.setText(provinces[i]);
            addView(view);
            // A final copy of the index lets the click listener read the matching name later.
            final int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    listener.onProvinceSelected(provinces[finalI]);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    class ProvinceItemHolder {
        TextView textView;

        public ProvinceItemHolder(TextView textView) {
            this.textView = textView;
        }
    }
}
