/*
 * Shows six vehicle photo slots for an order's images: head, left, right, rear, dashboard and
 * trunk. onBindViewHolder gets each position's label from getVehicleName and its URL from
 * getPhotoUrl. getPhotoUrl maps the position to a site code, and findUrlBySite scans the images
 * list for the first match. A found URL is loaded through ImageLoader, and a tap reports the
 * position and URL to the listener; a slot with no match shows an empty image. setImages replaces
 * the list contents and redraws every row.
 */
package com.telnezo.www.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.telnezo.www.Glide.ImageLoader;
import com.telnezo.www.Okhttp.api.bean.OrderImageBean;
import com.telnezo.www.R;

import java.util.ArrayList;
import java.util.List;

public class CarPicFmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor keeps the passed list object itself, so setImages clears and refills the
     * caller's list as well.
     */
    private List<OrderImageBean> images = new ArrayList<>();
    private Activity activity;
    private OnPictureClickListener listener;

    public interface OnPictureClickListener{
        void onPictureClick(int position, String url);
    }

    public CarPicFmAdapter(List<OrderImageBean> images, Activity activity, OnPictureClickListener listener) {
        this.images = images;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Clears and then calls addAll instead of assigning, so the adapter and the caller keep
     * holding the same list object; all six rows are rebound afterwards.
     */
    public void setImages(List<OrderImageBean> list){
        if (images != null && images.size() > 0){
            images.clear();
        }
        images.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.take_pic_caritem, parent, false);
        return new MyCarPicHolder(root);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyCarPicHolder  myHolder = (MyCarPicHolder)holder;
        myHolder.name.setText(getVehicleName(position));
        // The capture icon is hidden in every row, so this adapter only shows photos.
        myHolder.take.setVisibility(View.GONE);
        final String url = getPhotoUrl(position);
        // An empty string from getPhotoUrl means no image had this slot's site.
        if (!"".equals(url)){
            ImageLoader.getInstance().loadRoundedWithThumbnail(activity, url, myHolder.img);
            myHolder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // position and url are final values captured at this bind, so a tap reports
                    // the slot as it was last bound.
                    listener.onPictureClick(position, url);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            // A recycled row keeps no photo or click of the slot it showed before.
            Glide.clear(myHolder.img);
            myHolder.img.setImageDrawable(null);
            myHolder.img.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // Any images give all six slots, each finding its own photo; no images give no rows.
        if (images != null && images.size() > 0){
            return 6;
        } else {
            return 0;
        }
    }

    class MyCarPicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.carItem_name)
        TextView name;
        @BindView(R.id.carItem_img)
        ImageView img;
        @BindView(R.id.carItem_take)
        ImageView take;
        public MyCarPicHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }

    /**
     * Maps positions 0 to 5 to a string resource label; any other position gives an empty label.
     */
    private String getVehicleName(int position){
        String name = "";
        switch (position){
            case  0:
                name = activity.getString(R.string.Vehicle_head);
                break;
            case 1:
                name = activity.getString(R.string.Vehicle_left);
                break;
            case 2:
                name = activity.getString(R.string.Vehicle_right);
                break;
            case 3:
                name = activity.getString(R.string.Vehicle_rear);
                break;
            case 4:
                name = activity.getString(R.string.Vehicle_dashboard);
                break;
            case 5:
                name = activity.getString(R.string.Vehicle_trunk);
                break;
        }
        return name;
    }

    /**
     * Uses the same order as getVehicleName, so labels and photos line up. For example, position 3
     * gives both the rear label and the TAIL site.
     */
    private String getPhotoUrl(int position){
        String url = "";
        switch (position){
            case  0:
                url = findUrlBySite("HEAD");
                break;
            case 1:
                url = findUrlBySite("LEFT");
                break;
            case 2:
                url = findUrlBySite("RIGHT");
                break;
            case 3:
                url = findUrlBySite("TAIL");
                break;
            case 4:
                url = findUrlBySite("METER");
                break;
            case 5:
                url = findUrlBySite("TRUNK");
                break;
        }
        return url;
    }

    /**
     * A linear scan that returns the URL of the first image whose site equals the code. Later
     * duplicates are ignored, and no match gives an empty string.
     */
    private String findUrlBySite(String site){
        String url = "";
        for (OrderImageBean image : images){
            if (image.getSite().equals(site)){
                url = image.getUrl();
                return url;
            }
        }
        return url;
    }
}
