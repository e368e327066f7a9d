/*
 * Full-screen WebView that loads the URL from its arguments, with a progress bar driven by page
 * events and load progress. onCreate marks the page as SSO when the URL starts with the prefix
 * returned by ConfigHelper.stageCheck. For SSO pages a loading dialog is opened when each page
 * starts and closed when it finishes. When Session.isFingerprintEnabled() is 1, an SSO page first
 * loads the logout URL; the isSigningOut flag then makes onPageFinished load the requested URL.
 * The bottom navigation bar is hidden while this fragment shows.
 */
package com.ixvivik.insidetesla.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.ConfigHelper;
import com.ixvivik.insidetesla.model.configuration.Session;

public class BrowserFragment extends BaseLogFragment {
    private static final String URL = "url";
    private static final String TITLE= "title";
    private ProgressBar browserProgressBar;
    private WebView browserWebView;
    private String incomingUrl;
    private String title;
    private boolean isSSOPage = false;
    private boolean isSigningOut = false;

    public BrowserFragment() {}

    public static BrowserFragment newInstance(String url, String title) {
        // This is a static setting, so it applies to every WebView in the process, not just this
        // fragment's.
        WebView.setWebContentsDebuggingEnabled(false);
        BrowserFragment fragment = new BrowserFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putString(TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

     @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // incomingUrl is dereferenced right away, so the URL argument must be present whenever
            // arguments exist.
            incomingUrl = getArguments().getString(URL);
            title = getArguments().getString(TITLE);

            if (incomingUrl.startsWith(ConfigHelper.stageCheck("https://hrapi.example/"))) {
                isSSOPage = true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_browser, container, false);

        setupFragment(title, true);
        showBottomNavBar(false);
        setViews(view);
        setListeners();

        return view;
    }

    public void setViews(View view) {
        browserProgressBar = view.findViewById(R.id.browserProgressBar);
        browserWebView = view.findViewById(R.id.browserWebView);

        //styling
        view.setBackgroundColor(ColorHelper.backgroundPrimary());
    }

    public void setListeners() {
        WebSettings webSettings = browserWebView.getSettings();

        // DOM storage gives pages access to localStorage and sessionStorage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        browserWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                browserProgressBar.setVisibility(View.VISIBLE);

                if (isSSOPage) {
                    openLoadingDialog();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                browserProgressBar.setVisibility(View.GONE);
                // Closes the loading dialog that onPageStarted opens for SSO pages.
                closeDialogs();
                if (isSigningOut) {
                    // The flag is cleared before loading incomingUrl, so that page's own
                    // onPageFinished ends normally instead of loading it again. The
                    // logout-then-load sequence therefore runs once.
                    isSigningOut = false;
                    view.loadUrl(incomingUrl);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                request.getUrl();
                // Returning false lets the WebView load every link itself, keeping navigation
                // inside this fragment.
                return false;
            }
        });
        browserWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                browserProgressBar.setProgress(newProgress);
                // At 100 the bar hides even if onPageFinished has not fired yet.
                if (newProgress == 100) {
                    browserProgressBar.setVisibility(View.GONE);
                }
            }
        });

        // Fingerprint users opening the SSO page load the logout page first
        if (isSSOPage && Session.isFingerprintEnabled() == 1) {
            // isSigningOut is set here; onPageFinished then loads the requested page.
            isSigningOut = true;
            browserWebView.loadUrl(ConfigHelper.logoutUrl(Session.getDevMode()));
        } else {
            browserWebView.loadUrl(incomingUrl);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
