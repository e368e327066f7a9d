/*
 * Shows one piece of content in either a list or a web view, depending on the content type held by
 * ContentDetailViewModel. JSON items go to a RecyclerView through ContentBuilderRecyclerAdapter,
 * while HTML, API and PDF content use a WebView with a progress bar. onCreate reads an optional
 * content id from the arguments, and onCreateView gets both view models, finds the views and calls
 * setListeners. setListeners passes the id to the view model, observes the content type and item
 * list, and then calls setupData. API content is fetched as an Article through CmsViewModel and
 * loaded as inline HTML or from a server URL. Link taps inside the page are routed to the media
 * player, kept in the web view, or sent to a browser fragment.
 */
package com.ixvivik.insidetesla.fragment;

import android.app.NotificationManager;
import android.content.Context;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.ContentBuilderRecyclerAdapter;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.enums.PushInfoType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.model.cms.Article;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.viewmodel.CmsViewModel;
import com.ixvivik.insidetesla.viewmodel.ContentDetailViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ContentDetailFragment extends BaseLogFragment {

    /**
     * Bundle key that newInstance(int) writes the content id under and that onCreate reads back.
     */
    private static final String CONTENT_ID = "contentId";

    /**
     * Stays 0 when the fragment is built without arguments; setListeners forwards it to the view
     * model only when it is above 0.
     */
    private int contentId;

    private CmsViewModel cmsViewModel;
    private ContentDetailViewModel contentDetailViewModel;

    private RecyclerView recycler;
    private ContentBuilderRecyclerAdapter adapter;
    private ProgressBar browserProgressBar;
    private WebView browserWebView;

    public ContentDetailFragment() {
        // Required empty public constructor
    }

    /**
     * With no arguments contentId stays 0, so setListeners leaves the view model's content id as
     * it is.
     */
    public static ContentDetailFragment newInstance() {
        return new ContentDetailFragment();
    }

    public static ContentDetailFragment newInstance(int contentId) {
        ContentDetailFragment fragment = new ContentDetailFragment();
        Bundle args = new Bundle();
        args.putInt(CONTENT_ID, contentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            contentId = getArguments().getInt(CONTENT_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_content_detail, container, false);

        // Both view models must exist before setListeners runs, because it reads and observes them
        // right away.
        cmsViewModel = getViewModel(CmsViewModel.class);
        contentDetailViewModel = getViewModel(ContentDetailViewModel.class);

        // Starts with an empty title; the content type observer replaces it when a content id or
        // banner notification is present.
        setupFragment("", true);
        setViews(view);
        showToolbar(true);
        showBanner(false);
        setListeners();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // A banner notification not marked persist is cleared on pause. A later visit then sees no
        // banner and falls back to the news log event.
        if (Session.getBannerNotification() != null && !Session.getBannerNotification().persist) {
            Session.setBannerNotification(null);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Must run before setListeners, because the observers and the setup methods use these view
     * fields.
     */
    public void setViews(View root) {
        recycler = root.findViewById(R.id.itemRecycler);
        browserProgressBar = root.findViewById(R.id.browserProgressBar);
        browserWebView = root.findViewById(R.id.browserWebView);
        root.setBackgroundColor(ColorHelper.backgroundPrimary());
        browserWebView.setBackgroundColor(ColorHelper.backgroundPrimary());
    }

    @SuppressWarnings("ConstantConditions")
    public void setListeners() {
        // Only positive ids are pushed, so a fragment built without arguments does not overwrite
        // an id the view model already holds.
        if (contentId > 0) {
            contentDetailViewModel.getContentId().setValue(contentId);
        }
        // Title order: a positive content id gives the news title. Otherwise a pending banner
        // notification picks the emergency or notice title from its type. With neither, the empty
        // title stays.
        contentDetailViewModel.getContentType().observe(getViewLifecycleOwner(), type -> {
            // Set the title
            if (contentDetailViewModel.getContentId().getValue() != null
                    && contentDetailViewModel.getContentId().getValue() > 0) {
                setupFragment(R.string.title_tesla_news, true);
            } else if (Session.getBannerNotification() != null) {
                // cancelAll removes every notification this app has posted, not only the one tied
                // to this banner.
                NotificationManager notificationManager = (NotificationManager)requireActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancelAll();

                if (Session.getBannerNotification().type == PushInfoType.EMERGENCY) {
                    setupFragment(R.string.title_emergency_alert, true);
                } else {
                    setupFragment(R.string.title_notice, true);
                }
            }

            // Setup the data
            switch (type) {
                // PDF only makes the web view and progress bar visible, without the settings and
                // clients that setupWebView applies.
                case PDF:
                    setupPdf();
                    break;
                // JSON creates the adapter that the item list observer below later fills with
                // adapter.updateData.
                case JSON:
                    setupRecycler();
                    break;
                case HTML:
                    setupWebView();
                    break;
                // API reuses the web view setup, then fetches the article by id. Its HTML arrives
                // through onGetCmsContentByIdSuccess rather than the item list.
                case API:
                    setupWebView();
                    getCmsContentById();
                    break;
                default:
                    break;
            }
        });

        contentDetailViewModel.getContentBuilderItemList().observe(getViewLifecycleOwner(), list -> {
            // Empty lists and an unknown type are ignored. JSON replaces the adapter data. HTML
            // loads only the first item's content, with the title prepended, into the web view.
            if (list.size() >= 1 && contentDetailViewModel.getContentType().getValue() != null) {
                switch (contentDetailViewModel.getContentType().getValue()) {
                    case JSON:
                        adapter.updateData(list);
                        break;
                    case HTML:
                        // With a null base URL the markup is loaded as data with no site origin.
                        browserWebView.loadDataWithBaseURL(null, cmsViewModel.prependTitleHtml(list.get(0).content), "text/html", "utf-8", null);
                        break;
                    default:
                        break;
                }
            }
        });

        // Called after both observers are registered, so the values it sets reach them once the
        // view lifecycle starts.
        contentDetailViewModel.setupData();

        // A pending banner notification logs the view as a push notification detail; otherwise it
        // is logged as a news detail.
        if (Session.getBannerNotification() != null) {
            cmsViewModel.logData("push_notification_detail_IST", "view");
        } else {
            cmsViewModel.logData("news_detail_IST", "view");
        }
    }

    /**
     * Turns on JavaScript and DOM storage, pinch zoom without on-screen controls, and no wide
     * viewport, and sends a fixed user agent string.
     */
    private void setupWebView() {
        recycler.setVisibility(View.GONE);
        browserWebView.setVisibility(View.VISIBLE);
        browserProgressBar.setVisibility(View.VISIBLE);

        WebSettings webSettings = browserWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUserAgentString("Android");
        webSettings.setUseWideViewPort(false);

        browserWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                browserProgressBar.setVisibility(View.VISIBLE);
            }

            // Hiding the bar here also closes the loading dialog that getCmsContentById opened.
            @Override
            public void onPageFinished(WebView view, String url) {
                browserProgressBar.setVisibility(View.GONE);

                closeDialogs();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // The web view is kept visible and an error toast is shown; the progress bar is
                // left as it is.
                super.onReceivedError(view, request, error);
                view.setVisibility(View.VISIBLE);
                openErrorToast();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true means this fragment handled the tap and the web view does not
                // navigate; false lets the web view load the URL itself. A request without a URL
                // is left to the web view.
                if (request.getUrl() == null) {
                    return false;
                }

                String url = request.getUrl().toString();
                // Media links open the media player with the URL as the only data item.
                if (url.startsWith("https://media.example/cmsprocess/GetMedia/")) {
                    List<Object> data = new ArrayList<>();
                    data.add(url);
                    navigationManager.openFragment(FragmentType.MEDIA_PLAYER, data);
                    return true;
                } else if (url.contains("/news/") || url.contains("https://intranet.example")) {
                    // let webview handle it
                    return false;
                }

                // Any other link opens the browser fragment, with the URL placed twice in its data
                // list.
                List<Object> data = new ArrayList<>();
                data.add(url);
                data.add(url);
                navigationManager.openFragment(FragmentType.BROWSER, data);
                return true;
            }
        });

        browserWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                browserProgressBar.setProgress(newProgress);

                // Progress runs from 0 to 100; reaching 100 hides the bar even before
                // onPageFinished runs.
                if (newProgress == 100) {
                    browserProgressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setupRecycler() {
        recycler.setVisibility(View.VISIBLE);
        browserWebView.setVisibility(View.GONE);
        browserProgressBar.setVisibility(View.GONE);

        adapter = new ContentBuilderRecyclerAdapter(new ContentBuilderRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onImageClicked(String imageUrl, String title) {
                navigationManager.openFragment(FragmentType.BROWSER, imageUrl, title);
            }

            @Override
            public void onLinkClicked(String url, String title) {
                // URLs containing the app's package prefix open the native browser fragment with
                // the URL twice in its data. Other links open the regular browser with the URL and
                // the title.
                if (url.contains("com.ixvivik.inside")) {
                    List<Object> data = new ArrayList<>();
                    data.add(url);
                    data.add(url);

                    navigationManager.openFragment(FragmentType.BROWSER_NATIVE, data);
                } else {
                    navigationManager.openFragment(FragmentType.BROWSER, url, title);
                }
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        // A 5-pixel top padding with clipToPadding off lets items scroll through the padding
        // instead of being cut off at its edge.
        recycler.setPadding(0, 5, 0, 0);
        recycler.setClipToPadding(false);
    }

    private void setupPdf() {
        recycler.setVisibility(View.GONE);
        browserWebView.setVisibility(View.VISIBLE);
        browserProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Opens a loading dialog that onGetCmsContentByIdSuccess or onPageFinished closes. The view
     * model's id is used, falling back to the argument id when that id is null. requireNonNull
     * throws if no LiveData is returned.
     */
    public void getCmsContentById() {
        openLoadingDialog();

        Integer id = contentDetailViewModel.getContentId().getValue();
        Objects.requireNonNull(cmsViewModel.getCmsContentById(id != null ? id : contentId)).observe(getViewLifecycleOwner(), this::onGetCmsContentByIdSuccess);
    }

    private void onGetCmsContentByIdSuccess(Article article) {
        // The dialog is closed even when the article is null; in that case nothing is loaded.
        closeDialogs();

        if (article == null) {
            return;
        }

        loadContent(article);
    }

    private void loadContent(Article article) {
        // Bodies longer than 1,500,000 characters are not passed to loadDataWithBaseURL. For
        // example, a 2,000,000-character body makes the web view fetch the server page for its
        // contentId, while a 10,000-character body is inlined with the title prepended.
        if (article.body.length() > 1500000) {
            // Load it directly from the webview
            String url = buildCmsUrl(article);
            browserWebView.loadUrl(url);
        } else {
            browserWebView.loadDataWithBaseURL(null, cmsViewModel.prependTitleHtml(article), "text/html", "utf-8", null);
        }
    }

    /**
     * Appends contentId to a fixed news content path. That path contains "/news/", so links to
     * other such pages stay in this web view.
     */
    private String buildCmsUrl(Article article) {
        return "https://intranet.example/news/content/" + article.contentId;
    }

}
