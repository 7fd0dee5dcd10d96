/*
 * Binds OrderInfoActivity's view fields from its inflated layout and clears them again. The
 * constructor looks up each id under source and casts the view to the field's type; ButterKnife's
 * findRequiredViewAsType throws when a view is missing or of another type, so the layout must
 * contain all ten. unbind nulls every field and then the target itself.
 */
package com.telnezo.www.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class OrderInfoActivity_ViewBinding<T extends OrderInfoActivity> implements Unbinder {

    protected T target;

    /**
     * target is the activity whose fields are filled and source is the root view searched; target
     * is held until unbind.
     */
    public OrderInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.imgCancle = Utils.findRequiredViewAsType(source, R.id.img_cancle, "field 'imgCancle'", ImageView
                .class);
        target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", TextView.class);
        target.imgConfirm = Utils.findRequiredViewAsType(source, R.id.img_confirm, "field 'imgConfirm'", ImageView
                .class);
        target.carpic = Utils.findRequiredViewAsType(source, R.id.orderinfo_carpic, "field 'carpic'", FrameLayout
                .class);
        target.damagepic = Utils.findRequiredViewAsType(source, R.id.orderinfo_damagepic, "field 'damagepic'",
                FrameLayout.class);
        target.preciouspic = Utils.findRequiredViewAsType(source, R.id.orderinfo_preciouspic, "field 'preciouspic'",
                FrameLayout.class);
        target.placepic = Utils.findRequiredViewAsType(source, R.id.orderinfo_placepic, "field 'placepic'",
                FrameLayout.class);
        target.leavepic = Utils.findRequiredViewAsType(source, R.id.orderinfo_leavepic, "field 'leavepic'",
                FrameLayout.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'layout'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.order_info_refreshlayout, "field " +
                "'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.imgCancle = null;
        target.imgTitle = null;
        target.imgConfirm = null;
        target.carpic = null;
        target.damagepic = null;
        target.preciouspic = null;
        target.placepic = null;
        target.leavepic = null;
        target.layout = null;
        target.refreshLayout = null;

        // Clearing target is what makes any later unbind call throw.
        this.target = null;
    }

}
