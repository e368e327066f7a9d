/*
 * Connects on-device FIDO UAF authenticators to a local credential database. register forces an
 * authenticator type onto each request's policy and sends it as a one-element UAF JSON array
 * through FidoAuthenticatorsHelpers. It then parses the returned assertion's TLV for AAID and key
 * ID and stores them under the caller's credential ID. deregister and authenticate route each
 * operation by AAID, either to FidoAuthenticatorsHelpers or to NokNokFidoWrapper, and deregister
 * deletes the rows whose operation succeeded. A static subject shared by every instance publishes
 * credential availability after register and deregister complete, and static helpers convert
 * between a compact TLV byte format and UAF JSON. The class also serves as the FidoASMPersistence
 * store that the helper calls back into, and each persistence method opens and closes its own
 * database handle.
 */
package com.mellarel.security.mobileaccess;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mellarel.security.fidoauthenticators.FidoASMPersistence;
import com.mellarel.security.fidoauthenticators.FidoASMPersistenceAppRegistration;
import com.mellarel.security.fidoauthenticators.FidoAuthenticatorsHelpers;
import com.mellarel.security.fidoauthenticators.FidoUAFErrorCode;
import com.mellarel.security.fidoauthenticators.FidoUAFOperationResponse;
import com.mellarel.security.fidoauthenticators.TitleAndDescription;
import com.mellarel.security.libtlv.Tlv;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.BehaviorSubject;

class DefaultFidoService implements FidoService, FidoASMPersistence {
  private static final Logger LOG = LoggerFactory.getLogger(DefaultFidoService.class);

  private final Context mContext;
  private final ApplicationState mApplicationState;
  private final DatabaseOpener mDatabase;
  private final TitleAndDescription.Provider mRegistrationDetailsProvider;
  private final TitleAndDescription.Provider mAuthenticationDetailsProvider;
  /**
   * Static, so every instance in the process publishes to and reads from the same stream;
   * BehaviorSubject replays the latest value to new subscribers, but it holds no value until the
   * first register or deregister completes.
   */
  private static final BehaviorSubject<CredentialAvailability>
      mCredentialAvailabilitySubject =
      BehaviorSubject.create();
  /**
   * AAIDs in the string form kept in credential rows; deregister and authenticate send these three
   * values through FidoAuthenticatorsHelpers and every other AAID through NokNokFidoWrapper.
   */
  private static final String FINGERPRINT_GGL = "0041#A004";
  private static final String SILENT_GGL = "0041#A003";
  private static final String PIN_GGL = "0041#A006";
  private static final String SILENT_NOKNOK = "0041#A002";

  DefaultFidoService(Context context,
      ApplicationState applicationState,
      DatabaseOpener database,
      TitleAndDescription.Provider registrationDetailsProvider,
      TitleAndDescription.Provider authenticationDetailsProvider) {
    mContext = context;
    mApplicationState = applicationState;
    mDatabase = database;
    mRegistrationDetailsProvider = registrationDetailsProvider;
    mAuthenticationDetailsProvider = authenticationDetailsProvider;
  }

  @Override
  public Observable<CredentialAvailability> credentialAvailabilityChanged() {
    // distinctUntilChanged drops repeats, so two registrations that both leave the state AVAILABLE
    // reach a subscriber as one emission.
    return mCredentialAvailabilitySubject.asObservable().distinctUntilChanged();
  }


  @Override
  public Observable<FidoRegistrationResponse> register(final byte[] credentialId,
      final String sourceName,
      final List<FidoRegistrationRequest> requests,
      SecondFactorAuthenticationType secondFactorAuthenticationType) {

    // Created once per call and shared by every request in the list.
    final TitleAndDescription registrationDetails =
        mRegistrationDetailsProvider.create(sourceName);

    // flatMap merges the per-request streams, so with several requests the responses may arrive in
    // completion order rather than list order.
    return Observable.from(requests)
        .flatMap(new Func1<FidoRegistrationRequest, Observable<JSONObject>>() {
          @Override
          public Observable<JSONObject> call(final FidoRegistrationRequest request) {
            FidoAuthenticatorPolicy policy = request.getPolicy();

            try {
              // A silent policy takes priority over two-factor: it forces 512, FINGERPRINT forces
              // 2 and any other second-factor type forces 4. The FatalError thrown when neither is
              // allowed is raised inside flatMap, so RxJava delivers it as onError instead of
              // throwing it to the caller.
              if (policy.canUseSilentAuthenticator()) {
                request.forcePolicyAuthType(512);
              } else if (policy.canUseTwoFactorAuthenticator()) {

                // The second-factor type is checked only when silent use is not allowed, so null
                // is accepted for silent-capable policies.
                if (secondFactorAuthenticationType == null) {
                  return Observable
                      .error(new FidoRegistrationException("Second factor authentication type required"));
                }

                int policyAuthType = SecondFactorAuthenticationType.FINGERPRINT ==
                    secondFactorAuthenticationType ? 2 : 4;

                request.forcePolicyAuthType(policyAuthType);
              } else {
                throw new FatalError("Passed policy cannot use single or second factor!");
              }
            } catch (JSONException e) {
              return
                  Observable.error(
                      new FidoRegistrationException("Couldn't modify FIDO policy object"));
            }

            JSONObject jsonObject = request.toJson();
            JSONArray array = new JSONArray();
            array.put(jsonObject);

            // org.json escapes "/" as "\/" in toString; the replace restores plain slashes,
            // turning "a\/b" into "a/b" before the helper sees the JSON.
            String fidoRequestJson = array.toString().replace("\\/", "/");
            // Passing this as the persistence object makes the helper record the
            // authenticator-side registration through addRegistration below.
            return FidoAuthenticatorsHelpers.
                handleFidoUAFJson(fidoRequestJson, mContext, DefaultFidoService.this,
                    registrationDetails, mContext.getPackageName()).
                flatMap(new Func1<FidoUAFOperationResponse, Observable<JSONObject>>() {
                  @Override
                  public Observable<JSONObject> call(FidoUAFOperationResponse fidoUAFOperationResponse) {
                    try {
                      // The helper's message is a JSON array, and only its first element is used.
                      return Observable
                          .just(new JSONArray(fidoUAFOperationResponse.message).getJSONObject(0));
                    } catch (JSONException e) {
                      return
                          Observable.error(
                              new FidoRegistrationException("Couldn't parse FIDO return object"));
                    }
                  }
                });
          }
        })
        .map(new Func1<JSONObject, FidoRegistrationResponse>() {
          @Override
          public FidoRegistrationResponse call(JSONObject jsonObject) {
            try {
              return new FidoRegistrationResponse(jsonObject);
            } catch (JSONException e) {
              // Exceptions.propagate wraps the checked JSONException so it can leave map, and it
              // reaches the subscriber as onError.
              throw Exceptions.propagate(e);
            }
          }
        })
        .flatMap(new Func1<FidoRegistrationResponse, Observable<FidoRegistrationResponse>>() {
          @SuppressWarnings("ConstantConditions")
          @Override
          public Observable<FidoRegistrationResponse> call(FidoRegistrationResponse response) {
            // Assertion 0 holds a base64url TLV blob. The header's appID is required because it is
            // stored with the credential and later goes into the Dereg header.
            final String base64Message = response.getAssertion(0).getValue();
            final String appId = response.getHeader().getAppId();

            if (appId == null) {
              return Observable.error(
                  new FidoRegistrationException("Could not find app ID in credential JSON"));
            }

            // A null result from parse means the decoded bytes are not a valid TLV, and the
            // request fails rather than storing a partial row.
            final Tlv<FidoTag> responseTlv = FidoTag.parse(Util.decodeBase64UrlSafe(base64Message));
            if (responseTlv == null) {
              return Observable.error(
                  new FidoRegistrationException("Unable to extract assertion from response"));
            }

            // The KRD container nests the AAID and key ID; both are needed later to address the
            // same key in a Dereg message.
            final Tlv<FidoTag> krd = responseTlv.get(FidoTag.KRD);
            final byte[] aaid = krd.get(FidoTag.AAID).getValue();
            final byte[] keyId = krd.get(FidoTag.KEYID).getValue();

            if (aaid == null || keyId == null) {
              return Observable.error(
                  new FidoRegistrationException("Unable to extract aaid or keyId from response"));
            }

            // Each stored row links the caller's credentialId to appId, aaid and keyId. The handle
            // is closed per response.
            try (Database db = mDatabase.openDatabase()) {
              db.addFidoCredential(
                  new Database.FidoCredential(credentialId, appId, aaid, keyId));
            }

            return Observable.just(response);
          }
        })
        .doOnCompleted(new Action0() {
          @Override
          public void call() {
            // Notify that a new credential is available for authentication
            mCredentialAvailabilitySubject.
                onNext(hasCredentials() ? CredentialAvailability.AVAILABLE :
                    CredentialAvailability.UNAVAILABLE);
          }
        });
  }


  @Override
  public Observable<Void> deregister(final int credentialId) {
    // The credential list is read now, when deregister is called, not at subscription. Any
    // failure, including opening the database, is returned as an error Observable instead of being
    // thrown.
    try (Database db = mDatabase.openDatabase()) {
      return deregister(mapFidoCredentials(db.getFidoCredentials(credentialId)));
    } catch (Throwable throwable) {
      return Observable.error(throwable);
    }
  }

  @Override
  public Observable<Void> deregister(final byte[] appId) {
    try (Database db = mDatabase.openDatabase()) {
      return deregister(mapFidoCredentials(db.getFidoCredentials(appId)));
    } catch (Throwable throwable) {
      return Observable.error(throwable);
    }
  }

  /**
   * Only builds the per-credential operations; nothing runs until the returned Observable is
   * subscribed, when they are merged.
   */
  private Observable<Void> deregister(final List<FidoCredential> fidoCredentials) {
    List<Observable<FidoCredential>> credentialOps = new ArrayList<>();
    for (FidoCredential fidoCredential : fidoCredentials) {
      // The key ID goes into the message base64url-encoded. The AAID bytes become a String through
      // the platform default charset and also select the route below.
      String kHash = Util.encodeBase64UrlSafe(fidoCredential.getKeyId());
      final String aaid = new String(fidoCredential.getAaid());
      // The message is built by concatenation, so appID, AAID and key ID appear in the JSON
      // exactly as they are, without escaping.
      String deregistrationRequest = "[{" +
          "\"header\":{" +
            "\"op\":\"Dereg\"," +
            "\"upv\":{\"major\":1,\"minor\":0}," +
            "\"appID\":\"" + fidoCredential.getAppId() + "\"" + "}," +
            "\"authenticators\":[" + "{" +
            "\"aaid\":\"" + aaid + "\"," +
            "\"keyID\":\"" + kHash + "\"" +
      "}]}]";

      switch(aaid) {
        case FINGERPRINT_GGL:
        case SILENT_GGL:
        case PIN_GGL:
          credentialOps.add(
              FidoAuthenticatorsHelpers.handleFidoUAFJson(deregistrationRequest, mContext, this, null, mContext.getPackageName())
              .map(new Func1<FidoUAFOperationResponse, FidoCredential>() {
                @Override
                public FidoCredential call(FidoUAFOperationResponse fidoUAFOperationResponse) {
                  if (fidoUAFOperationResponse.errorCode == FidoUAFErrorCode.NO_ERROR) {
                    return fidoCredential;
                  } else {
                    // A failed local deregistration emits null, which the subscriber below skips
                    // without deleting anything.
                    return null;
                  }
                }
              }));

          break;

          // Any JSONObject result maps to the credential, so this path deletes it on every emitted
          // response. The Func2 builds a FidoDeregistrationException from a message and
          // FidoResult, and null is passed where authenticate passes an Action0.
          default:  // Something from NOK NOK strap-on
            credentialOps.add(
                NokNokFidoWrapper.processFidoRequest(mContext, deregistrationRequest, new Func2<String, FidoResult, Exception>() {
                  @Override
                  public Exception call(String message, FidoResult result) {
                    return new FidoDeregistrationException(message, result);
                  }
                }, null)
                    .map(new Func1<JSONObject, FidoCredential>() {
                      @Override
                      public FidoCredential call(JSONObject jsonObject) {
                        return fidoCredential;
                      }
                    }));
            break;
      }
    }

    // Each subscription merges the collected operations afresh. The inner subscription is added to
    // the outer subscriber, so unsubscribing also cancels the merged work.
    return Observable.unsafeCreate(new Observable.OnSubscribe<Void>() {
      @Override
      public void call(final Subscriber<? super Void> subscriber) {

        subscriber.add(Observable
            .merge(credentialOps)
            .subscribe(new Subscriber<FidoCredential>() {
              @Override
              public void onNext(FidoCredential fidoCredential) {
                if (fidoCredential == null) {
                  return;
                }
                // Rows are deleted one by one as results arrive. Because merge stops at the first
                // error, rows deleted before a failure stay deleted and later operations are not
                // processed.
                try (Database db = mDatabase.openDatabase()) {
                  db.deleteFidoCredential(fidoCredential.getCredentialId());
                }
              }

              @Override
              public void onError(Throwable e) {
                subscriber.onError(e);
              }

              @Override
              public void onCompleted() {
                // Emits a single null as the success signal, then recomputes availability from the
                // database. With no stored credentials the merge is empty, so this runs at once
                // without deleting anything.
                subscriber.onNext(null);
                subscriber.onCompleted();

                // Notify that credentials may be unavailable now
                CredentialAvailability availability = hasCredentials() ? CredentialAvailability.AVAILABLE :
                    CredentialAvailability.UNAVAILABLE;
                mCredentialAvailabilitySubject.onNext(availability);
              }
            }));
      }
    });
}




/**
 * Parses the request only to read its first element's appID and challenge, and uses the reader's
 * name as the authentication source shown to the user.
 */
@Override
  public Observable<String> authenticateForReader(final String authenticationRequestJson,
      final int credentialId,
      final Reader reader) {
    try {
      final JSONArray authenticationRequestArray = new JSONArray(authenticationRequestJson);
      final JSONWrapper authenticationRequestDictionary = new JSONWrapper(
          authenticationRequestArray.get(0));

      return authenticate(authenticationRequestArray, credentialId, reader.getName())
          .map(new Func1<JSONObject, String>() {
            @Override
            public String call(JSONObject jsonObject) {
              // The response is wrapped back into a one-element array, the same shape the request
              // used.
              String fidoResponse = new JSONArray().put(jsonObject).toString();

              // if appId and challenge match that of the request, we can optimise the
              // response to save data sent to the reader:  just send header
              // and assertion, and shorten the JSON
              String appId = authenticationRequestDictionary.get("header").get("appID").asString();
              String challenge = authenticationRequestDictionary.get("challenge").asString();
              if (appId != null && challenge != null) {
                String optimisedFidoResponse =
                    parseAuthenticationResponseForFcParamsOptimisation(mContext, fidoResponse,
                        challenge, appId);

                // if optimisation returns an empty string, then just return
                // the original response
                if (!optimisedFidoResponse.isEmpty()) {
                  return optimisedFidoResponse;
                }
              }

              return fidoResponse;
            }
          })
          .doOnSubscribe(new Action0() {
            @Override
            public void call() {
              Util.verifyMainThread();
              mApplicationState.setIsAuthenticating(true);
            }
          })
          .doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
              Util.verifyMainThread();
              mApplicationState.setIsAuthenticating(false);
            }
          });
    } catch (JSONException e) {
      // Malformed request JSON becomes an error Observable rather than an exception.
      return Observable.error(e);
    }
  }

  @Override
  public Observable<JSONObject> authenticate(final JSONArray authenticationRequests,
      final int credentialId,
      final String authenticationSourceName) {
    // Created per call but started inside defer, so timing begins at subscription; doOnNext logs
    // the elapsed time for each response.
    final StopWatch stopWatch = new StopWatch(false);
    // Only the first request in the array is inspected for routing, although the whole array is
    // forwarded.
    final JSONWrapper jsonWrapper = new JSONWrapper(authenticationRequests).get(0);

    return Observable.defer(new Func0<Observable<JSONObject>>() {
      @Override
      public Observable<JSONObject> call() {
        Util.verifyMainThread();

        stopWatch.start();

        final JSONWrapper accptedPolicy = jsonWrapper.get("policy").get("accepted");
        // Reads policy.accepted[0][0].aaid[0], the shape createPolicyUsingAaid produces; a missing
        // step yields null and an error.
        final String aaid = accptedPolicy.get(0).get(0).get("aaid").get(0).asString();

        if (aaid == null) {
          return Observable.error(
              new FidoAuthenticationException("Unable to extract aaid from request"));
        }

        TitleAndDescription details = mAuthenticationDetailsProvider.create(authenticationSourceName);

        switch(aaid) {
          case SILENT_GGL:
          case FINGERPRINT_GGL:
          case PIN_GGL:
            // Unlike register, the array is sent as org.json prints it, without restoring escaped
            // slashes.
            String fidoUAFJson = authenticationRequests.toString();
            return FidoAuthenticatorsHelpers.handleFidoUAFJson(fidoUAFJson, mContext, DefaultFidoService.this,
                details, mContext.getPackageName()).
                flatMap(new Func1<FidoUAFOperationResponse, Observable<JSONObject>>() {
                  @Override
                  public Observable<JSONObject> call(FidoUAFOperationResponse fidoUAFOperationResponse) {
                    try {
                      return Observable
                          .just(new JSONArray(fidoUAFOperationResponse.message).getJSONObject(0));
                    } catch (JSONException e) {
                      return
                          Observable.error(
                              new FidoAuthenticationException("Couldn't parse FIDO return object"));
                    }
                  }
                });

          default: // Something from NOK NOK strap-on
            // The Action0 posts the flag reset to the main looper with a Handler, so it runs on
            // the main thread whichever thread invokes it.
            return NokNokFidoWrapper.processFidoRequest(mContext,
                authenticationRequests.toString(), new Func2<String, FidoResult, Exception>() {
                  @Override
                  public Exception call(String message, FidoResult result) {
                    return new FidoAuthenticationException(message, result);
                  }
                }, new Action0() {
                  @Override
                  public void call() {
                    // Restore the authenticating flag later on the main thread
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                      @Override
                      public void run() {
                        mApplicationState.setIsAuthenticating(false);
                      }
                    });
                  }
                });

        }
      }
    }).doOnNext(new Action1<Object>() {
      @Override
      public void call(Object o) {
        Util.verifyMainThread();
        LOG.info("Completed authentication in {} ms",
            stopWatch.finish());
      }
    });
  }

  @Override
  public List<FidoCredential> getCredentials(byte[] appId) {
    // Mapping happens inside the try, so the rows are copied before the handle closes.
    try (Database db = mDatabase.openDatabase()) {
      return mapFidoCredentials(db.getFidoCredentials(appId));
    }
  }

  @Override
  public byte[] findCredentialToUse(int credentialType) {
    try (Database db = mDatabase.openDatabase()) {
      return db.findMobileCredentialToUse(credentialType);
    }
  }

  /**
   * Wraps each database row in a FidoCredential, keeping the order of the rows.
   */
  private static ArrayList<FidoCredential> mapFidoCredentials(
      List<Database.FidoCredential> fidoCredentials) {
    ArrayList<FidoCredential> list = new ArrayList<>(fidoCredentials.size());
    for (int i = 0; i < fidoCredentials.size(); ++i) {
      list.add(new FidoCredential(fidoCredentials.get(i)));
    }

    return list;
  }


  /**
   * Builds a one-element UAF Auth request array from TLV bytes. It throws INVALID_DATA for empty
   * or unparseable input and INVALID_REGISTRATION when no credentials are given.
   */
  static FidoJsonResult generateAuthenticationRequest(byte[] authenticationRequest,
      byte[] fcParamsSuffix,
      List<FidoCredential> fidoCredentials)
      throws FidoParsingError {
    if( authenticationRequest.length == 0 ) {
      throw new FidoParsingError(FidoParsingError.Code.INVALID_DATA);
    }

    if (fidoCredentials.isEmpty()) {
      throw new FidoParsingError(FidoParsingError.Code.INVALID_REGISTRATION);
    }

    // Only the first credential supplies the header appID; the policy matching below uses all of
    // them.
    FidoCredential fidoCredential = fidoCredentials.get(0);

    boolean usingFingerprint = false;
    final Tlv<FidoTag> authenticationRequestTlv = FidoTag.parse(authenticationRequest);
    if (authenticationRequestTlv == null) {
      throw new FidoParsingError(FidoParsingError.Code.INVALID_DATA);
    }

    JSONObject parent = new JSONObject();

    try {
      // The version value is read as two int16s at offsets 0 and 2. The value at offset 0 goes
      // into "major", matching the order in which authenticationResponseJsonToByteArray writes
      // them back. If either is missing, INVALID_VERSION is thrown.
      Tlv<FidoTag> vContainer = authenticationRequestTlv.get(FidoTag.CUSTOM_VERSION);
      Short vminor = vContainer.getInt16(0);
      Short vmajor = vContainer.getInt16(2);
      if (vminor == null || vmajor == null) {
        throw new FidoParsingError(FidoParsingError.Code.INVALID_VERSION);
      }

      JSONObject upv = new JSONObject();
      upv.put("major", vminor);
      upv.put("minor", vmajor);

      JSONObject header = new JSONObject();
      header.put("upv", upv);
      header.put("op", "Auth");
      header.put("appID", fidoCredential.getAppId());

      parent.put("header", header);

      Tlv<FidoTag> challengeTlv = authenticationRequestTlv.get(FidoTag.CUSTOM_CHALLENGE);
      // The challenge is optional, but when present it must be 8 to 64 bytes. The suffix is
      // appended before encoding: a 32-byte challenge with a 4-byte suffix gives 36 bytes, or 48
      // base64url characters.
      byte[] challenge = challengeTlv.getValue();
      if (challenge != null) {
        if( challenge.length < 8 || challenge.length > 64 ) {
          throw new FidoParsingError(FidoParsingError.Code.INVALID_CHALLENGE);
        }

        final String finalFcParamsB64 = Util.encodeBase64UrlSafe(
            ArrayUtils.concat(challenge, fcParamsSuffix));
        parent.put("challenge", finalFcParamsB64);
      }

      // The simple policy is checked first, so when both containers are present the AAID form is
      // ignored. When both are empty, no "policy" key is written.
      Tlv<FidoTag> authPolicyContainer = authenticationRequestTlv.get(FidoTag.CUSTOM_SIMPLE_POLICY);
      Tlv<FidoTag> authPolicyContainerAaid = authenticationRequestTlv.get(FidoTag.CUSTOM_SIMPLE_POLICY_WITH_AAID);
      if( !authPolicyContainer.isEmpty() ) {
        Integer policy = authPolicyContainer.getInt32(0);
        // The container must be exactly 6 bytes long and must yield an int32 at offset 0.
        if (authPolicyContainer.getLength() != 6 || policy == null) {
          throw new FidoParsingError(FidoParsingError.Code.INVALID_POLICY);
        }

        // Need to match an AAID to our registered authenticator,
        // so explicitly check that the policy matches our credentials
        boolean wantSilentAuth = (policy & 0x200) !=0 ;
        List<String> mSupportedAuthenticators = new ArrayList<>();

        // Loop through each of our registration credentials and see if we have matching aaid policy
        for (FidoCredential fc : fidoCredentials) {
          String strippedAaid = new String( fc.getAaid() );  // note still 0041#A003 format

          // if user has asked for silent authentication and registration is for a single factor
          boolean isSilentRegistration = SILENT_GGL.equals( strippedAaid );
          if( (wantSilentAuth && isSilentRegistration) || ( !wantSilentAuth && !isSilentRegistration )) {
            mSupportedAuthenticators.add(strippedAaid);
          }
        }

        if (mSupportedAuthenticators.size() > 0) {
          // Only the first matching AAID is put in the policy, in credential order.
          JSONArray accepted = createPolicyUsingAaid(mSupportedAuthenticators.get(0));
          JSONObject policy2 = new JSONObject().put("accepted", accepted);
          parent.put("policy", policy2);

        } else {
          // use silent authentication - but might fail since we have none of these
          JSONArray accepted = createPolicyUsingAaid(SILENT_GGL);
          JSONObject policy2 = new JSONObject().put("accepted", accepted);
          parent.put("policy", policy2);

          // This flag is returned in FidoJsonResult and is set only on this fallback path.
          usingFingerprint = true;
        }
      }

      // Otherwise the policy names the exact AAID to use
      else if( !authPolicyContainerAaid.isEmpty() ) {
        byte[] aaidBytes = authPolicyContainerAaid.getValue();
        if( aaidBytes != null ) {
          // A value that is not exactly four bytes makes this return null, so an error is logged
          // and the request goes out without a policy.
          String strippedAaid = DefaultFidoService.strippedAaidHexBytesToAaidString(aaidBytes);
          if( strippedAaid != null ) {
            JSONArray accepted = createPolicyUsingAaid(strippedAaid);
            JSONObject policy2 = new JSONObject().put("accepted", accepted);
            parent.put("policy", policy2);
          } else {
            LOG.error("Unable to parse AAID");
          }
        }
      }
    } catch (JSONException e) {
      throw new FatalError("Failed to convert Authentication Request byte array to JSON", e);
    }

    // Wrapping the object in brackets gives the one-element array form that the UAF operations
    // here read.
    return new FidoJsonResult("[" + parent.toString() + "]", usingFingerprint);
  }

  /**
   * Concatenates serialized TLVs in a fixed order: fcParams as CUSTOM_CHALLENGE_FINAL, then the
   * version, then the decoded assertion bytes as they are. Each part is skipped when its field is
   * missing, so an empty JSON object gives an empty array.
   */
  static byte[] authenticationResponseJsonToByteArray(String jsonResponseString) {
    ByteArrayOutputStream response = new ByteArrayOutputStream();

    try {
      JSONWrapper jsonWrapper = new JSONWrapper(jsonResponseString).get(0);
      String fcParams = jsonWrapper.get("fcParams").asString();
      if (fcParams != null) {
        Tlv<FidoTag> fcParamsTag =
            FidoTag.create(FidoTag.CUSTOM_CHALLENGE_FINAL, Util.decodeBase64UrlSafe(fcParams));
        response.write(fcParamsTag.serialize());
      }

      JSONWrapper upv = jsonWrapper.get("header").get("upv");
      Integer major = upv.get("major").asInteger();
      Integer minor = upv.get("minor").asInteger();
      if (major != null && minor != null) {
        // Writes four little-endian bytes, major first; major 1 and minor 0 become 01 00 00 00.
        byte[] version =
            ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putShort(major.shortValue())
                .putShort(minor.shortValue()).array();
        Tlv<FidoTag> versionTag = FidoTag.create(FidoTag.CUSTOM_VERSION, version);
        response.write(versionTag.serialize());
      }

      String assertion = jsonWrapper.get("assertions").get(0).get("assertion").asString();
      if (assertion != null) {
        response.write(Util.decodeBase64UrlSafe(assertion));
      }
    } catch (IOException e) {
      throw new FatalError("Failed to convert Authentication Response JSON to byte array", e);
    }

    return response.toByteArray();
  }

  /**
   * Rebuilds the fcParams text from appID, challenge and facet ID and compares the base64url
   * strings exactly, so key order and spacing must match the authenticator's output. On a match it
   * keeps only assertions and header; otherwise it returns "" so the caller sends the full
   * response. Any exception becomes a FatalError.
   */
  private static String parseAuthenticationResponseForFcParamsOptimisation(Context context,
      String jsonResponseString,
      String challenge,
      String appId) {
    try {
      String expectedFcParams = Util.encodeBase64UrlSafe(("{" +
          "\"appID\":\"" + appId + "\"," +
          "\"challenge\":\"" + challenge + "\"," +
          "\"channelBinding\":{}," +
          "\"facetID\":\"" + Util.getApplicationFacetId(context) + "\"" +
          "}").getBytes());
      JSONWrapper jsonWrapper = new JSONWrapper(jsonResponseString);
      String actualFcParams = jsonWrapper.get(0).get("fcParams").asString();
      if (actualFcParams == null) {
        return "";
      } else if (actualFcParams.contentEquals(expectedFcParams)) {
        Object assertions = jsonWrapper.get(0).get("assertions").get();
        Object header = jsonWrapper.get(0).get("header").get();
        return new JSONArray().put(
            new JSONObject()
                .put("assertions", assertions)
                .put("header", header)
        ).toString();
      } else {
        LOG.info("Full fcParams send due to no match." +
            "\nExpected: " + expectedFcParams +
            "\nActual: " + actualFcParams);
        return "";
      }
    } catch (Exception e) {
      throw new FatalError("parseAuthenticationResponseForFcParamsOptimisation()");
    }
  }

  /**
   * Produces [[{"aaid":[aaid]}]], the nesting that authenticate reads back at
   * accepted[0][0].aaid[0].
   */
  private static JSONArray createPolicyUsingAaid( String aaid ) {
    try {
      return new JSONArray().put(
          new JSONArray().put(new JSONObject()
              .put("aaid", new JSONArray().put(aaid))));
    } catch( JSONException e ) {
      throw new FatalError("can't createPolicyUsingAaid: "  + aaid, e );
    }
  }

  /**
   * Four bytes give eight hex digits, split after the fourth by '#'; any other length returns
   * null.
   */
  static String strippedAaidHexBytesToAaidString( byte[] strippedAaidHexBytes ) {
    String format = Util.byteArrayToHexString(strippedAaidHexBytes);
    // If length is not 8 then do not parse (must be strippedAaid = 4digits + hash + 4digits)
    if (format.length() != 8) {
      return null;
    }

    return format.substring(0, 4) + "#" + format.substring(4);
  }

  @Override
  public boolean hasCredentials() {
    // Queries the database on each call; register and deregister use it to recompute the published
    // availability.
    try (Database db = mDatabase.openDatabase()) {
      return db.containsFidoCredentials();
    }
  }

  /**
   * FIDO ASM Persistence overrides - wrapped for java
   */
  @Override
  public FidoASMPersistenceAppRegistration[] getRegistrations(Context activity, String userName, String appID) {
    try (Database db = mDatabase.openDatabase()) {
      return db.getRegistrations(userName, appID);
    }
  }

  @Override
  public void addRegistration(Context activity, String userName, String appID, String facetID, String aaid, String keyID) {
    try (Database db = mDatabase.openDatabase()) {
      db.addRegistration(userName, appID, facetID, aaid, keyID);
    }
  }

  @Override
  public void deleteRegistration(Context activity, String userName, String appID, String facetID, String keyID) {
    try (Database db = mDatabase.openDatabase()) {
      db.deleteRegistration(userName, appID, facetID, keyID);
    }
  }

  @Override
  public void updateKeyHandle(Context activity, String userName, String appID, String counter, String
      keyHandle, String keyID) {
    try (Database db = mDatabase.openDatabase()) {
      db.updateKeyHandle(appID, keyHandle, keyID);
    }
  }

  @Override
  public String getRegistrationCount(Context activity, String userName) {
    try (Database db = mDatabase.openDatabase()) {
      return db.getRegistrationCount(userName);
    }
  }

  @Override
  public void setRegistrationCount(Context activity, String userName, String registrationCount) {
    try (Database db = mDatabase.openDatabase()) {
      db.setRegistrationCount(userName, registrationCount);
    }
  }

}
