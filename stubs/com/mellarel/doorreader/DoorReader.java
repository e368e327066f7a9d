// Stand-in for a Gallagher BLE door reader (a device): advertises the door service with its facility and answers the badge SDK over GATT (Robolectric's Bluetooth shadows); it checks the presented credential's FIDO UAF assertion against the keys the badge cloud registered for it, then grants or denies access or runs an override action.
package com.mellarel.doorreader;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class DoorReader {
    private static final UUID SERVICE = UUID.fromString("2a2f2018-80a9-487f-b6cd-43afa5aca8a5");
    private static final UUID DATA = UUID.fromString("dc67d5fd-e3b6-4f35-8969-01057317d789");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int USER_ID = 0x8001, ACCESS_DECISION = 0x8002, AUTH_REQUEST = 0x9003, AUTH_RESPONSE = 0x9004, FACET_ID = 0x9006,
            OVERRIDE_REQUEST = 0x9007, OVERRIDE_ID = 0x8008, OVERRIDE_SUCCEEDED = 0x800a, OVERRIDE_NAME = 0x800c, OVERRIDE_DETAIL = 0x900b,
            OVERRIDE_RESPONSE = 0x9009, VERSION = 0xA011, CHALLENGE = 0xA012, POLICY = 0xA013, CHALLENGE_FINAL = 0xA014,
            AUTH_ASSERTION = 0x3E02, SIGNED_DATA = 0x3E04, SIGNATURE = 0x2E06, AAID = 0x2E0B, FINAL_CHALLENGE = 0x2E0A, KEY_ID = 0x2E09;
    private static final int GRANTED = 0, DENIED_AUTH = 1, REQUEST_ACCESS = 0xFF, ENUMERATE = 0, SILENT = 0x200;
    private static final Base64.Encoder B64URL = Base64.getUrlEncoder().withoutPadding();

    private final String cloud, name;
    private final int facilityId;
    private final Map<Integer, String> actions = new LinkedHashMap<>();
    private final BluetoothDevice device;
    private final BleAdvertiser advertiser;
    // the phone connected now, and what it has presented
    private BluetoothGatt gatt;
    private BluetoothGattCallback phone;
    private BluetoothGattCharacteristic characteristic;
    private ByteArrayOutputStream message;
    private int expected, action;
    private byte[] userId, challenge;
    private String facet;
    private JSONArray keys;

    /** A reader of the facility; actions are the override actions it offers, ids 1, 2, ... (e.g. "Arm", "Disarm"). */
    public DoorReader(String cloudBaseUrl, int facilityId, int readerId, String name, String... actions) {
        this.cloud = cloudBaseUrl;
        this.facilityId = facilityId;
        this.name = name;
        for (int i = 0; i < actions.length; i++) this.actions.put(i + 1, actions[i]);
        device = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter()
                .getRemoteDevice(String.format("C9:03:%02X:%02X:%02X:%02X", facilityId >> 8 & 0xFF, facilityId & 0xFF, readerId >> 8 & 0xFF, readerId & 0xFF));
        shadowOf(device).setGattConnectionInterceptor(this::connected);
        ByteArrayOutputStream ad = new ByteArrayOutputStream();
        ad.writeBytes(new byte[]{2, 0x01, 0x06, 17, 0x07});
        for (int i = 0; i < 16; i++) ad.write((int) ((i < 8 ? SERVICE.getLeastSignificantBits() : SERVICE.getMostSignificantBits()) >> (8 * (i % 8))));
        // Gallagher data: flags (manual connect, actions), facility id, auto and manual connect path loss, reader id
        ad.writeBytes(new byte[]{11, (byte) 0xFF, (byte) 0xC9, 0x03, 0x05, (byte) facilityId, (byte) (facilityId >> 8), (byte) (facilityId >> 16),
                0, 90, (byte) readerId, (byte) (readerId >> 8), 2, 0x0A, (byte) -12});
        byte[] label = name.getBytes(StandardCharsets.UTF_8);
        ad.write(label.length + 1);
        ad.write(0x09);
        ad.writeBytes(label);
        advertiser = new BleAdvertiser(device, ad.toByteArray(), -60);
    }

    public void start() {
        advertiser.start();
    }

    public void stop() {
        advertiser.stop();
    }

    private void connected(BluetoothGatt connection) {
        ShadowBluetoothGatt shadow = shadowOf(connection);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(DATA, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
        data.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(data);
        shadow.addDiscoverableService(service);
        gatt = connection;
        characteristic = data;
        phone = shadow.getGattCallback();
        message = null;
        userId = null;
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
                if (state == BluetoothProfile.STATE_DISCONNECTED && g == gatt) gatt = null;
                phone.onConnectionStateChange(g, status, state);
            }
            @Override public void onServicesDiscovered(BluetoothGatt g, int status) { phone.onServicesDiscovered(g, status); }
            @Override public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) { phone.onDescriptorWrite(g, d, status); }
            @SuppressWarnings("deprecation")
            @Override public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] frame = c.getValue();
                phone.onCharacteristicWrite(g, c, status);
                if (g == gatt) receive(frame);
            }
        });
        shadow.notifyConnection(device.getAddress());
    }

    /** U2F framing: an initial frame 0x83, length (big-endian), data; then continuation frames 0, 1, ... */
    private void receive(byte[] frame) {
        if ((frame[0] & 0xFF) == 0x83) {
            expected = (frame[1] & 0xFF) << 8 | frame[2] & 0xFF;
            message = new ByteArrayOutputStream();
            message.write(frame, 3, frame.length - 3);
        } else if (message != null) {
            // The continuation's sequence byte is skipped without checking its order; FIDO's U2F
            // BLE framing treats an out-of-order sequence number as an error.
            message.write(frame, 1, frame.length - 1);
        }
        if (message != null && message.size() >= expected) {
            byte[] m = Arrays.copyOf(message.toByteArray(), expected);
            message = null;
            handle(m);
        }
    }

    private void send(byte[] m) {
        for (int offset = -1, seq = 0; offset < m.length; seq++) {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            if (offset < 0) {
                frame.writeBytes(new byte[]{(byte) 0x83, (byte) (m.length >> 8), (byte) m.length});
                offset = 0;
            } else {
                frame.write(seq - 1);
            }
            int end = Math.min(m.length, offset + 20 - frame.size());
            frame.write(m, offset, end - offset);
            offset = end;
            // Notifications go straight to the phone's callback whether or not it wrote the CCCD
            // descriptor; a GATT server following the Bluetooth specification notifies only
            // clients that enabled notifications.
            phone.onCharacteristicChanged(gatt, characteristic, frame.toByteArray());
            if (offset == m.length) break;
        }
    }

    private void handle(byte[] m) {
        int tag = tag(m, 0);
        if (tag == USER_ID || tag == OVERRIDE_REQUEST) {
            userId = tag == USER_ID ? value(m, 0) : find(m, USER_ID);
            action = tag == USER_ID ? REQUEST_ACCESS : find(m, OVERRIDE_ID)[0] & 0xFF;
        } else if (tag == FACET_ID && userId != null) {
            facet = new String(value(m, 0), StandardCharsets.UTF_8);
            keys = registeredKeys(userId);
            if (keys == null) {
                answer(false);
                return;
            }
            challenge = new byte[32];
            new SecureRandom().nextBytes(challenge);
            send(tlv(AUTH_REQUEST, tlv(VERSION, new byte[]{1, 0, 0, 0}), tlv(CHALLENGE, challenge),
                    tlv(POLICY, new byte[]{(byte) SILENT, SILENT >> 8, 0, 0, 0, 0})));
        } else if (tag == AUTH_RESPONSE && challenge != null) {
            boolean verified = verify(value(m, 0));
            challenge = null;
            answer(verified);
        }
    }

    private void answer(boolean authenticated) {
        if (action == REQUEST_ACCESS) {
            send(tlv(ACCESS_DECISION, new byte[]{(byte) (authenticated ? GRANTED : DENIED_AUTH), 0}));
            return;
        }
        boolean done = authenticated && (action == ENUMERATE || actions.containsKey(action));
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        reply.writeBytes(tlv(OVERRIDE_SUCCEEDED, new byte[]{(byte) (done ? 1 : 0)}));
        if (done && action == ENUMERATE) {
            for (Map.Entry<Integer, String> a : actions.entrySet())
                reply.writeBytes(tlv(OVERRIDE_DETAIL, tlv(OVERRIDE_ID, new byte[]{a.getKey().byteValue()}), tlv(OVERRIDE_NAME, a.getValue().getBytes(StandardCharsets.UTF_8))));
        } else if (done) {
            System.out.println("Door reader " + name + ": " + actions.get(action));
        }
        send(tlv(OVERRIDE_RESPONSE, reply.toByteArray()));
    }

    /** The keys the badge cloud registered for the user id at this facility, or null when it knows none. */
    private JSONArray registeredKeys(byte[] user) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : user) hex.append(String.format("%02x", b));
            HttpURLConnection c = (HttpURLConnection) new URL(cloud + "/facilities/" + facilityId + "/credentials/" + hex).openConnection();
            if (c.getResponseCode() != 200) return null;
            return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("keys");
        } catch (Exception e) {
            return null;
        }
    }

    /** The assertion must be signed by a registered key over this reader's challenge (with the action's suffix), for the phone's facet. */
    private boolean verify(byte[] response) {
        try {
            byte[] assertion = find(response, AUTH_ASSERTION), signedData = find(assertion, SIGNED_DATA), fc = find(response, CHALLENGE_FINAL);
            String keyId = B64URL.encodeToString(find(signedData, KEY_ID)), aaid = new String(find(signedData, AAID), StandardCharsets.US_ASCII);
            for (int i = 0; i < keys.length(); i++) {
                JSONObject key = keys.getJSONObject(i);
                if (!key.getString("keyId").equals(keyId) || !key.getString("aaid").equals(aaid)) continue;
                ByteArrayOutputStream expectedChallenge = new ByteArrayOutputStream();
                expectedChallenge.writeBytes(challenge);
                if (action == ENUMERATE) expectedChallenge.write(0);
                else if (action != REQUEST_ACCESS && actions.containsKey(action))
                    expectedChallenge.writeBytes(concat(tlv(OVERRIDE_ID, new byte[]{(byte) action}), tlv(OVERRIDE_NAME, actions.get(action).getBytes(StandardCharsets.UTF_8))));
                String params = fc != null ? new String(fc, StandardCharsets.UTF_8) : "{\"appID\":\"" + key.getString("appID") + "\",\"challenge\":\""
                        + B64URL.encodeToString(expectedChallenge.toByteArray()) + "\",\"channelBinding\":{},\"facetID\":\"" + facet + "\"}";
                JSONObject fcParams = new JSONObject(params);
                byte[] hash = MessageDigest.getInstance("SHA-256").digest(B64URL.encodeToString(params.getBytes(StandardCharsets.UTF_8)).getBytes(StandardCharsets.US_ASCII));
                Signature signature = Signature.getInstance("SHA256withECDSA");
                signature.initVerify(publicKey(Base64.getUrlDecoder().decode(key.getString("publicKey"))));
                signature.update(tlv(SIGNED_DATA, signedData));
                return Arrays.equals(Base64.getUrlDecoder().decode(fcParams.getString("challenge")), expectedChallenge.toByteArray())
                        && fcParams.getString("facetID").equals(facet) && fcParams.getString("appID").equals(key.getString("appID"))
                        && Arrays.equals(hash, find(signedData, FINAL_CHALLENGE)) && signature.verify(der(find(assertion, SIGNATURE)));
            }
        } catch (Exception e) {
            System.out.println("Door reader " + name + ": unreadable assertion: " + e);
        }
        return false;
    }

    private static java.security.PublicKey publicKey(byte[] point) throws Exception {
        AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
        parameters.init(new ECGenParameterSpec("secp256r1"));
        ECPoint w = new ECPoint(new BigInteger(1, Arrays.copyOfRange(point, 1, 33)), new BigInteger(1, Arrays.copyOfRange(point, 33, 65)));
        return KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(w, parameters.getParameterSpec(ECParameterSpec.class)));
    }

    /** Raw r||s to a DER ECDSA signature. */
    private static byte[] der(byte[] raw) {
        byte[] r = new BigInteger(1, Arrays.copyOf(raw, 32)).toByteArray(), s = new BigInteger(1, Arrays.copyOfRange(raw, 32, 64)).toByteArray();
        return concat(new byte[]{0x30, (byte) (4 + r.length + s.length), 2, (byte) r.length}, r, new byte[]{2, (byte) s.length}, s);
    }

    // TLV items: tag and length little-endian 16 bits, then the value

    private static int tag(byte[] b, int at) {
        return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8;
    }

    private static byte[] value(byte[] b, int at) {
        return Arrays.copyOfRange(b, at + 4, at + 4 + tag(b, at + 2));
    }

    /** The value of the first item with this tag among the items of b, or of the first item's children. */
    private static byte[] find(byte[] b, int wanted) {
        for (int pass = 0; pass < 2 && b != null; pass++, b = b.length >= 4 ? value(b, 0) : null) {
            for (int at = 0; at + 4 <= b.length; at += 4 + tag(b, at + 2)) if (tag(b, at) == wanted) return value(b, at);
        }
        return null;
    }

    private static byte[] tlv(int tag, byte[]... values) {
        byte[] v = concat(values);
        return concat(new byte[]{(byte) tag, (byte) (tag >> 8), (byte) v.length, (byte) (v.length >> 8)}, v);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.writeBytes(p);
        return out.toByteArray();
    }
}
