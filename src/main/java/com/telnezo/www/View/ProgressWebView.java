/*
 * Web view with a thin horizontal progress bar laid over its top edge. Its chrome client hides the
 * bar at 100 percent and otherwise shows the bar and sets its progress. onScrollChanged moves the
 * bar to the current scroll offset, so it stays at the top of the visible area while the page
 * scrolls.
 */
package com.telnezo.www.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.telnezo.www.R;

import im.delight.android.webview.AdvancedWebView;

public class ProgressWebView extends AdvancedWebView {

	private ProgressBar progressBar;
	
	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		//1, 创建水平进度条
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		//2, 准备进度条的布局参数
		LinearLayout.LayoutParams params = 
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 10);
		//3, 设置给进度条
		progressBar.setLayoutParams(params);
		// The bar is 10 px tall and uses the app's progress drawable in place of the platform
		// style.
		progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.web_progress_bar_states));
		//4, 让进度条显示在页面上
		addView(progressBar);
		// Installs the nested client below, which is what drives the bar.
		setWebChromeClient(new WebChromeClient());
	}
	
	public class WebChromeClient extends android.webkit.WebChromeClient{
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if(newProgress == 100){
				progressBar.setVisibility(View.INVISIBLE);
			}else{
				// The bar becomes visible again when a new load reports under 100 after an earlier
				// finish.
				if(progressBar.getVisibility() == View.INVISIBLE){
					progressBar.setVisibility(View.VISIBLE);
				}
				progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// WebView is an AbsoluteLayout, so addView swapped the LinearLayout params for
		// AbsoluteLayout ones; that is why this cast holds. Setting x and y to the scroll offset
		// pins the bar to the visible top-left.
		AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
		params.x = l;
		params.y = t;
		progressBar.setLayoutParams(params);
		super.onScrollChanged(l, t, oldl, oldt);
	}
}
