package com.mellarel.security.fidoauthenticators;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.net.ssl.HttpsURLConnection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class Utils
{
    private final static Logger LOG = LoggerFactory.getLogger(Utils.class);

    public final static String MIGRATED_USERNAME = "Migrated";

    private final static String HMAC_ALGORITHM = "HmacSHA256";  //Algorithm to use for HMAC

    static String[] removeString(String[] values, String remove)
    {
        String[] result = new String[values.length];
        int index = 0;
        for (String value : values)
        {
            // Every match is removed, not just the first; a null element throws
            // NullPointerException.
            if (!value.equals(remove))
            {
                result[index++] = value;
            }
        }
        // The array is trimmed only when something was removed, so with no match the result is a
        // same-length copy.
        if (index < values.length)
        {
            result = Arrays.copyOf(result, index);
        }
        return result;
    }

    public static String getTrustedFacetList(String url) throws IOException
    {
        return getTrustedFacetList(createConnection(url, "GET", false), 0);
    }

    private static String getTrustedFacetList(HttpURLConnection myConnection, int redirectCount)
    {
        String resultString;
        try
        {
            int statusCode = myConnection.getResponseCode();
            boolean redirect = (statusCode >= HttpURLConnection.HTTP_MULT_CHOICE && statusCode <= 399);
            // At most five redirects are followed; a sixth redirect response falls through and
            // yields null.
            if (redirect && redirectCount < 5)
            {
                // A redirect is followed only when the server sets this header to "true";
                // otherwise the method returns null without reading the body.
                boolean redirectValid = Boolean.parseBoolean(myConnection.getHeaderField("FIDO-AppID-Redirect-Authorized"));
                if (redirectValid)
                {
                    String location = myConnection.getHeaderField("Location");
                    // The recursive call disconnects its own connection; this one is still
                    // disconnected by the finally block below.
                    return getTrustedFacetList(createConnection(location, "GET", false), redirectCount+1);
                }
            }
            else if (statusCode == HttpURLConnection.HTTP_OK || statusCode == HttpURLConnection.HTTP_CREATED)
            {
                InputStream in = myConnection.getInputStream();

                // Only 200 and 201 are read as a facet list; every other status, and any
                // IOException, gives null.
                if (in == null) return null;
                in = new BufferedInputStream(in);

                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] data = new byte[512];

                int nRead;
                while ((nRead = in.read(data)) != -1)
                {
                    buffer.write(data, 0, nRead);
                }

                resultString = new String(buffer.toByteArray(), FidoAssertionBuilder.UTF8);
                return resultString;
            }
        }
        catch (IOException e)
        {
            return null;
        }
        finally
        {
            myConnection.disconnect();
        }
        return null;
    }

    /**
     * Creates connection to url string parameter
     * @param httpUrl       The url to connect to
     * @param method        The HTTP method e.g. POST or GET
     * @param doOutput      Boolean indicating if the connection should write an output body
     * @return    The HTTP connection
     */
    public static HttpURLConnection createConnection(String httpUrl, String method, boolean doOutput) throws IOException
    {
        // Open HttpURLConnection
        URL url = new URL(httpUrl);
        HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        connection.setDoOutput(doOutput);
        connection.setRequestMethod(method);            // Set Request Method (GET/POST)
        connection.setUseCaches(false);
        connection.setConnectTimeout(0);        // Disables connect timeout
        connection.setReadTimeout(0);           // Disables read timeout
        connection.setRequestProperty("Content-Type", "application/json");
        // Redirects are handled by the caller so that the authorization header can be checked at
        // each hop.
        connection.setInstanceFollowRedirects(false);
        connection.connect();

        return connection;
    }

    /**
     * Creates HTTP connection and receive response
     */
    public static String fetch(String urlString, String method, Map<String, String> headers, String body) throws IOException
    {
        URL url = new URL(urlString);
        // The cast means only https URLs are accepted; an http URL throws ClassCastException.
        HttpsURLConnection con = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        try {
            con.setRequestMethod(method);

            if (headers != null)
            {
                for (Map.Entry<String, String> entry : headers.entrySet())
                {
                    con.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            if (body != null)
            {
                con.setDoOutput(true);
                OutputStream outputStream = con.getOutputStream();
                outputStream.write(body.getBytes(FidoAssertionBuilder.UTF8));
                outputStream.flush();
            }

            // Error statuses read the error stream so the server's error body is returned as well,
            // not thrown as an IOException.
            InputStream in = (con.getResponseCode() >= 400) ? con.getErrorStream() : con.getInputStream();
            byte[] data = null;
            if (in != null) {
                in = new BufferedInputStream(in);
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();

                byte[] bytes = new byte[512];
                int nRead;
                while ((nRead = in.read(bytes)) != -1) {
                    buffer.write(bytes, 0, nRead);
                }
                data = buffer.toByteArray();
            }

            // An empty body and a missing stream both give null, never an empty string.
            return (data == null || data.length == 0) ? null : new String(data, FidoAssertionBuilder.UTF8);
        }
        finally {
            con.disconnect();
        }
    }

    /**
     * Unknown AAIDs give null, so callers must handle an unsupported authenticator.
     */
    public static FidoAuthenticatorParams getAuthenticatorParams(String aaid) {
        switch (aaid) {
            case "0041#A003":
                return FidoSilentAuthenticator.authenticatorParams;
            case "0041#A006":
                return FidoPinAuthenticator.authenticatorParams;
            case "0041#A004":
                return FidoFingerprintAuthenticator.authenticatorParams;
            default:
                return null;
        }
    }

    /**
     * Encrypts the key handle and returns the ciphertext, IV, and HMAC
     * @param plainText          The text to encrypt
     * @param publicKey          Key for key handle, used for encryption
     * @param encryptionAlgo     String encoding of the encryption algorithm
     * @param persistedHmacKey   Stored HMAC key
     * @return   The encrypted key handle object
     */
    public static EncryptedKeyHandle encrypt(byte[] plainText, Key publicKey, String encryptionAlgo, SecretKey persistedHmacKey) throws Exception {
        Cipher cipher = Cipher.getInstance(encryptionAlgo);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // The IV is taken from the cipher after init, so a fresh one is produced per call and must
        // be stored alongside the ciphertext.
        byte[] iv = cipher.getIV();
        byte[] ciphertext = cipher.doFinal(plainText);
        // The HMAC covers the ciphertext only, not the IV.
        byte[] hmac = performHmac(persistedHmacKey, ciphertext);

        return new EncryptedKeyHandle(ciphertext, iv, hmac);
    }

    /**
     * Decrypts key handle and returns plaintext
     * @param ciphertext         Encrypted text
     * @param privateKey         Key for decryption
     * @param salt               IV used in encryption process
     * @param encryptionAlgo     String encoding of the encryption algorithm
     * @return  The plaintext
     */
    public static byte[] decrypt(byte[] ciphertext, Key privateKey, byte[] salt, String encryptionAlgo) throws Exception {
        Cipher cipher = Cipher.getInstance(encryptionAlgo);
        // The salt must be the IV returned by encrypt for this ciphertext, and encryptionAlgo must
        // match the one used there.
        cipher.init(Cipher.DECRYPT_MODE, privateKey, new IvParameterSpec(salt));
        return cipher.doFinal(ciphertext);
    }

    /**
     * Gets and returns key handle key, otherwise generates and stores keys for encryption/decryption
     * @param keyPairID The key ID
     * @return  The symmetric key
     */
    public static SecretKey getKeyHandleEncryptorKey(String keyPairID) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);

        // An existing key under this alias is reused, so the block mode and padding of the
        // original key stay in force even if the spec below changes.
        if(keyStore.getKey(keyPairID, null) != null) {
            return ((SecretKey)keyStore.getKey(keyPairID, null));
        } else {
            // Generate and persist new key for encrypting the key handle
            KeyGenerator keyGenerator = KeyGenerator.getInstance(
                            KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

            // The transformation passed to encrypt and decrypt must use CBC with PKCS7 padding, or
            // the keystore rejects the key.
            keyGenerator.init(
                    new KeyGenParameterSpec.Builder(keyPairID,
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                            .build());

            return keyGenerator.generateKey();
        }
    }

    /**
     * Gets and returns HMAC key if it exists, otherwise it generates new HMAC key
     */
    public static SecretKey getHmacKey(String hmacAlias) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        SecretKey hmacKey = (SecretKey) keyStore.getKey(hmacAlias, null);
        // Generate and persist new HMAC key if none exists
        if (hmacKey == null) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256, "AndroidKeyStore");
            // The key is limited to signing, which is the purpose Mac uses; the same alias must be
            // used for creating and checking HMACs, or verification always fails.
            keyGenerator.init(new KeyGenParameterSpec.Builder(hmacAlias, KeyProperties.PURPOSE_SIGN).build());
            hmacKey = keyGenerator.generateKey();
        }
        return hmacKey;
    }

    /** Returns the HMAC hash of the data
     *  HMAC is a hashed authentication code generated using a hash algorithm (in this case SHA256),
     *  using a cryptographic key as seed
     * @param   hmacKey  The key for HMAC
     * @param   data  The data to compute over
     * @return  The HMAC
     */
    public static byte[] performHmac(SecretKey hmacKey, byte[] data) throws NoSuchAlgorithmException, InvalidKeyException
    {
        Mac mac = Mac.getInstance(HMAC_ALGORITHM);
        mac.init(hmacKey);
        return mac.doFinal(data);
    }

    /**
     * Checks that HMAC of the key handle registration count is valid.
     * Returns the key handle registration count if valid; otherwise returns -1
     */
    public static long verifyAndReturnRegistrationCount(SecretKey persistedHmacKey, String registrationCountPacket) {
        // Recover data from registration count packet
        ByteBuffer buffer = ByteBuffer.wrap(Base64.decodeBase64UrlSafe(registrationCountPacket));
        // The first 8 bytes are read twice: once as the big-endian count, and again as raw bytes
        // after rewinding, because the HMAC was computed over those raw bytes.
        long registrationCount = buffer.getLong();
        buffer.position(0);
        byte[] decodedRegistrationDataBytes = new byte[8];
        buffer.get(decodedRegistrationDataBytes);
        byte[] registrationCountHmac = new byte[32];

        // A valid packet is exactly 40 bytes, 8 for the count and 32 for the HMAC-SHA256 tag; any
        // other length is treated as fatal rather than returning -1.
        if (buffer.remaining() == 32)
        {
            buffer.get(registrationCountHmac);
        }
        else
        {
            throw new FatalError("HMAC not expected length!");
        }

        try
        {
            // Perform HMAC on the registration count and compare to the recovered HMAC
            // Return registrationCount if success, otherwise return -1
            return (verifyHmac(persistedHmacKey, decodedRegistrationDataBytes, registrationCountHmac)) ? registrationCount : -1;
        }
        catch(Exception e)
        {
            LOG.error("Failed to verify HMAC for registration count", e);
        }
        // Default return below
        return -1;
    }

    public static boolean verifyHmac(SecretKey persistedHmacKey, byte[] decodedRegistrationDataBytes, byte[] registrationCountHmac) throws NoSuchAlgorithmException, InvalidKeyException
    {
        Mac mac = Mac.getInstance(HMAC_ALGORITHM);
        mac.init(persistedHmacKey);
        // Arrays.equals also returns false when the lengths differ, so a truncated tag never
        // matches.
        return (Arrays.equals(mac.doFinal(decodedRegistrationDataBytes), registrationCountHmac));
    }

    /**
     * Returns a key handle registration count packet containing the incremented registration count
     *  and its HMAC. The result is in Base64 UrlSafe format
     */
    public static String getRegistrationCountPacket(long counter, SecretKey persistedHmacKey) {
        ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
        // The stored value is always one more than the given counter, so passing 4 yields a packet
        // holding 5 followed by its 32-byte HMAC, 40 bytes before Base64.
        buffer.putLong(counter + 1);
        byte[] data;
        try
        {
            data = performHmac(persistedHmacKey, buffer.array());
        }
        catch (Exception e)
        {
            LOG.error("Failed to get HMAC", e);
            // A null packet means the HMAC could not be computed; callers must check for it before
            // persisting.
            return null;
        }
        // Count bytes come first and the HMAC second, matching the order
        // verifyAndReturnRegistrationCount reads them back.
        ByteBuffer packet = ByteBuffer.allocate(buffer.capacity() + data.length);
        packet.put(buffer.array());
        packet.put(data);
        return Base64.encodeBase64UrlSafe(packet.array());
    }

    public static KeyIDAndUsername[] getDecryptedKeyAndUsernames(FidoASMPersistenceKeyHandle[] keyList, SecretKey secretKey, String transformation, SecretKey hmacKey) throws Exception
    {
        ArrayList<KeyIDAndUsername> output = new ArrayList<>();
        for (FidoASMPersistenceKeyHandle item: keyList)
        {
            // Handles without a packet are skipped here, although decryptKeyHandle would map them
            // to the migrated user.
            if (item.getKeyHandlePacket() != null)
            {
                FidoASMUnwrappedKeyHandle uwkh = decryptKeyHandle(item, secretKey, transformation, hmacKey);
                // Handles whose payload has no username are left out, so the result can be shorter
                // than keyList.
                if (uwkh != null && uwkh.getUsername() != null)
                {
                    KeyIDAndUsername kidnu = new KeyIDAndUsername(item.getKeyID(), uwkh.getUsername());
                    output.add(kidnu);
                }
            }
        }

        KeyIDAndUsername[] kidnu = new KeyIDAndUsername[output.size()];
        return output.toArray(kidnu);
    }

    public static FidoASMUnwrappedKeyHandle decryptKeyHandle(FidoASMPersistenceKeyHandle keyHandleItem, SecretKey encryptorSecretKey, String encryptAlgo, SecretKey persistedHmacKey) throws Exception
    {
        FidoASMUnwrappedKeyHandle output;
        if (keyHandleItem.getKeyHandlePacket() == null)
        {
            // A handle with no stored packet is reported under the fixed migrated name instead of
            // being decrypted.
            output = new FidoASMUnwrappedKeyHandle(MIGRATED_USERNAME);
        }
        else
        {
            // From the key handle packet extract the IV, HMAC, and the encrypted data, then decrypt
            byte[] keyHandleData = Base64.decodeBase64UrlSafe(keyHandleItem.getKeyHandlePacket());

            ByteBuffer buffer = ByteBuffer.wrap(keyHandleData);
            byte[] ivBytes = new byte[16];
            byte[] hmacBytes = new byte[32];
            // The packet layout is 16-byte IV, then 32-byte HMAC, then ciphertext; a packet
            // shorter than 48 bytes makes this size negative and throws
            // NegativeArraySizeException.
            byte[] cipherBytes = new byte[keyHandleData.length - 16 - 32];
            buffer.get(ivBytes);
            buffer.get(hmacBytes);
            buffer.get(cipherBytes);

            // Verify hmac of encrypted data equals the recovered hmac from the keyhandle packet
            boolean verified = verifyHmac(persistedHmacKey, cipherBytes, hmacBytes);
            if (!verified) throw new FidoASMException("Failed to verify HMAC for key handle!");

            byte[] payload = decrypt(cipherBytes, encryptorSecretKey, ivBytes, encryptAlgo);
            output = new FidoASMUnwrappedKeyHandle(payload);
        }
        return output;
    }
}
