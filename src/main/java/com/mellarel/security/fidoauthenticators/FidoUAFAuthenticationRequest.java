/*
 * Turns a parsed authentication request into one ASM authenticate call and a UAF response. The
 * constructor checks the challenge and reads an optional transaction array. process then filters
 * authenticators through the policy and lets the user pick one. It builds base64url final
 * challenge params from the resolved appID, the challenge and the facet ID, lists the key IDs
 * stored for that appID, and sends them to the ASM. The ASM reply becomes a single-assertion JSON
 * array wrapped in a NO_ERROR FidoUAFOperationResponse, while early failures are emitted as
 * responses carrying an error code rather than as Observable errors.
 */
package com.mellarel.security.fidoauthenticators;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.functions.Func2;

class FidoUAFAuthenticationRequest extends FidoUAFRequestWithPolicy {
    private static final Logger LOG = LoggerFactory.getLogger( FidoUAFAuthenticationRequest.class );
    final String challenge;
    /**
     * Null when the request has no transaction key; otherwise one FidoTransaction per array
     * element, in array order.
     */
    final FidoTransaction[] transaction;  // optional

    FidoUAFAuthenticationRequest( JSONWrapper json ) throws FidoUAFException {
        super( json );

        // A missing key and an empty string are both rejected with PROTOCOL_ERROR before any field
        // is assigned.
        String challenge = json.get( "challenge" ).asString();

        if ( challenge == null || challenge.isEmpty() ) {
            throw new FidoUAFException( FidoUAFErrorCode.PROTOCOL_ERROR, "challenge is null or empty" );
        }

        this.challenge = challenge;

        try {
            JSONWrapper transactions = json.get( "transaction" );

            if ( transactions.exists() ) {
                Collection< JSONWrapper > transactionArray = transactions.asCollection();

                // The key exists but is not an array, e.g. a plain string; this FidoUAFException
                // is not a JSONException, so it passes the catch below unchanged.
                if ( transactionArray == null ) {
                    throw new FidoUAFException( FidoUAFErrorCode.PROTOCOL_ERROR, "transaction was not an array" );
                }

                transaction = new FidoTransaction[transactionArray.size()];

                int transactionIndex = 0;

                // The loop variable shadows the field, hence this.transaction; an element lacking
                // contentType or content raises JSONException, which the catch turns into
                // PROTOCOL_ERROR.
                for ( JSONWrapper transaction : transactionArray ) {
                    this.transaction[transactionIndex++] = new FidoTransaction( transaction );
                }

            } else {
                transaction = null;
            }

        } catch ( JSONException exception ) {
            throw new FidoUAFException( FidoUAFErrorCode.PROTOCOL_ERROR, exception );
        }
    }

    @Override
    public Observable< FidoUAFOperationResponse > process( final FidoASM asm, List< FidoAuthenticatorMetadata > allAuthenticators, final Context context,
                                                    final TitleAndDescription tad, final String apkName ) {

        // With no authenticator left after policy filtering, NO_SUITABLE_AUTHENTICATOR is emitted
        // as a normal value, not as an Observable error.
        final List< FidoAuthenticatorMetadata > validAuthenticators = evaluatePolicy( allAuthenticators );
        if ( validAuthenticators.size() == 0 ) {
            LOG.error( "No valid authenticators found during authentication" );
            return Observable.just( new FidoUAFOperationResponse( FidoUAFErrorCode.NO_SUITABLE_AUTHENTICATOR, null ) );
        }

        return getChosenAuthenticator( validAuthenticators, context )
                .flatMap( new Func1< FidoAuthenticatorMetadata, Observable< FidoUAFOperationResponse > >() {

                    @Override
                    public Observable< FidoUAFOperationResponse > call( final FidoAuthenticatorMetadata authenticator ) {

                        // A null choice is reported as USER_CANCELLED.
                        if ( authenticator == null ) {
                            return Observable.just( new FidoUAFOperationResponse( FidoUAFErrorCode.USER_CANCELLED, "User cancelled two factor selection" ) );
                        }

                        final List< Observable< JSONObject > > observables = new ArrayList<>();

                        // Takes the ASM index of the first valid authenticator with the same aaid;
                        // it stays -1 if none matches.
                        short asmAuthenticatorIndex = -1;

                        for ( FidoAuthenticatorMetadata validAuthenticator : validAuthenticators ) {
                            if ( validAuthenticator.aaid.equals( authenticator.aaid ) ) {
                                asmAuthenticatorIndex = validAuthenticator.asmAuthenticatorInfo.authenticatorIndex;
                                break;
                            }
                        }

                        final String appID = header.resolvedAppID;
                        // Without a resolved appID neither the final challenge nor the
                        // registration lookup can be built, so the request stops with
                        // PROTOCOL_ERROR.
                        if ( appID == null ) {
                            LOG.error( "AppID is unexpectedly null during authentication" );
                            return Observable.just( new FidoUAFOperationResponse( FidoUAFErrorCode.PROTOCOL_ERROR, "AppID is unexpectedly null" ) );
                        }

                        // All four binding fields are null.
                        final FidoUAFChannelBinding channelBinding = new FidoUAFChannelBinding();
                        final FidoUAFFinalChallengeParams finalChallengeParams = new FidoUAFFinalChallengeParams( appID, challenge,
                                FidoEngine.getApplicationFacetId( context, apkName ), channelBinding );

                        // The final challenge params are serialised to JSON, encoded as UTF-8 and
                        // then base64url; the same fcParams string goes into both the ASM input
                        // and the returned response.
                        final byte[] fcParamsJSON = finalChallengeParams.toJson().toString().getBytes( FidoAssertionBuilder.UTF8 );
                        final String fcParams = Base64.encodeBase64UrlSafe( fcParamsJSON );

                        final FidoASMPersistenceAppRegistration[] registrations = asm.getRegistrations( context, authenticator.aaid );
                        FidoASMPersistenceAppRegistration foundRegistration = null;

                        // Only the first registration whose appID equals the resolved appID is
                        // used; registrations for other apps are skipped.
                        for ( FidoASMPersistenceAppRegistration registration : registrations ) {
                            if ( registration.appID.equals( appID ) ) {
                                foundRegistration = registration;
                                break;
                            }
                        }

                        String[] allowCredentials;

                        // allowCredentials lists the key IDs of that registration in collection
                        // order, or is empty when no registration matches; e.g. two stored handles
                        // give a two-element array.
                        if ( foundRegistration != null ) {
                            FidoASMPersistenceKeyHandle[] handles = foundRegistration.getKeyHandles().toArray( new FidoASMPersistenceKeyHandle[0] );
                            allowCredentials = new String[foundRegistration.getKeyHandles().size()];

                            for ( int index = 0; index < allowCredentials.length; ++index ) {
                                allowCredentials[index] = handles[index].getKeyID();
                            }

                        } else {
                            allowCredentials = new String[0];
                        }

                        final FidoASMAuthenticateIn authenticateIn = new FidoASMAuthenticateIn( appID, allowCredentials, fcParams, transaction );

                        // The map step turns a non-OK ASM status into a FidoUAFException with the
                        // matching UAF code; Exceptions.propagate wraps it because Func1 cannot
                        // throw checked exceptions, so it travels downstream as an Observable
                        // error.
                        observables.add( new FidoASMAuthenticateRequest( FidoASM.VERSION, asmAuthenticatorIndex, authenticateIn, header.exts ).process( asm,
                                context, tad ).map( new Func1< FidoASMResponse, JSONObject >() {

                            @Override
                            public JSONObject call( FidoASMResponse response ) {

                                try {
                                    if ( response.statusCode != FidoASMStatusCode.UAF_ASM_STATUS_OK ) {
                                        throw new FidoUAFException( FidoUAFErrorCode.fromAsmStatusCode( response.statusCode ), "Failed to process ASM request" );
                                    }

                                    JSONWrapper wrapper = new JSONWrapper( response.responseData );
                                    FidoUAFAuthenticatorSignAssertion signAssertion = new FidoUAFAuthenticatorSignAssertion( wrapper );

                                    return new FidoUAFAuthenticationResponse( header, new FidoUAFAuthenticatorSignAssertion[]{signAssertion}, fcParams )
                                            .toJson();

                                } catch ( FidoUAFException exception ) {
                                    throw Exceptions.propagate( exception );
                                }
                            }
                        } ) );

                        // only one authenticator is used, so at most one assertion is expected
                        return Observable.concat( observables ).reduce( new JSONArray(), new Func2< JSONArray, JSONObject, JSONArray >() {
                            // Collects every JSONObject emitted by the ASM observable into one
                            // JSONArray, starting from an empty array.
                            @Override
                            public JSONArray call( JSONArray acc, JSONObject jsonObject ) {
                                acc.put( jsonObject );
                                return acc;
                            }
                        } ).map( new Func1< JSONArray, FidoUAFOperationResponse >() {

                            @Override
                            public FidoUAFOperationResponse call( JSONArray assertions ) {
                                // More than one assertion is a FatalError; zero assertions still
                                // yields NO_ERROR, with the text "[]".
                                if ( assertions.length() > 1 ) {
                                    throw new FatalError( "More than one assertion" );
                                }
                                // The assertions array is passed as its JSON text; the lift that
                                // follows maps ASM errors raised upstream to UAF error codes.
                                return new FidoUAFOperationResponse( FidoUAFErrorCode.NO_ERROR, assertions.toString(), null );
                            }

                        } ).lift( MapASMErrorToUAFErrors.getInstance() );
                    }
                } );
    }
}
