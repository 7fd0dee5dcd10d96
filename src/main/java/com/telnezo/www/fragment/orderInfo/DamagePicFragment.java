/*
 * A three-column photo grid whose layout, argument key and RecyclerView come from the overridable
 * layout(), key() and list(). A subclass changes only those three to show another photo set. The
 * view is inflated once and cached, bound again for each new view, and the arguments are read in
 * onActivityCreated. A tapped position is used as an index into pics, so the adapter's order must
 * match that list.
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

import com.telnezo.www.Adapter.TakePicItemAdapter;
import com.telnezo.www.Okhttp.api.bean.OrderImageBean;
import com.telnezo.www.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the damage photos ("DAMAGE") as a grid. Tapping one opens the photos full screen at that photo.
 */
public class DamagePicFragment extends BaseFragment implements TakePicItemAdapter.OnImageClickListener {
    @BindView(R.id.damage_pic_fm_recyclerView)
    RecyclerView damagePicFmRecyclerView;
    private Unbinder unbinder;

    private View rootView;

    private List<OrderImageBean> pics;
    private TakePicItemAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // layout() is called from this superclass method, so an override supplies the
            // subclass's resource here.
            rootView = inflater.inflate(layout(), container, false);
        }
        // ButterKnife.bind works on the runtime class, so a subclass's own @BindView fields are
        // filled here too, and list() can return one of them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The key() argument holds the photos; the adapter gets its own copy, because its
        // setImages clears the list it holds. true: remote images, no delete buttons.
        pics = (List<OrderImageBean>) getArguments().getSerializable(key());
        list().setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Without the argument, pics is null and the copy throws NullPointerException.
        adapter = new TakePicItemAdapter(new ArrayList<>(pics), true, getActivity(), this);
        list().setAdapter(adapter);
    }

    /**
     * The override points: the layout resource, the argument key and the bound RecyclerView.
     */
    protected int layout() {
        return R.layout.fragment_damage_pic;
    }

    protected String key() {
        return "DAMAGE";
    }

    protected RecyclerView list() {
        return damagePicFmRecyclerView;
    }

    /**
     * 设置图片
     *
     * @param pics
     */
    public void setPics(List<OrderImageBean> pics) {
        this.pics = pics;
        adapter.setImages(pics);
    }

    @Override
    public void onImageClick(int position, String imageUrl) {
        // position is used directly as the index into pics.
        openPhotoView(pics, position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
