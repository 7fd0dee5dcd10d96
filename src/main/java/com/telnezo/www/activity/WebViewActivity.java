/*
 * Shows one web page inside the app under a title bar with a back arrow. The address arrives as a
 * sticky WebViewEvent, which getWebViewUrl stores in url and then removes. initWebView reads url
 * when the views are set up, and turns JavaScript on only when that address equals
 * RetrofitClient.SERVICE. Links followed inside the page load in the same view. The back key first
 * walks back through the page history, and the activity's resume, pause and destroy steps are
 * passed on to the web view.
 */
package com.telnezo.www.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telnezo.www.Event.WebViewEvent;
import com.telnezo.www.Okhttp.RetrofitClient;
import com.telnezo.www.R;
import com.telnezo.www.View.ProgressWebView;

import im.delight.android.webview.AdvancedWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity extends BaseActivity implements AdvancedWebView.Listener {

    @BindView(R.id.img_title)
    TextView imgTitle;
    @BindView(R.id.img_confirm)
    ImageView imgConfirm;
    @BindView(R.id.img_cancle)
    ImageView imgCancle;
    @BindView(R.id.user_rule_web)
    ProgressWebView mWebView;

    /*网址*/
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initViews() {
        initTitleBar();
        // initWebView reads url, so the sticky WebViewEvent must already have been delivered by
        // this point. If url is still null, no page is loaded and JavaScript stays off.
        initWebView();
    }

    /**
     * 初始化标题栏
     * <p>
     * 标题栏左上角图标、右上角图标
     * </p>
     */
    private void initTitleBar() {

        /*左上角显示返回图标*/
        imgCancle.setImageResource(R.mipmap.nav_back);

        /*不显示右上角图标*/
        imgConfirm.setVisibility(View.GONE);

    }

    /**
     * 点击退出
     *
     * @param view
     */
    public void TitleCancle(View view) {
        // Closes the screen; the View argument is not read.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getWebViewUrl(WebViewEvent webViewEvent) {
        url = webViewEvent.getUrl();
        // Removing the sticky event keeps the same address from being handed again to a subscriber
        // that registers for WebViewEvent later.
        EventBus.getDefault().removeStickyEvent(webViewEvent);
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {

        setWaitingForLocation(false);

        // Registers this activity as the AdvancedWebView listener; every listener callback below
        // is empty.
        mWebView.setListener(this, this);

        /*获取webView的相关设置*/
        WebSettings webSettings = mWebView.getSettings();

        /*只有客服页(其他网站的页面)执行javascript脚本; 本应用的页面及其链接不需要脚本, 明文加载时注入的脚本不会执行*/
        webSettings.setJavaScriptEnabled(RetrofitClient.SERVICE.equals(url));

        //启用DOM存储
        webSettings.setDomStorageEnabled(true);
        //支持通过Javascript打开新的窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //图片是否自动载入
        webSettings.setLoadsImagesAutomatically(true);

        /*参数 缩放至屏幕的大小*/
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //尺寸调整到适合webView大小
        webSettings.setUseWideViewPort(true);
        //设置加载进来的页面自适应手机屏幕
        webSettings.setLoadWithOverviewMode(true);
        //隐藏水平滚动条
        mWebView.setHorizontalScrollBarEnabled(false);
        //隐藏垂直滚动条
        mWebView.setVerticalScrollBarEnabled(false);

        /*调用loadUrl()方法为webView加载一个网页，注意必须由INTERNET访问权限*/
        if (url != null) {
            mWebView.loadUrl(url);
        }

        /*WebViewClient位于android.webkit包下，主要用于处理页面通知、错误等事件*/
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Keeps navigation inside this view by loading the requested address here, and
                // skips it once mWebView has been cleared. An address loaded here is reported as
                // handled, so the view does not load it a second time.
                if (mWebView != null) {
                    if (request != null && request.getUrl().toString() != null) {
                        mWebView.loadUrl(request.getUrl().toString());
                        return true;
                    }
                }
                // With no usable request, or once mWebView has been cleared, the default
                // WebViewClient decision applies.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    @Override
    @SuppressLint("NewApi")
    protected void onResume() {
        // The web view is resumed before the activity's own resume work and paused before its
        // pause work, so the page follows the screen's state.
        mWebView.onResume();
        super.onResume();
    }


    @Override
    @SuppressLint("NewApi")
    protected void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onDestroy() {
        // The web view is released before the activity itself is torn down.
        mWebView.onDestroy();
        super.onDestroy();
    }

    /**
     * AdvancedWebView.Listener requires these callbacks; page, error, download and external-link
     * events get no handling here.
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
    public void onDownloadRequested(String url, String userAgent, String contentDisposition, long contentLength, String mimeType, String suggestedFilename) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    /**
     * keyDown事件的处理方法
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /*按下键盘上返回按钮*/
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first steps through the web view's history. Only when there is no earlier page
            // does the key fall through to the default handling.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
