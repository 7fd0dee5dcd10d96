/*
 * Reads the car photo list from the arguments once the activity exists, shows it in a three-column
 * grid, and keeps its own reference to look photos up on a tap. The root view is inflated only
 * once and returned again when the view is recreated; binding is redone each time and undone in
 * onDestroyView. setPics replaces both the lookup list and the adapter contents, and needs
 * onActivityCreated to have run first so the adapter exists.
 */
package com.telnezo.www.fragment.orderInfo;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telnezo.www.Adapter.CarPicFmAdapter;
import com.telnezo.www.Okhttp.api.bean.OrderImageBean;
import com.telnezo.www.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the car photos ("CODE") in their fixed slots. Tapping one opens the photos full screen at
 * that photo.
 */
public class CarPicFragment extends BaseFragment implements CarPicFmAdapter.OnPictureClickListener {
    @BindView(R.id.car_fm_recyclerView)
    RecyclerView carFmRecyclerView;
    private Unbinder unbinder;

    private View rootView;

    private List<OrderImageBean> pics;
    private CarPicFmAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in rootView, so a later onCreateView returns the same view
        // instead of inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_car_pic, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The "CODE" argument holds the car photos; the adapter gets its own copy, because its
        // setImages clears the list it holds.
        pics = (List<OrderImageBean>) getArguments().getSerializable("CODE");
        // Three photos per row.
        carFmRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Without the argument, pics is null and this copy throws NullPointerException.
        adapter = new CarPicFmAdapter(new ArrayList<>(pics), getActivity(), this);
        carFmRecyclerView.setAdapter(adapter);
    }

    /**
     * 设置图片
     *
     * @param pics
     */
    public void setPics(List<OrderImageBean> pics) {
        // The list passed in becomes the source onPictureClick searches.
        this.pics = pics;
        adapter.setImages(pics);
    }

    /**
     * Example: with slots 0 and 2 filled, a tap on slot 2 sends position 2, but that photo is
     * index 1 in pics and is found by its URL. A URL that is not in pics opens nothing.
     */
    @Override
    public void onPictureClick(int position, String url) {
        // position is the slot, not the list index, so the photo is found by its URL.
        for (int i = 0; i < pics.size(); i++) {
            if (url.equals(pics.get(i).getUrl())) {
                openPhotoView(pics, i);
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
