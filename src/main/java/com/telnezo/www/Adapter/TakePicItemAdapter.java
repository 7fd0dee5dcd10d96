/*
 * Shows order photos as thumbnail cells in one of two modes fixed at construction: local paths
 * with a delete button, or remote images that report taps. The mode flag picks both the list that
 * getItemCount counts and the source each cell loads into its image view through the shared
 * ImageLoader as a rounded thumbnail. Clicks reach the listeners along with the cell's position;
 * the delete callback also receives selectedIndex.
 */
package com.telnezo.www.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.telnezo.www.Glide.ImageLoader;
import com.telnezo.www.Okhttp.api.bean.OrderImageBean;
import com.telnezo.www.R;

import java.util.ArrayList;
import java.util.List;

public class TakePicItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 本地图片List
    private List<String> localPaths = new ArrayList<>();
    // 远程图片List
    private List<OrderImageBean> remoteImages = new ArrayList<>();
    // 显示远程图片List
    private boolean showRemote;

    private Activity activity;
    private OnImageClickListener imageListener;
    private OnDeleteListener deleteListener;
    private int selectedIndex;

    public interface OnDeleteListener {
        public void onDelete(int position, int selectedIndex);
    }

    public interface OnImageClickListener {
        public void onImageClick(int position, String imageUrl);
    }

    public TakePicItemAdapter(List<OrderImageBean> list, boolean isFinish,
                              Activity activity, OnImageClickListener listener) {
        // The caller's list is kept as is, so setImages later clears and refills that same list.
        this.remoteImages = list;
        this.showRemote=isFinish;
        this.activity = activity;
        this.imageListener = listener;
    }

    //刷新界面
    public void setImages(List<OrderImageBean> orderImageBeans) {
        // Clears and refills remoteImages, then redraws every cell. An empty input leaves no
        // remote cells.
        if (remoteImages != null && remoteImages.size() > 0) {
            remoteImages.clear();
        }
        remoteImages.addAll(orderImageBeans);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.takepic_type_item, parent, false);
        return new PicItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        //向下转型
        final PicItemViewHolder picHolder = (PicItemViewHolder) holder;
        // Local mode: cells come from localPaths and carry a delete button that reports the cell's
        // position.
        if (!showRemote) {
            // 加载本地图片
            String localPath = localPaths.get(position);
            //加载图片
            ImageLoader.getInstance().loadRoundedWithThumbnail(activity, localPath, picHolder.imageView);
            // 删除图片
            picHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    deleteListener.onDelete(position, selectedIndex);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            // 加载远程图片
            picHolder.delete.setVisibility(View.GONE);
            final String url = remoteImages.get(position).getUrl();
            ImageLoader.getInstance().loadRoundedWithThumbnail(activity, url, picHolder.imageView);
            // 点击图片
            picHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    imageListener.onImageClick(position, url);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the mode, and a null list in that mode gives 0. For example, remote
        // mode with 4 images gives 4 cells.
        return showRemote ? remoteImages == null ? 0 : remoteImages.size() : localPaths == null ? 0 : localPaths.size();
    }

    class PicItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.takePic_type_itemImg)
        ImageView imageView;
        @BindView(R.id.takePic_type_itemDelete)
        ImageView delete;

        public PicItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
