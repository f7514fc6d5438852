/*
 * Shows the user agreement as a local HTML page in a WebView under a toolbar titled with the
 * use_agree string. initEventAndData turns on zooming and wide-viewport fitting and picks a
 * default zoom from the screen density. It then loads the Chinese or the English asset, depending
 * on whether that title string contains Chinese characters.
 */
package com.sysato.aquarium2.ui.video.activity;

import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.util.AppUtils;

public class UserAgreementActivity extends SimpleActivity {
    @BindView(R.id.webView)
    WebView webView;


    @Override
    protected void initEventAndData() {
        initMainToolBar(getString(R.string.use_agree));

        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int mDensity = displayMetrics.densityDpi;
        // Only densities of exactly 120, 160 and 240 dpi get a default zoom of CLOSE, MEDIUM or
        // FAR; any other density keeps the WebView's own default.
        if (mDensity == 120) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == 160) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 240) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }

        webView.getSettings().setDisplayZoomControls(false);//缩放按钮
        // The localized title string doubles as the language test, so a Chinese title selects the
        // Chinese page and every other title selects the English one.
        if (AppUtils.isContainChinese(getString(R.string.use_agree))){
            webView.loadUrl("file:///android_asset/user_agrement.html");
        }else {
            webView.loadUrl("file:///android_asset/en_user_agrement.html");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.view_user_agreement;
    }
}
