/*
 * Reuses the damage photo grid by overriding layout, key and list. Its own RecyclerView field is
 * bound from fragment_precious_pic and returned by list(), so the superclass code works on it
 * unchanged.
 */
package com.telnezo.www.fragment.orderInfo;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.telnezo.www.R;

/**
 * Shows the valuables photos ("PRECIOUS") as a grid, as DamagePicFragment shows the damage photos.
 */
public class PreciousPicFragment extends DamagePicFragment {
    @BindView(R.id.precious_pic_fm_recyclerView)
    RecyclerView preciousPicFmRecyclerView;

    @Override
    protected int layout() {
        return R.layout.fragment_precious_pic;
    }

    @Override
    protected String key() {
        return "PRECIOUS";
    }

    @Override
    protected RecyclerView list() {
        return preciousPicFmRecyclerView;
    }
}
