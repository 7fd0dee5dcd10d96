/*
 * Hosts the home screen: a pull-to-refresh list whose adapter mixes a banner area, two embedded
 * web pages and the user's orders, plus a navigation drawer with account actions. Orders are
 * fetched by an OrderListPresenter on start, on pull-to-refresh and on a MainToRefreshEvent, and
 * showOrders filters them before handing them to the adapter. When the adapter reports that its
 * two AdvancedWebViews are ready, they are configured and loaded, and every link in them opens
 * WebViewActivity through a sticky WebViewEvent. Their lifecycle calls are forwarded from
 * onResume, onPause and onDestroy. Each resume also compares the installed version with a stored
 * one and may offer an APK download, which is installed only if its signature matches this app.
 */
package com.telnezo.www.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.NavigationView;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.telnezo.www.Adapter.RecyclerBannerAdapter;
import com.telnezo.www.Event.MainToRefreshEvent;
import com.telnezo.www.Event.WebViewEvent;
import com.telnezo.www.Okhttp.RetrofitClient;
import com.telnezo.www.Okhttp.api.bean.BaseData;
import com.telnezo.www.Okhttp.api.bean.JpushBean;
import com.telnezo.www.Okhttp.api.bean.Order;
import com.telnezo.www.Okhttp.api.callback.impl.ModifyResultPresenter;
import com.telnezo.www.Okhttp.api.callback.impl.OrderListPresenter;
import com.telnezo.www.Okhttp.api.callback2.BaseDataResultCallback;
import com.telnezo.www.Okhttp.api.callback2.OrderListCallback;
import com.telnezo.www.R;
import com.telnezo.www.RecyclerViewUtils.MyMainRecyclerDecoration;
import com.telnezo.www.Utils.PrefsHelper;
import com.telnezo.www.Utils.ToastUtils;
import com.telnezo.www.View.GpsEnableDialog;
import com.telnezo.www.View.MyRecyclerView;
import com.telnezo.www.View.OrderInfoHintDialog;
import com.telnezo.www.View.SwipeRefreshLayoutCompat;
import com.telnezo.www.async.ApkDownloadTask;

import im.delight.android.webview.AdvancedWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the adapter's OnBannerActionListener and as the web views' Listener, so adapter clicks
 * and page callbacks all land on this instance.
 */
@NBSInstrumented
public class MainActivity extends CheckPermissionsActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerBannerAdapter.OnBannerActionListener, AdvancedWebView.Listener {

    /**
     * These four fields are set by MainActivity_ViewBinding and reset to null by its unbind;
     * onLoadingEnd null-checks mainRefreshView before using it.
     */
    @BindView(R.id.main_refreshView)
    SwipeRefreshLayoutCompat mainRefreshView;
    @BindView(R.id.main_recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.main_drawer)
    DrawerLayout drawerLayout;
    @BindView(R.id.main_navView)
    NavigationView navigationView;
    /**
     * This empty list is handed to the adapter at construction; loaded orders reach the adapter
     * through updateOrders, not through this field.
     */
    private List<Order> orderList;
    private RecyclerBannerAdapter bannerAdapter;
    private MyMainRecyclerDecoration recyclerDecoration;
    /**
     * Both web views are created by the adapter and stored here only when onTopBannerLoaded and
     * onBottomBannerLoaded fire, so they stay null until then and the lifecycle methods check for
     * that.
     */
    private AdvancedWebView bannerWebView;
    private AdvancedWebView newsWebView;
    private LinearLayoutManager layoutManager;
    /**
     * Time of the last back press that showed the exit toast; it is 0 until the first press.
     */
    private long lastBackPressTime;
    /**
     * Created at most once per activity instance; while it is non-null, checkAppVersion never
     * builds or shows another dialog.
     */
    private GpsEnableDialog updateDialog;
    /**
     * Drawable ids passed to RecyclerBannerAdapter in this order.
     */
    private Integer[] bannerImages = {R.drawable.img_111, R.drawable.img_222, R.drawable.img_333, R.drawable.img_444, R.drawable.img_555, R.drawable.img_666};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // initContent must run first because it creates bannerAdapter, which showOrders calls when
        // the load succeeds.
        initContent();
        loadOrders();
    }

    /**
     * Reloads orders only when the event asks for it, but removes the sticky event in every case
     * so it is not delivered again on a later registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMainToRefreshEvent(MainToRefreshEvent event) {
        if (event.isRefresh()) {
            loadOrders();
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Fills the drawer header with the stored "phone" value, wires pull-to-refresh to onRefresh,
     * and attaches the layout manager, item spacing and adapter to the list.
     */
    private void initContent() {
        View headerView = navigationView.getHeaderView(0);
        TextView phoneText = (TextView) headerView.findViewById(R.id.main_left_phone);
        phoneText.setText((String) PrefsHelper.getInstance().getValue("phone", ""));
        mainRefreshView.setColorSchemeResources(R.color.colorAccent);
        mainRefreshView.setOnRefreshListener(this);
        orderList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The guard keeps a single decoration if initContent runs again, because each added
        // decoration would stack its spacing.
        if (recyclerDecoration == null) {
            recyclerDecoration = new MyMainRecyclerDecoration(getResources().getDimensionPixelSize(R.dimen.x10));
            recyclerView.addItemDecoration(recyclerDecoration);
        }
        bannerAdapter = new RecyclerBannerAdapter(this, orderList, bannerImages, this);
        recyclerView.setAdapter(bannerAdapter);
    }

    /**
     * Each call builds a new presenter. onLoadingStart shows the loading dialog, onLoadingEnd
     * hides it and stops the refresh spinner, and only onSuccess touches the list. onFailure is
     * silent, and an expired session opens LoginActivity without finishing this screen.
     */
    private void loadOrders() {
        new OrderListPresenter(this, new OrderListCallback() {
            @Override
            public void onNoNetwork() {
                ToastUtils.showToast(MainActivity.this, getString(R.string.no_network));
            }

            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onLoadingStart() {
                showLoading(getString(R.string.loading));
            }

            @Override
            public void onSuccess(List<Order> orders) {
                showOrders(orders);
            }

            @Override
            public void onSessionExpired(String error) {
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
            }

            @Override
            public void onRequestError(String warning) {
                ToastUtils.showIconToast(MainActivity.this, false, warning);
            }

            @Override
            public void onFailureWithCode(String code, String failure) {
                ToastUtils.showIconToast(MainActivity.this, false, failure);
            }

            @Override
            public void onLoadingEnd() {
                // The view can already have been cleared by unbind when this callback arrives.
                if (mainRefreshView != null)
                    mainRefreshView.setRefreshing(false);
                hideLoading();
            }
        }).loadOrderList();
    }

    /**
     * Runs on every resume. A dialog is offered whenever the stored "version" string differs from
     * the installed versionName, for example installed "1.2" against stored "1.3". An "isMust"
     * value of "1" makes isChoice false, and any other value makes it true.
     */
    private void checkAppVersion() {
        try {
            String installedVersion = getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            String latestVersion = (String) PrefsHelper.getInstance().getValue("version", "");
            if (!latestVersion.equals(installedVersion)) {
                String isMust = (String) PrefsHelper.getInstance().getValue("isMust", "");
                boolean isChoice = !"1".equals(isMust);
                if (updateDialog == null) {
                    updateDialog = new GpsEnableDialog(this, isChoice, false, R.mipmap.logo, "温馨提示", "有最新版本,需要更新。\n 版本特性：\n 1.添加个人中心功能\n 2.修复已知bug", getString(R.string.confirm), new GpsEnableDialog.OpenListener() {
                        @Override
                        public void onOpenClick() {
                            downloadApk();
                        }
                    });
                    updateDialog.show();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void downloadApk() {
        // Create a progress dialog
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("提示");
        progressDialog.setMessage("正在下载...");
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
        ApkDownloadTask downloadTask = new ApkDownloadTask(progressDialog, new ApkDownloadTask.DownloadListener() {
            @Override
            public void onDownloadComplete(File downloadedApk) {
                // A null file, or one that fails the signature check, stops here with an error
                // toast and no install prompt.
                if (!isSignedAsThisApp(downloadedApk)) {
                    ToastUtils.showIconToast(MainActivity.this, false, "安装包校验失败");
                    return;
                }
                // Once the apk is downloaded, launch the install intent
                // so user can install it
                Intent promptInstall = new Intent(Intent.ACTION_VIEW);
                promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                /* Android Nougat和更早版本的安装方式不同 */
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    /* 创建一个您分享的Uri文件的路径 */
                    Uri apkUri = FileProvider.getUriForFile(MainActivity.this, getPackageName() + ".fileprovider", downloadedApk);
                    // Without this grant, the installer cannot read the content Uri.
                    promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    promptInstall.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {

                    /* 直接使用文件的File Uri */
                    promptInstall.setDataAndType(Uri.fromFile(downloadedApk), "application/vnd.android.package-archive");
                }
                startActivity(promptInstall);
            }
        });
        // The scheme is prepended here, so the stored "loadUrl" value is expected without one.
        downloadTask.execute("http://" + (String) PrefsHelper.getInstance().getValue("loadUrl", ""));
    }

    /**
     * Accepts the APK only when the archive parses, has at least one signature, declares this
     * app's package name, and has a signature array equal to the installed app's. Arrays.equals
     * compares element by element in order, so the same signers in a different order, or an extra
     * signer, fail. Any missing piece, including a NameNotFoundException, yields false.
     */
    private boolean isSignedAsThisApp(File apk) {
        if (apk == null) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Drops orders whose numeric status is above 12 before updating the adapter; for example,
     * statuses 3, 12 and 13 keep 3 and 12. The iterator's remove avoids the
     * ConcurrentModificationException a for-each removal would throw. The caller's list is
     * modified in place, and a non-numeric status makes Integer.valueOf throw
     * NumberFormatException.
     */
    private void showOrders(List<Order> orders) {
        Iterator<Order> iterator = orders.iterator();
        while (iterator.hasNext()) {
            Order order = iterator.next();
            int status = Integer.valueOf(order.getStatus());
            if (status > 12) {
                iterator.remove();
            }
        }
        bannerAdapter.updateOrders(orders);
    }

    //代办
    public void MainLeftCar(View v) {
        // QueryCarActivity reads its mode from the "OpenCarType" preference; onCarClick and
        // onIllegalClick use the same key with other values.
        PrefsHelper.getInstance().putValue("OpenCarType", "Car");
        startActivity(new Intent(this, QueryCarActivity.class));
    }

    //我的订单
    public void MainLeftOrder(View v) {

    }

    //优惠券
    public void MainLeftCoupon(View v) {
        startActivity(new Intent(this, QueryCouponActivity.class));
    }

    //设置
    public void MainLeftSetting(View v) {
        // Confirming the dialog logs out; cancelling does nothing.
        OrderInfoHintDialog hintDialog = new OrderInfoHintDialog(this, "是否退出当前帐号", "取消", "确定", new OrderInfoHintDialog.OnHintActionListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onEnsure() {
                logout();
            }
        });
        hintDialog.show();
    }

    //关闭侧滑菜单
    public void MainLeftClose(View v) {
        drawerLayout.closeDrawers();
    }

    public void MainCancle(View v) {
        drawerLayout.openDrawer(Gravity.LEFT);
    }

    public void MainConfirm(View v) {
        startActivity(new Intent(MainActivity.this, SystemMessageActivity.class));
    }

    @Override
    protected void onJpushMessage(JpushBean bean) {
        // The push dialog is shown before the base class handles the message.
        showPushHintDialog(bean);
        super.onJpushMessage(bean);
    }

    /**
     * Every server outcome except no-network and a plain failure sends the user to LoginActivity
     * and finishes this screen, so the user leaves even when the logout request is rejected. With
     * no network, a toast appears and the user stays on this screen.
     */
    private void logout() {
        new ModifyResultPresenter(this, new BaseDataResultCallback() {
            @Override
            public void onNoNetwork() {
                ToastUtils.showIconToast(MainActivity.this, false, getString(R.string.no_network));
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onLoadingStart() {
                showLoading(getString(R.string.login_out));
            }


            @Override
            public void onSuccess(BaseData data) {
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                finish();
            }

            @Override
            public void onSessionExpired(String error) {
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                finish();
            }

            @Override
            public void onRequestError(String warning) {
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                finish();
            }

            @Override
            public void onFailureWithCode(String code, String failure) {
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                finish();
            }

            @Override
            public void onLoadingEnd() {
                hideLoading();
            }
        }).request();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reuses the same load, and its onLoadingEnd stops the spinner.
        loadOrders();
    }

    @Override
    public void onCarClick() {
        // Opens the same activity as MainLeftCar; only the stored "OpenCarType" value differs.
        PrefsHelper.getInstance().putValue("OpenCarType", "reservation");
        startActivity(new Intent(this, QueryCarActivity.class));
    }

    @Override
    public void onIllegalClick() {
        PrefsHelper.getInstance().putValue("OpenCarType", "Violation");
        startActivity(new Intent(this, QueryCarActivity.class));
    }

    @Override
    public void onInsuranceClick() {
        ToastUtils.showIconToast(this,false,"暂未开通,敬请等待");
    }

    @Override
    public void onOrderClick(String orderNo) {
        // The order number travels as the Intent extra "orderNo".
        startActivity(new Intent(this, OrderInfoActivity.class).putExtra("orderNo", orderNo));
    }

    @Override
    public void onTopBannerLoaded(AdvancedWebView webView) {
        // Stores the adapter's view so the lifecycle methods can reach it, then disables
        // JavaScript and sets the page to fit the screen width.
        bannerWebView = webView;
        bannerWebView.setListener(this, this);
        WebSettings settings = bannerWebView.getSettings();
        settings.setJavaScriptEnabled(false);//页面不需要js, 明文加载时注入的脚本不会执行
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        bannerWebView.setHorizontalScrollBarEnabled(false);//取消水平滚动条
        bannerWebView.setVerticalScrollBarEnabled(false);//取消竖直滚动条
        // The page path is appended to RetrofitClient.PAGES.
        bannerWebView.loadUrl(RetrofitClient.PAGES + "/news/clientbanner.html");//指定Activity加载网页
        // setMixedContentMode exists only from Lollipop, hence the check against KITKAT;
        // NEVER_ALLOW blocks HTTP subresources on an HTTPS page.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Returning true stops the banner view from navigating. Instead, each link is posted as a
        // sticky WebViewEvent, which EventBus keeps for subscribers that register later, and
        // WebViewActivity is started.
        bannerWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                EventBus.getDefault().postSticky(new WebViewEvent(url));
                startActivity(new Intent(MainActivity.this, WebViewActivity.class));
                return true;
            }
        });
    }

    @Override
    public void onBottomBannerLoaded(AdvancedWebView webView) {
        // Same configuration and link handling as onTopBannerLoaded, except that it loads
        // clientnews.html and stores the view in newsWebView.
        newsWebView = webView;
        newsWebView.setListener(this, this);
        WebSettings settings = newsWebView.getSettings();
        settings.setJavaScriptEnabled(false);//页面不需要js, 明文加载时注入的脚本不会执行

        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        newsWebView.setHorizontalScrollBarEnabled(false);//取消水平滚动条
        newsWebView.setVerticalScrollBarEnabled(false);//取消竖直滚动条
        newsWebView.loadUrl(RetrofitClient.PAGES + "/news/clientnews.html");//指定Activity加载网页
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        newsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                EventBus.getDefault().postSticky(new WebViewEvent(url));
                startActivity(new Intent(MainActivity.this, WebViewActivity.class));
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does a press count toward
        // exiting.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        } else
            exitApp();
    }

    //退出方法
    public void exitApp() {
        // 判断2次点击事件时间
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            // A press more than 2000 ms after the last toast shows the toast again and restarts
            // the window, while a press within it exits. For example, presses at t=10000 and
            // t=11500 differ by 1500, so the second exits. Because lastBackPressTime starts at 0,
            // the first press always shows the toast.
            Toast.makeText(this, "再按一次退出示例用户", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            // System.exit ends the whole process, not just this activity.
            System.exit(0);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The version check runs on every return to this screen, before the web views resume.
        checkAppVersion();
        if (bannerWebView != null) {
            bannerWebView.onResume();
        }
        if (newsWebView != null) {
            newsWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (bannerWebView != null) {
            bannerWebView.onPause();
        }
        if (newsWebView != null) {
            newsWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (bannerWebView != null) {
            bannerWebView.onDestroy();
        }
        if (newsWebView != null) {
            newsWebView.onDestroy();
        }
        // Clears every sticky event on the default bus, not only those this activity posted,
        // including any pending WebViewEvent.
        EventBus.getDefault().removeAllStickyEvents();
        super.onDestroy();
    }

    /**
     * Required by AdvancedWebView.Listener; these page events are ignored.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {
    }

}
