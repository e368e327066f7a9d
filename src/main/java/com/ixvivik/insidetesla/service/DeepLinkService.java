/*
 * Checks whether a Uri uses a known app scheme or an https link on a known host, and turns it into
 * a FragmentType plus an argument list handed to a DeepLinkListener. handleDeepLinkRequest stores
 * an accepted uri as pending in Session, then calls processPendingNavigationRequest. That method
 * uses the uri only when the access token is valid and the login screen is not current. Otherwise
 * the uri stays pending and onAuthNeeded is called, so calling processPendingNavigationRequest
 * again after login finishes the navigation. The listener is called directly, so it must be set
 * before any of these methods run.
 */
package com.ixvivik.insidetesla.service;

import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.fragment.ContentDetailFragment;
import com.ixvivik.insidetesla.fragment.LoginFragment;
import com.ixvivik.insidetesla.fragment.NewsFragment;
import com.ixvivik.insidetesla.helper.SessionHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.configuration.Session;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class DeepLinkService {

    public interface DeepLinkListener {
        void onAuthNeeded();
        void openFragment(FragmentType fragmentType, ArrayList<Object> args);
    }

    /**
     * The host updates this so the service can tell whether the login, news or content detail
     * screen is showing. The initial plain Fragment matches none of those checks.
     */
    private Fragment currentFragment = new Fragment();
    private DeepLinkListener deepLinkListener;

    /**
     * List.contains compares exactly, so a custom scheme or https host in different letter case is
     * not accepted.
     */
    private final List<String> knownInsideTeslaSchemes = Arrays.asList("com.ixvivik.inside", "com.ixvivik.ionstg");
    private final List<String> knownInsideTeslaHosts = Arrays.asList("portal.corp.example", "www.portal.corp.example",
            "portal-stg.corp.example", "www.portal-stg.corp.example");

    public void setCurrentFragment(Fragment fragment) {
        currentFragment = fragment;
    }

    public void setDeepLinkListener(DeepLinkListener deepLinkListener) {
        this.deepLinkListener = deepLinkListener;
    }

    public boolean handleDeepLinkRequest(Uri uri) {
        if (canHandleUri(uri)) {
            // The uri is stored before processing so that, if auth is needed, it survives until a
            // later processPendingNavigationRequest call.
            Session.setPendingDeepLinkNavigationUri(uri);
            processPendingNavigationRequest();
            return true;
        }
        return false;
    }

    public void processPendingNavigationRequest() {
        Uri uri = Session.getPendingDeepLinkNavigationUri();
        if (uri != null) {
            if (SessionHelper.isAccessTokenValid() && !(currentFragment instanceof LoginFragment)) {
                // Cleared before parsing, so a uri that maps to no destination is dropped rather
                // than retried.
                Session.setPendingDeepLinkNavigationUri(null);

                List<String> pathSegments = uri.getPathSegments();
                String scheme = uri.getScheme();
                String host = uri.getHost();
                if (pathSegments != null && scheme != null && host != null) {
                    String location;
                    String url;
                    if (scheme.equalsIgnoreCase("https")) {
                        // For web links the first path segment selects the destination
                        location = pathSegments.size() > 0 ? pathSegments.get(0) : "";
                        // For an "app" link the last segment becomes the destination, so
                        // /app/profile opens the profile screen. A bare /app leaves "app" as the
                        // location, which matches no case.
                        if (location.equalsIgnoreCase("app")) {
                            location = pathSegments.get(pathSegments.size() - 1);
                            url = "";
                        } else if (location.equalsIgnoreCase("news")) {
                            // /news/123 gives url "123", and /news alone gives an empty url, which
                            // opens the news list.
                            url = pathSegments.size() > 1 ? pathSegments.get(pathSegments.size() - 1) : "";
                        } else if (location.equalsIgnoreCase("web")) {
                            // The segments after the first, so with path web/a/b the url is "a/b".
                            url = TextUtils.join("/", pathSegments.subList(1, pathSegments.size()));
                        } else {
                            url = "";
                        }
                    } else {
                        // For custom schemes the host is the destination, and only the last path
                        // segment becomes the url. For example, the news host with path /42 gives
                        // url "42", and the web host with /x/advent gives "advent".
                        if (host.equalsIgnoreCase("news") && pathSegments.size() > 0) {
                            location = host;
                            url = pathSegments.get(pathSegments.size() - 1);
                        } else if (host.equalsIgnoreCase("web") && pathSegments.size() > 0) {
                            location = host;
                            url = pathSegments.get(pathSegments.size() - 1);
                        } else {
                            location = host;
                            url = "";
                        }
                    }

                    ArrayList<Object> arguments = new ArrayList<>();
                    // Matching is exact and case-sensitive, so a location such as "Profile" falls
                    // to the default and nothing opens. Feature-gated destinations are silently
                    // skipped when the feature is off.
                    switch (location) {
                        case "profile":
                            deepLinkListener.openFragment(FragmentType.PROFILE, arguments);
                            break;
                        case "calendar":
                            if (SessionHelper.isFeatureActive(FeatureType.HOLIDAY)) {
                                deepLinkListener.openFragment(FragmentType.HOLIDAY, arguments);
                            }
                            break;
                        case "inbox":
                            if (SessionHelper.isFeatureActive(FeatureType.INBOX)) {
                                deepLinkListener.openFragment(FragmentType.INBOX, arguments);
                            }
                            break;
                        case "learning":
                            if (SessionHelper.isFeatureActive(FeatureType.LEARNING)) {
                                deepLinkListener.openFragment(FragmentType.LEARNING, arguments);
                            }
                            break;
                        case "settings":
                            deepLinkListener.openFragment(FragmentType.SETTINGS, arguments);
                            break;
                        case "news":
                            if (StringHelper.hasValue(url)) {
                                // If a content detail screen is already showing, no new one is
                                // opened, even for a different id.
                                if (!(currentFragment instanceof ContentDetailFragment)) {
                                    int id = 0;
                                    try {
                                        // A non-numeric url leaves the id at 0, which is still
                                        // passed on.
                                        id = Integer.parseInt(url);
                                    } catch (NumberFormatException ignored) {}
                                    arguments.add(id);
                                    deepLinkListener.openFragment(FragmentType.CONTENT_DETAIL, arguments);
                                }
                            } else {
                                if (!(currentFragment instanceof NewsFragment)) {
                                    deepLinkListener.openFragment(FragmentType.NEWS, arguments);
                                }
                            }
                            break;
                        case "web":
                            String baseUrl = "";
                            String title = "";
                            // Every web link gets two arguments, a base url and a title. Only
                            // "advent" fills them in; any other url opens the browser with two
                            // empty strings.
                            arguments.add(baseUrl);
                            arguments.add(title);
                            if (url.equalsIgnoreCase("advent")) {
                                // If either check fails, the break leaves the switch before the
                                // browser is opened, so nothing is shown.
                                if (!SessionHelper.isHomeFeatureActive(FeatureType.PRIZE_COUNTDOWN)) break;
                                if (!Session.getEmployeeDetail().countryCode.equalsIgnoreCase("us")) break;
                                baseUrl = String.format(Locale.US, "%s%s", "https://portal.corp.example",
                                        StringHelper.getString(R.string.url_partial_advent));
                                title = StringHelper.getString(R.string.title_prize_countdown);
                                arguments.clear();
                                arguments.add(baseUrl);
                                arguments.add(title);
                            }
                            deepLinkListener.openFragment(FragmentType.BROWSER, arguments);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                deepLinkListener.onAuthNeeded();
            }
        }
    }

    private boolean canHandleUri(Uri uri) {
        // A null uri and a uri without a scheme, host or path list are refused, so
        // handleDeepLinkRequest returns false and stores nothing.
        if (uri == null) return false;

        boolean canHandleUri = false;
        List<String> pathSegments = uri.getPathSegments();
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (pathSegments != null && scheme != null && host != null) {
            // Custom schemes are accepted for any host, while https needs a listed host. Plain
            // http is never accepted.
            if (knownInsideTeslaSchemes.contains(scheme) || (scheme.equalsIgnoreCase("https") && knownInsideTeslaHosts.contains(host))) {
                canHandleUri = true;
            }
        }
        return canHandleUri;
    }

    public void checkAuth() {
        // Uses the same conditions that make processPendingNavigationRequest defer a uri, but
        // leaves any pending uri untouched.
        if (!SessionHelper.isAccessTokenValid() || currentFragment instanceof LoginFragment) {
            deepLinkListener.onAuthNeeded();
        }
    }
}
