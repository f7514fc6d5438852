/*
 * Displays the privacy terms in a WebView. The page is scaled to fit the screen, and a default
 * zoom level is chosen from the display density. Then either a remote page or a bundled English
 * asset is loaded, depending on whether the localized title contains Chinese characters.
 */
package com.sysato.aquarium2.ui.user.activity;

import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.util.AppUtils;

public class PrivacyClauseActivity extends SimpleActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayout() {
        return R.layout.view_privacy_clause_activity;
    }

    @Override
    protected void initEventAndData() {
        initMainToolBar(getString(R.string.privacy_clause));
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
        webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);//获取手机屏幕密度
        // Only densities of exactly 120, 160 and 240 dpi get a default zoom set; any other value,
        // such as 320 or 480, keeps the WebView's own default.
        int mDensity = metrics.densityDpi;//判断手机屏幕的120、160、240密度
        if (mDensity == 120) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == 160) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 240) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
        // Pinch zoom stays enabled through the built-in controls while the on-screen zoom buttons
        // are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        // The language test reads the localized privacy_clause title, so a title containing
        // Chinese characters loads the remote page and any other title loads the local asset.
        if(AppUtils.isContainChinese(getString(R.string.privacy_clause))){
            webView.loadUrl("http://docs.example/aquarium_cloud2/android_apk/privacy_terms.html");
        }else{
            webView.loadUrl("file:///android_asset/en_privacy_terms.html");
        }
    }



}
