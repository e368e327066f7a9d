/*
 * Builds UAF TLV assertions for registration and authentication. Each build makes two passes with
 * one TLVBuilder. The first pass writes the signed-data composite and takes its bytes. The builder
 * is then cleared, and the second pass wraps those bytes in an outer composite together with an
 * ECDSA signature over them. The signature is converted from DER to a raw 64-byte r||s form, and
 * the result is encoded as URL-safe Base64. The signature object passed in must already be
 * initialised for signing.
 */
package com.mellarel.security.fidoauthenticators;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECPoint;

class FidoAssertionBuilder {

    final static Charset UTF8 = Charset.forName("UTF-8");

    static String buildRegAssertion(
            final byte[] aaid,
            final short authenticatorVersion,
            final FidoAuthenticationAlgorithm authenticationAlgorithm,
            final FidoPublicKeyEncoding publicKeyEncoding,
            final String finalChallengeParams,
            final byte[] keyID,
            final PublicKey publicKey,
            final Signature signature,
            final long registrationCount)
            throws GeneralSecurityException, FidoAuthenticationException {

        final TLVBuilder builder = new TLVBuilder();

        // Key IDs longer than 2048 bytes are rejected before anything is written.
        if(keyID.length > 2048){
            throw new FidoAuthenticationException("Key ID too long!");
        }

        builder.writeComposite(15875, new TLVBuilder.Scope(){
                @Override
                public void build() throws GeneralSecurityException {

                    builder.write(11787, aaid);

                    builder.writeComposite(11790, new TLVBuilder.Scope(){
                        @Override
                        public void build(){
                            // The authenticator-info composite holds the version as uint16, a
                            // single byte 0x01, the algorithm as uint16 and the public key
                            // encoding as uint16.
                            builder.writeUInt16(authenticatorVersion);
                            builder.writeUInt8((short)0x01);
                            builder.writeUInt16(authenticationAlgorithm.value);
                            builder.writeUInt16(publicKeyEncoding.value);
                        }
                    });

                    builder.write(11786,
                            sha256hash(finalChallengeParams));
                    builder.write(11785, keyID);

                    // counters
                    builder.writeComposite(11789, new TLVBuilder.Scope(){
                        @Override
                        public void build(){
                            // The first counter is always 1. The second is the caller's
                            // registrationCount, both written as uint32.
                            builder.writeUInt32(1L);
                            builder.writeUInt32(registrationCount);
                        }
                    });
                    // public key as an uncompressed EC point
                    builder.writeComposite(11788, new TLVBuilder.Scope(){
                        @Override
                        public void build(){

                            // This byte is the uncompressed-point prefix.
                            builder.writeUInt8((short)4);
                            ECPoint w = ((ECPublicKey)publicKey).getW();
                            // BigInteger.toByteArray is two's complement, so a coordinate can come
                            // back as 33 bytes (leading sign zero) or fewer than 32. The target
                            // width of 32 is passed along with it.
                            builder.writeBigInt(w.getAffineX().toByteArray(), 32);
                            builder.writeBigInt(w.getAffineY().toByteArray(), 32);
                        }
                    });

                }
        });

        // signable is the payload encoded above
        final byte[] signedData = builder.toBytes();
        // Clearing is required before the second pass. Otherwise the outer composite would follow
        // the first-pass bytes instead of replacing them.
        builder.clear();
        builder.writeComposite(15873, new TLVBuilder.Scope(){
            @Override
            public void build() throws GeneralSecurityException {
                // The signed-data bytes are copied verbatim into the outer composite, so the
                // signature below covers exactly what the reader sees.
                builder.write(signedData);
                builder.writeComposite(15880, new TLVBuilder.Scope(){
                    @Override
                    public void build() throws GeneralSecurityException {
                        builder.write(11782,
                                sha256ecdsaSign(signedData, signature));
                    }
                });
            }
        });

        final String assertion = Base64.encodeBase64UrlSafe(builder.toBytes());

        return assertion;
    }

    static String buildAuthAssertion(
            final byte[] aaid,
            final short authenticatorVersion,
            final FidoAuthenticationAlgorithm authenticationAlgorithm,
            final String finalChallengeParams,
            final byte[] keyID,
            final Signature signature,
            final long signCount)
            throws GeneralSecurityException, FidoAuthenticationException {

        final TLVBuilder builder = new TLVBuilder();

        if(keyID.length > 2048){
            throw new FidoAuthenticationException("Key ID too long!");
        }

        builder.writeComposite(15876, new TLVBuilder.Scope(){
                @Override
                public void build() throws GeneralSecurityException {

                    builder.write(11787, aaid);

                    builder.writeComposite(11790, new TLVBuilder.Scope(){
                        @Override
                        public void build(){
                            builder.writeUInt16(authenticatorVersion);
                            builder.writeUInt8((short)0x01);
                            builder.writeUInt16(authenticationAlgorithm.value);
                        }
                    });

                    // A fresh 32-byte random nonce is made on every call, so two assertions for
                    // the same challenge still differ.
                    final SecureRandom rnd = new SecureRandom();
                    final byte[] nonce = new byte[32];
                    rnd.nextBytes(nonce);

                    builder.write(11791, nonce);

                    builder.write(11786,
                            sha256hash(finalChallengeParams));

                    // This tag is written with the value 0.
                    builder.write(11792, 0);

                    builder.write(11785, keyID);

                    // Only one counter is written here, the sign count, whereas registration
                    // writes two.
                    builder.writeComposite(11789, new TLVBuilder.Scope(){
                        @Override
                        public void build(){
                            builder.writeUInt32(signCount);
                        }
                    });

                }
            });

        // signable is the payload encoded above
        final byte[] signedData = builder.toBytes();
        builder.clear();
        builder.writeComposite(15874, new TLVBuilder.Scope(){
                @Override
                public void build() throws GeneralSecurityException {
                    builder.write(signedData);
                    // Unlike registration, the signature tag sits directly in the outer composite
                    // with no nested composite around it.
                    builder.write(11782,
                            sha256ecdsaSign(signedData, signature));
                }
            });

        final String assertion = Base64.encodeBase64UrlSafe(builder.toBytes());

        return assertion;
    }

    /**
     * Hashes the UTF-8 bytes of the string. A device without SHA-256 gets a FatalError instead of
     * a checked exception.
     */
    static byte[] sha256hash(String parameterString) {
        try {
            final MessageDigest md = MessageDigest.getInstance("SHA-256");
            final byte[] paramsHash = md.digest(parameterString.getBytes(UTF8));
            return paramsHash;
        } catch (NoSuchAlgorithmException e){
            throw new FatalError("Device does not support MessageDigest.getInstance(SHA-256)!");
        }
    }

    private static byte[] sha256ecdsaSign(byte[] data, Signature signature)
            throws GeneralSecurityException{
        // Signs exactly the bytes given. After sign() the JCA Signature is ready for a new message
        // under the same key.
        signature.update(data);
        return convertDERtoRAW(signature.sign());
    }

    /**
     * Converts a signature in DER form to raw form
     * @param input signature in DER form
     * @return signature in raw form
     */
    public static byte[] convertDERtoRAW(byte[] input) {
        // The parse expects a DER SEQUENCE whose length fits in one byte, so r's length sits at
        // index 3. r's bytes start at index 4, followed by s's tag and length byte. Each integer
        // is right-aligned into 32 bytes. A leading sign byte is skipped when a length is over 32,
        // and a shorter value is left-padded with zeros.
        byte[] signature;
        byte[] r = new byte[32];
        byte[] s = new byte[32];
        int start = 4;
        int end = 4;
        int len = input[3];
        if (len > 32) {
            start += len - 32;
            end += len - 32;
            len = 32;
        }
        System.arraycopy(input, start, r, 32 - len, len);
        // Worked example: if r's length is 33, then start and end both become 5 and 32 bytes are
        // copied from index 5. end then becomes 5 + 32 + 1 = 38, which is s's length byte. With a
        // 31-byte r, end = 4 + 31 + 1 = 36, again s's length byte.
        end += len + 1;
        len = input[end];
        start = 1 + end;
        if (len > 32) {
            start += len - 32;
            len = 32;
        }
        System.arraycopy(input, start, s, 32 - len, len);
        // The output is always 64 bytes: r followed by s.
        signature = new byte[r.length + s.length];
        System.arraycopy(r, 0, signature, 0, r.length);
        System.arraycopy(s, 0, signature, r.length, s.length);
        return signature;
    }
}
