/*
 * Shows one web page full screen by loading the URL from the intent extra into a WebView with
 * JavaScript and DOM storage turned on. Two callbacks drive a single progress bar. The page client
 * shows it when a page starts and hides it when the page finishes, while the chrome client feeds
 * it the loading percentage and hides it at 100. Back steps through the WebView's history before
 * leaving the activity, and the close image finishes the activity at once.
 */
package com.ixvivik.insidetesla.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvivik.insidetesla.databinding.ActivityFullScreenBinding;

/**
 * Full-screen WebView for a launched course; the URL comes in the "browserUrl" extra and the close image finishes.
 */
public class FullScreenActivity extends AppCompatActivity {

    private static final String BROWSER_URL = "browserUrl";

    private ActivityFullScreenBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFullScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Hiding the action bar leaves the screen to the web content and the close image. The null
        // check covers themes that have no action bar.
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Overview mode and a wide viewport together let a page lay out at its own viewport width
        // and then zoom out to fit the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.browserProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.browserProgressBar.setVisibility(View.GONE);
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.browserProgressBar.setProgress(newProgress);
                if (newProgress == 100) binding.browserProgressBar.setVisibility(View.GONE);
            }
        });
        binding.closeImage.setOnClickListener(v -> finish());

        String url = getIntent().getStringExtra(BROWSER_URL);
        // Without the extra the WebView stays blank, but the close image and back still work.
        if (url != null) binding.webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
