/*
 * Runs the appointment form for inspecting one car and prices it with the user's coupons. The car
 * arrives through a sticky QueryData event. initViews then requests its fee items, and only their
 * success computes totalMoney in sumMoney and requests coupons, which sortCoupons flags and orders
 * so applyFirstCoupon can price the best usable one. Later coupon choices from the popup come back
 * through onCouponSelected. Both paths write the price text through updateBottomMoney and share
 * totalMoney, payMoney and selectedCouponIds. Edits to name, phone, time and address re-run
 * updateConfirmState, and PostAppointment sends the form fields, the chosen coupon and the picked
 * location, closing the screen on success.
 */
package com.telnezo.www.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telnezo.www.Event.BaseSuccessEvent;
import com.telnezo.www.Event.MainToRefreshEvent;
import com.telnezo.www.Event.SearchNewLocaEvent;
import com.telnezo.www.Event.WebViewEvent;
import com.telnezo.www.Glide.ImageLoader;
import com.telnezo.www.Okhttp.RetrofitClient;
import com.telnezo.www.Okhttp.api.bean.BaseData;
import com.telnezo.www.Okhttp.api.bean.JpushBean;
import com.telnezo.www.Okhttp.api.bean.MoneyInfo;
import com.telnezo.www.Okhttp.api.bean.QueryCouponBean;
import com.telnezo.www.Okhttp.api.bean.QueryData;
import com.telnezo.www.Okhttp.api.callback.impl.BaseDataPresenter;
import com.telnezo.www.Okhttp.api.callback.impl.CouponListPresenter;
import com.telnezo.www.Okhttp.api.callback.impl.MoneyInfoPresenter;
import com.telnezo.www.Okhttp.api.callback2.CouponListCallback;
import com.telnezo.www.Okhttp.api.callback2.MoneyListCallback;
import com.telnezo.www.Okhttp.api.callback2.PactResultCallback;
import com.telnezo.www.Okhttp.api.util.ErrorMessages;
import com.telnezo.www.R;
import com.telnezo.www.Utils.ColorUtils;
import com.telnezo.www.Utils.PrefsHelper;
import com.telnezo.www.Utils.ToastUtils;
import com.telnezo.www.Utils.ValidateUtils;
import com.telnezo.www.View.AmountLayoutView;
import com.telnezo.www.View.ShowCouponPopupWindows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预约验车
 */
public class BookingCarActivity extends BaseActivity implements TextWatcher, ShowCouponPopupWindows.OnCouponSelectedListener {

    /**
     * Package-private so BookingCarActivity_ViewBinding, in the same package, can assign these
     * views and clear them again on unbind.
     */
    @BindView(R.id.img_cancle)
    ImageView imgCancle;
    @BindView(R.id.img_confirm)
    ImageView imgConfirm;
    @BindView(R.id.img_title)
    TextView imgTitle;


    @BindView(R.id.booking_carImg)
    ImageView bookingCarImg;
    @BindView(R.id.booking_platNo)
    TextView bookingPlatNo;
    @BindView(R.id.booking_sex_Ms)
    TextView bookingSexMs;
    @BindView(R.id.booking_sex_Mr)
    TextView bookingSexMr;
    @BindView(R.id.booking_name)
    EditText bookingName;
    @BindView(R.id.booking_phone)
    EditText bookingPhone;
    @BindView(R.id.booking_time)
    TextView bookingTime;
    @BindView(R.id.booking_adress)
    TextView bookingAdress;
    @BindView(R.id.booking_loca_Example)
    EditText bookingLocaExample;
    @BindView(R.id.booking_coupons)
    TextView bookingCoupons;
    @BindView(R.id.booking_bottom1)
    TextView bookingBottom1;
    @BindView(R.id.booking_bottom_money)
    TextView bookingBottomMoney;
    @BindView(R.id.booking_confirm)
    Button confirm;
    @BindView(R.id.booking_layout)
    RelativeLayout layout;
    @BindView(R.id.amountLayout)
    AmountLayoutView amountView;

    /**
     * Read by initContent, loadMoneyInfo, updateConfirmState and PostAppointment.
     */
    private QueryData carInfo;
    /**
     * Fee items from the last successful fee request, read by sumMoney, the DJ pricing and
     * sortCoupons; initContent starts it as an empty list.
     */
    private List<MoneyInfo> moneyInfos;
    /**
     * Coupons as returned by sortCoupons, usable ones first; index 0 is what applyFirstCoupon
     * applies, and the whole list is what the popup shows.
     */
    private List<QueryCouponBean> coupons;
    /**
     * Sum of all fee costs, built up from 0 by sumMoney; the ZJ discount and a deselected coupon
     * both price from it.
     */
    private double totalMoney;
    /**
     * Result of the last DJ pricing in updateBottomMoney, reset to 0 and rebuilt on each DJ call.
     */
    private double payMoney;
    /**
     * Position handed to the coupon popup: the coupon count after loading, 0 once any coupon is
     * usable, then whatever the popup reports.
     */
    private int selectedCouponPosition;
    /**
     * Holds the id chosen by applyFirstCoupon or onCouponSelected, and is null whenever no coupon
     * is chosen.
     */
    private List<Integer> selectedCouponIds;
    /**
     * Coordinates from the last SearchNewLocaEvent; they are 0.0 until one arrives and are sent as
     * they are with the appointment.
     */
    private double addressLatitude, addressLongitude;
    /**
     * Millis from onDateChanged, sent as a decimal string; it is 0 until a date is picked.
     */
    private long bookingTimeMillis;
    /**
     * City from the last SearchNewLocaEvent, null until one arrives.
     */
    private String locationCity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_booking_car;
    }

    @Override
    protected void initViews() {
        initTitleBar();
        addTextListeners();
        initContent();
        // The fee request starts last, and its success chains into the coupon request, so coupons
        // are never loaded unless the fees were.
        loadMoneyInfo();
    }

    //初始化控件
    private void initContent() {
        setWaitingForLocation(true);
        // Empty lists up front, so a coupon popup opened before loading finishes shows an empty
        // list.
        moneyInfos = new ArrayList<>();
        coupons = new ArrayList<>();
        String cost = getString(R.string.Estimated_cost);
        // Colors the last eight characters of the estimated-cost label yellow, so the label string
        // must be at least eight characters long for the start offset to be valid.
        bookingBottom1.setText(ValidateUtils.highlightText(ColorUtils.Yellow, cost, cost.length() - 8, cost.length()));
        // carInfo is set only by the sticky QueryData subscriber. If none has been posted, the
        // plate and photo stay empty, loadMoneyInfo sends no request, and confirm stays disabled.
        if (carInfo != null) {
            bookingPlatNo.setText(carInfo.getPlateNo());
            ImageLoader.getInstance().loadRounded(BookingCarActivity.this, carInfo.getOriginalVerso(), bookingCarImg);
        }else {
            ToastUtils.showIconToast(BookingCarActivity.this, false,
                    getString(R.string.Vehicle_information_is_not_successfully_obtained_please_go_back_to_the_home_page_to_refresh));
        }
    }

    /**
     * 接收车辆信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getCarInfo(QueryData result) {
        // Keeps the car and removes the sticky event so it is not delivered again to a later
        // sticky subscriber.
        carInfo = result;
        EventBus.getDefault().removeStickyEvent(result);
    }

    /**
     * 接收新地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNewLocaInfo(SearchNewLocaEvent event) {
        // Setting bookingAdress below fires the text watcher, so the confirm state is rechecked;
        // city "C", snippet "S" and address "A" show as "CS(A)".
        locationCity = event.getCity();
        addressLatitude = event.getLat();
        addressLongitude = event.getLng();
        bookingAdress.setText(event.getCity() + event.getSnippet() + "("+event.getAdress()+")");
        // Removes a sticky copy of the event, if it was posted that way, so it does not reach a
        // later sticky subscriber.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * All four views call back into this activity's onTextChanged, so any edit to name, phone,
     * time or address re-evaluates the confirm button; sex and coupon choices do not.
     */
    private void addTextListeners() {
        bookingName.addTextChangedListener(this);
        bookingPhone.addTextChangedListener(this);
        bookingTime.addTextChangedListener(this);
        bookingAdress.addTextChangedListener(this);
    }

    private void initTitleBar() {
        imgCancle.setImageResource(R.mipmap.nav_back);
        imgTitle.setText(getString(R.string.Appointment_inspection_car));
        imgConfirm.setImageResource(R.mipmap.nav_service);
    }

    //返回
    public void TitleCancle(View view) {
        finish();
    }

    public void TitleConfirm(View view) {
        // Posted sticky before the activity starts, so WebViewActivity can still receive the event
        // when it subscribes.
        EventBus.getDefault().postSticky(new WebViewEvent(RetrofitClient.SERVICE));
        startActivity(new Intent(this, WebViewActivity.class));
    }

    //性别Ms
    public void BookingSexMs(View view) {
        // The disabled view marks the chosen title, and PostAppointment sends both enabled flags,
        // so choosing Ms sends false for Ms and true for Mr.
        bookingSexMs.setEnabled(false);
        bookingSexMr.setEnabled(true);
    }

    //性别Mr
    public void BookingSexMr(View view) {
        bookingSexMs.setEnabled(true);
        bookingSexMr.setEnabled(false);
    }

    //时间
    public void ChangeBookingTime(View view) {
        showDateRangePicker(false);
    }

    @Override
    protected void onDateTextChanged(String time) {
        super.onDateTextChanged(time);
        // Setting the label fires the text watcher, so confirm can become enabled once a time is
        // shown.
        bookingTime.setText(time);
    }

    @Override
    protected void onDateChanged(long timeMillis) {
        super.onDateChanged(timeMillis);
        // Kept apart from the label because the request sends these millis, not the shown text.
        bookingTimeMillis = timeMillis;
    }

    //地址
    public void ChangeBookingLocation(View view) {
        startActivity(new Intent(this, SearchAdressActivity.class));
    }

    //优惠券
    public void ChooseBookingCoupons(View view) {
        // Passes the sorted list, which stays empty until the coupon request succeeds.
        showCouponPopup(coupons);
    }

    //优惠券弹窗
    private void showCouponPopup(List<QueryCouponBean> coupons) {
        // The popup gets selectedCouponPosition and the current sorted list, and reports the choice through
        // onCouponSelected.
        ShowCouponPopupWindows couponWindow = new ShowCouponPopupWindows(this, selectedCouponPosition, coupons, this);
        couponWindow.toggle(layout);
    }

    @Override
    public void onCouponSelected(String msg, int nameLength, String couponType, int bindId, int id, double discount, int position, boolean isSelected) {
        // The position reported by the popup replaces selectedCouponPosition for the next time the popup opens.
        selectedCouponPosition = position;
        if (isSelected) {
            // At most one coupon id is kept: the list is cleared or created, then one id is added.
            // Until a coupon is applied or chosen it stays null, and it is sent that way.
            if (selectedCouponIds != null && selectedCouponIds.size() > 0)
                selectedCouponIds.clear();
            else
                selectedCouponIds = new ArrayList<>();
            selectedCouponIds.add(id);
            // nameLength is used as the start offset of the red highlight, so it must lie between 0 and
            // msg.length().
            bookingCoupons.setText(ValidateUtils.highlightText(ColorUtils.RED, msg, nameLength, msg.length()));
            // Prices with the chosen coupon's type, bound fee id and discount, the same way
            // applyFirstCoupon prices the first coupon.
            updateBottomMoney(couponType, bindId, discount);
        } else {
            // Deselecting shows the plain totalMoney from sumMoney, clears the coupon text and
            // sends no coupon.
            bookingBottomMoney.setText("￥" + totalMoney + getString(R.string.yuan));
            bookingCoupons.setText("");
            selectedCouponIds = null;
        }
    }

    /**
     * 修改底部价格
     */
    private void updateBottomMoney(String couponType, int bindId, double discount) {
        // ZJ coupons take a flat amount off the whole total: total 300 and discount 50 show 250. When
        // discount reaches or passes the total, payMoney is shown instead. That is 0 unless a DJ coupon
        // was priced earlier. Any other couponType value leaves the price text unchanged.
        if (TextUtils.equals(couponType, "ZJ")) {   //抵免类型
            if (discount >= totalMoney)
                bookingBottomMoney.setText("￥" + payMoney + getString(R.string.yuan));
            else
                bookingBottomMoney.setText("￥" + (totalMoney - discount) + getString(R.string.yuan));
        } else if (TextUtils.equals(couponType, "DJ")) {
            // DJ coupons discount only the fee item whose id equals bindId. That item adds
            // max(cost - discount, 0) and every other item adds its full cost. Fees 200 (id 1) and 100
            // (id 2), with bindId 1 and discount 50, give 150 + 100 = 250. With discount 250 they give 0 +
            // 100 = 100.
            payMoney = 0;
            for (MoneyInfo info : moneyInfos) {    //定价
                if (info.getId() == bindId) {
                    if (info.getCostMoney() > discount)
                        payMoney += info.getCostMoney() - discount;
                } else {
                    payMoney += info.getCostMoney();
                }
            }
            bookingBottomMoney.setText("￥" + payMoney + getString(R.string.yuan));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Rechecks the confirm button on every change in any watched field; the other two
        // TextWatcher callbacks do nothing.
        updateConfirmState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void updateConfirmState() {
        // Reads isSelected, not the enabled flags that the sex handlers set, and is false only
        // when both views are selected.
        boolean isSexCheck = !bookingSexMs.isSelected() | !bookingSexMr.isSelected();
        // Confirm needs the car received and phone, time and address to be non-empty. Name is
        // watched but not required.
        if (carInfo == null || !isSexCheck || bookingPhone.getText().length() <= 0 || bookingTime.getText().length() <= 0 || bookingAdress.getText().length() <= 0) {
            confirm.setEnabled(false);
        } else {
            confirm.setEnabled(true);
        }
    }

    /**
     * 发送订单
     */
    public void PostAppointment(View view) {
        // The request reads carInfo.getId(), so it needs carInfo set; updateConfirmState keeps
        // confirm disabled while carInfo is null.
        new BaseDataPresenter(this, new PactResultCallback() {
            @Override
            public void onNoNetwork() {
                ToastUtils.showIconToast(BookingCarActivity.this, false, getString(R.string.no_network));
            }

            @Override
            public void onSuccess(BaseData baseData) {
                ToastUtils.showIconToast(BookingCarActivity.this, true, baseData.message);
                EventBus.getDefault().post(new BaseSuccessEvent(true));
                EventBus.getDefault().post(new MainToRefreshEvent(true));
                PrefsHelper.getInstance().putValue("MainRefresh","true");
                finish();
            }

            @Override
            public void onSessionExpired(String errorMsg) {
                // An expired session opens LoginActivity without finishing this screen.
                startActivity(new Intent(BookingCarActivity.this, LoginActivity.class));
            }

            @Override
            public void onRequestError(String warningMsg) {
                ToastUtils.showIconToast(BookingCarActivity.this, false, warningMsg);
            }

            @Override
            public void onFailureWithCode(String code, String message) {
                ToastUtils.showIconToast(BookingCarActivity.this, false, message);
            }

            @Override
            public void onLoadingStart() {
                showLoading(getString(R.string.loading));
            }

            @Override
            public void onLoadingEnd() {
                hideLoading();
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showIconToast(BookingCarActivity.this, false, ErrorMessages.getErrorMessage(message));
            }
        }).request(addressLatitude, addressLongitude, carInfo.getId(), locationCity, selectedCouponIds, bookingAdress.getText().toString(), bookingName.getText().toString(),
                bookingPhone.getText().toString(), bookingSexMs.isEnabled(), bookingSexMr.isEnabled(), String.valueOf(bookingTimeMillis), bookingPlatNo.getText().toString());
    }

    /**
     * 查询费用信息
     */
    private void loadMoneyInfo() {
        // Without a car, totalMoney stays 0 and no coupons are ever requested.
        if (carInfo != null) {
            new MoneyInfoPresenter(this, new MoneyListCallback() {
                @Override
                public void onNoNetwork() {
                    ToastUtils.showIconToast(BookingCarActivity.this, false, getString(R.string.no_network));
                }

                // A plain failure shows nothing, and because loadCoupons runs only from onSuccess,
                // no coupons are loaded after any failure.
                @Override
                public void onFailure(String message) {
                }

                @Override
                public void onSuccess(List<MoneyInfo> list) {
                    moneyInfos = list;
                    // The fee list view is filled only for a non-empty list, but sumMoney and
                    // loadCoupons run either way; an empty list shows a total of 0.0.
                    if (list != null && list.size() > 0)
                        amountView.showMoneyItems(list, layout);
                    // sumMoney must run before loadCoupons, since applyFirstCoupon prices against
                    // totalMoney and sortCoupons matches coupons against the moneyInfos set just
                    // above.
                    sumMoney();
                    loadCoupons();
                }

                @Override
                public void onSessionExpired(String errorMsg) {
                    startActivity(new Intent(BookingCarActivity.this, LoginActivity.class));
                }

                @Override
                public void onRequestError(String warningMsg) {
                    ToastUtils.showIconToast(BookingCarActivity.this, false, warningMsg);
                }

                @Override
                public void onFailureWithCode(String code, String message) {
                    // Unlike the other failure toasts, this one joins the code and message
                    // directly, with no separator.
                    ToastUtils.showIconToast(BookingCarActivity.this, false, code + message);
                }

                @Override
                public void onLoadingStart() {
                    showLoading(getString(R.string.loading));
                }

                @Override
                public void onLoadingEnd() {
                    hideLoading();
                }
            }).loadMoneyInfo(String.valueOf(carInfo.getId()));
        }
    }

    /**
     * 合计金额
     */
    private void sumMoney() {
        // totalMoney starts at 0 and this is its only writer, called once per successful fee load;
        // fees of 200 and 100 give 300.0, shown as ￥300.0 followed by the yuan string.
        for (MoneyInfo info : moneyInfos) {
            totalMoney += info.getCostMoney();
        }
        bookingBottomMoney.setText("￥" + totalMoney + getString(R.string.yuan));
    }

    /**
     * 查询卡券
     */
    private void loadCoupons() {
        new CouponListPresenter(this, new CouponListCallback() {
            @Override
            public void onNoNetwork() {
                ToastUtils.showIconToast(BookingCarActivity.this, false, getString(R.string.no_network));
            }

            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onSuccess(List<QueryCouponBean> couponBeans) {
                selectedCouponPosition = couponBeans.size();
                // The list is sorted in place and the top coupon is applied at once, so a usable
                // coupon is priced without the user opening the popup.
                coupons = sortCoupons(couponBeans);
                applyFirstCoupon();
            }

            @Override
            public void onSessionExpired(String errorMsg) {
                startActivity(new Intent(BookingCarActivity.this, LoginActivity.class));
            }

            @Override
            public void onRequestError(String warningMsg) {
                ToastUtils.showIconToast(BookingCarActivity.this, false, warningMsg);
            }

            @Override
            public void onFailureWithCode(String code, String message) {
                ToastUtils.showIconToast(BookingCarActivity.this, false, message);
            }

            @Override
            public void onLoadingStart() {
                showLoading(getString(R.string.loading));
            }

            @Override
            public void onLoadingEnd() {
                hideLoading();
            }
        }).request("0", "0");
    }

    /**
     * 底部显示最优券信息
     */
    private void applyFirstCoupon() {
        // Only index 0 is checked because usable coupons are sorted first; if it is not usable,
        // none is, and the price text keeps totalMoney.
        if (coupons != null && coupons.size() > 0 && coupons.get(0).isVisity()) {
            // A coupon named N worth 50.0 gives "N -￥50.0", and the red span starts after the
            // name, covering " -￥50.0".
            String couponText = coupons.get(0).getName() + " -￥" + coupons.get(0).getMoney();
            bookingCoupons.setText(ValidateUtils.highlightText(ColorUtils.RED, couponText, coupons.get(0).getName().length(), couponText.length()));

            QueryCouponBean coupon = coupons.get(0);
            // Wrapped in an ArrayList so the list stays mutable, since onCouponSelected later
            // clears it and adds to it.
            selectedCouponIds = new ArrayList<>(Collections.singletonList(coupon.getId()));
            // The coupon type is ZJ or DJ, costId is the fee item it binds to,
            // and money is the discount.
            updateBottomMoney(coupon.getType(), coupon.getCostId(), coupon.getMoney());
        }
    }

    /**
     * 给优惠券重新排序
     */
    private List<QueryCouponBean> sortCoupons(List<QueryCouponBean> list) {
        // Marks a coupon usable when its costId matches the id of any loaded fee; the flag is only
        // ever set to true here, and nothing is marked when no fees are loaded.
        if (moneyInfos != null && moneyInfos.size() > 0) {
            for (int i = 0; i < list.size(); i++) {    //可用标识
                for (int j = 0; j < moneyInfos.size(); j++) {
                    if (list.get(i).getCostId() == moneyInfos.get(j).getId())
                        list.get(i).setVisity(true);
                }
            }
        }

        // selectedCouponPosition becomes 0 once any coupon is usable. Otherwise it keeps the total count set
        // in onSuccess, and it is handed to the coupon popup.
        for (QueryCouponBean coupon : list) {    //可用券数量
            if (coupon.isVisity()) {
                selectedCouponPosition = 0;
            }
        }

        // First pass orders coupons by money, highest first; equal amounts keep their order.
        Collections.sort(list, new Comparator() {   //降序
            @Override
            public int compare(Object o1, Object o2) {
                return compareMoney((QueryCouponBean) o1, (QueryCouponBean) o2);
            }

            public int compareMoney(QueryCouponBean o1, QueryCouponBean o2) {
                return Double.compare(o2.getMoney(), o1.getMoney());
            }
        });

        // Second pass puts the usable coupons first; the sort is stable, so each group keeps the
        // money order and index 0, the one applyFirstCoupon reads, is the largest usable coupon.
        Collections.sort(list, new Comparator() {   //可用标识
            @Override
            public int compare(Object o1, Object o2) {
                return compareVisit((QueryCouponBean) o1, (QueryCouponBean) o2);
            }

            public int compareVisit(QueryCouponBean o1, QueryCouponBean o2) {
                return Boolean.compare(o2.isVisity(), o1.isVisity());
            }
        });

        // Returns the same list, reordered. With fee ids 1 and 2, coupons (costId 2, 30), (costId
        // 5, 80) and (costId 1, 50), none flagged before, become 80, 50, 30 after the money pass
        // and 50, 30, 80 after the usable pass, so the 50 coupon is applied.
        return list;
    }

    @Override
    protected void onJpushMessage(JpushBean bean) {
        // Shows the push hint dialog before handing the message on to BaseActivity.
        showPushHintDialog(bean);
        super.onJpushMessage(bean);
    }
}
