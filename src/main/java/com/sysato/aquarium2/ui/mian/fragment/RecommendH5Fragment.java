/*
 * Builds a WebView in code, enables JavaScript and loads NEWS_URL. A new WebView is made in every
 * onCreateView, so the page loads again whenever the fragment's view is rebuilt.
 */
package com.sysato.aquarium2.ui.mian.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The "news" tab of DiscoveryFragment: the news web page in a WebView, with links kept in the
 * view.
 */
public class RecommendH5Fragment extends Fragment {

    /** News page shown by this tab. */
    public static final String NEWS_URL = "https://news.example/";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URL to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(NEWS_URL);
        return webView;
    }
}
