/*
 * Runs a one-button reaction timer and also holds Bluetooth LE helpers for scanning, advertising
 * and writing a characteristic. The game is a state machine held in statusType: a release in RESET
 * schedules a prompt on handler after a random delay, a press during ANTICIPATION ends the round
 * as too early, and a press during COUNTING records the elapsed time and stores it as a high score
 * through SessionHelper. The Bluetooth path runs from setupBluetooth to startScan, whose
 * scanCallback connects to the first named matching device; gattCallback then discovers services
 * and writes getDataByteArray to the matching characteristic. Lifecycle callbacks stop scanning on
 * pause, and on destroy they cancel pending prompts and close the GATT connection.
 */
package com.ixvivik.insidetesla.fragment;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.ReactionTestStatusType;
import com.ixvivik.insidetesla.enums.RequestCodeType;
import com.ixvivik.insidetesla.helper.DeviceHelper;
import com.ixvivik.insidetesla.helper.SessionHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.secretLevel.HighScore;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public class ReactionTestFragment extends BaseLogFragment implements MessageListenerFragment.OnMessageButtonSelectedListener {

    /**
     * Advertising is stopped automatically 30,000 ms after it starts.
     */
    private static final long ADVERTISE_PERIOD = 30 * 1000;
    /**
     * Scanning is stopped automatically 5,000 ms after it starts, unless a scan result stops it
     * first.
     */
    private static final long SCAN_PERIOD = 5 * 1000;
    /**
     * Shared request code: it is used for the runtime permission request and checked in
     * onActivityResult.
     */
    private static final int PERMISSION_REQUEST_ENABLE_BT = 1;
    private static final int PERMISSION_REQUEST_FINE_LOCATION = 2;

    // Views
    private TextView buttonView;
    private TextView highScoreText;
    private Button discoverButton;
    private Button advertiseButton;

    // Values
    private ReactionTestStatusType statusType = ReactionTestStatusType.RESET;
    /**
     * Posts the delayed Tap! prompt; resetGame replaces it with a new Handler each round.
     */
    private Handler handler;
    /**
     * Wall-clock times from Date.getTime() for the prompt and the press; their difference is the
     * score.
     */
    private long milliStart = 0;
    private long milliEnd = 0;
    /**
     * True from the press that ends a round until that press is released, so the release does not
     * reset the result just shown.
     */
    private boolean resettingClickState = false;

    // BTLE stuff
    private BluetoothManager btManager;
    private BluetoothAdapter btAdapter;
    private BluetoothLeScanner bleScanner;
    private ScanSettings scanSettings;
    private BluetoothLeAdvertiser bleAdvertiser;
    private AdvertiseSettings advertiseSettings;
    private AdvertiseData advertiseData;
    private BluetoothGatt gatt;
    /**
     * Holds one service-UUID filter, which setupBluetooth adds once.
     */
    private final List<ScanFilter> scanFilterList = new ArrayList<>();
    /**
     * Built from the same UUID text as advertisingUuid, so the written characteristic and the
     * advertised and filtered service share one identifier.
     */
    private final UUID btWriteCharacteristic = UUID.fromString("7D2FC266-B318-41BA-95CA-6AB20151DF51");
    private final ParcelUuid advertisingUuid = new ParcelUuid(UUID.fromString("7D2FC266-B318-41BA-95CA-6AB20151DF51"));
    /**
     * Source text for getDataByteArray, which overwrites it with "data" before encoding;
     * onServicesDiscovered writes only while it is numeric.
     */
    private String data = "data";
    private int rssi = -60;

    /**
     * Constructor using newInstance
     * @return New fragment
     */
    public static ReactionTestFragment newInstance() {
        return new ReactionTestFragment();
    }

    /*---------------------*/
    /* Fragment Callbacks */
    /*-------------------*/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_reaction_test, container, false);

        // Set up views and listeners
        setupFragment(getString(R.string.title_reaction_test), true);
        showToolbar(true);
        setViews(root);
        setListeners();

        // return create view
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // A round's pending prompt must not fire once the fragment is gone, as it needs the context.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (gatt != null) {
            // close runs only when BLUETOOTH_CONNECT is granted, but the reference is dropped
            // either way.
            if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                gatt.close();
            }
            gatt = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        // The scan is stopped only when an adapter exists and is enabled; btAdapter stays null
        // until setupBluetooth has run.
        if (btAdapter != null && btAdapter.isEnabled()) {
            // stop scanning
            startScan(false);
        }
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A resultCode of 0 is Activity.RESULT_CANCELED, so a cancelled result with this code
        // closes the whole activity; every other result gets the default handling.
        if (requestCode == PERMISSION_REQUEST_ENABLE_BT && resultCode == 0) {
            requireActivity().finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onMessageListenerButton1Clicked(int requestCode) {
        closeDialogs();
    }

    @Override
    public void onMessageListenerButton2Clicked(int requestCode) {
        closeDialogs();
    }

    /*-------------------*/
    /* View Initializer */
    /*-----------------*/

    /**
     * Instantiate appropriate views
     * @param view Containing root view
     */
    public void setViews(View view) {
        buttonView = view.findViewById(R.id.buttonView);
        highScoreText = view.findViewById(R.id.highScoreText);
        discoverButton = view.findViewById(R.id.discoverButton);
        advertiseButton = view.findViewById(R.id.advertiseButton);
    }

    /*---------------------*/
    /* Listener Initializer */
    /*-------------------*/

    /**
     * instantiate listeners
     */
    public void setListeners() {
        // Start game
        resetGame();

        // handle touch listener
        buttonView.setOnTouchListener((v, event) -> {
            // Presses and releases take separate paths: presses act in ANTICIPATION and COUNTING,
            // releases act in RESET, TOO_EARLY and FINISHED.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                onButtonDownTouch();
            }
            else if (event.getAction() == MotionEvent.ACTION_UP) {
                onButtonUpTouch();
            }
            // Consuming the down event keeps the matching ACTION_UP coming to this listener.
            return true;
        });

        // open message dialog
        openMessageDialog(string(R.string.text_reaction_test_desc_short),
                string(R.string.text_reaction_test_desc_long), R.drawable.ic_info_blue);
    }

    /*------------------*/
    /* Button Handlers */
    /*----------------*/

    /**
     * handles button down logic
     */
    private void onButtonDownTouch() {
        // A press in RESET, TOO_EARLY or FINISHED does nothing, so in those states only releases
        // move the game forward.
        switch (statusType) {
            case ANTICIPATION:
                handleTooEarly();
                break;
            case COUNTING:
                captureReactionTime();
                break;
            default:
                break;
        }
    }

    /**
     * handles the button up logic
     */
    private void onButtonUpTouch() {
        switch (statusType) {
            case RESET:
                startRandomTimer();
                break;
            // Example after a result: the press in COUNTING sets FINISHED and the flag, its
            // release only clears the flag, the next press is ignored, its release calls
            // resetGame, and the tap after that starts a new timer.
            case TOO_EARLY:
            case FINISHED:
                // Only if we're not resetting, reset the game
                if (!resettingClickState) resetGame();
                else resettingClickState = false;
                break;
            default:
                break;
        }
    }

    /**
     * Resets view to default state
     */
    public void resetGame() {
        // A fresh Handler each round; the no-argument constructor binds it to the calling thread's
        // looper, which here is the main thread because resetGame runs from view setup and touch
        // callbacks.
        handler = new Handler();
        milliStart = 0;
        milliEnd = 0;

        // Restores the idle state: Start label, neutral tint, RESET status and empty high-score
        // text.
        buttonView.setText("Start");
        buttonView.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.dark_background_secondary));
        statusType = ReactionTestStatusType.RESET;
        highScoreText.setText("");
    }

    /**
     * Starts random time to wait before capturing time
     */
    public void startRandomTimer() {
        statusType = ReactionTestStatusType.ANTICIPATION;
        buttonView.setText("Wait");
        buttonView.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.dark_secondary_negative));

        // get random time between 2 seconds and 12 seconds
        Random rand = new Random();
        int rangeInt = 10000;
        // nextInt(10001) returns 0 to 10000, so the delay runs from 2000 to 12000 ms inclusive; a
        // draw of 3500, for example, waits 5500 ms.
        int milli = rand.nextInt(rangeInt + 1) + 2000;

        // When the delay ends, the button turns positive, shows Tap! and timing starts; a press
        // before then reaches handleTooEarly, which removes this post.
        handler.postDelayed(
                () -> {
                    buttonView.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.dark_secondary_positive));
                    buttonView.setText("Tap!");
                    statusType = ReactionTestStatusType.COUNTING;
                    milliStart = new Date().getTime();
                },
                milli);
    }

    /**
     * Handle logic when the button is tapped too soon
     */
    private void handleTooEarly() {
        // Remove all handlers
        handler.removeCallbacksAndMessages(null);
        // Show warning scheme
        buttonView.setText("Too early\nRetry");
        buttonView.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.dark_secondary_warning));
        statusType = ReactionTestStatusType.TOO_EARLY;
        // Flags the release of this same press, so onButtonUpTouch swallows it instead of
        // resetting.
        resettingClickState = true;
    }

    /**
     * capture and display reaction time
     */
    private void captureReactionTime() {
        // The score is milliEnd minus milliStart: with the prompt at 1000 and the press at 1250,
        // the button shows 250 ms.
        milliEnd = new Date().getTime();
        buttonView.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.dark_secondary_positive));
        buttonView.setText(String.format(Locale.US, "%s ms\nRetry", milliEnd - milliStart));
        statusType = ReactionTestStatusType.FINISHED;
        resettingClickState = true;

        // create a high score
        HighScore highScore = new HighScore();
        // This name must match the key used for the read-back below.
        highScore.gameName = "reaction_test";
        // get the user from employee details (if we have it, but we should)
        if (Session.getEmployeeDetail() != null) {
            // Uses the session's user name when employee details exist, otherwise a placeholder
            // string.
            highScore.user = Session.getEmployeeDetail().userName;
        } else {
            highScore.user = string(R.string.text_secret_level_missing_user);
        }
        // add the score in ms
        highScore.score = milliEnd - milliStart;

        // set the score in SessionHelper
        SessionHelper.setHighScore(highScore, false);

        // get the high score
        HighScore hs = SessionHelper.getHighScore("reaction_test");
        // Shows whatever record SessionHelper returns for reaction_test after the save, which need
        // not be this round's score; with no record, 0 is shown.
        long highScoreValue = hs != null ? hs.score : 0L;

        // display on string
        highScoreText.setText(String.format(Locale.US, "High Score: %s", highScoreValue));
        highScoreText.setVisibility(View.VISIBLE);
    }

    /*------------------*/
    /* BTLE Utilities */
    /*----------------*/

    private boolean checkBluetoothPermissions() {
        // Bluetooth permissions are only required on Android 12 or later (level 31)
        if (Build.VERSION.SDK_INT >= 31) {
            // Required permissions for Bluetooth
            String[] permissions = new String[]{
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN
            };

            // Validate context
            if (getContext() == null) return false;

            // check the permissions
            if (!DeviceHelper.hasPermissions(requireContext(), permissions)) {
                // When either permission is missing, the method asks for both and returns false at
                // once; it does not wait for the outcome of the request.
                ActivityCompat.requestPermissions(requireActivity(), permissions, PERMISSION_REQUEST_ENABLE_BT);
                return false;
            } else {
                return true;
            }
        } else {
            // Below API 31 the method also returns false, so true means API 31 or later with both
            // permissions already granted.
            return false;
        }
    }

    /**
     * Creates the Bluetooth LE objects that startScan and startAdvertise need, building each one
     * only while it is null; it returns with no action when the device lacks BLE, and the
     * permission check's return value is not used here.
     */
    private void setupBluetooth() {
        // Device doesn't support Bluetooth LE, return (i.e. no toast)
        if (!requireActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) return;

        // check Bluetooth permissions
        checkBluetoothPermissions();

        // assign bluetooth manager
        if (btManager == null) {
            btManager = (BluetoothManager) requireActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        }

        // The adapter is fetched again on every call, unlike the objects below, which are created
        // only while null.
        btAdapter = btManager.getAdapter();

        // is bluetooth on?
        if (btAdapter == null || !btAdapter.isEnabled()) {
            // request permission to turn on bluetooth
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // When the adapter is missing or off, the user is asked to enable Bluetooth, and no
            // scanner, advertiser, settings or filter is created on this call; a later call with
            // Bluetooth on completes the setup.
            startActivityForResult(intent, RequestCodeType.ENABLE_BLUETOOTH.getValue());
        } else {
            // create BLE scanner
            if (bleScanner == null) bleScanner = btAdapter.getBluetoothLeScanner();

            // create BLE advertiser
            if (bleAdvertiser == null) bleAdvertiser = btAdapter.getBluetoothLeAdvertiser();

            // create scan settings
            if (scanSettings == null) {
                scanSettings = new ScanSettings.Builder()
                        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                        .build();
            }

            // create advertise settings
            if (advertiseSettings == null) {
                // Advertising is non-connectable, low latency and high transmit power.
                advertiseSettings = new AdvertiseSettings.Builder()
                        .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                        .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                        .setConnectable(false)
                        .build();
            }

            // create scan filter, only looking for one UUID
            if (scanFilterList.isEmpty()) {
                // Only advertisements that carry advertisingUuid as a service UUID reach
                // scanCallback.
                ScanFilter scanFilter = new ScanFilter.Builder().setServiceUuid(advertisingUuid).build();
                scanFilterList.add(scanFilter);
            }
        }

    }

    /**
     * With true, a stop is scheduled SCAN_PERIOD later on the main looper and then a filtered scan
     * starts; with false, the scan stops. Exceptions raised inside the try, including those from a
     * scanner that was never created, are logged instead of thrown.
     */
    private void startScan(boolean isScanning) {
        try {
            if (isScanning) {
                // Stops scanning after a predefined scan period.
                new Handler(Looper.getMainLooper()).postDelayed(() -> bleScanner.stopScan(scanCallback), SCAN_PERIOD);
                bleScanner.startScan(scanFilterList, scanSettings, scanCallback);
            } else {
                bleScanner.stopScan(scanCallback);
            }
        } catch (Exception e) {
            Log.e("startScan", "Start Scan failed: " + e);
        }
    }

    /**
     * Each filtered result from a named device updates the button text, opens a connection if none
     * exists yet and then stops the scan, so normally only one result is used per scan.
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (result == null || result.getDevice() == null || TextUtils.isEmpty(result.getDevice().getName())) {
                return;
            }

            String name = result.getDevice().getName();
            // Reads the service data stored under the first advertised service UUID and decodes it
            // as UTF-8; startAdvertise puts its payload in that same service-data slot.
            String sResult = new String(result.getScanRecord().getServiceData(result.getScanRecord().getServiceUuids().get(0)), StandardCharsets.UTF_8);

            buttonView.setText(String.format(Locale.US, "%s\n%s", name, sResult));
            Log.i("ScanCallback", "Connecting to device: " + name);
            // Only the first connection is kept; later results while gatt is set just stop the
            // scan.
            if (gatt == null) {
                // With autoConnect false, Android makes a direct, immediate connection attempt.
                gatt = result.getDevice().connectGatt(getActivity(), false, gattCallback);
            }
            startScan(false);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // Batch results are only logged and never open a connection.
            for (ScanResult result : results) {
                Log.i("onBatchScanResults", "ScanResult result: " + result.toString());
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.e("onScanFailed", "Scan Failed: Error Code: " + errorCode);
        }
    };

    /**
     * Rebuilds the advertisement on every call, then either starts advertising with a stop
     * scheduled ADVERTISE_PERIOD later or stops it; exceptions raised inside the try, such as from
     * an advertiser that was never created, are logged.
     */
    private void startAdvertise(boolean isAdvertising) {
        Log.i("startScan", "data: Data");

        // Leaving out the device name keeps the payload within the small legacy advertisement
        // size; the service data is keyed by advertisingUuid, the same UUID the scan filter
        // matches.
        advertiseData = new AdvertiseData.Builder().setIncludeDeviceName(false)
                .addServiceData(advertisingUuid, "Data".getBytes(StandardCharsets.UTF_8))
                .build();

        try {
            if (isAdvertising) {
                // Stops advertising after a predefined advertise period.
                new Handler(Looper.getMainLooper()).postDelayed(() -> bleAdvertiser.stopAdvertising(advertiseCallback), ADVERTISE_PERIOD);
                bleAdvertiser.startAdvertising(advertiseSettings, advertiseData, advertiseCallback);
            } else {
                bleAdvertiser.stopAdvertising(advertiseCallback);
            }
        } catch (Exception e) {
            Log.e("startAdvertise", "Start Advertise failed: " + e);
        }
    }

    private final AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            super.onStartSuccess(settingsInEffect);
        }

        @Override
        public void onStartFailure(int errorCode) {
            Log.e("onStartFailure", "Advertising onStartFailure: " + errorCode);
            super.onStartFailure(errorCode);
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Once connected, service discovery is requested; its result arrives in
            // onServicesDiscovered.
            switch (newState) {
                case BluetoothProfile.STATE_CONNECTED:
                    Log.i("gattCallback", "STATE_CONNECTED");
                    gatt.discoverServices();
                    break;
                case BluetoothProfile.STATE_DISCONNECTED:
                    Log.e("gattCallback", "STATE_DISCONNECTED");
                    break;
                default:
                    Log.e("gattCallback", "STATE_OTHER");
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // On success, every characteristic of every service is checked, and each one matching
            // btWriteCharacteristic is written with getDataByteArray while data is numeric.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                List<BluetoothGattService> services = gatt.getServices();
                for (BluetoothGattService service : services) {
                    List<BluetoothGattCharacteristic> gattCharacteristics = service.getCharacteristics();

                    for (BluetoothGattCharacteristic characteristic : gattCharacteristics) {
                        if (characteristic.getUuid().equals(btWriteCharacteristic) && StringHelper.isNumeric(data)) {
                            characteristic.setValue(getDataByteArray());
                            // The default write type asks the remote device to acknowledge, and
                            // the outcome is reported through onCharacteristicWrite.
                            characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                            gatt.writeCharacteristic(characteristic);
                        }
                    }
                }
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Log.i("onCharacteristicWrite", "characteristic write type: " + characteristic.getWriteType());
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Log.i("onCharacteristicRead", "characteristic write type: " + characteristic.getWriteType());
        }
    };

    /**
     * Encodes data into a fixed 20-byte array: byte 0 holds the character count times 4, and each
     * following byte holds the next two characters parsed as a hex pair. For 4 characters the
     * first byte is 4*4 = 16, parsed from the hex text 10, and bytes that are never written stay
     * 0.
     */
    private byte[] getDataByteArray() {
        byte[] byteArray = new byte[20];
        byte byteTmp;
        int i = 0;
        int j = 0;

        data = "data";

        // An odd length gets a leading 0 so every character falls into a pair; 3 characters, for
        // example, become 4.
        if ((data.length() % 2) != 0) {
            data = "0" + data;
        }

        // first byte holds the data length in bits
        byteTmp = Byte.parseByte(Integer.toHexString(data.length() * 4), 16);
        byteArray[j] = byteTmp;
        j++;

        while (i < data.length()) {
            // The bound check skips a lone trailing character, which cannot occur after the even
            // padding; j still advances once per pair.
            if (i < (data.length() - 1)) {
                byteTmp = (byte)Integer.parseInt(data.substring(i, i+2), 16);
                byteArray[j] = byteTmp;
            }
            i = i + 2;
            j++;
        }
        return byteArray;
    }

}
