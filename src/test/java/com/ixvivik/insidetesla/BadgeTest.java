/*
 * Drives the mobile badge jobs end to end under Robolectric, and checks the badge SDK's encoding,
 * access-result and credential-store rules directly. setUp signs a session in and builds a
 * GallagherBadgeService whose three listeners only append tagged strings to the shared events
 * list. Every wait goes through awaitAsUser, which spins the main looper, answers the SDK's PIN
 * screens and fails after 30 seconds with that list in its message. requestBadge feeds the view
 * model's badge response into registerCredentials, and the flow test then checks the session, the
 * credential, the Salto key's decisions at several locks, and removal. tearDown deletes any
 * credential left and waits for the PIN host to finish, so the next test starts without a badge.
 * The SDK's package-private classes are reached through the reflective call and field helpers.
 */
package com.ixvivik.insidetesla;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.ixvivik.insidetesla.enums.MessageType;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.mobileauth.EmployeeAddMobileBadge;
import com.ixvivik.insidetesla.model.mobileauth.EmployeeRemoveMobileBadge;
import com.ixvivik.insidetesla.model.mobileauth.ReaderWithVisualState;
import com.ixvivik.insidetesla.service.GallagherBadgeService;
import com.ixvivik.insidetesla.viewmodel.MobileBadgeViewModel;
import com.mellarel.security.libasn.AsnObject;
import com.mellarel.security.libtlv.Tlv;
import com.mellarel.security.libtlv.TlvTag;
import com.mellarel.security.mobileaccess.AccessDecision;
import com.mellarel.security.mobileaccess.AccessResult;
import com.mellarel.security.mobileaccess.MobileAccessProvider;
import com.mellarel.security.mobileaccess.MobileAccessState;
import com.mellarel.security.mobileaccess.MobileCredential;
import com.mellarel.security.mobileaccess.Reader;
import com.mellarel.security.mobileaccess.ReaderAction;
import com.mellarel.security.mobileaccess.ReaderAttributes;
import com.mellarel.security.mobileaccess.SaltoAccessDecision;
import com.mellarel.security.mobileaccess.SaltoAccessListener;
import com.mellarel.security.mobileaccess.SaltoAccessResult;
import com.mellarel.security.mobileaccess.SaltoError;
import com.mellarel.security.mobileaccess.SecondFactorAuthenticationType;
import com.mellarel.security.mobileaccess.SecondFactorAuthenticationTypeSelector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.mellarel.doorreader.SaltoLock;

/** Mobile badge jobs through the app's own classes against the backend and badge cloud stand-ins, and the badge SDK's own rules. */
@RunWith(RobolectricTestRunner.class)
public class BadgeTest extends ShellTestBase {
    /**
     * Every listener callback appends one tagged string here, such as "toast:" plus the message,
     * so waits and assertions look for an entry and timeouts print the whole list.
     */
    private final List<String> events = new ArrayList<>();
    private GallagherBadgeService service;
    /**
     * The SDK activity that awaitAsUser last built. setUp clears it, and tearDown waits until it
     * is null or finishing.
     */
    private static android.app.Activity host;
    /** The badge SDK is configured once per process (App), so it keeps the first test's application and starts its activities there. */
    private static android.app.Application sdkApp;

    /** A signed-in session for the API calls (its token has an hour left), without the sign-in screens. */
    static void signedIn() {
        Session.setDemoMode(false);
        Session.setAccessToken("badge-test");
        // The expiry is now plus 3,600,000 ms, which is one hour, written with a numeric zone
        // offset in the US locale.
        Session.setAccessTokenExpirationTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date(System.currentTimeMillis() + 3600000)));
    }

    @Override
    @Before
    public void setUp() throws Exception {
        super.setUp();
        // Only the first test sets this; later tests keep that application, and the
        // started-activity queue that awaitAsUser reads comes from it.
        if (sdkApp == null) sdkApp = RuntimeEnvironment.getApplication();
        // A PIN host left by an earlier test must not be typed into or waited on by this one.
        host = null;
        signedIn();
        // Each callback only records an event, so the test asserts on the order-free contents of
        // events instead of on UI.
        service = new GallagherBadgeService(new GallagherBadgeService.MessageListener() {
            @Override public void toast(String message, int duration, MessageType type) { events.add("toast:" + message); }
            @Override public void message(String title, String message, int icon) { events.add("message:" + title + ":" + message); }
        }, new GallagherBadgeService.ReaderListener() {
            @Override public void onReaderUnavailable() { events.add("readerUnavailable"); }
            @Override public void onReaderChanged(ReaderAttributes attributes, ReaderWithVisualState reader) { events.add("reader:" + attributes.getName()); }
            @Override public void onReaderUnchanged(ReaderWithVisualState reader) { }
            @Override public void checkPermission() { events.add("checkPermission"); }
            @Override public void onShowReaderActions(ArrayList<ReaderAction> actions, Reader reader) { events.add("actions:" + actions.size()); }
            @Override public void onSaltoKeysUpdated() { events.add("saltoKeys"); }
            @Override public void onSaltoTimeout() { events.add("saltoTimeout"); }
        }, new GallagherBadgeService.BadgeListener() {
            @Override public void onRequestBadgeSuccess() { events.add("requestSuccess"); }
            @Override public void onRequestBadgeError(String error) { events.add("requestError:" + error); }
            @Override public void onRequestBadgeComplete() { events.add("requestComplete"); }
            @Override public void onRemoveBadgeSuccess() { events.add("removeSuccess"); }
            @Override public void onRemoveBadgeError(String error) { events.add("removeError:" + error); }
            @Override public void onRemoveBadgeComplete() { events.add("removeComplete"); }
            // Choosing PIN here, with true as the first argument, is what the PIN prompts later
            // answered by awaitAsUser follow from; "secondFactor" records that the choice was
            // asked for.
            @Override public void onAuthTypeRequested(SecondFactorAuthenticationTypeSelector selector) {
                events.add("secondFactor");
                selector.select(true, SecondFactorAuthenticationType.PIN);
            }
            @Override public void onCredentialsSet() { }
        });
    }

    @Override
    @After
    public void tearDown() {
        // Iterates over a copy, so the loop does not depend on whether deleteCredentials changes
        // the service's own list while it runs.
        for (MobileCredential c : new ArrayList<>(service.getCredentials())) service.deleteCredentials(c);
        // Teardown finishes only once every credential is gone and no PIN host is still open,
        // otherwise the next test could inherit them.
        await(() -> service.getCredentials().isEmpty() && (host == null || host.isFinishing()));
        service.removeListeners();
        // Stopped last, after the deletions above have had their backend calls answered.
        server.stop();
    }

    private void await(BooleanSupplier done) {
        awaitAsUser(done, events);
    }

    /** Runs the main looper until done, acting as the user: opens the SDK's PIN host activity and types the PIN on its keypad at each prompt. */
    static void awaitAsUser(BooleanSupplier done, List<String> events) {
        // Static callers may run before any setUp has captured the application, so it is captured
        // here as well.
        if (sdkApp == null) sdkApp = RuntimeEnvironment.getApplication();
        // The deadline is 30,000 ms of wall time, checked once per loop pass.
        long end = System.currentTimeMillis() + 30000;
        CharSequence answered = null;
        while (!done.getAsBoolean()) {
            assertTrue("timed out; events " + events, System.currentTimeMillis() < end);
            // Each started activity is taken off the queue once; only those whose class is in the
            // SDK's package are built, through create, start and resume with setup().
            Intent started = shadowOf(sdkApp).getNextStartedActivity();
            if (started != null && started.getComponent() != null && started.getComponent().getClassName().startsWith("com.mellarel.security.")) {
                host = Robolectric.buildActivity(hostClass(started), started).setup().get();
                // A new host has not been answered yet, so its first prompt is typed even if its
                // text equals the last one.
                answered = null;
            }
            // No prompt is looked for while there is no host or the host is finishing.
            TextView prompt = host == null || host.isFinishing() ? null : host.findViewById(R.id.ggl_pin_feedback);
            // The PIN is typed once per distinct prompt text: a changed feedback text, such as a
            // second prompt, is answered again, while an unchanged one is not typed twice.
            if (prompt != null && !prompt.getText().equals(answered)) {
                answered = prompt.getText();
                ViewGroup keypad = host.findViewById(R.id.ggl_pin_keypad);
                // Each digit is typed by clicking the keypad child whose label starts with it, so
                // every keypad child is expected to be a TextView with a non-empty label.
                for (char digit : "2468".toCharArray())
                    for (int i = 0; i < keypad.getChildCount(); i++)
                        if (((TextView) keypad.getChildAt(i)).getText().charAt(0) == digit) keypad.getChildAt(i).performClick();
            }
            // Advances 20 ms of main-looper time for posted work, then sleeps 20 ms of real time
            // so background threads and the server can answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<android.app.Activity> hostClass(Intent intent) {
        try {
            // The activity class is loaded by the name in the intent; a name that cannot be loaded
            // fails the test.
            return (Class<android.app.Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private MobileCredential requestBadge() {
        // Requests the badge for employee 100001; the observer stays registered, so every value
        // the LiveData delivers is passed to registerCredentials.
        LiveData<EmployeeAddMobileBadge> request = new MobileBadgeViewModel().requestMobileBadgeById("100001");
        request.observeForever(badge -> service.registerCredentials(badge));
        // requestComplete is awaited rather than requestSuccess, so an error also ends the wait
        // and is reported by the next assertion.
        await(() -> events.contains("requestComplete"));
        assertTrue(events.toString(), events.contains("requestSuccess"));
        // Exactly one credential must exist, which is why the badge jobs share a single flow test.
        assertEquals(1, service.getCredentials().size());
        return service.getCredentials().get(0);
    }

    /** The badge jobs in one flow, as the SDK registers one badge per run: request it, read its credential info, remove it. */
    @Test
    public void badge_requestShowInfoAndRemove() {
        MobileCredential credential = requestBadge();
        assertTrue(events.contains("secondFactor"));
        // States the SDK reports that the user must act on are told in words, never as an empty toast.
        service.onStateChanged(false, Arrays.asList(MobileAccessState.BLE_ERROR_UNAUTHORIZED));
        service.onStateChanged(false, Arrays.asList(MobileAccessState.ERROR_DEVICE_NOT_SUPPORTED));
        // Only an empty toast message would produce the bare "toast:" entry, so this checks that
        // both states were put into words.
        assertFalse(events.contains("toast:"));
        assertTrue(credential.isSecondFactor());
        // A registered badge turns badge access on in the session and stores card number 70001,
        // which removal later clears.
        assertTrue(Session.getBadgeAccess());
        assertEquals("70001", Session.getMobileBadgeCard());
        assertNotNull(credential.getSessionUri());

        assertEquals("Palo Alto Office", credential.getFacilityName());
        assertEquals(11, credential.getFacilityId());
        // The registration date must be within 120,000 ms (two minutes) of now.
        assertTrue(System.currentTimeMillis() - credential.getRegisteredDate().getTime() < 120000);

        // the Salto key issued for the user comes with the credential's updates; the lock at door 101 opens for it, a lock elsewhere refuses it, a lock that has it cancelled makes the SDK drop it
        await(() -> service.getSaltoKeys().size() == 1);
        // The door attempts below run with the Robolectric Bluetooth adapter enabled.
        RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter().enable();
        SaltoLock lock = new SaltoLock(SALTO_SITE_KEY, 101).start();
        // The service's own attempt is given 2000 as its timeout and reports its end through
        // onSaltoTimeout, so the unlocked toast is checked only after that event.
        service.openSaltoDoor(service.getSaltoKeys().get(0), 2000);
        await(() -> events.contains("saltoTimeout"));
        lock.stop();
        assertTrue(events.toString(), events.contains("toast:" + RuntimeEnvironment.getApplication().getString(R.string.text_mobile_badge_salto_door_unlocked)));
        // Door 205 at the same site refuses the key, as does door 101 under another site key; both
        // still report AUTH_SUCCESS.
        assertEquals(SaltoAccessDecision.AUTH_SUCCESS_ACCESS_REJECTED, openSaltoDoor(new SaltoLock(SALTO_SITE_KEY, 205)));
        assertEquals(SaltoAccessDecision.AUTH_SUCCESS_ACCESS_REJECTED, openSaltoDoor(new SaltoLock("00112233445566778899AABBCCDDEEFF", 101)));
        // Refusals leave the key in the SDK's list; only the cancelled-key decision removes it.
        assertEquals(1, service.getSaltoKeys().size());
        // The third constructor argument sets the lock up to hold the key as cancelled, and the
        // wait below sees the SDK drop it.
        assertEquals(SaltoAccessDecision.AUTH_SUCCESS_CANCELLED_KEY, openSaltoDoor(new SaltoLock(SALTO_SITE_KEY, 101, 4097)));
        await(() -> service.getSaltoKeys().isEmpty());

        service.deleteCredentials(credential);
        await(() -> events.contains("removeComplete"));
        // removeComplete ends the wait on success or error; removeSuccess is then asserted with
        // the event list as the message.
        assertTrue(events.toString(), events.contains("removeSuccess"));
        assertTrue(service.getCredentials().isEmpty());
        assertFalse(Session.getBadgeAccess());
        assertEquals("", Session.getMobileBadgeCard());
        // The backend removal is a separate call; the wait only needs a value delivered, whatever
        // it holds.
        LiveData<?> removed = new MobileBadgeViewModel().removeMobileBadge(new EmployeeRemoveMobileBadge("100001", "70001"));
        removed.observeForever(r -> events.add("apiRemoved"));
        await(() -> events.contains("apiRemoved"));
    }

    /** The site key the Salto locks of the Palo Alto site hold (the backend data's issued key is signed with it). */
    private static final String SALTO_SITE_KEY = "7CD3125EE2F0A91E4B97D025780CBA82";

    /**
     * Opens a door through the SDK directly instead of the service, returning the decision from
     * its completion callback; the lock runs only for the attempt.
     */
    private SaltoAccessDecision openSaltoDoor(SaltoLock lock) {
        // A one-element array lets the callback hand its result out of the anonymous listener; the
        // error argument is ignored.
        SaltoAccessResult[] result = new SaltoAccessResult[1];
        lock.start();
        MobileAccessProvider.getInstance().startOpeningSaltoDoor(service.getSaltoKeys().get(0), new SaltoAccessListener() {
            @Override public void onPeripheralFound() { }
            @Override public void onSaltoAccessCompleted(SaltoAccessResult access, SaltoError error) { result[0] = access; }
        });
        await(() -> result[0] != null);
        lock.stop();
        // If the decision is null the test fails here, since only the result is kept.
        return result[0].getSaltoAccessDecision();
    }

    /**
     * The three tags used in the round-trip test, with the 16-bit raw values the SDK's TLV code
     * works with.
     */
    private enum Tag implements TlvTag {
        ASSERTION(0x3E01), AAID(0x2E0B), KEY_ID(0x2E09);
        final short raw;
        /**
         * Narrowed to short; all three values are below 0x8000, so they stay positive.
         */
        Tag(int raw) { this.raw = (short) raw; }
        @Override public short getRawValue() { return raw; }
    }

    /**
     * Maps raw tags back for parsing: fromRawValue returns null for any tag not in Tag.
     */
    private static final Tlv.Tags<Tag> TAGS = new Tlv.Tags<Tag>() {
        @Override public Tag fromRawValue(short raw) {
            for (Tag t : Tag.values()) if (t.raw == raw) return t;
            return null;
        }
        // A tag is constructed when bit 0x1000 is set: ASSERTION 0x3E01 is, while AAID 0x2E0B and
        // KEY_ID 0x2E09 are not, so only ASSERTION holds children.
        @Override public boolean isConstructed(short raw) { return (raw & 0x1000) != 0; }
    };

    @Test
    public void tlvAndAsn1_encodingRoundTrip() {
        Tlv<Tag> tlv = Tlv.create(Tag.ASSERTION, Arrays.asList(Tlv.create(Tag.AAID, "0041#A004".getBytes(StandardCharsets.US_ASCII)),
                Tlv.create(Tag.KEY_ID, new byte[]{1, 2, 3})));
        byte[] bytes = tlv.serialize();
        // Tags and lengths are two bytes each, low byte first: 0x3E01 with length 20, then 0x2E0B
        // with length 9; 20 is the AAID child (2+2+9=13) plus the KEY_ID child (2+2+3=7).
        assertArrayEquals(new byte[]{0x01, 0x3E, 20, 0, 0x0B, 0x2E, 9, 0}, Arrays.copyOf(bytes, 8));
        Tlv<Tag> parsed = Tlv.parse(bytes, TAGS);
        assertEquals("0041#A004", parsed.get(Tag.AAID).getString());
        assertArrayEquals(new byte[]{1, 2, 3}, parsed.get(Tag.KEY_ID).getValue());
        assertTrue(parsed.get(Tag.ASSERTION).isEmpty());
        // Dropping the last byte makes the declared lengths overrun the data, and parse returns
        // null rather than a partial tree.
        assertNull(Tlv.parse(Arrays.copyOf(bytes, bytes.length - 1), TAGS));

        // A fixed time in milliseconds, so the UTC time round-trip compares a known value.
        Date when = new Date(1700000000000L);
        AsnObject asn = AsnObject.sequence(AsnObject.integer(new byte[]{0x05}), AsnObject.objectIdentifier("1.2.840.10045.2.1"),
                AsnObject.utf8String("door"), AsnObject.utcTime(when));
        byte[] der = asn.derEncode();
        // 0x30 is the DER tag for a constructed SEQUENCE, the outer object built above.
        assertEquals(0x30, der[0]);
        AsnObject decoded = AsnObject.derDecode(der);
        // The decoded tree must equal the built one, and each child is then read back to its
        // original value.
        assertEquals(asn, decoded);
        assertEquals(Integer.valueOf(5), decoded.getChildren().get(0).asInteger());
        assertEquals("1.2.840.10045.2.1", AsnObject.decodeObjectIdentifier(decoded.getChildren().get(1).getValue()));
        assertEquals(when, AsnObject.decodeUtcTime(decoded.getChildren().get(3).getValue()));
    }

    /**
     * Invokes a declared method of type, private included, chosen by name, argument count and each
     * argument's runtime type; inherited methods are not searched.
     */
    private static Object call(Class<?> type, Object target, String name, Object... args) throws Exception {
        search:
        for (Method m : type.getDeclaredMethods()) {
            if (!m.getName().equals(name) || m.getParameterCount() != args.length) continue;
            for (int i = 0; i < args.length; i++) {
                Class<?> p = m.getParameterTypes()[i];
                // A primitive parameter is matched through its wrapper class, taken from a
                // one-element array's boxed default, so an int parameter accepts an Integer
                // argument; a null argument never matches, and a mismatch moves on to the next
                // method.
                if (!(p.isPrimitive() ? Array.get(Array.newInstance(p, 1), 0).getClass() : p).isInstance(args[i])) continue search;
            }
            m.setAccessible(true);
            return m.invoke(target, args);
        }
        // No declared method fits the name and arguments.
        throw new NoSuchMethodException(name);
    }

    /**
     * Reads a private field declared on the target's runtime class itself, not on a superclass.
     */
    private static Object field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    @Test
    public void accessResult_parsesDecisionAndMode() throws Exception {
        // parse takes a decision byte and a mode; byte 0x00 with mode 0 gives a granted result.
        AccessResult granted = (AccessResult) call(AccessResult.class, null, "parse", (byte) 0x00, 0);
        assertTrue(granted.isAccessGranted());
        AccessResult denied = (AccessResult) call(AccessResult.class, null, "parse", (byte) 0x02, 0);
        assertEquals(AccessDecision.DENIED_PASSBACK, denied.getAccessDecision());
        assertFalse(denied.isAccessGranted());
        // Byte 0xFF parses to the UNKNOWN decision rather than failing.
        assertEquals(AccessDecision.UNKNOWN, ((AccessResult) call(AccessResult.class, null, "parse", (byte) 0xFF, 0)).getAccessDecision());
        // Byte 0x07 and mode 9 both make parse return null instead of a result.
        assertNull(call(AccessResult.class, null, "parse", (byte) 0x07, 0));
        assertNull(call(AccessResult.class, null, "parse", (byte) 0x00, 9));
    }

    @Test
    public void credentialStore_keepsUpdatesAndDeletesCredentials() throws Exception {
        Class<?> dbClass = Class.forName("com.mellarel.security.mobileaccess.DefaultDatabase");
        Class<?> credClass = Class.forName("com.mellarel.security.mobileaccess.Database$MobileCredential");
        Constructor<?> dbNew = dbClass.getDeclaredConstructor(File.class);
        dbNew.setAccessible(true);
        // The store is a file in the app's files directory, created through the private File
        // constructor.
        Object db = dbNew.newInstance(new File(RuntimeEnvironment.getApplication().getFilesDir(), "badge-test.db"));
        // The credential takes an id, a facility id, a name, a registration date, a session URI
        // and a boolean.
        Constructor<?> credNew = credClass.getDeclaredConstructor(byte[].class, int.class, String.class, Date.class, URI.class, boolean.class);
        credNew.setAccessible(true);
        byte[] id = {9, 8, 7};
        // Facility 11 matches the facility id the badge flow asserts; the session URI starts null
        // and is set later.
        call(dbClass, db, "addMobileCredential", credNew.newInstance(id, 11, "Palo Alto Office", new Date(1700000000000L), null, false));
        Object stored = call(dbClass, db, "getMobileCredential", (Object) id);
        assertEquals("Palo Alto Office", field(stored, "name"));
        assertEquals(new Date(1700000000000L), field(stored, "registrationDate"));
        assertNull(field(stored, "sessionUri"));
        call(dbClass, db, "setMobileCredentialSessionUri", id, URI.create("http://cloud.invalid/sessions/1"));
        assertEquals(URI.create("http://cloud.invalid/sessions/1"), field(call(dbClass, db, "getMobileCredential", (Object) id), "sessionUri"));
        // findMobileCredentialToUse looks up by facility id: 11 gives back the stored id, 12 gives
        // null.
        assertArrayEquals(id, (byte[]) call(dbClass, db, "findMobileCredentialToUse", 11));
        assertNull(call(dbClass, db, "findMobileCredentialToUse", 12));
        call(dbClass, db, "markMobileCredentialRevoked", (Object) id);
        // A revoked credential stays stored but is no longer offered for its facility; only
        // deleteMobileCredential makes getMobileCredential return null.
        assertNull(call(dbClass, db, "findMobileCredentialToUse", 11));
        call(dbClass, db, "deleteMobileCredential", (Object) id);
        assertNull(call(dbClass, db, "getMobileCredential", (Object) id));
    }
}
