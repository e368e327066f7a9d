package com.mellarel.security.fidoauthenticators;

import javax.crypto.SecretKey;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Software authenticator whose private key operations run in FidoEngine; the username and sign
 * count travel in an AES-encrypted, HMAC-protected key handle that the ASM stores.
 */
class FidoSilentAuthenticator {

    /**
     * Every alias and the registered AAID derive from this string, so changing it orphans existing
     * keys and stored key handles.
     */
    private static final String AAID_STRING = "0041#A003";
    static final FidoAuthenticatorParams authenticatorParams  = new FidoAuthenticatorParams( AAID_STRING.getBytes( FidoAssertionBuilder.UTF8 ),
            (short) 1,
            FidoAuthenticationAlgorithm.ALG_SIGN_SECP256R1_ECDSA_SHA256_RAW,
            FidoPublicKeyEncoding.ALG_KEY_ECC_X962_RAW,
            false,
            false);
    private static final Logger LOG = LoggerFactory.getLogger( FidoSilentAuthenticator.class );
    /**
     * Keystore alias of the HMAC key that protects both the registration count packet and the
     * encrypted key handle.
     */
    private static final String HMAC_ALIAS = "HMAC-" + AAID_STRING;
    private static final String KEYHANDLE_ENCRYPTOR_ALIAS = "KeyhandleEncryptor-" + AAID_STRING;
    /**
     * The same transformation must be used for encrypt and decrypt, or stored key handles stop
     * decrypting.
     */
    private static final String AES_TRANSFORMATION = "AES/CBC/PKCS7Padding";

    /**
     * Register request implementation. Invokes Fido engine register and builds the registration result with an encrypted keyHandle and a new registration count packet
     *
     * @param fidoEngine            Reference to the FidoEngine
     * @param isBackGroundOperation When true, runs in the background
     * @param username             Stored in the encrypted keyHandle
     * @param registrationCount "1" for a first registration, otherwise an HMAC protected registration count packet
     * @return Observable FidoRegistrationAndMetadata returned from authenticator
     */
    static Observable< FidoRegistrationAndMetadata > register( final FidoEngine fidoEngine,
                                                              final Boolean isBackGroundOperation,
                                                              final String username,
                                                              final String registrationCount ) {

        SecretKey key;
        try {
            // Fetched before any work so a missing key fails the whole registration through the
            // Observable instead of throwing.
            key = Utils.getHmacKey( HMAC_ALIAS );
        } catch ( Exception excpt ) {
            LOG.error( "Failed to obtain HMAC key", excpt );
            return Observable.error( excpt );
        }

        long signCount;
        // Only the literal "1" skips HMAC verification; any other value must be a packet signed
        // with the same key.
        if ( registrationCount.equals( "1" ) ) {
            signCount = 1; //first time registration
        } else {
            signCount = Utils.verifyAndReturnRegistrationCount( key, registrationCount );
        }
        // A count below 1 means verification failed; a valid packet or a first registration always
        // gives at least 1.
        if ( signCount < 1 ) {
            AuthenticatorException exception = new AuthenticatorException( "HMAC verification failed!", null );
            return Observable.error( exception );
        }

        // The count is re-signed with the same value; it is returned to the caller, who passes it
        // back on the next registration.
        final String newRegistrationCount = Utils.getRegistrationCountPacket( signCount, key );
        if ( newRegistrationCount == null ) {
            AuthenticatorException exception = new AuthenticatorException( "Failed to get HMAC verification packet!", null );
            return Observable.error( exception );
        }

        // Background mode subscribes on a new thread and delivers on the Android main thread;
        // otherwise the caller's schedulers apply.
        if ( isBackGroundOperation ) {
            return fidoEngine
                    .register( signCount )
                    .subscribeOn( Schedulers.newThread() )
                    .map( new Func1< String, FidoRegistrationAndMetadata >() {
                        @Override
                        public FidoRegistrationAndMetadata call( String registrationResponse ) {

                            FidoASMUnwrappedKeyHandle keyHandlePacket = new FidoASMUnwrappedKeyHandle( username );

                            try {
                                EncryptedKeyHandle encryptedKeyHandle = Utils.encrypt( keyHandlePacket.getBytePacket(),
                                        Utils.getKeyHandleEncryptorKey( KEYHANDLE_ENCRYPTOR_ALIAS ),
                                        AES_TRANSFORMATION,
                                        Utils.getHmacKey( HMAC_ALIAS ) );

                                return new FidoRegistrationAndMetadata( registrationResponse,
                                        encryptedKeyHandle.getBase64UrlSafe(),
                                        newRegistrationCount );
                            } catch ( Exception e ) {
                                // The failure is only logged, so the subscriber receives a null
                                // result rather than an error and must check for it.
                                LOG.error( "Failed to encrypt key handle", e );
                            }

                            return null;
                        }
                    } )
                    .observeOn( AndroidMainThreadScheduler.getInstance() );

        } else {
            return fidoEngine.register(signCount).map( new Func1< String, FidoRegistrationAndMetadata >() {
                @Override
                public FidoRegistrationAndMetadata call( String registrationResponse ) {

                    FidoASMUnwrappedKeyHandle keyHandlePacket = new FidoASMUnwrappedKeyHandle( username );

                    try {
                        EncryptedKeyHandle encryptedKeyHandle =
                                Utils.encrypt( keyHandlePacket.getBytePacket(),
                                        Utils.getKeyHandleEncryptorKey( KEYHANDLE_ENCRYPTOR_ALIAS ),
                                        AES_TRANSFORMATION,
                                        Utils.getHmacKey( HMAC_ALIAS ) );

                        return new FidoRegistrationAndMetadata( registrationResponse,
                                encryptedKeyHandle.getBase64UrlSafe(),
                                newRegistrationCount );
                    } catch ( Exception e ) {
                        LOG.error( "Failed to encrypt key handle", e );
                    }

                    return null;

                }
            } );
        }
    }

    /**
     * Authentication implementation
     * <ul>
     *   <li>decrypts keyHandle and extracts the stored sign count</li>
     *   <li>increments the sign count and stores the re-encrypted keyHandle through the ASM</li>
     *   <li>conducts authentication with the new signcount for final response</li>
     * </ul>
     *
     * @param fidoEngine Reference to the FidoEngine
     * @param keyHandle  Encrypted keyHandle
     * @param asm        reference to the parent ASM used to update the stored keyHandle
     * @param keyID      Passed to the ASM keyHandle update
     * @return Observable String returned from authenticator
     */
    static Observable< String > authenticate( final FidoEngine fidoEngine,
                                              final FidoASMPersistenceKeyHandle keyHandle,
                                              final FidoASM asm,
                                              final String keyID ) {

        final FidoASMUnwrappedKeyHandle unwrappedKeyHandle;
        try {
            // Decryption also checks the HMAC, so a tampered or foreign key handle fails here
            // before any signing.
            unwrappedKeyHandle = Utils.decryptKeyHandle( keyHandle,
                    Utils.getKeyHandleEncryptorKey( KEYHANDLE_ENCRYPTOR_ALIAS ),
                    AES_TRANSFORMATION,
                    Utils.getHmacKey( HMAC_ALIAS ) );
        } catch ( Exception excpt ) {
            LOG.error( "Failed to decrypt keyhandle!" );
            return Observable.error( excpt );
        }

        // increase the sign count for this sign operation
        unwrappedKeyHandle.incrementSignCount();

        // update the stored keyHandle with the new sign count
        EncryptedKeyHandle encryptedKeyHandle;
        try {
            encryptedKeyHandle = getEncryptedKeyHandle( unwrappedKeyHandle );
        } catch ( Exception excpt ) {
            LOG.error( "Failed to encrypt key handle" );
            return Observable.error( excpt );
        }

        // The re-encrypted handle is saved before signing; if authentication then fails, the
        // stored count is still one ahead, which keeps counts monotonic.
        asm.updateKeyHandle(  fidoEngine.context,
                AAID_STRING,
                keyID,
                keyHandle.keyID,
                encryptedKeyHandle.getBase64UrlSafe() );

        return fidoEngine.authenticate( unwrappedKeyHandle.getSignCount() );

    }

    /**
     * Deregistration implementation
     *
     * @param fidoAuthenticator     Reference to the FidoEngine
     * @param isBackGroundOperation When true, runs in the background
     * @return Observable Void completing when deregistration is done
     */
    static Observable< Void > deregister( FidoEngine fidoAuthenticator,
                                          final Boolean isBackGroundOperation ) {

        if ( isBackGroundOperation ) {
            return fidoAuthenticator
                    .deregister()
                    .subscribeOn( Schedulers.newThread() )
                    .observeOn( AndroidMainThreadScheduler.getInstance() );
        }
        return fidoAuthenticator.deregister();
    }

    /**
     * @param fidoASMUnwrappedKeyHandle keyHandle to encrypt
     * @return encryptedKeyHandle, or null if the HMAC key is unavailable
     * @throws Exception if encryption fails
     */
    public static EncryptedKeyHandle getEncryptedKeyHandle( FidoASMUnwrappedKeyHandle fidoASMUnwrappedKeyHandle ) throws Exception {
        SecretKey key;
        try {
            key = Utils.getHmacKey( HMAC_ALIAS );
        } catch ( Exception excpt ) {
            LOG.error( "Failed to obtain HMAC key", excpt );
            // Returns null instead of throwing when the HMAC key is missing; authenticate would
            // then hit a NullPointerException on getBase64UrlSafe.
            return null;
        }

        return Utils.encrypt( fidoASMUnwrappedKeyHandle.getBytePacket(),
                Utils.getKeyHandleEncryptorKey( KEYHANDLE_ENCRYPTOR_ALIAS ),
                AES_TRANSFORMATION,
                key );

    }

    /**
     * @param fidoASMPersistenceKeyHandles array of encrypted keyHandles
     * @return array of keyIds and usernames
     * @throws Exception if decryption fails
     */
    public static KeyIDAndUsername[] getDecryptedKeyAndUsernames( FidoASMPersistenceKeyHandle[] fidoASMPersistenceKeyHandles) throws Exception {

        // The same key pair used for encryption must be used here, or the HMAC check rejects every
        // handle.
        return Utils.getDecryptedKeyAndUsernames( fidoASMPersistenceKeyHandles,
                Utils.getKeyHandleEncryptorKey( KEYHANDLE_ENCRYPTOR_ALIAS ),
                AES_TRANSFORMATION,
                Utils.getHmacKey( HMAC_ALIAS ) );

    }
}
