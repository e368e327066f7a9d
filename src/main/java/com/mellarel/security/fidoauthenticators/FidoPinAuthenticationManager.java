package com.mellarel.security.fidoauthenticators;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.util.Arrays;
import java.util.Objects;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Func1;

/**
 * This must be created when the app mean to use the fido pin authenticator, only when the authenticator is in the expected state.
 * This will then show the pin screen.
 */

class FidoPinAuthenticationManager
{
   private final static Logger LOG = LoggerFactory.getLogger(FidoPinAuthenticationManager.class);

   /**
    * Used to store PIN status
    */

   private static final String SHARED_PREFERENCES = "com.mellarel.security.mobileaccess.pinauthenticationmanager";
   private static final String BACKOFF_TIME_KEY = "com.mellarel.security.fidoauthenticators.BACK_OFF_INTERVAL";
   private static final String NEXT_ALLOWED_ATTEMPT_TIME_KEY = "com.mellarel.security.fidoauthenticators.NEXT_ALLOWED_ATTEMPT_TIME";

   /**
    * Backoff values are in seconds; they are stored as seconds and multiplied by 1000 when
    * compared against elapsedRealtime milliseconds.
    */
   private static final int MAX_BACKOFF_TIME = 3600; //1 hour
   private static final int REQUIRED_PIN_LENGTH = 4;
   /**
    * Failed PINs allowed per manager instance before a lockout is set; the counter is not
    * persisted, so a new manager starts again at zero.
    */
   private static final int MAX_AUTHENTICATION_ATTEMPTS = 3;
   // Static data to describe PIN credential hashing.  The code fields are stored with the PIN hash.
   private static final int HASH_ALGORITHM_CODE = 2, HASH_ALGORITHM_CODE_LEGACY = 1;

   /**
    * The SHA-256 variant is used for every new registration; the code stored with the hash selects
    * which name is used when verifying.
    */
   private static final String HASH_ALGORITHM = "PBKDF2withHmacSHA256";
   private static final String HASH_ALGORITHM_LEGACY = "PBKDF2withHmacSHA1"; // Only used when migrating.
   private static final int HASH_OUTPUT_LENGTH = 256;
   /**
    * Changing the iteration count affects only new registrations, because stored handles carry
    * their own iteration count.
    */
   private static final int HASH_ITERATIONS = 1000;
   private final SharedPreferences mSharedPreferences;
   private final Context mContext;
   private final String mPinHashKey,
      mPinSaltKey,
      mPinAlgorithmKey,
      mPinIterationsKey;
   private final FragmentManager mFragmentManager;
   private final FidoPinAuthenticationFragment mPinAuthenticationFragment = new FidoPinAuthenticationFragment();
   /**
    * Counts failures in this session only; a lockout already at the maximum backoff locks out
    * again after a single failure.
    */
   private int mAuthenticationAttempts = 0;

   /**
    * Create a PIN authentication manager that can perform PIN authentication with a data
    * context.
    * @param hostActivity Activity that will host the PIN UI.
    * @param title Title for the PIN authentication fragment.
    * @param description Description for the PIN authentication fragment.
    * @param keyName Key name used to derive the legacy PIN preference keys.
    */
   FidoPinAuthenticationManager(Activity hostActivity, String title, String description, String keyName)
   {
      mFragmentManager = hostActivity.getFragmentManager();
      mPinAuthenticationFragment.title = title;
      mPinAuthenticationFragment.description = description;
      mPinAuthenticationFragment.requiredPinLength = REQUIRED_PIN_LENGTH;
      mSharedPreferences = hostActivity.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
      mContext = hostActivity;
      // These preference keys are only used to decode any legacy PINs.
      String keyNamePrefix = keyName.substring(12); // Strip the first 12 characters of the key name
      mPinHashKey = keyNamePrefix + "/hash";
      mPinSaltKey = keyNamePrefix + "/salt";
      mPinAlgorithmKey = keyNamePrefix + "/algorithm";
      mPinIterationsKey = keyNamePrefix + "/iterations";
   }

   /**
    * The hash and salt are enough to mark legacy data; algorithm and iterations are checked only
    * during migration.
    */
   boolean hasLegacyPinData(){
      return mSharedPreferences.contains(mPinHashKey) && mSharedPreferences.contains(mPinSaltKey);
   }

   public static boolean isUserLockedOut(long nextAllowedAttemptTime, long currentBackOffTime, long elapsedSinceBoot){
      return timeRemainingLockedOut(nextAllowedAttemptTime, currentBackOffTime, elapsedSinceBoot) > 0;
   }

   /**
    * Returns milliseconds left, zero or negative when unlocked. Both times are elapsedRealtime
    * values, which reset on reboot. Example: next allowed 50000 ms, backoff 30 s, now 10000 ms;
    * 10000 < 20000, so the lockout is reset to end at 30000 ms, leaving 20000 ms.
    */
   private static long timeRemainingLockedOut(long nextAllowedAttemptTime, long currentBackOffTime, long elapsedSinceBoot){
      // Seconds to milliseconds.
      long requestedLockout = currentBackOffTime*1000;
      if (elapsedSinceBoot < nextAllowedAttemptTime - requestedLockout){
         // The clock has gone back (e.g. after a reboot).
         // Keep the user locked out until the backoff period has elapsed since boot.
         nextAllowedAttemptTime = requestedLockout;
      }
      return nextAllowedAttemptTime - elapsedSinceBoot;

   }

   /**
    * Authenticates a user against a key handle
    * Migrates the user from the old PIN authentication to the new PIN authentication
    * as they will get a prompt for authentication even if the PIN is not changed.
    * @param keyHandle The key handle that will be checked against to verify whether the user
    *                  provides the correct credentials.
    * @param asm ASM used to store the migrated key handle.
    * @param keyID ID of the key being authenticated.
    * @param aaid App ID passed to the ASM when the key handle is migrated.
    * @return An observable expecting a value of {@code null} on succesful authentication.
    */
   Observable<Void> authenticate(final FidoASMUnwrappedKeyHandle keyHandle, FidoASM asm, final String keyID, final String aaid)
   {

      // Migrate the user to be able to use the new PIN implementation.
      // A username of "Migrated" marks a credential created prior to support for multiple users.
      if (Objects.equals(keyHandle.getUsername(), "Migrated") && hasLegacyPinData()){
         LOG.info("Migrating legacy PIN credential");
         String legacyPinHash = mSharedPreferences.getString(mPinHashKey, null);
         String legacyPinSalt = mSharedPreferences.getString(mPinSaltKey, null);
         String legacyPinAlgorithm = mSharedPreferences.getString(mPinAlgorithmKey, null);
         int legacyPinIterations = mSharedPreferences.getInt(mPinIterationsKey, 0);

         // The legacy data is left untouched if any part is missing, so a later attempt can retry
         // the migration.
         if (legacyPinHash == null || legacyPinSalt == null || legacyPinAlgorithm == null || legacyPinIterations == 0){
            LOG.error("Unable to fetch shared preferences");
            return Observable.error(new FidoAuthenticationException("Unable to get shared preferences for PIN credential migration"));
         }

         keyHandle.setLegacyData(HASH_ALGORITHM_CODE_LEGACY, Base64.decodeBase64UrlSafe(legacyPinHash), Base64.decodeBase64UrlSafe(legacyPinSalt), legacyPinIterations);

         EncryptedKeyHandle newKeyHandle;
         try
         {
            newKeyHandle = FidoPinAuthenticator.getEncryptedKeyHandle(keyHandle);
         }
         catch (Exception e)
         {
            LOG.error("Failed to encrypt key handle", e);
            return Observable.error(new FidoAuthenticationException("Failed to encrypt keyhandle"));
         }
         // The legacy preferences are removed only after the re-encrypted handle has been passed
         // to the ASM, so a failed encryption leaves the legacy data available.
         asm.updateKeyHandle(mContext, FidoPinAuthenticator.AAID_STRING, aaid, keyID, newKeyHandle.getBase64UrlSafe());

         mSharedPreferences.edit()
            .remove(mPinHashKey)
            .remove(mPinSaltKey)
            .remove(mPinAlgorithmKey)
            .remove(mPinIterationsKey)
            .apply();

         LOG.info("PIN credential Migration complete");
      }

      long nextAllowedAttemptTime = mSharedPreferences.getLong(NEXT_ALLOWED_ATTEMPT_TIME_KEY, 0);
      // Zero means no lockout was ever recorded, or it was cleared by a successful PIN.
      if (nextAllowedAttemptTime != 0){
         // Stored as an int; it is widened to long so the multiplication by 1000 cannot overflow.
         long currentBackoffTime = mSharedPreferences.getInt(BACKOFF_TIME_KEY, 0);

         long remainingTime = timeRemainingLockedOut(nextAllowedAttemptTime, currentBackoffTime, SystemClock.elapsedRealtime());
         if (remainingTime > 0) {
            LOG.debug("User is locked out for {} seconds", remainingTime/1000);
            return Observable.error(new FidoAuthenticationException("User is locked out", FidoASMStatusCode.UAF_ASM_STATUS_USER_LOCKOUT));
         }
      }

      mPinAuthenticationFragment.feedbackMessage = R.string.ggl_pin_enter;
      mFragmentManager.beginTransaction().add(R.id.ggl_host_activity_fragment_container, mPinAuthenticationFragment).commit();

      final String hashAlgorithmString;
      // Resolved before the PIN is entered, so an unknown code throws synchronously instead of
      // emitting an error.
      switch (keyHandle.getAlgorithm()) {
         case HASH_ALGORITHM_CODE_LEGACY: hashAlgorithmString = HASH_ALGORITHM_LEGACY; break;
         case HASH_ALGORITHM_CODE: hashAlgorithmString = HASH_ALGORITHM; break;
         default: throw new FatalError("Unknown algorithm code passed");
      }
      return mPinAuthenticationFragment.onPinEntered.flatMap(new Func1<String, Observable<Void>>()
      {
         @Override public Observable<Void> call(String pin)
         {
            // A null PIN is how the fragment reports cancellation.
            if (pin == null) {
               return Observable.error(new FidoAuthenticationException("Cancelled", FidoASMStatusCode.UAF_ASM_STATUS_USER_CANCELLED));
            }

            byte[] hash;

            try {
               hash = hash(hashAlgorithmString, keyHandle.getIterationCount(), keyHandle.getPinSalt(), pin);

            }catch (GeneralSecurityException e){
               LOG.error("Cannot hash pin", e);
               return Observable.error(new FidoAuthenticationException("Unable to hash PIN for authentication"));
            }
            if (Arrays.equals(keyHandle.getPinHash(), hash)) {
               // A correct PIN clears the persisted backoff, but the next lockout still starts
               // from the lowest step.
               mSharedPreferences.edit()
                  .putInt(BACKOFF_TIME_KEY, 0)
                  .putLong(NEXT_ALLOWED_ATTEMPT_TIME_KEY, 0)
                  .apply();

               // Successful authentication.
               return Observable.just(null);
            }

            mAuthenticationAttempts++;
            mPinAuthenticationFragment.showVerifyPinFailed();

            int backOff = mSharedPreferences.getInt(BACKOFF_TIME_KEY, 0);
            // An empty result lets first() keep waiting for the next PIN entry, so the prompt
            // stays open.
            if (mAuthenticationAttempts < MAX_AUTHENTICATION_ATTEMPTS && backOff != MAX_BACKOFF_TIME) {
              return Observable.empty();
            }

            // Escalation is 0, 30, 300, 1800 and then 3600 seconds; any other stored value,
            // including 1800, jumps to the maximum.
            switch (backOff){
               case 300: backOff = 1800; break; //5 minutes - 30 minutes
               case 30: backOff = 300; break; // 30 secnds - 5 minutes
               case 0: backOff = 30; break; // 0 seconds - 30 seconds.
               default:
                 backOff = MAX_BACKOFF_TIME;

            }

            LOG.debug("User is locked out for {}", backOff);
            // The long literal keeps the multiplication in long arithmetic.
            long nextPossibleAuthTime = SystemClock.elapsedRealtime() + backOff * 1000L;

            mSharedPreferences.edit()
               .putInt(BACKOFF_TIME_KEY, backOff)
               .putLong(NEXT_ALLOWED_ATTEMPT_TIME_KEY,nextPossibleAuthTime)
               .apply();


            // After the lockout is persisted, the error ends the stream; the next authenticate
            // call is refused until the backoff expires.
            return Observable.error(new FidoASMException("Unable to authenticate, user exceeded maximum PIN attempts",
              FidoASMStatusCode.UAF_ASM_STATUS_USER_LOCKOUT, null));
         }
      }).first();
   }

   /**
    * Register a user with the new PIN credential.
    * @param username A username to associate with the credential.
    * @return An observable that must be mapped to a FIDO client.
    */
   Observable<FidoASMUnwrappedKeyHandle> register(final String username)
   {
      if (!canRegister()) {
         throw new FatalError("Unable to register");
      }
      mPinAuthenticationFragment.feedbackMessage = R.string.ggl_pin_create;
      mFragmentManager.beginTransaction().add(R.id.ggl_host_activity_fragment_container, mPinAuthenticationFragment).commit();

       // Can only be modified in the flatMap
      final byte[][] hashedPin = {null};
      // The salt is shared by both entries; that is what lets their hashes be compared directly.
      final byte[] salt = generateSalt();

      return mPinAuthenticationFragment.onPinEntered.flatMap(new Func1<String, Observable<FidoASMUnwrappedKeyHandle>>()
      {
         @Override public Observable<FidoASMUnwrappedKeyHandle> call(String pin)
         {
            if (pin == null) {
               return Observable.error(new FidoRegistrationException("Cancelled", FidoASMStatusCode.UAF_ASM_STATUS_USER_CANCELLED));
            }
            byte[] hashedCandidate;
            try {
               hashedCandidate = hash(HASH_ALGORITHM, HASH_ITERATIONS, salt, pin);
            }catch (GeneralSecurityException e){
               LOG.error("Cannot hash pin", e);
               return Observable.error(new FidoRegistrationException("Unable to hash PIN for registration"));
            }

            if (hashedPin[0] == null) {
               // First pin attempt
               mPinAuthenticationFragment.showVerifyPin();
               hashedPin[0] = hashedCandidate;
               return Observable.empty();
            } else {
               // Second pin attempt
               byte[] storedHashedPin = hashedPin[0];
               if (Arrays.equals(storedHashedPin, hashedCandidate)) {
                  // Successfully registered
                  FidoASMUnwrappedKeyHandle newKeyHandle = new FidoASMUnwrappedKeyHandle(HASH_ALGORITHM_CODE, hashedCandidate, salt, HASH_ITERATIONS, username);
                  return Observable.just(newKeyHandle);
               } else {
                  // Didn't match the first PIN attempt.
                  mPinAuthenticationFragment.showVerifyPinFailed();
                  mPinAuthenticationFragment.showFeedback(R.string.ggl_pin_create);
                  // Resetting makes the next entry count as a new first PIN, restarting the
                  // create-and-confirm cycle.
                  hashedPin[0] = null;
                  return Observable.empty();
               }
            }
         }
      }).first();
   }

   private byte[] hash(String algorithm, int iterations, byte[] salt, String candidate) throws GeneralSecurityException {
      SecretKeyFactory factory = SecretKeyFactory.getInstance(algorithm);

      // HASH_OUTPUT_LENGTH is in bits, so the result is 32 bytes.
      KeySpec spec = new PBEKeySpec(candidate.toCharArray(), salt, iterations, HASH_OUTPUT_LENGTH);
      SecretKey secretKey = factory.generateSecret(spec);
      return secretKey.getEncoded();
   }

   private byte[] generateSalt() {
      SecureRandom random = new SecureRandom();
      byte[] salt = new byte[32];
      random.nextBytes(salt);
      return salt;
   }

   static void deregister(String keyName, Context context)
   {
      // Fetch the PIN credential data from the shared preferences and delete them.
      // The keyName parameter is used (with the preference set) to identify the
      // relevant key.
      SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
      // The keyName is used unstripped here, unlike the constructor, which strips its first 12
      // characters.
      String pinHashKey = keyName + "/hash";
      if (sharedPreferences.contains(pinHashKey)) { // Rather than checking every single key.
         sharedPreferences.edit()
            .remove(pinHashKey)
            .remove(keyName + "/salt")
            .remove(keyName + "/algorithm")
            .remove(keyName + "/iterations")
            .apply();
      }
   }

   /**
    * Whether PIN registration is available.
    */
   boolean canRegister()
   {
      // PIN registration is always available.
      return true;
   }
}
