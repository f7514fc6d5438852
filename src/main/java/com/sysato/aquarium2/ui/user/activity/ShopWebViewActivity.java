/*
 * Shows one web page: initEventAndData reads the "url" and "nickName" extras, titles the toolbar,
 * sets up the WebView bound to R.id.web_base and loads the page. When an extra is missing or
 * empty, it falls back to the shop title and SHOP_URL.
 */
package com.sysato.aquarium2.ui.user.activity;

import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;

/**
 * Web page screen. It loads the extra "url" under the title "nickName" (a tutorial FAQ page or a
 * device introduction); with no "url" it shows the shop.
 */
public class ShopWebViewActivity extends SimpleActivity {

    /** Shop home page, shown when no "url" is given. */
    public static final String SHOP_URL = "https://shop.example/";

    @BindView(R.id.web_base)
    WebView webView;

    @Override
    protected int getLayout() {
        return R.layout.activity_shop_web_view;
    }

    @Override
    protected void initEventAndData() {
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("nickName");
        initMainToolBar(TextUtils.isEmpty(title) ? getString(R.string.shop) : title);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode lays the page out at its own width and then
        // zooms out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Links open in this view rather than in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(TextUtils.isEmpty(url) ? SHOP_URL : url);
    }
}
