/*
 * Runs PIN-protected FIDO UAF registration and authentication by linking a short-lived UI host
 * activity, the PIN manager that hashes and checks the PIN, and the engine that produces
 * assertions. Each flow starts the host activity, builds a FidoPinAuthenticationManager on it, and
 * only once the manager emits does it move to a new thread for the engine call, then back to the
 * main thread. Key handles are encrypted under one alias's key and HMAC-protected under another's.
 * Both aliases are built from AAID_STRING, so changing it changes which keys are looked up.
 */
package com.mellarel.security.fidoauthenticators;

import android.content.Context;

import javax.crypto.SecretKey;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * A FIDO UAF PIN authenticator.
 */

class FidoPinAuthenticator
{
   private final static Logger LOG = LoggerFactory.getLogger(FidoPinAuthenticator.class);

   // Authenticator metadata
   static final String AAID_STRING = "0041#A006";

   /**
    * Metadata handed to the engine: the AAID as UTF-8 bytes, ECDSA over secp256r1 with SHA-256 raw
    * signatures, and raw X9.62 public keys. The short value and the two booleans are passed as
    * they stand.
    */
   static final FidoAuthenticatorParams authenticatorParams = new FidoAuthenticatorParams(
      AAID_STRING.getBytes(FidoAssertionBuilder.UTF8),
      (short) 1,
      FidoAuthenticationAlgorithm.ALG_SIGN_SECP256R1_ECDSA_SHA256_RAW,
      FidoPublicKeyEncoding.ALG_KEY_ECC_X962_RAW,
      true,
      false);

   /**
    * The same transformation encrypts handles at registration and decrypts them at authentication,
    * so changing it stops handles that are already stored from decrypting.
    */
   private static final String AES_TRANSFORMATION = "AES/CBC/PKCS7Padding";
   private static final String HMAC_ALIAS = "HMAC-" + AAID_STRING;
   private static final String KEYHANDLE_ENCRYPTOR_ALIAS = "KeyhandleEncryptor-" + AAID_STRING;

   /**
    * Checks the HMAC-protected registration counter and builds the next counter packet, all before
    * any UI appears. It then collects the PIN twice through the manager, has the engine register,
    * and packages the assertion with the encrypted key handle and the counter packet.
    */
   static Observable<FidoRegistrationAndMetadata> register(final FidoEngine fido,
                                                           final TitleAndDescription titleAndDescription,
                                                           final String username,
                                                           String registrationCountString)
   {
      final SecretKey hmacKey;
      try {
         hmacKey = Utils.getHmacKey(HMAC_ALIAS);
      } catch (Exception e) {
         LOG.error("Failed to obtain HMAC key", e);
         return Observable.error(e);
      }

      long registrationCount;
      // Only the literal "1" skips HMAC verification. Every other value must verify against the
      // HMAC key.
      if (registrationCountString.equals("1")) {
         // First registration
         registrationCount = 1;
      } else {
         // Subsequent registration
         registrationCount = Utils.verifyAndReturnRegistrationCount(hmacKey, registrationCountString);
      }
      // A count below 1 is reported as an HMAC failure, and no host activity is started.
      if (registrationCount < 1) {
         return Observable.error(new AuthenticatorException("HMAC verification failed!", null));
      }

      // The packet is built from the count checked above and travels in the result's
      // registrationCount field. A null packet stops registration before any UI appears.
      final String newRegistrationCountPacket = Utils.getRegistrationCountPacket(registrationCount, hmacKey);
      if (newRegistrationCountPacket == null) {
         return Observable.error(new AuthenticatorException("Failed to get HMAC verification packet!", null));
      }

      // Holds the host activity once it starts so the unsubscribe hook can close it. It stays null
      // if unsubscription comes first, hence the null checks.
      final Ref<FidoUiHostActivity> hostActivity = new Ref<>(null);
      final long finalRegistrationCount = registrationCount;

      return FidoUiHostActivity.start(fido.context).flatMap(new Func1<FidoUiHostActivity, Observable<FidoASMUnwrappedKeyHandle>>() {
         @Override public Observable<FidoASMUnwrappedKeyHandle> call(FidoUiHostActivity host) {
            hostActivity.set(host);

            // The manager drops the first 12 characters of the key name, so fido.getKeyName() must
            // return at least 12 characters or the constructor throws.
            FidoPinAuthenticationManager manager = new FidoPinAuthenticationManager(host, titleAndDescription.getTitle(), titleAndDescription.getDescription(), fido.getKeyName());

            if (!manager.canRegister()) {
               return Observable.error(new FidoRegistrationException("PIN registration not available"));
            }

            return manager.register(username);
         }
      }).observeOn(Clock.wrap(Schedulers.newThread()))
         .flatMap(new Func1<FidoASMUnwrappedKeyHandle, Observable<FidoRegistrationAndMetadata>>() {
            @Override public Observable<FidoRegistrationAndMetadata> call(final FidoASMUnwrappedKeyHandle keyHandle) {
               // Runs on a new thread only after both PIN entries match. It uses the count checked
               // above, not the packet.
               return fido.register(finalRegistrationCount)
                  .map(new Func1<String, FidoRegistrationAndMetadata>() {
                     @Override public FidoRegistrationAndMetadata call(String assertionObject) {
                        FidoRegistrationAndMetadata metadata = null;
                        try
                        {
                           // Serialises the unwrapped handle, which holds the PIN hash, salt,
                           // iterations and username, and encrypts it. The result carries only its
                           // base64url form.
                           EncryptedKeyHandle encryptedHandle = Utils.encrypt(keyHandle.getBytePacket(), Utils.getKeyHandleEncryptorKey(KEYHANDLE_ENCRYPTOR_ALIAS), AES_TRANSFORMATION, Utils.getHmacKey(HMAC_ALIAS));
                           metadata = new FidoRegistrationAndMetadata(assertionObject, encryptedHandle.getBase64UrlSafe(), newRegistrationCountPacket);
                        }
                        catch (Exception e)
                        {
                           LOG.error("Failed to encrypt key handle", e);
                        }

                        return metadata;
                     }
                  });

            }
         }).observeOn(Clock.wrap(AndroidMainThreadScheduler.getInstance()))
         .doOnUnsubscribe(new Action0() {
            // Runs when the subscriber unsubscribes, including after completion or error, and
            // closes the host activity by passing 200L to finish.
            @Override public void call() {
               FidoUiHostActivity host = hostActivity.get();
               if (host != null) {
                  host.finish(200L);
               }
            }
         });
   }

   /**
    * Decrypts the stored handle, bumps its sign counter and writes the re-encrypted handle back
    * through the ASM before any PIN entry, so the stored counter advances even when the user
    * cancels or enters a wrong PIN. Once the manager emits for a correct PIN, the engine signs
    * with the new counter on a new thread. Failures in decrypting or encrypting the handle throw
    * from this method itself rather than erroring the observable.
    */
   static Observable<String> authenticate(final FidoEngine fido,
                                          final FidoASMPersistenceKeyHandle keyHandle,
                                          final FidoASM asm,
                                          final TitleAndDescription titleAndDescription,
                                          final String aaid) throws Exception
   {
      final Ref<FidoUiHostActivity> hostActivity = new Ref<>(null);

      final FidoASMUnwrappedKeyHandle finalUnwrappedKeyHandle = Utils.decryptKeyHandle(keyHandle, Utils.getKeyHandleEncryptorKey(KEYHANDLE_ENCRYPTOR_ALIAS), AES_TRANSFORMATION, Utils.getHmacKey(HMAC_ALIAS));
      finalUnwrappedKeyHandle.incrementSignCount();
      EncryptedKeyHandle newKeyHandle = getEncryptedKeyHandle(finalUnwrappedKeyHandle);
      asm.updateKeyHandle(fido.context, AAID_STRING, aaid, keyHandle.keyID, newKeyHandle.getBase64UrlSafe());


      return FidoUiHostActivity.start(fido.context).flatMap(new Func1<FidoUiHostActivity, Observable<Void>>() {
         @Override public Observable<Void> call(FidoUiHostActivity host) {
            hostActivity.set(host);

            // The manager may migrate a handle whose username is "Migrated" and overwrite the
            // stored handle again. It errors on lockout, cancellation or hashing failure. A wrong
            // PIN below the attempt limit emits nothing, so the flow waits for another entry.
            return new FidoPinAuthenticationManager(host, titleAndDescription.getTitle(), titleAndDescription.getDescription(), fido.getKeyName()).authenticate(finalUnwrappedKeyHandle, asm, keyHandle.keyID, aaid);
         }
      }).observeOn(Clock.wrap(Schedulers.newThread())).flatMap(new Func1<Void, Observable<String>>() {
         @Override public Observable<String> call(Void aVoid) {
            // Uses the incremented counter, which matches the value already written back above.
            return fido.authenticate(finalUnwrappedKeyHandle.getSignCount());
         }
      }).observeOn(Clock.wrap(AndroidMainThreadScheduler.getInstance())).doOnUnsubscribe(new Action0() {
                       @Override public void call() {
                          FidoUiHostActivity host = hostActivity.get();
                          if (host != null) {
                             host.finish(200L);
                          }
                       }
                    });
   }

   /**
    * Variant with no engine: it verifies the PIN only and emits null on success. The key name
    * comes from decoding the key ID as base64url.
    */
   static Observable<Void> authenticate(Context context,
                                          final FidoASMPersistenceKeyHandle keyHandle,
                                          final FidoASM asm,
                                          final TitleAndDescription titleAndDescription,
                                          final String aaid) throws Exception
   {
      final Ref<FidoUiHostActivity> hostActivity = new Ref<>(null);

      final FidoASMUnwrappedKeyHandle finalUnwrappedKeyHandle = Utils.decryptKeyHandle(keyHandle, Utils.getKeyHandleEncryptorKey(KEYHANDLE_ENCRYPTOR_ALIAS), AES_TRANSFORMATION, Utils.getHmacKey(HMAC_ALIAS));

      finalUnwrappedKeyHandle.incrementSignCount();

      EncryptedKeyHandle newKeyHandle = getEncryptedKeyHandle(finalUnwrappedKeyHandle);

      asm.updateKeyHandle(context, AAID_STRING, aaid, keyHandle.keyID, newKeyHandle.getBase64UrlSafe());

      return FidoUiHostActivity.start(context).flatMap(new Func1<FidoUiHostActivity, Observable<Void>>() {
         @Override public Observable<Void> call(FidoUiHostActivity host) {
            hostActivity.set(host);
            // Decoded with the platform default charset. The manager drops its first 12
            // characters, so the decoded ID must be at least that long.
            String keyName = new String( Base64.decodeBase64UrlSafe(keyHandle.keyID));

            return new FidoPinAuthenticationManager(host, titleAndDescription.getTitle(), titleAndDescription.getDescription(), keyName).authenticate(finalUnwrappedKeyHandle, asm, keyHandle.keyID, aaid);
         }
      }).doOnNext(new Action1<Void>() {
         // On success the host closes at once, with no argument and before the switch to the main
         // thread. The unsubscribe hook still calls finish(200L) afterwards.
         @Override public void call(Void event) {
            FidoUiHostActivity host = hostActivity.get();
            if (host != null) {
               host.finish();
            }
         }
      }).observeOn(Clock.wrap(AndroidMainThreadScheduler.getInstance())).doOnUnsubscribe(new Action0() {
         @Override public void call() {
            FidoUiHostActivity host = hostActivity.get();
            if (host != null) {
               host.finish(200L);
            }
         }
      });
   }


   /**
    * Removes the credential through the engine on a new thread, then on the main thread deletes
    * any legacy PIN entries stored under the full key name. The cleanup runs only if the engine
    * emits a value.
    */
   static Observable<Void> deregister(final FidoEngine fido)
   {
      return fido.deregister()
         .subscribeOn(Schedulers.newThread())
         .observeOn(AndroidMainThreadScheduler.getInstance())
         .doOnNext(new Action1<Void>() {
            @Override public void call(Void aVoid) {
               FidoPinAuthenticationManager.deregister(fido.getKeyName(), fido.context);
            }
         });
   }

   /**
    * Used after sign-count changes and by the manager's legacy migration. It fetches both keys on
    * each call and passes up any exception from the key lookups or the encryption.
    */
   public static EncryptedKeyHandle getEncryptedKeyHandle(FidoASMUnwrappedKeyHandle unwrappedHandle) throws Exception {
      return Utils.encrypt(unwrappedHandle.getBytePacket(), Utils.getKeyHandleEncryptorKey(KEYHANDLE_ENCRYPTOR_ALIAS), AES_TRANSFORMATION, Utils.getHmacKey(HMAC_ALIAS));
   }

   public static KeyIDAndUsername[] getDecryptedKeyAndUsernames(FidoASMPersistenceKeyHandle[] persistenceHandles) throws Exception {
      return Utils.getDecryptedKeyAndUsernames(persistenceHandles, Utils.getKeyHandleEncryptorKey(KEYHANDLE_ENCRYPTOR_ALIAS), AES_TRANSFORMATION, Utils.getHmacKey(HMAC_ALIAS));
   }
}
