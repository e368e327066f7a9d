/*
 * Shows one news article passed in as a parcelable argument, either as a native layout or as
 * custom HTML in a WebView. onCreate reads the item from the argument bundle, and onCreateView
 * then binds views, fills the header and image, and chooses the display mode in that order. In the
 * native mode the date, up to three sections, up to three links and a media button are shown only
 * when their fields have values. Links open the browser fragment directly, while the media button
 * first asks the view model for a tokenized CDN URL. In the HTML mode the view model supplies
 * wrapper templates that are merged with the item's body and loaded into the WebView.
 */
package com.ixvivik.insidetesla.fragment;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.microsoft.appcenter.analytics.Analytics;
import com.squareup.picasso.Picasso;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.helper.ListHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.configuration.CdnTokenResponse;
import com.ixvivik.insidetesla.model.news.HtmlWrapper;
import com.ixvivik.insidetesla.model.news.NewsItem;
import com.ixvivik.insidetesla.viewmodel.NewsDetailViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class NewsDetailFragment extends BaseFragment {

    // private members
    private static final String NEWS_ITEM = "newsItem";

    /**
     * Stays null when the fragment has no arguments or no parcelable under NEWS_ITEM. Each method
     * that reads it either checks for null first or is reached only from a listener that
     * setupNewsDetail attaches after its own null check.
     */
    private NewsItem newsItem;
    /**
     * Assigned in onCreateView before setupNewsDetail runs, because both the CDN request and the
     * HTML request go through it.
     */
    private NewsDetailViewModel viewModel;

    // control references
    private ImageView newsDetailImage;
    /**
     * Populated in setViews; setListeners and setupNewsDetail assume these are already set.
     */
    private TextView newsDetailHeader, dateCreatedText, url1, url2, url3, sectionTitle1, sectionDescription1, sectionTitle2, sectionDescription2, sectionTitle3, sectionDescription3;
    private Button mediaButton;
    private ScrollView newsDetailLayout;
    private WebView newsWebView;

    /**
     * Android recreates fragments through this no-argument constructor, so the article must arrive
     * through the argument bundle built by newInstance rather than through constructor parameters.
     */
    public NewsDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Storing the item in the arguments bundle lets it survive fragment recreation; onCreate reads
     * it back under the same key.
     */
    public static NewsDetailFragment newInstance(NewsItem newsItem) {
        NewsDetailFragment fragment = new NewsDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(NEWS_ITEM, newsItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built without newInstance; newsItem then stays
        // null and setupNewsDetail shows the unavailable dialog.
        if (getArguments() != null) {
            newsItem = getArguments().getParcelable(NEWS_ITEM);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_news_detail, container, false);

        viewModel = getViewModel(NewsDetailViewModel.class);

        setupFragment(R.string.title_news, true);

        // setViews must run first: setListeners and setupNewsDetail write to the view fields it
        // assigns and would throw on null views if run before it.
        setViews(view);
        setListeners();

        setupNewsDetail();

        // track the article title, cut to at most 50 characters
        Map<String, String> properties = new HashMap<>();
        // Skipped when newsItem is missing; setupNewsDetail has already shown its dialog. Assumes
        // the title is non-null. Titles shorter than 50 characters are kept whole.
        if (newsItem != null) {
            properties.put("Title", newsItem.title.substring(0, Math.min(newsItem.title.length(), 50)));
            // The event name is the simple class name with "Fragment" removed, so
            // NewsDetailFragment logs as "NewsDetail".
            Analytics.trackEvent(getClass().getSimpleName().replace("Fragment", ""), properties);
        }

        return view;
    }

    /**
     * Views belonging to the native article layout are looked up inside newsDetailLayout, while
     * the image, header and WebView are looked up from the root view; the lint suppression
     * silences the cut-paste id check on these similar lookups.
     */
    @SuppressLint("CutPasteId")
    public void setViews(View view) {
        newsDetailImage = view.findViewById(R.id.newsDetailImage);
        newsDetailHeader = view.findViewById(R.id.newsDetailHeader);

        newsDetailLayout = view.findViewById(R.id.newsDetailLayout);
        dateCreatedText = newsDetailLayout.findViewById(R.id.dateCreatedText);
        sectionTitle1 = newsDetailLayout.findViewById(R.id.sectionTitle1);
        sectionDescription1 = newsDetailLayout.findViewById(R.id.sectionDescription1);
        sectionTitle2 = newsDetailLayout.findViewById(R.id.sectionTitle2);
        sectionDescription2 = newsDetailLayout.findViewById(R.id.sectionDescription2);
        sectionTitle3 = newsDetailLayout.findViewById(R.id.sectionTitle3);
        sectionDescription3 = newsDetailLayout.findViewById(R.id.sectionDescription3);
        url1 = newsDetailLayout.findViewById(R.id.url1);
        url2 = newsDetailLayout.findViewById(R.id.url2);
        url3 = newsDetailLayout.findViewById(R.id.url3);
        mediaButton = newsDetailLayout.findViewById(R.id.mediaButton);

        newsWebView = view.findViewById(R.id.newsWebView);
    }

    /**
     * Attaches no click listeners; it sets the header text and starts a Picasso image load into
     * newsDetailImage. The load is skipped when imageUrl has no value, and nothing is done at all
     * for a missing item.
     */
    public void setListeners() {
        if (newsItem == null) {
            return;
        }
        if (StringHelper.hasValue(newsItem.imageUrl)) {
            Picasso.get().load(newsItem.imageUrl).into(newsDetailImage);
        }

        newsDetailHeader.setText(newsItem.title);
    }

    public void setupNewsDetail() {
        if (newsItem == null) {
            openMessageDialog("Article currently not available");
            return;
        }
        // Exactly one of the two containers is made visible. In the HTML mode the content arrives
        // later through the view model, so the WebView stays empty until the wrapper list is
        // returned.
        if (newsItem.isCustomHtml) {
            newsDetailLayout.setVisibility(View.GONE);
            newsWebView.setVisibility(View.VISIBLE);
            getNewsCustomHtmlWrapperList();
        } else {
            newsDetailLayout.setVisibility(View.VISIBLE);
            newsWebView.setVisibility(View.GONE);

            if (StringHelper.hasValue(newsItem.createdDateTimePst)) {
                dateCreatedText.setVisibility(View.VISIBLE);
                // Starts as the current time so that a parse failure still leaves a valid value to
                // format.
                DateTime createdDateTime = new DateTime();
                try {
                    // The pattern reads seconds and milliseconds, such as ":45.000"; input that
                    // does not match fails to parse and falls back to now.
                    createdDateTime = DateTime.parse(newsItem.createdDateTimePst, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
                } catch (Exception e) {
                    // leaving date as now instead of throwing an error
                }
                // Formats as abbreviated weekday, day of month without padding, abbreviated month
                // name and four-digit year, with no time part.
                dateCreatedText.setText(createdDateTime.toString("EEE, d MMM yyyy"));
            }

            // Each section is shown only when its title has a value; the description is shown
            // alongside it and is not checked on its own, so an empty description still becomes
            // visible.
            if (StringHelper.hasValue(newsItem.sectionTitle1)) {
                sectionTitle1.setVisibility(View.VISIBLE);
                sectionTitle1.setText(newsItem.sectionTitle1);
                sectionDescription1.setVisibility(View.VISIBLE);
                sectionDescription1.setText(newsItem.sectionDescription1);
            }
            if (StringHelper.hasValue(newsItem.sectionTitle2)) {
                sectionTitle2.setVisibility(View.VISIBLE);
                sectionTitle2.setText(newsItem.sectionTitle2);
                sectionDescription2.setVisibility(View.VISIBLE);
                sectionDescription2.setText(newsItem.sectionDescription2);
            }
            if (StringHelper.hasValue(newsItem.sectionTitle3)) {
                sectionTitle3.setVisibility(View.VISIBLE);
                sectionTitle3.setText(newsItem.sectionTitle3);
                sectionDescription3.setVisibility(View.VISIBLE);
                sectionDescription3.setText(newsItem.sectionDescription3);
            }

            if (StringHelper.hasValue(newsItem.url1)) {
                url1.setVisibility(View.VISIBLE);
                url1.setText(newsItem.url1);
                // OR-ing in the underline flag keeps any paint flags the layout already set; a
                // click opens the browser fragment with this link and the article title.
                url1.setPaintFlags(url1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                url1.setOnClickListener(v -> navigationManager.openFragment(FragmentType.BROWSER, newsItem.url1, newsItem.title));
            }

            if (StringHelper.hasValue(newsItem.url2)) {
                url2.setVisibility(View.VISIBLE);
                url2.setText(newsItem.url2);
                url2.setPaintFlags(url2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                url2.setOnClickListener(v -> navigationManager.openFragment(FragmentType.BROWSER, newsItem.url2, newsItem.title));
            }

            if (StringHelper.hasValue(newsItem.url3)) {
                url3.setVisibility(View.VISIBLE);
                url3.setText(newsItem.url3);
                url3.setPaintFlags(url3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                url3.setOnClickListener(v -> navigationManager.openFragment(FragmentType.BROWSER, newsItem.url3, newsItem.title));
            }

            // Audio wins when both audio and video URLs are present; the button is hidden only
            // when neither has a value.
            if (StringHelper.hasValue(newsItem.audioUrl)) {
                mediaButton.setVisibility(View.VISIBLE);
                mediaButton.setText(R.string.button_listen);
                mediaButton.setOnClickListener(v -> onGetCdnTokenResponse(newsItem.audioUrl));
            } else if (StringHelper.hasValue(newsItem.videoUrl)) {
                mediaButton.setVisibility(View.VISIBLE);
                mediaButton.setText(R.string.button_watch);
                mediaButton.setOnClickListener(v -> onGetCdnTokenResponse(newsItem.videoUrl));
            } else {
                mediaButton.setVisibility(View.GONE);
            }
        }
    }

    // cdn
    private void onGetCdnTokenResponse(String url){
        // The observer is registered with this fragment as owner, and each result it delivers
        // opens the browser.
        viewModel.getCdnToken(url).observe(this, result -> onGetCdnTokenResponseSuccess(result));
    }
    private void onGetCdnTokenResponseSuccess(CdnTokenResponse cdnTokenResponse){
        // The browser receives the token-bearing URL from the response, not the raw media URL that
        // was requested.
        navigationManager.openFragment(FragmentType.BROWSER, cdnTokenResponse.urlWithToken, newsItem.title);
    }

    // news custom html
    private void getNewsCustomHtmlWrapperList() {
        viewModel.getNewsCustomHtmlWrapperList().observe(this, result -> onGetNewsCustomHtmlWrapperListSuccess(result));
    }
    private void onGetNewsCustomHtmlWrapperListSuccess(List<HtmlWrapper> htmlWrapperList) {
        // A null or empty wrapper list is treated like a missing article and shows the same
        // dialog.
        if (ListHelper.isNullOrEmpty(htmlWrapperList)) {
            openMessageDialog("Article currently not available");
            return;
        }

        // The view model combines the wrapper templates with the item's own HTML body into one
        // document string.
        String htmlWrappedString = viewModel.getHtmlWrappedHtml(htmlWrapperList, newsItem.customHtmlBodyContent);

        // set web view base url to "" instead of null
        String mimeType = getResources().getString(R.string.key_text_html);
        String encoding = getResources().getString(R.string.key_utf_8);
        // The MIME type and encoding are read from string resources, and the final history-URL
        // argument is also an empty string.
        newsWebView.loadDataWithBaseURL("", htmlWrappedString, mimeType, encoding, "");
    }

    /*
     * lifecycle methods
     * */

    @Override
    public void onResume() {
        // Runs on every resume, not only on first creation, so the toolbar settings are applied
        // again whenever this fragment returns to the foreground.
        super.onResume();
        setCollapsingToolbar(false, true);
        showToolbarImage(false, true);
    }

}
