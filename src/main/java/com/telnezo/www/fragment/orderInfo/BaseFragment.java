/*
 * Shared base for fragments that tracks whether the fragment is shown to the user and forwards
 * each change to the onUserVisible hook. It keeps at most one loading dialog open and opens the
 * full-screen photo view for a list of order images.
 */
package com.telnezo.www.fragment.orderInfo;

import android.content.Intent;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.telnezo.www.Okhttp.api.bean.OrderImageBean;
import com.telnezo.www.Okhttp.api.bean.PicInfoShow;
import com.telnezo.www.View.LoadingView;
import com.telnezo.www.activity.PhotoViewActivity;

import java.util.List;

public class BaseFragment extends RxFragment {

    protected boolean userVisible = false;
    private LoadingView loadingView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Runs on every hint change, hidden as well as shown; subclasses read userVisible to tell
        // which.
        onUserVisible();
    }

    public void onUserVisible(){

    }

    protected void showLoading(String msg) {
        // Any dialog already open is dismissed first, so repeated calls leave only the newest one
        // referenced.
        hideLoading();
        loadingView = new LoadingView(getActivity(),msg);
        loadingView.show();
    }

    protected void hideLoading() {
        if(loadingView != null) {
            loadingView.dismissLoading();
            loadingView = null;
        }
    }

    protected void openPhotoView(List<OrderImageBean> pics, int position) {
        //跳转到PhotoViewActivity显示大图
        PicInfoShow show = new PicInfoShow(pics, position);
        Intent intent = new Intent(getContext(), PhotoViewActivity.class);
        intent.putExtra("ShowPic", show);
        startActivity(intent);
    }


}
