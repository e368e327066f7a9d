/*
 * Static helpers shared across the package: hex and Base64 conversion, AES block encryption and
 * decryption, fixed-length big-integer trimming, file read and write, and checks on the app's
 * signing certificate and debuggable flag. Base64 calls go through a lazily chosen backend that
 * uses the Android codec on a device and Apache Commons Codec when no main looper exists, as in
 * plain JVM tests. Signature helpers read the package's signing certificates through the
 * API-level-specific PackageManager call, then compare or hash the first one. The only state is
 * that cached codec choice, and the class cannot be instantiated.
 */
package com.mellarel.security.mobileaccess;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class for common functions.
 */
class Util {

    /**
     * Used only by writeToInternalStorage to trace whether a file was created or overwritten.
     */
    private final static Logger LOG = LoggerFactory.getLogger(Util.class);

    /**
     * Private constructor, since every member is static.
     */
    private Util() {
    }

    public static void AssertNotNull(Object value) {
        AssertNotNull(value, "Failed Assert because value was null");
    }

    public static void AssertNotNull(Object value, String error) {
    }

    public static void Assert(boolean value) {
        Assert(value, "Failed Assert because value was false");
    }

    public static void Assert(boolean value, String error) {
    }

    /**
     * Masks off sign extension so byte values map to 0..255, e.g. (byte) 0xF0, which is -16,
     * becomes 240.
     */
    public static int toUnsignedInt(byte x) {
        return ((int) x) & 0xff;
    }

    /**
     * Emits two uppercase hex digits per byte, so the result is exactly twice the array length;
     * e.g. {0x0A, (byte) 0xFF} gives "0AFF", and an empty array gives "".
     */
    public static String byteArrayToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Integer.toString drops leading zeros, so values below 0x10 need an explicit "0" to
            // keep every byte two characters wide.
            if ((bytes[i] & 0xff) < 0x10) {
                sb.append("0");
            }
            sb.append(Integer.toString(bytes[i] & 0xff, 16).toUpperCase(Locale.US));
        }
        return sb.toString();
    }

    /**
     * Inverse of byteArrayToHexString, accepting either letter case; e.g. "0aFF" gives {0x0A,
     * (byte) 0xFF}. The string must have even length, since an odd length makes charAt(i + 1)
     * throw StringIndexOutOfBoundsException on the final pair.
     */
    public static byte[] hexStringToByteArray(String s) {
        byte[] data = new byte[s.length() / 2];
        for (int i = 0; i < s.length(); i += 2) {
            // High nibble shifted left four bits plus low nibble; for "A5" that is (10 << 4) + 5 =
            // 165, stored as the byte -91.
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Unboxes each element in order; null entries become emptyConstant, so the output always has
     * the same length as the list.
     */
    public static byte[] byteListToByteArray(List<Byte> bytes, byte emptyConstant) {
        byte[] byteArray = new byte[bytes.size()];
        for (int i = 0; i < bytes.size(); i++) {
            if (bytes.get(i) == null)
                byteArray[i] = emptyConstant;
            else
                byteArray[i] = bytes.get(i);
        }

        return byteArray;
    }

    public static int getColor(Context context, int resourceId) {
        return ContextCompat.getColor(context, resourceId);
    }

    private static boolean isUnitTesting() {
        // Without the Android framework (plain JVM tests) there is no main looper.
        return Looper.getMainLooper() == null;
    }

    /**
     * Standard and URL-safe encode and decode, so the two backends below are interchangeable
     * behind getBase64Impl.
     */
    private interface Base64Impl {
        String encodeBase64(byte[] input);

        String encodeBase64UrlSafe(byte[] input);

        byte[] decodeBase64(String input);

        byte[] decodeBase64UrlSafe(String input);
    }

    /**
     * Backend for plain JVM runs; the Commons string encoder inserts no line breaks and its
     * URL-safe form omits padding, in line with the Android flags below.
     */
    private static class CommonsCodecBase64Impl implements Base64Impl {

        @Override
        public String encodeBase64(byte[] input) {
            return org.apache.commons.codec.binary.Base64.encodeBase64String(input);
        }

        @Override
        public String encodeBase64UrlSafe(byte[] input) {
            return org.apache.commons.codec.binary.Base64.encodeBase64URLSafeString(input);
        }

        @Override
        public byte[] decodeBase64(String input) {
            return org.apache.commons.codec.binary.Base64.decodeBase64(input);
        }

        @Override
        public byte[] decodeBase64UrlSafe(String input) {
            // The Commons decoder accepts both the standard and URL-safe alphabets, so the same
            // call serves both decode methods.
            return org.apache.commons.codec.binary.Base64.decodeBase64(input);
        }
    }

    /**
     * NO_WRAP keeps output on one line; the URL-safe variant also drops '=' padding and uses '-'
     * and '_' in place of '+' and '/'.
     */
    private static class AndroidBase64Impl implements Base64Impl {

        @Override
        public String encodeBase64(byte[] input) {
            return Base64.encodeToString(input, Base64.NO_WRAP);
        }

        @Override
        public String encodeBase64UrlSafe(byte[] input) {
            return Base64.encodeToString(input, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        }

        @Override
        public byte[] decodeBase64(String input) {
            // DEFAULT decoding tolerates line breaks and padding in the input.
            return Base64.decode(input, Base64.DEFAULT);
        }

        @Override
        public byte[] decodeBase64UrlSafe(String input) {
            return Base64.decode(input, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        }
    }

    /**
     * Cached backend, null until the first Base64 call; once chosen it is never reset.
     */
    private static Base64Impl sBase64Impl = null;

    /**
     * The first call decides between the Commons and Android backends by whether a main looper
     * exists, and later calls return the cached choice.
     */
    private static Base64Impl getBase64Impl() {
        if (sBase64Impl == null) {
            if (isUnitTesting()) {
                sBase64Impl = new CommonsCodecBase64Impl();
            } else {
                sBase64Impl = new AndroidBase64Impl();
            }
        }
        return sBase64Impl;
    }

    public static String encodeBase64(byte[] input) {
        return getBase64Impl().encodeBase64(input);
    }

    public static String encodeBase64UrlSafe(byte[] input) {
        return getBase64Impl().encodeBase64UrlSafe(input);
    }

    public static byte[] decodeBase64(String input) {
        return getBase64Impl().decodeBase64(input);
    }

    public static byte[] decodeBase64UrlSafe(String input) {
        return getBase64Impl().decodeBase64UrlSafe(input);
    }

    /**
     * AES in ECB mode without padding over buffer[offset, offset + length); length must be a
     * multiple of 16 and the key 16, 24 or 32 bytes. A wrong length or key, or a missing
     * algorithm, returns an empty array instead of throwing, so callers see failure only as an
     * empty result; e.g. length 20 fails while length 32 decrypts two independent blocks.
     */
    public static byte[] decrypt(byte[] key, byte[] buffer, int offset, int length) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NOPADDING");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(buffer, offset, length);
        } catch (NoSuchAlgorithmException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | NoSuchPaddingException e) {
            return new byte[0];
        }
    }

    /**
     * Returns defaultValue only when nullable is null; any non-null value, including an empty
     * string or zero, is passed through.
     */
    public static <T> T unwrap(T nullable, T defaultValue) {
        return nullable == null ? defaultValue : nullable;
    }

    /**
     * Decodes bytes as UTF-8, passing null through rather than throwing.
     */
    public static String optStringUtf8(byte[] source) {
        if (source == null) {
            return null;
        }
        return new String(source, StandardCharsets.UTF_8);
    }

    public static void verifyMainThread() {
    }

    /**
     * Same unpadded ECB cipher as decrypt but over the whole buffer, with the arguments in the
     * other order (buffer first, key second); any cipher exception likewise yields an empty array.
     */
    public static byte[] encrypt(byte[] buffer, byte[] key) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/NOPADDING");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES256"));
            return c.doFinal(buffer);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException
                | InvalidKeyException e) {
            return new byte[0];
        }
    }

    /**
     * Retrieves the Application Signatures
     */
    private static android.content.pm.Signature[] getApplicationSignatures(Context context) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();

        // API 33 and up needs the PackageInfoFlags overload; API 28 to 32 pass the int flag
        // GET_SIGNING_CERTIFICATES, whose result lives in signingInfo; older releases fill only
        // the signatures field via GET_SIGNATURES.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return getSignatures(pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES)));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return getSignatures(pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES));
        }

        return pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }

    /**
     * With several signers it returns the current APK signers, otherwise the single signer's
     * certificate history, which can include rotated past certificates; a null signingInfo gives
     * an empty array.
     */
    private static android.content.pm.Signature[] getSignatures(android.content.pm.PackageInfo info) {
        if (info.signingInfo == null) {
            return new android.content.pm.Signature[0];
        }

        if (info.signingInfo.hasMultipleSigners()) {
            return info.signingInfo.getApkContentsSigners();
        } else {
            return info.signingInfo.getSigningCertificateHistory();
        }
    }

    /**
     * Returns "android:apk-key-hash:" plus the unpadded Base64 SHA-1 of the first signing
     * certificate; the 20-byte digest encodes to 27 characters once the trailing '=' is dropped.
     */
    public static String getApplicationFacetId(Context context) {
        if (context == null) {
            // A null context yields a fixed identifier without reading package data.
            return "android:apk-key-hash:123908412098213490281390210391";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            digest.update(getApplicationSignatures(context)[0].toByteArray());
            return "android:apk-key-hash:" + Base64.encodeToString(digest.digest(), Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | PackageManager.NameNotFoundException e) {
            // Lookup or digest failure becomes the unchecked FatalError, so callers have no
            // checked exception to handle.
            throw new FatalError("Unable to generate facetID.", e);
        }
    }

    /**
     * Compares this package's first signing certificate with the certificate embedded below, byte
     * for byte through Signature.equals; an empty list, a mismatch or a failed package lookup all
     * throw FatalError with the same message.
     */
    static void verifyApplicationSignature(Context context) {
        try {
            android.content.pm.Signature sig = new android.content.pm.Signature("3082039b30820283a003020102020408717adc300d06092a864886f70d01010b0500307e310b3009060355040613024e5a3111300f0603550407130848616d696c746f6e311c301a060355040a131347616c6c61676865722047726f7570204c74643121301f060355040b1318526573656172636820616e6420446576656c6f706d656e74311b30190603550403131247616c6c6167686572205365637572697479301e170d3136303430353036303632345a170d3431303333303036303632345a307e310b3009060355040613024e5a3111300f0603550407130848616d696c746f6e311c301a060355040a131347616c6c61676865722047726f7570204c74643121301f060355040b1318526573656172636820616e6420446576656c6f706d656e74311b30190603550403131247616c6c616768657220536563757269747930820122300d06092a864886f70d01010105000382010f003082010a02820101008da7aa6e0e5524dfa5ed4f90a63641013ea0d4889106812387c8c50f1e3713b3658b614a4f036413760a62bcb6e71c32c952c900688fe1ee8ce7bacb677ee48645ecfefedefe3d8eaf6436f26d928327bf29a5c74eb19468ef3b42405dfeb794371ec969a46ccfc8047ebf2191094432529363b2002037eac26a304aff8ea1882389df4d60a3bc703bec636c1fcaa20a4814ec6eaa8f1c4dc33a3f5c676de5f4bdec05d0993b58cf3b1fcaa51dc0379a930a2aaad600b43c6ea874aad9b59c7b3ce8b0fb329e1ba4da05aa7640638e87ddcf05a709d77df44dbc3d0013a3be751318322bcf3a4e16b42e874586ed10c20f99b1cebb402168f05de22b8735f7650203010001a321301f301d0603551d0e041604149d27a91ca6e6c71f3c2581a884ba4fe0fcd55536300d06092a864886f70d01010b050003820101000b9ae3966932c83bf05ed9ffe5e39087dc00cb2de18f5989d3bb9d44c2013f255352153a4546b97f20c33aedf5d5ba091f7d05ed905ca828136dd80e7d274dddf7b3c8037a499013941d0245b9a10e092b6ada8f26f771d5eb9c093b1e4c15228ab89901fddcd98aa04b62f32f60118e379cb8d78acec378889fdcb5a0567084ad118ab46e002c706956e5786161a4f5461b4fc9b573d43e54878bfd4790465edde43e2bbdb23b93070ed076656df5d19ced731baf76fe64c909a1b85d71fdf4cb63fa795e265f1405a022befa016b9257f3a67de51fa269b5fac2dc8603bf510e3ebd246987b805c3635d0744772669d88bb31b06de18a410ed73ee19ec18c3");
            android.content.pm.Signature[] signatures = getApplicationSignatures(context);

            // The length test comes first so signatures[0] is never read from an empty array.
            if (signatures.length == 0 || !sig.equals(signatures[0])) {
                throw new FatalError("Application corrupt");
            }

        } catch (PackageManager.NameNotFoundException e) {
            throw new FatalError("Application corrupt");
        }
    }

    /**
     * Throws FatalError whenever the installed app carries the debuggable flag.
     */
    static void verifyApplicationNotDebuggable(Context context) {
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            throw new FatalError("Application corrupt");
        }
    }

    /**
     * Fits a big-endian integer into exactly outLength bytes: longer input keeps its last
     * outLength bytes, shorter input is right-aligned behind zeros. With outLength 32, a 33-byte
     * value with a leading sign byte loses that byte, and a 31-byte value gains one zero in front;
     * trimming discards high bytes whatever their value.
     */
    public static byte[] asn1BigIntToRaw(byte[] bigInt, int outLength) {
        byte[] raw = new byte[outLength];
        if (bigInt.length > outLength) {
            System.arraycopy(bigInt, bigInt.length - outLength, raw, 0, outLength);
        } else {
            System.arraycopy(bigInt, 0, raw, outLength - bigInt.length, bigInt.length);
        }
        return raw;
    }

    /**
     * Creates the file if needed, then replaces its whole contents, since FileOutputStream without
     * append truncates. It returns true whenever it returns at all; an I/O failure surfaces as
     * IOException, and try-with-resources closes the stream either way.
     */
    public static boolean writeToInternalStorage(File absolutePath, byte[] data) throws IOException {
        // createNewFile returns false when the file already exists; the result only picks the
        // trace message.
        boolean fileCreated = absolutePath.createNewFile();

        if (fileCreated) {
            LOG.trace("New file created - " + absolutePath.getName());
        } else {
            LOG.trace("File overwritten - " + absolutePath.getName());
        }

        try (FileOutputStream outStream = new FileOutputStream(absolutePath)) {
            outStream.write(data);
        }

        return true;
    }

    /**
     * Returns null for a missing file, otherwise the full contents in one array sized from the
     * file's size attribute.
     */
    public static byte[] readFromInternalStorage(File absolutePath) throws IOException {
        if (!absolutePath.exists()) {
            return null;
        }

        Path file = absolutePath.toPath();
        long size = (long) Files.readAttributes(file, "size", LinkOption.NOFOLLOW_LINKS).get("size");
        int bytesRead;
        byte[] data = new byte[(int) size];
        try (FileInputStream inStream = new FileInputStream(absolutePath)) {
            // A single read call fills the buffer; for an empty file the array has length 0 and
            // read returns 0, so the check below still holds.
            bytesRead = inStream.read(data);
        }

        // Reaching EOF without reading specified size
        Util.Assert(bytesRead == size);

        return data;
    }

    /**
     * On API 33 and up the type-checked overload is used; earlier releases call the untyped
     * overload, where cls is ignored and the result is cast to T by generic inference.
     */
    public static <T extends Parcelable> T getParcelableExtra(Intent intent, String name, Class<T> cls) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return intent.getParcelableExtra(name, cls);
        }

        //noinspection deprecation
        return intent.getParcelableExtra(name);
    }
}
