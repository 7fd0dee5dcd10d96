/*
 * Loads up to two rounded pictures from the "FACADE" argument into two fixed ImageViews, and loads
 * them again whenever setPics supplies a new list. Only indexes 0 and 1 are ever read, so a third
 * picture is ignored. Taps come through ButterKnife's @OnClick bindings, which exist only between
 * onCreateView and onDestroyView.
 */
package com.telnezo.www.fragment.orderInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnezo.www.Glide.ImageLoader;
import com.telnezo.www.Okhttp.api.bean.OrderImageBean;
import com.telnezo.www.R;

import java.util.List;

/**
 * Shows the two parking-place pictures ("FACADE"). Tapping one opens it full screen at the same
 * index.
 */
public class PlacePicFragment extends BaseFragment {
    @BindView(R.id.place_img1)
    ImageView placeImg1;
    @BindView(R.id.place_img2)
    ImageView placeImg2;
    private Unbinder unbinder;

    private View rootView;

    private List<OrderImageBean> pics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_place_pic, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The "FACADE" argument holds at least one image (the host adds the fragment only then).
        pics = (List<OrderImageBean>) getArguments().getSerializable("FACADE");
        loadPics();
    }

    /**
     * 加载停车位置图片
     */
    private void loadPics() {
        // The first picture is always read, so an empty list throws IndexOutOfBoundsException
        // here; the second is optional.
        ImageLoader.getInstance().loadRoundedWithThumbnail(getActivity(), pics.get(0).getUrl(), placeImg1);
        if (pics.size() > 1) {
            ImageLoader.getInstance().loadRoundedWithThumbnail(getActivity(), pics.get(1).getUrl(), placeImg2);
        }
    }

    /**
     * 设置图片
     *
     * @param pics
     */
    public void setPics(List<OrderImageBean> pics) {
        this.pics = pics;
        // The views are reloaded at once, so this needs the view to be bound.
        loadPics();
    }

    @OnClick(R.id.place_img1)
    void onShowImgIndexLeft() {
        // Index 0 exists, because loadPics has already required it.
        openPhotoView(pics, 0);
    }

    @OnClick(R.id.place_img2)
    void onShowImgIndexRight() {
        // Without a second picture there is nothing to show.
        if (pics.size() > 1) {
            openPhotoView(pics, 1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
