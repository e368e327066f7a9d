/*
 * Builds the legacy Track screen: feature tiles shown according to feature flags and permissions,
 * a punch panel whose buttons start a countdown foreground service, and geofence checks on
 * incoming locations. The location listeners store each fix in currentLocation and call
 * checkForGeoFenceEntry, which measures the distance to the geofence centre and toggles the
 * outside-geofence warning. The countdown receiver passes each broadcast to updateGUI, which sets
 * isTimerRunning and shows the remaining time. While isTimerRunning is true, geofence results no
 * longer change the warning. setViews must bind the views before setListeners or any callback
 * touches them.
 */
package com.ixvivik.insidetesla.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.enums.MessageType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.SessionHelper;
import com.ixvivik.insidetesla.service.CountDownService;
import com.ixvivik.insidetesla.viewmodel.MainTabViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Several fields are package-private so the listener and receiver classes can read and write them
 * directly: the test views, currentLocation and the geofence centre and radius.
 */
public class TrackLegacyFragment extends BaseLogFragment {
    /**
     * Final variables
     */
    private final static int CLOCK_TIMEOUT_SECS = 70;
    private final static long MIN_DISTANCE_CHANGE_IN_METERS = 0;
    private final static long UPDATE_INTERVAL = 5000; /* every 5 secs */
    private final static long FASTEST_INTERVAL = 3000; /* Every 3 seconds maximum */
    /**
     * Radius in meters that onTestClick applies in place of the default 130 m.
     */
    private static final double TEST_RADIUS = 5.0;

    private static final int persona = 0x02;

    /**
     * Stores data
     */
    private MainTabViewModel viewModel;

    /**
     * UI components
     */
    private Button punchInButton;
    private Button punchOutButton;
    private EditText commentEditText;
    private LinearLayout trackPunchViewLayout;
    private TextView currentDateText;
    private TextClock timeClock;
    private LinearLayout locationLayout;
    private TextView locationText;
    private RelativeLayout warningLayout;
    private View separator;
    private TextView warningTitle;
    private TextView warningDescription;

    /**
     * Updated only from countdown broadcasts in updateGUI. While it is true,
     * setWarningOutsideGeofence returns early so that location fixes cannot overwrite the
     * countdown warning.
     */
    private boolean isTimerRunning = false;

    /**
     * Sent to the countdown service as the "beginTimerAt" extra each time a punch button is
     * pressed.
     */
    private int beginTimerAt = 0;

    private BroadcastReceiver broadcastReceiver;

    private LinearLayout timecardLayout;
    private ImageView timecardImage;
    private TextView timecardText;

    private LinearLayout scheduleLayout;
    private ImageView scheduleImage;
    private TextView scheduleText;

    private LinearLayout timeOffLayout;
    private ImageView timeOffImage;
    private TextView timeOffText;

    /**
     * Debug text views; location listeners write coordinates and status into them.
     */
    TextView testView1;
    TextView testView2;
    TextView testView3;

    /**
     * Last fix from either listener. It stays null until the first fix, which is why onTestClick
     * checks it.
     */
    Location currentLocation;

    boolean isGPSEnabled = false;
    boolean isNetworkEnabled = false;

    private LocationManager locationManager;

    private LocationListener networkLocationListener;
    private LocationListener gpsLocationListener;

    /**
     * Default geofence centre in degrees; onTestClick can replace it with the current position.
     */
    double geofenceLat = 37.47080496960747;
    double geofenceLong =-121.92497446498824;
    /**
     * Compared against the distance in meters from SphericalUtil, so it must be in meters too.
     */
    double geofenceRadius = 130.0;// Meters

    public static TrackLegacyFragment newInstance() {
        return new TrackLegacyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_track, container, false);

        viewModel = getViewModel(MainTabViewModel.class);

        setupFragment(R.string.title_track, false);
        showBottomNavBar(true);

        // Order matters: setListeners uses the buttons and layouts that setViews assigns.
        setViews(view);
        setListeners();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setViews(View view) {
        trackPunchViewLayout = view.findViewById(R.id.includePunchViewLayout);
        currentDateText = view.findViewById(R.id.currentDateText);
        timeClock = view.findViewById(R.id.timeClock);
        locationLayout = view.findViewById(R.id.locationLayout);
        locationText = view.findViewById(R.id.locationText);
        warningLayout = view.findViewById(R.id.warningLayout);
        warningTitle = view.findViewById(R.id.warningTitle);
        warningDescription = view.findViewById(R.id.warningDescription);
        commentEditText = view.findViewById(R.id.commentEditText);
        separator = view.findViewById(R.id.separator);
        punchInButton = view.findViewById(R.id.punchInButton);
        punchOutButton = view.findViewById(R.id.punchOutButton);

        timecardLayout = view.findViewById(R.id.includeTimecardLayout);
        // Each tile includes the same layout, so featureImage and header are looked up inside each
        // include's root. Searching the whole fragment view would return only the first tile's
        // children.
        timecardImage = timecardLayout.findViewById(R.id.featureImage);
        timecardText = timecardLayout.findViewById(R.id.header);

        scheduleLayout = view.findViewById(R.id.includeScheduleLayout);
        scheduleImage = scheduleLayout.findViewById(R.id.featureImage);
        scheduleText = scheduleLayout.findViewById(R.id.header);

        timeOffLayout = view.findViewById(R.id.includeTimeOffLayout);
        timeOffImage = timeOffLayout.findViewById(R.id.featureImage);
        timeOffText = timeOffLayout.findViewById(R.id.header);

        timecardImage.setImageResource(R.drawable.ic_list);
        timecardText.setText(R.string.title_timecard);
        scheduleImage.setImageResource(R.drawable.ic_calendar);
        scheduleText.setText(R.string.title_scheduling);
        timeOffImage.setImageResource(R.drawable.ic_directions);
        timeOffText.setText(R.string.title_time_off);

        testView1 = (TextView)view.findViewById(R.id.testView1);
        testView2 = (TextView)view.findViewById(R.id.testView2);
        testView3 = (TextView)view.findViewById(R.id.testView3);

        view.setBackgroundColor(ColorHelper.backgroundPrimary());
    }

    public void setListeners() {
        // Passed empty to the time-off screen as its argument list.
        List<Object> tabList = new ArrayList<Object>();

        timecardLayout.setOnClickListener(view -> navigationManager.openFragment(FragmentType.TIMECARD));
        scheduleLayout.setOnClickListener(view -> navigationManager.openFragment(FragmentType.SCHEDULE));
        timeOffLayout.setOnClickListener(view -> navigationManager.openFragment(FragmentType.TIME_OFF, tabList));

        // Both buttons start the same countdown; neither one cancels it.
        punchInButton.setOnClickListener(view -> handleStartTimer());
        punchOutButton.setOnClickListener(view -> handleStartTimer());


        // These defaults are overwritten right away. Each block below shows its tile only if the
        // feature is active and the matching permission is held, or if dev access is on.
        trackPunchViewLayout.setVisibility(View.GONE);
        timecardLayout.setVisibility(View.VISIBLE);
        scheduleLayout.setVisibility(View.VISIBLE);
        timeOffLayout.setVisibility(View.VISIBLE);

        if ((((SessionHelper.isFeatureActive(FeatureType.PUNCH)) && SessionHelper.hasPermission("P_TRACK_WEB_ACCESS")) || SessionHelper.isDevAccessible())) {
            trackPunchViewLayout.setVisibility(View.VISIBLE);
        } else {
            trackPunchViewLayout.setVisibility(View.GONE);
        }
        if ((((SessionHelper.isFeatureActive(FeatureType.TIMECARD)) && SessionHelper.hasPermission("P_VIEW_TIMECARD_TAB")) || SessionHelper.isDevAccessible())) {
            timecardLayout.setVisibility(View.VISIBLE);
        } else {
            timecardLayout.setVisibility(View.GONE);
        }
        if (((SessionHelper.isFeatureActive(FeatureType.SCHEDULE)) && SessionHelper.hasPermission("P_VIEW_SCHEDULE_TAB")) || SessionHelper.isDevAccessible()) {
            scheduleLayout.setVisibility(View.VISIBLE);
        } else {
            scheduleLayout.setVisibility(View.GONE);
        }
        if (((SessionHelper.isFeatureActive(FeatureType.TIME_OFF)) && SessionHelper.hasPermission("P_VIEW_TIMEOFF_TAB")) || SessionHelper.isDevAccessible()) {
            timeOffLayout.setVisibility(View.VISIBLE);
        } else {
            timeOffLayout.setVisibility(View.GONE);
        }
    }

    private boolean onTestLongClick(View v) {
        onTestClick();
        return false;
    }

    /**
     * Does not change visibility. It toggles clickability and dims both buttons to half opacity
     * when disabled.
     */
    public void setPunchButtonVisibility(boolean enabled) {
        punchInButton.setClickable(enabled);
        punchOutButton.setClickable(enabled);

        punchInButton.setAlpha(enabled ? 1.0f : 0.5f);
        punchOutButton.setAlpha(enabled ? 1.0f : 0.5f);
    }

    /**
     * Called on every location fix. Unless a countdown is running, it shows either the outside
     * warning with a comment box or the location row. It re-enables the punch buttons in both
     * cases.
     */
    public void setWarningOutsideGeofence(boolean clockingWillBeDisabled) {
        if(isTimerRunning){
            return;
        }
        warningDescription.setVisibility(View.VISIBLE);
        if (clockingWillBeDisabled) {
            warningTitle.setText(R.string.text_track_clocking_outside);
            warningDescription.setText(R.string.text_track_attempting_clock_outside);

            warningLayout.setVisibility(View.VISIBLE);
            commentEditText.setVisibility(View.VISIBLE);
            locationLayout.setVisibility(View.GONE);
        } else {
            warningLayout.setVisibility(View.GONE);
            commentEditText.setVisibility(View.GONE);
            locationLayout.setVisibility(View.VISIBLE);
        }

        setPunchButtonVisibility(true);
    }

    /**
     * Takes seconds. For example, 125 gives minutes = 2 and the text "… 2 mins"; 45 gives "… 45
     * secs"; 1 gives "… 1 sec". The punch buttons stay disabled for as long as
     * clockingWillBeDisabled is true.
     */
    public void setWarningTimer(boolean clockingWillBeDisabled,
                                long timeUntilClockingEnabled) {
        locationLayout.setVisibility(View.VISIBLE);
        warningDescription.setVisibility(View.GONE);
        commentEditText.setVisibility(View.GONE);

        if (clockingWillBeDisabled) {
            // Integer division, so 119 s becomes 1 minute and the title reads "1 min".
            long minutes = timeUntilClockingEnabled / 60;

            if (minutes < 1) {
                warningTitle.setText(String.format(Locale.US, "%s %s sec%s",
                        string(R.string.text_track_clocking_will_be_enabled),
                        timeUntilClockingEnabled, ((timeUntilClockingEnabled != 1) ? "s" : "")));
            } else {
                warningTitle.setText(String.format(Locale.US, "%s %s min%s",
                        string(R.string.text_track_clocking_will_be_enabled),
                        minutes, ((minutes != 1) ? "s" : "")));
            }

            warningLayout.setVisibility(View.VISIBLE);
        } else {
            warningLayout.setVisibility(View.GONE);
        }

        setPunchButtonVisibility(!clockingWillBeDisabled);
    }



    public void handleStartTimer(){
        // The success toast is shown before the service is even started, so it does not reflect
        // any result from the service.
        openToast("Clocking Succeeded", -1, MessageType.SUCCESS);
        Intent intent = new Intent(requireActivity(), CountDownService.class);
        intent.putExtra("beginTimerAt", beginTimerAt);
        // 70 s × 1000 = 70000, sent as an int extra.
        intent.putExtra("maxTimeInMilliseconds", (CLOCK_TIMEOUT_SECS*1000));
        ContextCompat.startForegroundService(requireActivity(), intent);

            // Buttons stay disabled until a later setWarningTimer, setWarningOutsideGeofence or
            // handleCancelTimer call re-enables them.
            setPunchButtonVisibility(false);
            Log.i(TAG, "timerStarted");
    }



    /**
     * Stops the countdown service and re-enables the buttons. isTimerRunning is left as the last
     * broadcast set it.
     */
    public void handleCancelTimer() {
        Intent intent = new Intent(requireActivity(), CountDownService.class);
        requireActivity().stopService(intent);

        setPunchButtonVisibility(true);
    }

    /**
     * Broadcasts with no extras are ignored entirely.
     */
    final void updateGUI(Intent intent) {
        if (intent.getExtras() != null) {
            // Defaults to 0 ms when the extra is missing.
            long millisUntilFinished = intent.getLongExtra("countdown", 0);
            boolean running = intent.getBooleanExtra("countdownTimerRunning", false);
            boolean finished = intent.getBooleanExtra("countdownTimerFinished", false);

            isTimerRunning = running;

            // Converts milliseconds to whole seconds; for example, 65400 / 1000 = 65, which shows
            // as "1 min".
            setWarningTimer(running, millisUntilFinished/1000);

            // When finished, a second call overrides the first: it hides the warning and
            // re-enables the punch buttons.
            if (finished) {
                setWarningTimer(false, 0);
                testView3.setText("Timer complete");
            } else {
                testView3.setText("Timer still running");
            }
        }
    }

    /**
     * SphericalUtil gives the great-circle distance in meters between the fix and the geofence
     * centre.
     */
    final void checkForGeoFenceEntry(Location userLocation, double geofenceLatitude, double geofenceLongitude, double radius) {
        LatLng currentLocation = new LatLng(userLocation.getLatitude(), userLocation.getLongitude());
        LatLng geofenceLocation = new LatLng(geofenceLatitude, geofenceLongitude);

        double geofenceDistance = SphericalUtil.computeDistanceBetween(currentLocation, geofenceLocation);

        // A distance exactly equal to the radius counts as outside, because the test is >=. With
        // the default radius, 130.0 m is outside and 129.9 m is inside.
        setWarningOutsideGeofence(geofenceDistance >= radius);


        if (geofenceDistance < radius) {
            // Geofence Entered
            testView3.setText(String.format(Locale.US, "Inside geofence:\n%9.6f, %9.6f\nDistance: %9.2f meters",
                    geofenceLatitude, geofenceLongitude, geofenceDistance));
        } else {
            testView3.setText(String.format(Locale.US, "Outside geofence:\n%9.6f\n%9.6f\nDistance: %9.2f meters",
                    geofenceLatitude, geofenceLongitude, geofenceDistance));
        }
    }

    /**
     * When a fix is known, moves the geofence centre to it with a 5 m radius, so the next location
     * update is tested against that point. In every case it reveals the three debug text views.
     */
    private void onTestClick() {
        if (currentLocation != null) {
            openToast("Updating current location", -1, MessageType.PENDING);
            geofenceLat = currentLocation.getLatitude();
            geofenceLong = currentLocation.getLongitude();
            geofenceRadius = TEST_RADIUS;
        }
        testView1.setVisibility(View.VISIBLE);
        testView2.setVisibility(View.VISIBLE);
        testView3.setVisibility(View.VISIBLE);
    }
}
