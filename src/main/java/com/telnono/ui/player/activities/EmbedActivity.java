/*
 * Shows a web page full screen. The activity reads a URL from the "link" extra of its launch
 * intent and sets up its WebView to allow JavaScript, cookies (including third-party ones),
 * script-opened windows and content access. The user agent comes from the injected settings, and
 * the URL is loaded last.
 */
package com.telnono.ui.player.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import injection.Injector;

import databinding.ActivityEmbedBinding;

import info.lorsadex.yourhash.R;

import javax.inject.Inject;

import settings.SettingsManager;

import util.AppUtils;

public class EmbedActivity extends AppCompatActivity {

    public ActivityEmbedBinding binding;
    @Inject
    public SettingsManager settingsHelper;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection runs first so settingsHelper is populated before the user agent is read from
        // it further down.
        Injector.inject(this);
        super.onCreate(savedInstanceState);
        // The binding must exist before the cookie and WebView calls below, which all go through
        // binding.webView.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_embed);
        AppUtils.hideSystemBars(this);
        AppUtils.setSystemBarsTransparent(this, true, 0);
        Intent intent = getIntent();
        String url = intent.getStringExtra("link");
        CookieManager.getInstance().setAcceptCookie(true);
        // Third-party cookie acceptance is set per WebView instance, so it needs the view inflated
        // above.
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true);
        binding.webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString(settingsHelper.getSettings().getUserAgent());
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowContentAccess(true);
        // Loading comes after every setting so the first request already uses the configured user
        // agent and cookie policy.
        binding.webView.loadUrl(url);
    }
}
