/*
 * Performs HTTP and HTTPS requests as RxJava Observables, with the TLS setup chosen once per
 * instance from a CloudTlsValidationMode. The constructor builds a socket factory whose trust
 * manager does one of three things: accepts any chain, defers to the platform default trust
 * manager, or compares the leaf certificate's RSA modulus with two stored moduli. It also builds
 * an optional hostname verifier. threadDataRequest does the byte-level work on a new thread per
 * subscription, and threadRequest wraps it to encode a JSON body and parse a JSON reply. request
 * and dataRequest move delivery onto a main-thread scheduler, and the get, post and delete helpers
 * call request with a fixed verb.
 */
package com.mellarel.security.mobileaccess;

import com.mellarel.security.fidoauthenticators.AndroidMainThreadScheduler;
import com.mellarel.security.fidoauthenticators.Clock;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

/**
 * Default network service implements the NetworkService.
 */
class DefaultNetworkService implements NetworkService
{
    /**
     * Headers sent with every request; threadDataRequest copies them into a new map before adding
     * per-call headers, so this map is only read.
     */
    private final Map<String, String> mDefaultHeaders;

    /**
     * Timeout in seconds, used as both connect and read timeout after multiplying by 1000, e.g. 60
     * becomes 60000 ms; values above 2147483 overflow the int millisecond product.
     */
    private int mDefaultRequestTimeout;

    private static final Logger LOG = LoggerFactory.getLogger(DefaultNetworkService.class);

    /**
     * Built once in the constructor from a TLS context holding the custom trust manager, and set
     * on every HTTPS connection.
     */
    private final SSLSocketFactory mSocketFactory;
    /**
     * Null unless the mode is ALLOW_INVALID_CERTIFICATE; while null, connections keep their
     * default hostname verifier.
     */
    private final HostnameVerifier mHostnameVerifier;
    // Platform default trust manager, used when any valid certificate is accepted
    private X509TrustManager mDefaultTrustManager = null;

    /*
     * Cloud server public key modulus.
     */
    private static final String GALLAGHER_CLOUD_PUBLIC_KEY =
        "b93defbbe8017fee49ba7ed0baad18a2abbdab9174fe16f520147f0020ed039c6489bc94184b57eb87788173082545"
        + "cd8aa7b6df477f1d0a8349543a0b00692d0d3c7fd668faa69771ffb444160a2f73e511bb79f563fc8e3039ed779b"
        + "bdb7ccb700ee4890feb8a91a3e1bd6f4f22625279563ca8e39566c78d02cde461545172ff4b4532f477ba87def19"
        + "85b816a42cef34de3a481b5b94dc27084ce105cf93117e68c5a2140aa41d627ab339c20d9a54cc8d600ee5a3280b"
        + "be2118c53c2e8ccb91835fac5f9fcef522138dfceba88a22acb360c87d7b6180e822ec6f3ad8a9ec6b0e28a89df0"
        + "fa69bd7144de6f5ddd336ac57bc24d72c62c73a13b76f70727";

    /*
     * IO cloud server public key modulus.
     */
    private static final String GALLAGHER_IO_PUBLIC_KEY =
        "d2d85ea78f6add116e6f12dcf837c4372e7e15d883d26edf6a71897fd103b1a917f73be150ff8ac5bd25c00a3296a6"
        + "0223dd2c8281e87c95bd7c0bba8dbf51a90589c228c493c4eb55aa83ba57de0cdb3fc11cf161b5b24be0fbabb3f6"
        + "a06b0d3c60d02ef5214b3671c02e3a78b0c6d127295b12adc2b6dc93506698fecab99688385d89ebe71347c728195"
        + "2003b57d3679f9bbda8da0a452fe15033ca0a9710dabc1d8289a62483d612a0f8d77a462c5cf10ae5419b6349e643"
        + "7e643cf7f6d0f09b3db1074b2ccc75b96a3ae8a5c8b0627f01560cb228d15fb345b246e53feebdfee56b543a7c6f0"
        + "02b309e8b47d3c55519c9834a02e39ab9fa20a713f4a4f9";

    /*
     * A non-null, empty HTTP response body, used when the server returns no response stream.
     */
    private static final byte[] NO_RESPONSE_BYTES = new byte[] {};


    /**
     * Looks up the platform trust manager first, because the custom trust manager's callbacks read
     * mDefaultTrustManager at handshake time; if the lookup fails the field stays null and the
     * failure is only logged. validationMode is captured by the anonymous classes, so it cannot
     * change after construction.
     */
    DefaultNetworkService(Map<String, String> headers, final CloudTlsValidationMode validationMode,
        int connectTimeoutSeconds)
    {
        mDefaultHeaders = headers;
        mDefaultRequestTimeout = connectTimeoutSeconds;

        // Look up the platform's default X509 trust manager
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

            // A null KeyStore makes the factory use the platform's default trusted certificates.
            tmf.init((KeyStore)null);

            // Only the first X509TrustManager is kept; if none is returned the field stays null.
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    mDefaultTrustManager = (X509TrustManager) tm;
                    break;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            LOG.warn("Can't get default trust manager!", e);
        }

        try {
            // Encrypt with TLS
            X509TrustManager trustManager = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {

                }

                // Host-aware overload taking an extra host argument; it carries no @Override
                // because X509TrustManager declares only the two-argument form, and it passes host
                // on to the default manager's matching method when one exists.
                public void checkServerTrusted(X509Certificate[] chain, String authType,
                    String host) throws CertificateException
                {
                    checkServer(chain, authType, (x509Certificates, checkerAuthType) -> {
                        // ANY_VALID_CERTIFICATE_REQUIRED Use default checker validation
                        if (mDefaultTrustManager == null) {
                            LOG.warn("CloudTlsValidationMode.ANY_VALID_CERTIFICATE_REQUIRED: "
                                + "Can't get default trust manager, fallback to ALLOW_INVALID_CERTIFICATE");
                            return;
                        }

                        try {
                            // Host-aware check, looked up by reflection
                            Method aaMethod = mDefaultTrustManager.getClass().getMethod(
                                "checkServerTrusted", X509Certificate[].class, String.class, String.class);
                            // A CertificateException thrown by the invoked method arrives wrapped
                            // in InvocationTargetException, which is why it is unwrapped below.
                            aaMethod.invoke(mDefaultTrustManager, x509Certificates, checkerAuthType, host);
                        } catch (InvocationTargetException e) {
                            // Rethrow certificate failures from the method invocation
                            if (e.getCause() instanceof CertificateException) {
                                throw (CertificateException) e.getCause();
                            }
                        } catch (NoSuchMethodException | IllegalAccessException e) {
                            // Fall back to the check without host
                            mDefaultTrustManager.checkServerTrusted(x509Certificates, checkerAuthType);
                        }
                    });
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
                {
                    checkServer(chain, authType, (x509Certificates, checkerAuthType) -> {
                        // ANY_VALID_CERTIFICATE_REQUIRED Use default checker validation
                        if (mDefaultTrustManager == null) {
                            LOG.warn("CloudTlsValidationMode.ANY_VALID_CERTIFICATE_REQUIRED: "
                                + "Can't get default trust manager, fallback to ALLOW_INVALID_CERTIFICATE");
                            return;
                        }
                        mDefaultTrustManager.checkServerTrusted(x509Certificates, checkerAuthType);
                    });
                }

                // Shared by both checkServerTrusted overloads: it checks the arguments, then the
                // mode picks the route. ALLOW_INVALID_CERTIFICATE returns at once and
                // ANY_VALID_CERTIFICATE_REQUIRED delegates to the supplied checker. Any other
                // value, null included, falls through to comparing the modulus of the leaf
                // certificate chain[0].
                private void checkServer(X509Certificate[] chain, String authType,
                    DefaultTrustChecker defaultTrustChecker) throws CertificateException
                {
                    // Check parameters
                    if (chain == null || chain.length == 0) {
                        // Checked before the mode, so even the accept-all mode rejects a null or
                        // empty chain.
                        throw new IllegalArgumentException("Certificate chain is null or zero-length");
                    }
                    if (authType == null || authType.length() == 0) {
                        throw new IllegalArgumentException("AuthType is null or zero-length");
                    }

                    // throw no exception if to allow invalid certificate
                    if (validationMode == CloudTlsValidationMode.ALLOW_INVALID_CERTIFICATE) {
                        return;
                    }

                    // ANY_VALID_CERTIFICATE_REQUIRED Use default checker validation
                    if (validationMode == CloudTlsValidationMode.ANY_VALID_CERTIFICATE_REQUIRED) {
                        defaultTrustChecker.checkServerTrusted(chain, authType);
                        return;
                    }

                    List<String> trustedPublicKeyModulusList =
                        Arrays.asList(GALLAGHER_CLOUD_PUBLIC_KEY, GALLAGHER_IO_PUBLIC_KEY);

                    StringBuilder certPublicKeyModulus = new StringBuilder();
                    // The cast expects an RSA leaf key; a certificate with another key type throws
                    // ClassCastException here rather than CertificateException.
                    RSAPublicKey publicKey = (RSAPublicKey)chain[0].getPublicKey();
                    // toString(16) gives lowercase hex with no sign and no leading zeros, so a
                    // stored modulus only matches when written in that same form.
                    certPublicKeyModulus.append(publicKey.getModulus().toString(16));

                    // matches treats each stored string as a regular expression over the whole
                    // input; hex digits contain no metacharacters, so this acts as exact equality.
                    for (String trustedPublicKeyModulus : trustedPublicKeyModulusList) {
                        // the leaf certificate's hex modulus must match one of the pinned moduli
                        if (certPublicKeyModulus.toString().matches(trustedPublicKeyModulus)) {
                            return;
                        }
                    }
                    // Reached only when neither stored modulus equals the leaf's, which fails the
                    // handshake.
                    throw new CertificateException("No trusted certificate found");
                }


                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return null;
                }
            };

            // Set up a TLS context using the trust manager above
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers and a null SecureRandom select the provider defaults; only the
            // custom trust manager is installed, so it alone decides server trust for sockets from
            // this factory.
            sslContext.init(null, new TrustManager[]{trustManager}, null);

            mSocketFactory = sslContext.getSocketFactory();

            if (validationMode == CloudTlsValidationMode.ALLOW_INVALID_CERTIFICATE) {
                // Accepts any non-null hostname without matching it against the certificate; this
                // verifier is installed only together with the accept-all trust mode.
                mHostnameVerifier = new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session)
                    {
                        return hostname != null;
                    }
                };
            } else {
                mHostnameVerifier = null;    // use default hostname verifier
            }
        } catch (GeneralSecurityException e) {
            // A missing TLS protocol or an init failure is turned into an Error, so construction
            // fails instead of leaving the final socket factory unset.
            throw new ExceptionInInitializerError(e);
        }
    }


    /**
     * Callback that checkServer runs for ANY_VALID_CERTIFICATE_REQUIRED, letting each overload
     * supply its own default-manager call, with or without the host.
     */
    @FunctionalInterface
    interface DefaultTrustChecker
    {
        void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException;
    }

    @Override
    public Observable<JsonHttpResponse> request(final URI uri, final String method,
        final JSONObject jsonBody, final int returnCodeMask)
    {
        // Same result as threadRequest, but observeOn moves onNext, onError and onCompleted to the
        // scheduler built from AndroidMainThreadScheduler.instance() via Clock.wrap; the network
        // work itself still runs on the worker thread.
        return threadRequest(uri, method, jsonBody, returnCodeMask)
            .observeOn(Clock.wrap(AndroidMainThreadScheduler.instance()));
    }

    @Override
    public Observable<HttpResponse> dataRequest(final URI uri, final String method,
        final byte[] data, final Map<String, String> additionalHttpHeaders)
    {
        // Byte-level counterpart of request: threadDataRequest's result, delivered through the
        // same main-thread scheduler.
        return threadDataRequest(uri, method, data, additionalHttpHeaders)
            .observeOn(Clock.wrap(AndroidMainThreadScheduler.instance()));
    }

    @Override
    public Observable<HttpResponse> threadDataRequest(final URI uri, final String method,
        final byte[] data, final Map<String, String> additionalHttpHeaders)
    {
        // unsafeCreate runs this OnSubscribe on each subscribe, so nothing happens until
        // subscription and every subscriber starts its own thread and its own request.
        return Observable.unsafeCreate(new Observable.OnSubscribe<HttpResponse>()
        {
            @Override
            public void call(final Subscriber<? super HttpResponse> subscriber)
            {
                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Subscriptions.empty() returns a fresh BooleanSubscription; added to the
                        // subscriber, it reports unsubscribed once the subscriber does, and the
                        // checks below poll it.
                        Subscription subscription = Subscriptions.empty();
                        subscriber.add(subscription);

                        HttpURLConnection conn = null;

                        try {
                            // The opened connection passes through the performance instrumentation
                            // wrapper before the cast; caching is turned off so each call reaches
                            // the server.
                            conn = (HttpURLConnection)
                                FirebasePerfUrlConnection.instrument(uri.toURL().openConnection());
                            conn.setUseCaches(false);

                            conn.setConnectTimeout(mDefaultRequestTimeout * 1000);
                            conn.setReadTimeout(mDefaultRequestTimeout * 1000);

                            // Set https configuration
                            if (conn instanceof HttpsURLConnection) {
                                HttpsURLConnection https = (HttpsURLConnection)conn;
                                // HTTPS connections get the constructor's socket factory; a plain
                                // http URI skips this block and has no TLS checks at all.
                                https.setSSLSocketFactory(mSocketFactory);
                                if (mHostnameVerifier != null) {
                                    https.setHostnameVerifier(mHostnameVerifier);
                                }
                            }

                            // Cancellation is checked after setup, after the upload, before each
                            // buffered read and before emitting; an early return emits nothing,
                            // and the finally block still disconnects.
                            if (subscription.isUnsubscribed()) {
                                return;
                            }

                            conn.setRequestMethod(method);

                            // The defaults are copied so that per-call headers never touch the
                            // shared map; putAll lets an additional header replace a default of
                            // the same name, e.g. a caller-supplied User-Agent wins.
                            Map<String, String> headers = new HashMap<>(mDefaultHeaders);

                            if (additionalHttpHeaders != null) {
                                headers.putAll(additionalHttpHeaders);
                            }

                            for (Map.Entry<String, String> einfo : headers.entrySet()) {
                                conn.setRequestProperty(einfo.getKey(), einfo.getValue());
                            }

                            if (data != null) {
                                // setDoOutput must come before getOutputStream; a null body sends
                                // no payload, while an empty array still opens the stream and
                                // writes zero bytes.
                                conn.setDoOutput(true);

                                OutputStream outputStream = conn.getOutputStream();
                                outputStream.write(data);
                                outputStream.flush();
                            }

                            if (subscription.isUnsubscribed()) {
                                return;
                            }

                            // getResponseCode sends the request if it has not been sent yet, and
                            // blocks until the status line arrives or the read timeout expires.
                            int responseCode = conn.getResponseCode();

                            byte[] response = NO_RESPONSE_BYTES;

                            InputStream errorOrInputStream;

                            // Status 400 and above is read from the error stream, which can be
                            // null when the server sends no body; the response then stays the
                            // shared empty array.
                            if (responseCode >= 400) {
                                errorOrInputStream = conn.getErrorStream();
                            } else {
                                errorOrInputStream = conn.getInputStream();
                            }

                            // Read the response
                            if (errorOrInputStream != null) {

                                BufferedInputStream inputStream =
                                    new BufferedInputStream(errorOrInputStream);

                                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                                // Reads in 512-byte chunks and checks cancellation before each
                                // read, so an unsubscribe stops a long download between chunks.
                                byte[] buf = new byte[512];
                                while (true) {
                                    if (subscription.isUnsubscribed()) {
                                        return;
                                    }

                                    int bytes = inputStream.read(buf);
                                    if (bytes == -1) {
                                        break;
                                    }
                                    baos.write(buf, 0, bytes);
                                }
                                response = baos.toByteArray();
                            }

                            if (subscription.isUnsubscribed()) {
                                return;
                            }

                            // Error statuses such as 404 still arrive through onNext with their
                            // code, so callers must inspect the status themselves; IOExceptions go
                            // to onError.
                            subscriber.onNext(
                                new HttpResponse(uri, responseCode, response, conn.getHeaderFields()));
                            subscriber.onCompleted();
                        } catch (IOException e) {
                            subscriber.onError(e);
                        } finally {
                            if (conn != null) {
                                // Runs on every exit path, including the early returns for
                                // cancellation.
                                conn.disconnect();
                            }
                        }
                    }
                }).start();
            }
        });      
    }
    
    /**
     * Builds a JSON request on top of threadDataRequest and parses the reply, without changing the
     * delivery thread. Bit 0x100 of returnCodeMask suppresses the debug logs of the request line
     * and of the response length, and no other bit is read here: 0x100 logs neither, 0 logs both.
     */
    @Override
    public Observable<JsonHttpResponse> threadRequest(final URI uri, final String method, final JSONObject jsonBody,
        final int returnCodeMask)
    {
        String body = (jsonBody == null) ? null : jsonBody.toString();

        if ((returnCodeMask & 0x100) == 0) {
            String prettyBody = body != null ? "Body = " + body : "No-Body";
            LOG.debug("{} {} {}", method, uri.toString(), prettyBody);
        }

        byte[] data = null;
        if (body != null) {
            data = body.getBytes(StandardCharsets.UTF_8);
        }

        // Content-Type is set only for a non-empty body; a JSONObject serialises to at least {},
        // so any non-null jsonBody gets it, while bodiless GET and DELETE calls send none.
        Map<String, String> additionalHeaders = null;
        if ((data != null) && (data.length > 0)) {
            additionalHeaders = new HashMap<>();
            additionalHeaders.put("Content-Type", "application/json");
        }

        return threadDataRequest(uri, method, data, additionalHeaders)
            .flatMap(new Func1<HttpResponse, Observable<? extends JsonHttpResponse>>() {
                @Override
                public Observable<? extends JsonHttpResponse> call(HttpResponse response)
                {
                    JSONObject jsonData = null;

                    // An empty body leaves jsonData null rather than an empty object, so callers
                    // see null, for example, on a reply with no content.
                    if (response.getData().length > 0) {

                        if ((returnCodeMask & 0x100) == 0)
                            LOG.debug("{} response length = {}", uri.toString(), response.getData().length);

                        try {
                            String jsonStrData = new String(response.getData(), StandardCharsets.UTF_8);

                            // A body of just "\"\"" is treated as an empty json object
                            if ((jsonStrData.length() == 2) && jsonStrData.contains("\"\"")) {
                                jsonData = new JSONObject();
                            } else {
                                // Any other text must parse as a JSON object; a JSON array or a
                                // bare string throws JSONException and turns into an error.
                                jsonData = new JSONObject(jsonStrData);
                            }
                        } catch (JSONException e) {

                            String msg = String.format(Locale.getDefault(), "%s %s returning invalid JSON. "
                                    + "HTTP status = %d", method, uri.toString(), response.getStatusCode());

                            LOG.warn(msg, e);
                            // A parse failure makes the whole result onError with the
                            // JSONException, and the status code then appears only in the log
                            // message.
                            return Observable.error(e);
                        }
                    }

                    // The status code and headers are carried over unchanged from the raw
                    // response.
                    return Observable.just(new JsonHttpResponse(uri, response.getStatusCode(), jsonData,
                        response.getHeaders()));
                }
            });
    }

    @Override
    public Observable<JsonHttpResponse> get(final URI uri)
    {
        // The verb helpers without a mask pass 0, so debug logging stays on.
        return request(uri, "GET", null, 0);
    }

    @Override
    public Observable<JsonHttpResponse> get(final URI uri, final int returnCodeMask)
    {
        // The mask is forwarded unchanged, so 0x100 here silences the request and response logs.
        return request(uri, "GET", null, returnCodeMask);
    }

    @Override
    public Observable<JsonHttpResponse> post(final URI uri, final JSONObject jsonBody)
    {
        // The body may be null, which sends a POST with no payload and no Content-Type.
        return request(uri, "POST", jsonBody, 0);
    }

    @Override
    public Observable<JsonHttpResponse> post(final URI uri, final JSONObject jsonBody, final int returnCodeMask)
    {
        return request(uri, "POST", jsonBody, returnCodeMask);
    }

    @Override
    public Observable<JsonHttpResponse> delete(final URI uri)
    {
        // Sends no body, so no Content-Type header is added.
        return request(uri, "DELETE", null, 0);
    }

    @Override
    public Observable<JsonHttpResponse> delete(final URI uri, final int returnCodeMask)
    {
        return request(uri, "DELETE", null, returnCodeMask);
    }
}
