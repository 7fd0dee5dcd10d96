/*
 * Vertical list of status rows for an order timeline. Each showProcess call removes the old rows
 * and inflates one row per status name. Rows before the reached step are black with a time, the
 * reached step is orange with a selected point and a time, and later steps are grey with no time.
 */
package com.telnezo.www.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnezo.www.R;

import java.util.ArrayList;
import java.util.List;

public class ProccessView extends LinearLayout {

    /**
     * Holds the point, text and time views of the rows built by the last showProcess; it is
     * cleared with them.
     */
    private List<StatusItem> items = new ArrayList<>();

    public ProccessView(Context context) {
        this(context, null);
    }

    public ProccessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProccessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
    }

    public void showProcess(String[] status, List<String> statusTimes, int orderSize) {
        removeAllViews();
        items.clear();
        for (int i = 0; i < status.length; i++) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.layout_process_item, null);
            ImageView point = (ImageView) item.findViewById(R.id.status_point);
            TextView content = (TextView) item.findViewById(R.id.status_content);
            TextView time = (TextView) item.findViewById(R.id.status_time);
            items.add(new StatusItem(point, content, time));
            point.setSelected(false);
            content.setText(status[i]);
            // If orderSize exceeds status.length, every row keeps only its name, with no colour or
            // time set.
            if (orderSize <= status.length) {
                // Example: 5 statuses and orderSize 2 give row 0 black with time[0], row 1 orange
                // and selected with time[1], and rows 2 to 4 grey. statusTimes needs at least
                // orderSize entries, and orderSize 0 makes every row grey.
                if (i < orderSize - 1) {
                    content.setTextColor(Color.parseColor("#000000"));
                    time.setText(statusTimes.get(i));
                } else if (i > orderSize - 1) {
                    content.setTextColor(Color.parseColor("#999999"));
                } else {
                    time.setText(statusTimes.get(i));
                    point.setSelected(true);
                    content.setTextColor(Color.parseColor("#ff9d3a"));
                }
            }
            addView(item);
        }
    }

    class StatusItem {
        ImageView point;
        TextView content;
        TextView time;

        public StatusItem(ImageView point, TextView content, TextView time) {
            this.point = point;
            this.content = content;
            this.time = time;
        }
    }
}
