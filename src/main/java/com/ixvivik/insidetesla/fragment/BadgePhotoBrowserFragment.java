/*
 * Hosts a badge-photo web portal in a WebView and bridges it to native code. newInstance packs the
 * URL, title and photo-exists flag into arguments, onCreate reads them along with the session's
 * encoded badge photo, and setListeners configures the WebView and loads the URL. Page scripts
 * call the badgingJavaInterface methods, and each one first checks that the current page shares
 * scheme, host and port with the portal URL. submitBadgeRequest posts to the main thread, sends
 * the request through MobileBadgeViewModel and then refreshes the employee details. The results
 * appear in message dialogs whose button callbacks, keyed by request code, close dialogs, destroy
 * the WebView and open the home fragment.
 */
package com.ixvivik.insidetesla.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.enums.MessageType;
import com.ixvivik.insidetesla.enums.RequestCodeType;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.employee.BadgePhotoRequest;
import com.ixvivik.insidetesla.model.employee.EmployeeDetail;
import com.ixvivik.insidetesla.model.response.HrosResponseBasic;
import com.ixvivik.insidetesla.model.ui.ConfirmationItem;
import com.ixvivik.insidetesla.viewmodel.MobileBadgeViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/****************************************************************************************
 * File name:   BadgePhotoBrowserFragment
 *
 * Description: Displays a url on a web view with a progress bar
 */

public class BadgePhotoBrowserFragment extends BaseLogFragment implements MessageListenerFragment.OnMessageButtonSelectedListener {
    /**
     * Captured in onCreate from Session. It is served to the page by getEmployeeExistingPhoto and
     * compared against the submitted image in employeeSubmitBadgePhoto.
     */
    public String employeeGallagherBadgePhoto;
    /**
     * Written by employeeSubmitBadgePhoto and read by onEmployeeBadgeSubmittedSuccess to pick the
     * confirmation text; it is true only when the page submitted exactly the stored photo string.
     */
    public boolean employeeRequestingBadgeReplacement;
    /**
     * Passed unchanged from the arguments to the page, as a string, through
     * doesEmployeePhotoExist.
     */
    public String photoExists;
    /**
     * Request code that onActivityResult matches in order to deliver the picked file to
     * uploadMessage.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Bundle keys shared by newInstance and onCreate; renaming one side alone silently loses the
     * value.
     */
    private static final String URL = "url";
    private static final String TITLE = "title";
    private static final String PHOTO_EXISTS = "photoExists";

    private String title;
    /**
     * Portal address that setListeners loads. It is also the reference origin for camera
     * permission grants and for isPortalPage.
     */
    private String url;
    private WebView browserWebView;
    private ProgressBar browserProgressBar;
    /**
     * Pending file-chooser callback from the page, held until onActivityResult answers and clears
     * it.
     */
    public ValueCallback<Uri[]> uploadMessage;
    private ValueCallback<Uri> mUploadMessage;
    private MobileBadgeViewModel viewModel;
    /**
     * Volatile because WebViewClient callbacks write it on the UI thread, while JavaScript
     * interface methods read it through isPortalPage on a WebView background thread.
     */
    private volatile String currentPageUrl;

    /****************************************************************************************
     * Description: Creates a new instance of a browser fragment and passes in the URL to be viewed as
     * an argument.
     *
     * @param url A string representing the url to be viewed
     * @return A newly instantiated BadgePhotoBrowserFragment
     */
    public static BadgePhotoBrowserFragment newInstance(String url, String title, String photoExists) {
        // Static switch that turns off remote debugging of WebView contents for the whole process,
        // not just for this fragment.
        WebView.setWebContentsDebuggingEnabled(false);
        BadgePhotoBrowserFragment fragment = new BadgePhotoBrowserFragment();

        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putString(TITLE, title);
        args.putString(PHOTO_EXISTS, photoExists);



        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Releases the WebView's resources; callers do this right before navigating home, so the view
     * must not be touched afterwards.
     */
    public void destoryViews(WebView webView) {
        webView.destroy();
    }


    @Override
    public void onMessageListenerButton1Clicked(int requestCode) {
        // Button 1 is "Yes" on the exit dialog and "Close" on the success dialog. Both paths
        // destroy the WebView and replace the screen with home.
        if (requestCode == RequestCodeType.BADGE_REQUEST_SUCCESSFUL_SUBMISSION.getValue()) {
            navigationManager.closeMessageDialog();
            destoryViews(browserWebView);
            navigationManager.openFragment(FragmentType.HOME, true);
        }
        if (requestCode == RequestCodeType.NAVIGATE_FROM_BADGE_PHOTO_PORTAL.getValue()) {
            navigationManager.closeDialogs();
            navigationManager.closeMessageDialog();

            destoryViews(browserWebView);
            navigationManager.openFragment(FragmentType.HOME, true);

        }
    }

    @Override
    public void onMessageListenerButton2Clicked(int requestCode) {
        if (requestCode == RequestCodeType.BADGE_REQUEST_SUCCESSFUL_SUBMISSION.getValue()) {
            navigationManager.closeMessageDialog();
            destoryViews(browserWebView);
            navigationManager.openFragment(FragmentType.HOME, true);
        }

        // Button 2 is "No" on the exit confirmation. Only the dialogs are dismissed, so the user
        // stays in the portal with the WebView intact.
        if (requestCode == RequestCodeType.NAVIGATE_FROM_BADGE_PHOTO_PORTAL.getValue()) {
            navigationManager.closeMessageDialog();
            navigationManager.closeDialogs();
        }
    }

    /****************************************************************************************
     * The lifecycle method created for the Fragment
     *
     * @param savedInstanceState A bundle containing stored information
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString(URL);
            title = getArguments().getString(TITLE);
            photoExists = getArguments().getString(PHOTO_EXISTS);
        }
        // Read once per creation, so later changes to the session value reach neither the page nor
        // the comparison in employeeSubmitBadgePhoto.
        employeeGallagherBadgePhoto = Session.getEncodedGallagherBadgePhoto();
    }

    /****************************************************************************************
     * The lifecycle method for the inflation of the view
     * Initializes the WebView
     *
     * @param inflater           The interface that allows access of resources and widgets
     * @param container          The group of the parent view that this fragment will be attached to
     * @param savedInstanceState A bundle containing stored information
     * @return The inflated view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_browser, container, false);
        // Obtained before setListeners starts the page load, so a submission coming from the page
        // finds it set.
        viewModel = getViewModel(MobileBadgeViewModel.class);
        setupFragment(title, true);
        // Must run before setListeners, which dereferences browserWebView and browserProgressBar.
        setViews(view);
        setListeners();
        return view;
    }

    /****************************************************************************************
     * Sets the class variables for the views to be used
     *
     * @param root The top-most view that holds all the front-end widgets
     */
    public void setViews(View root) {
        browserProgressBar = root.findViewById(R.id.browserProgressBar);
        browserWebView = root.findViewById(R.id.browserWebView);
    }

    /****************************************************************************************
     * Sets the listeners and adds the javascript interface for handling user interaction
     */
    public void setListeners() {
        WebSettings settings = browserWebView.getSettings();
        // JavaScript must be enabled for page scripts to reach the badgingJavaInterface bridge
        // added below.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        //to obtain permission to access localfile and to open a camera
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Combined with overview mode and wide viewport, this starts the page zoomed out to fit
        // the screen width; the user can still pinch-zoom without on-screen controls.
        browserWebView.setInitialScale(1);
        // Exposes the inner class to page scripts as badgingJavaInterface. The bridge is reachable
        // from any page loaded in this view, so each of its methods checks isPortalPage first.
        browserWebView.addJavascriptInterface(new WebViewJavaScriptInterface(getContext()), "badgingJavaInterface");
        browserWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The URL is recorded at both start and finish, so isPortalPage reflects the page
                // currently navigating or shown.
                currentPageUrl = url;
                browserProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                currentPageUrl = url;
                browserProgressBar.setVisibility(View.GONE);
                // Any page that finishes loading also dismisses the fragment's dialogs.
                closeDialogs();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                view.setVisibility(View.VISIBLE);
                // This overload fires for any failed resource, not only the main frame, so one
                // failed subresource also shows the error toast.
                openErrorToast();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false keeps every navigation, including one to another host, inside
                // this WebView.
                return false;
            }
        });
        // Only ACTION_DOWN of the back key is intercepted; showConfirmationDialog returns true,
        // which consumes the event. Other keys and ACTION_UP fall through with false.
        browserWebView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ConfirmationItem triple = new ConfirmationItem();
                    triple.description = "Are you sure you want to exit the badge photo? \n" + "If not, please use the 'Back' and 'Next' buttons on this page to navigate";
                    triple.title = "Do you want to exit Badge Photo ?";
                    triple.buttonText1 = "Yes";
                    triple.buttonText2 = "No";
                    triple.celebrate = false;
                    // The dialog carries NAVIGATE_FROM_BADGE_PHOTO_PORTAL, so the user's answer
                    // comes back through onMessageListenerButton1Clicked or
                    // onMessageListenerButton2Clicked.
                    return showConfirmationDialog(triple);

                }
            }
            return false;
        });
        browserWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                browserProgressBar.setProgress(progress);
                // Progress 100 marks the end of a load; the bar is hidden here as well as in
                // onPageFinished, whichever fires first.
                if (progress == 100) {
                    browserProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // Decided on the UI thread. Camera capture is granted only when the requesting
                // origin matches the portal URL in scheme, host and port, so an origin that
                // differs only by http versus https is denied. Uri.getPort gives -1 when no port
                // is written, so an explicitly written default port counts as different.
                getActivity().runOnUiThread(() -> {
                    Uri origin = request.getOrigin();
                    Uri portal = url == null ? null : Uri.parse(url);
                    if (origin != null && portal != null
                            && Objects.equals(origin.getScheme(), portal.getScheme())
                            && Objects.equals(origin.getHost(), portal.getHost())
                            && origin.getPort() == portal.getPort()) {
                        // Only video capture is granted, even if the page asked for other
                        // resources as well.
                        request.grant(new String[]{
                                PermissionRequest.RESOURCE_VIDEO_CAPTURE
                        });
                    } else {
                        // Any other origin, or a missing portal URL, is denied.
                        request.deny();
                    }
                });
            }

            private void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                BadgePhotoBrowserFragment.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            // For Android 5.0
            public boolean onShowFileChooser(
                    WebView view, ValueCallback<Uri[]> filePath,
                    FileChooserParams fileChooserParams) {
                // Double check that we don't have any existing callbacks
                if (uploadMessage != null) {
                    // A new chooser request replaces any pending one; answering the old callback
                    // with null cancels it on the page side.
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePath;
                Intent intent = fileChooserParams.createIntent();
                // Overrides the type taken from the page's accept attribute, so only images are
                // offered.
                intent.setType("image/*");
                try {
                    BadgePhotoBrowserFragment.this.startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    // With no activity to handle the intent, the callback is dropped and false
                    // hands the request back to the WebView's default handling, so the callback
                    // must not be used afterwards.
                    uploadMessage = null;
                    return false;
                }
                // Returning true commits to answering uploadMessage, which onActivityResult does.
                return true;
            }

            private void openFileChooser_2(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                BadgePhotoBrowserFragment.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            private void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                BadgePhotoBrowserFragment.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }
        });

        browserWebView.loadUrl(url);
    }

    /**
     * Compares only scheme, host and port of currentPageUrl with the portal url, ignoring path and
     * query, so any page on the same origin counts. It is false before the first onPageStarted or
     * when no url was given.
     */
    private boolean isPortalPage() {
        String current = currentPageUrl;
        if (current == null || url == null) {
            return false;
        }
        Uri page = Uri.parse(current);
        Uri portal = Uri.parse(url);
        return Objects.equals(page.getScheme(), portal.getScheme())
                && Objects.equals(page.getHost(), portal.getHost())
                && page.getPort() == portal.getPort();
    }

    public class WebViewJavaScriptInterface {

        private Context context;

        public WebViewJavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public String getAllBadgePhotoPickupLocatons() {
            // Off-portal calls return null to the page instead of data.
            if (!isPortalPage()) {
                return null;
            }
            // Builds one object keyed by location code, with each value holding name and, as
            // group, the state. A repeated code overwrites the earlier entry.
            JSONObject locationJson = new JSONObject();
            Session.getLocationsAndRegionsForBadgePickup().forEach(locationAndRegion->{
                JSONObject location = new JSONObject();
                try {
                    location.put("name", locationAndRegion.locationName);
                    location.put("group", locationAndRegion.locationState);
                    locationJson.put(locationAndRegion.locationCode,location);
                } catch (JSONException e) {
                    // A failing entry is skipped and the remaining locations are still returned.
                    e.printStackTrace();

                }
            });

            return locationJson.toString();
        }


        @JavascriptInterface
        public String  getDefaultPickupLocation() {
            if (!isPortalPage()) {
                return null;
            }
            // A missing primary location yields the fixed fallback string below.
            if(Session.getEmployeeDetail().primaryLocation == null)
                return "20";
            else
            return Session.getEmployeeDetail().primaryLocation;
        }

        @JavascriptInterface
        public String  doesEmployeePhotoExist() {
            if (!isPortalPage()) {
                return null;
            }
            return photoExists;
        }



        @JavascriptInterface
        public String getEmployeeExistingPhoto() {
            if (!isPortalPage()) {
                return null;
            }
            return employeeGallagherBadgePhoto;

        }






        @JavascriptInterface
        public void openBadgingHyperLinkOnNativeBrowser(String url) {
            if (!isPortalPage()) {
                return;
            }
            // The list order is URL first, then title, and the BROWSER fragment reads them in that
            // order.
            List<Object> params = new ArrayList<>();
            params.add(url);
            params.add(string(R.string.text_mobile_badge_take_badge_photo));
            navigationManager.openFragment(FragmentType.BROWSER, params);
        }



        @JavascriptInterface
        public void submitBadgeRequest(String base64Image, String badgePickupLocationCode, String enableMobileBadge) {
            if (!isPortalPage()) {
                return;
            }
            openLoadingDialog();
            // JavaScript interface methods run on a WebView background thread, so the view model
            // call and its LiveData observe are posted to the main looper.
            new Handler(Looper.getMainLooper()).post(() -> {
                // Only the exact string "true" enables the mobile badge; any other value, such as
                // "TRUE" or "1", gives false.
                employeeSubmitBadgePhoto(base64Image, badgePickupLocationCode, enableMobileBadge.equals("true") ? true : false);
            });

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseResult yields null when the picker is cancelled or fails, which tells the page that
        // nothing was chosen.
        if (requestCode == REQUEST_SELECT_FILE) {     // Android 5.0+
            if (uploadMessage == null) {
                return;
            }
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            // Cleared after answering so each callback is used once and the next chooser starts
            // fresh.
            uploadMessage = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Returns the code to the target fragment as a RESULT_OK result with an authCode extra, then
     * navigates back; without a target fragment it does nothing.
     */
    public void onCodeRetrieved(String code) {
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(
                    this.getTargetRequestCode(),
                    Activity.RESULT_OK,
                    new Intent().putExtra("authCode", code));
            navigationManager.navigateBack(getActivity());
        }
    }

    private boolean showConfirmationDialog(ConfirmationItem triple) {
        openMessageDialog(this,
                RequestCodeType.NAVIGATE_FROM_BADGE_PHOTO_PORTAL.getValue(), triple);
        // Always true, so the back-key listener consumes the event.
        return true;
    }


    private void  employeeSubmitBadgePhoto(String base64EncodedPhoto, String badgePickupLocation, Boolean mobileBadge){
        BadgePhotoRequest request = new BadgePhotoRequest();
        request.base64EncodedBadgePhoto = base64EncodedPhoto;
        request.enableMobileBadge = mobileBadge;
        request.badgePickupLocationCode = badgePickupLocation;
        // An exact string match with the stored photo marks the request as reusing the existing
        // photo and as a replacement. A difference of even one character counts as a new photo.
        if(base64EncodedPhoto.equals(employeeGallagherBadgePhoto)) {
            request.useExistingPhoto = true;
            employeeRequestingBadgeReplacement = true;
        } else {
            request.useExistingPhoto = false;
            employeeRequestingBadgeReplacement = false;
        }
        // Observed with the view lifecycle owner, so callbacks stop once the view is destroyed; a
        // null LiveData throws here.
        Objects.requireNonNull(viewModel.submitEmployeeBadgePhotoRequest(request)).observe(getViewLifecycleOwner(), this::onEmployeeBadgeRequestSubmitted);
    }


    private void onEmployeeBadgeRequestSubmitted(HrosResponseBasic hrosResponseBasic) {
        // On success, the employee details are fetched again before the confirmation is shown, so
        // the message uses the refreshed managementLevel.
        if(hrosResponseBasic.success) {
            Objects.requireNonNull(viewModel.getEmployeeDetailsById(Session.getEmployeeDetail().employeeId)).observe(getViewLifecycleOwner(), this::onEmployeeBadgeSubmittedSuccess);
        } else {
            // The server message is matched by substring, not by equality.
            if( hrosResponseBasic.message.contains("Badge Request already exists"))
                openToast("Badge request already exists and cannot be re-submitted", Toast.LENGTH_SHORT, MessageType.ERROR);
            else
                openToast("Badge request could not be submitted", Toast.LENGTH_SHORT, MessageType.ERROR);

            // After 5000 ms the session photo is cleared, dialogs are closed, the WebView is
            // destroyed and home is opened. Until then the toast stays on this screen.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                Session.setEncodedGallagherBadgePhoto(null);
                closeDialogs();
                destoryViews(browserWebView);
                navigationManager.openFragment(FragmentType.HOME, true);
            }, 5000);
        }
    }

    public void onEmployeeBadgeSubmittedSuccess(EmployeeDetail refreshedEmployeeDetail) {
        closeDialogs();

        ConfirmationItem triple = new ConfirmationItem();
        // managementLevel is matched by prefix (S, P) or by substring (LS, CW, M1, M2, M3), so a
        // value such as "XM1" also matches. Matching levels get the manager-approval text unless
        // the manager check or a replacement overrides it; all other levels get the access-control
        // text.
        if(refreshedEmployeeDetail.managementLevel.startsWith("S") || refreshedEmployeeDetail.managementLevel.startsWith("P") || refreshedEmployeeDetail.managementLevel.contains("LS")
                || refreshedEmployeeDetail.managementLevel.contains("CW") || refreshedEmployeeDetail.managementLevel.contains("M1")|| refreshedEmployeeDetail.managementLevel.contains("M2")
                || refreshedEmployeeDetail.managementLevel.contains("M3")) {
            if(Session.getEmployeeDetail().managerEmployeeId.equals("150317"))
                triple.description = "Physical badge requests will be processed by Access Control through \n" + "eTicketing.\n\n\n" + "Please allow 24-48 hours for the badge photo to be available in \n Inside Tesla on the web and mobile app.";
            else
                triple.description = "Your request will be routed to your manager for approval.\n" +
                        "\t\t\t\tYour manager can login to intranet.example to approve the request. Please work with your manager to\n" +
                        "\t\t\t\tobtain this approval.\n\n" +
                        "\n" +
                        "Upon approval by your manager, your new photo will be uploaded to your Inside Tesla profile as well as\n" +
                        "\t\t\t\tyour access badge profile.";
            // Checked after the manager branch, so a reused-photo request always ends with the
            // access-control text.
            if (employeeRequestingBadgeReplacement){
                triple.description = "Physical badge requests will be processed by Access Control through \n" +
                        "eTicketing.\n\n\n" + "Please allow 24-48 hours for the badge photo to be available in \n Inside Tesla on the web and mobile app.";
            }
        } else {
            triple.description =  "Physical badge requests will be processed by Access Control through \n" +
                    "eTicketing.\n\n\n" + "Please allow 24-48 hours for the badge photo to be available in \n Inside Tesla on the web and mobile app.";
        }


        triple.title = "Your Badge Request has been sent.";
        triple.buttonText1 = "Close";
        // The second button is blank; a press on it with this code still goes to the
        // BADGE_REQUEST_SUCCESSFUL_SUBMISSION branch of onMessageListenerButton2Clicked.
        triple.buttonText2 = "";
        triple.celebrate = false;


        // With this code, both buttons lead to destroying the WebView and opening home.
        openMessageDialog(this, RequestCodeType.BADGE_REQUEST_SUCCESSFUL_SUBMISSION.getValue(), triple);

    }

}
