/*
 * Shows one URL from the arguments in a WebView and lets the user browse from there. The URL is
 * read in onCreate and loaded once the view is built. A progress bar follows page loads. The back
 * key walks the WebView history first and falls back to the base class only when there is none.
 */
package com.ixvivik.insidetesla.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvivik.insidetesla.databinding.FragmentBrowserBinding;
import com.ixvivik.insidetesla.helper.ColorHelper;

/**
 * WebView for a web app chosen in the app switcher; the host keeps its home toolbar over it (see BaseFragment.onResume).
 */
public class FullBrowserFragment extends BaseLogFragment {

    private static final String URL = "url";

    private String incomingUrl;
    private FragmentBrowserBinding binding;

    /**
     * The URL is stored in the arguments, so a recreated fragment loads the same page.
     */
    public static FullBrowserFragment newInstance(String url) {
        FullBrowserFragment fragment = new FullBrowserFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            incomingUrl = getArguments().getString(URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBrowserBinding.inflate(inflater, container, false);
        binding.getRoot().setBackgroundColor(ColorHelper.backgroundPrimary());
        // The toolbar back button is hidden; going back is handled by onBackPressed instead.
        showBackButton(false);

        WebSettings webSettings = binding.browserWebView.getSettings();
        // Scripts and DOM storage are on for pages that depend on them.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Wide viewport plus overview mode fit wide pages to the screen width when they load.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        // Pinch zoom works through the built-in controls, while the on-screen zoom buttons stay
        // hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        binding.browserWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The bar reappears at each page start, including later navigations inside the
                // WebView.
                binding.browserProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.browserProgressBar.setVisibility(View.GONE);
            }
        });
        binding.browserWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.browserProgressBar.setProgress(newProgress);
                // The bar is hidden both here at 100 and in onPageFinished, whichever comes first.
                if (newProgress == 100) binding.browserProgressBar.setVisibility(View.GONE);
            }
        });
        binding.browserWebView.loadUrl(incomingUrl);
        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        // The binding is checked because a back press can arrive when no view exists.
        if (binding != null && binding.browserWebView.canGoBack()) {
            binding.browserWebView.goBack();
            return true;
        }
        return super.onBackPressed();
    }
}
