/*
 * Displays three photos, given in the fragment arguments under "LEAVE", as rounded thumbnails and
 * opens a larger viewer for whichever one is tapped. onActivityCreated reads the list from the
 * arguments and loads it. setPics replaces the list and loads again. The fragment is its own click
 * listener and maps each image id to the matching list position.
 */
package com.telnezo.www.fragment.orderInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.telnezo.www.Glide.ImageLoader;
import com.telnezo.www.Okhttp.api.bean.OrderImageBean;
import com.telnezo.www.R;

import java.util.List;

@NBSInstrumented
public class LeavePicFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.leave_one)
    ImageView leaveOne;
    @BindView(R.id.leave_two)
    ImageView leaveTwo;
    @BindView(R.id.leave_three)
    ImageView leaveThree;
    private Unbinder unbinder;

    private View rootView;

    private List<OrderImageBean> pics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.leavepic_layout, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must hold a serializable list under "LEAVE" with at least three entries,
        // because loadPics reads positions 0, 1 and 2.
        pics = (List<OrderImageBean>) getArguments().getSerializable("LEAVE");
        loadPics();
    }

    /**
     * 加载离车图片
     */
    private void loadPics() {
        //加载离车图片
        ImageLoader.getInstance().loadRoundedWithThumbnail(getActivity(), pics.get(0).getUrl(), leaveOne);
        // Each thumbnail is tied to a fixed list position: leaveTwo shows position 1 and
        // leaveThree shows position 2.
        ImageLoader.getInstance().loadRoundedWithThumbnail(getActivity(), pics.get(1).getUrl(), leaveTwo);
        ImageLoader.getInstance().loadRoundedWithThumbnail(getActivity(), pics.get(2).getUrl(), leaveThree);
        // Click listeners are attached on every load. Setting the same listener again simply
        // replaces it.
        leaveOne.setOnClickListener(this);
        leaveTwo.setOnClickListener(this);
        leaveThree.setOnClickListener(this);
    }

    /**
     * 设置图片
     *
     * @param pics
     */
    public void setPics(List<OrderImageBean> pics) {
        this.pics = pics;
        loadPics();
    }

    @Override
    public void onClick(View v) {
        // The NBSEventTraceEngine enter and exit calls bracket the whole click handling, including
        // an id that matches no case.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        //根据imageview的id判断显示的大图应该为哪个
        switch (v.getId()) {
            case R.id.leave_one:
                // The full list and the tapped position are handed to openPhotoView; leave_one
                // maps to 0.
                openPhotoView(pics, 0);
                break;
            case R.id.leave_two:
                openPhotoView(pics, 1);
                break;
            case R.id.leave_three:
                openPhotoView(pics, 2);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound image fields; the next onCreateView binds them again.
        unbinder.unbind();
    }
}
