/*
 * Connects CarInfoFragment's thirteen bound fields to views in the layout root. The constructor
 * looks up each id and casts it to the field's type, while unbind sets the same fields to null and
 * drops its target. The field list here has to stay in step with the @BindView fields in
 * CarInfoFragment. Every lookup is required, so the layout must contain every id.
 */
package com.telnezo.www.fragment.orderInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class CarInfoFragment_ViewBinding<T extends CarInfoFragment> implements Unbinder{
    /**
     * Becomes null after unbind, which the check in unbind relies on.
     */
    protected T target;
    public CarInfoFragment_ViewBinding(T target, View source){
        this.target = target;
        // A missing id or a view of another class makes the lookup throw IllegalStateException,
        // and the quoted text names the field in that message.
        target.carinfoPlatNo = Utils.findRequiredViewAsType(source, R.id.carinfo_platNo, "field 'carinfoPlatNo'", TextView.class);
        target.carinfoType = Utils.findRequiredViewAsType(source, R.id.carinfo_type, "field 'carinfoType'", TextView.class);
        target.carinfoUse = Utils.findRequiredViewAsType(source, R.id.carinfo_use, "field 'carinfoUse'", TextView.class);
        target.carinfoModel = Utils.findRequiredViewAsType(source, R.id.carinfo_model, "field 'carinfoModel'", TextView.class);
        target.carinfoVin = Utils.findRequiredViewAsType(source, R.id.carinfo_vin, "field 'carinfoVin'", TextView.class);
        target.carinfoEngcode = Utils.findRequiredViewAsType(source, R.id.carinfo_engcode, "field 'carinfoEngcode'", TextView.class);
        target.carinfoSigndate = Utils.findRequiredViewAsType(source, R.id.carinfo_signdate, "field 'carinfoSigndate'", TextView.class);
        target.carinfoImgone = Utils.findRequiredViewAsType(source, R.id.carinfo_imgone, "field 'carinfoImgone'", ImageView.class);
        target.carinfoImgtwo = Utils.findRequiredViewAsType(source, R.id.carinfo_imgtwo, "field 'carinfoImgtwo'", ImageView.class);
        target.carinfoImgthree = Utils.findRequiredViewAsType(source, R.id.carinfo_imgthree, "field 'carinfoImgthree'", ImageView.class);
        target.carinfoImgfour = Utils.findRequiredViewAsType(source, R.id.carinfo_imgfour, "field 'carinfoImgfour'", ImageView.class);
        target.carinfoPolicy = Utils.findRequiredViewAsType(source, R.id.carinfo_policy, "field 'carinfoPolicy'", ImageView.class);
        target.carinfoDate = Utils.findRequiredViewAsType(source, R.id.carinfo_date, "field 'carinfoDate'", TextView.class);
    }
    @Override
    public void unbind(){
        T target = this.target;
        // Guards against unbinding twice: the first call nulls target, so a repeat throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.carinfoPlatNo = null;
        target.carinfoType = null;
        target.carinfoUse = null;
        target.carinfoModel = null;
        target.carinfoVin = null;
        target.carinfoEngcode = null;
        target.carinfoSigndate = null;
        target.carinfoImgone = null;
        target.carinfoImgtwo = null;
        target.carinfoImgthree = null;
        target.carinfoImgfour = null;
        target.carinfoPolicy = null;
        target.carinfoDate = null;
        this.target = null;
    }
}
