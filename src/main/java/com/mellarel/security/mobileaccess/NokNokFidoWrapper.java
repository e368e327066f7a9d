/*
 * Runs a FIDO UAF request through the NokNok app SDK and delivers the outcome as an RxJava
 * Observable. processFidoRequest first starts a FidoHostActivity. For each activity it receives,
 * it builds an Observable that, when subscribed, starts a dedicated HandlerThread and runs the
 * blocking SDK call there, with that activity as the caller. A SUCCESS status becomes one
 * JSONObject taken from the response array. Any other status becomes an error built by the
 * caller's errorMapper, with translateResultType supplying the FidoResult. Unsubscribing finishes
 * the host activity, and every result is moved onto the main thread before subscribers see it.
 */
package com.mellarel.security.mobileaccess;

import com.mellarel.security.fidoauthenticators.AndroidMainThreadScheduler;
import com.mellarel.security.fidoauthenticators.Clock;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.noknok.android.client.appsdk.AppSDKFactory;
import com.noknok.android.client.appsdk.FidoIn;
import com.noknok.android.client.appsdk.FidoOut;
import com.noknok.android.client.appsdk.IAppSDK;
import com.noknok.android.client.appsdk.ProtocolType;
import com.noknok.android.client.appsdk.ResultType;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subscriptions.Subscriptions;

class NokNokFidoWrapper
{
    private static final Logger LOG = LoggerFactory.getLogger(NokNokFidoWrapper.class);

    /**
     * Passed as the uafIntent of every FidoIn built in this class.
     */
    private static final String  UAF_OPERATION = "UAF_OPERATION";

    /**
     * errorMapper turns a message and a FidoResult into the Exception sent to onError; the
     * FidoResult is null when the SDK succeeded but its JSON could not be parsed. onNokNokComplete
     * may be null; when given, it runs on the worker thread as soon as the SDK call returns. The
     * returned Observable emits one JSONObject and completes, or ends in onError.
     */
    static Observable<JSONObject> processFidoRequest(final Context context,
                                                     final String request,
                                                     final Func2<String, FidoResult, Exception> errorMapper,
                                                     final Action0 onNokNokComplete)
    {
        // The activity emitted here becomes the SDK's callerActivity; the flatMap below does no
        // SDK work until it arrives.
        Observable<FidoHostActivity> fidoHostActivityObservable = FidoHostActivity.start(context);

        Observable<JSONObject> fidoResponseObservable =
                        fidoHostActivityObservable.flatMap(new Func1<FidoHostActivity, Observable<JSONObject>>()
                        {
                            @Override
                            public Observable<JSONObject> call(final FidoHostActivity activity)
                            {
                                // Wrapping in to an Observable.unsafe makes sure the thread we are in isn't
                                // changed when we make the subscribe callback later.

                                return Observable.unsafeCreate(new Observable.OnSubscribe<JSONObject>()
                                {
                                    @Override
                                    public void call(final Subscriber<? super JSONObject> subscriber)
                                    {
                                        // Registered before any work is posted, so unsubscribing
                                        // at whatever stage the request has reached still finishes
                                        // the host activity.
                                        subscriber.add(Subscriptions.create(new Action0()
                                        {
                                            @Override
                                            public void call()
                                            {
                                                //always finishes the host activity, continuing duplicates finish calls
                                                activity.finish(0L);
                                            }
                                        }));

                                        // Each subscription gets its own thread, so the blocking
                                        // process call never runs on the thread that subscribed.
                                        final HandlerThread t = new HandlerThread("NokNokThread");
                                        t.start();

                                        // Bound to the new thread's looper, so the posted Runnable
                                        // runs on that thread.
                                        Handler nokNokHandler = new Handler(t.getLooper());
                                        nokNokHandler.post(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                // A fresh SDK instance is created and initialised on
                                                // the worker thread for every request; a null result
                                                // ends the request before any other step.
                                                IAppSDK fidoClient = AppSDKFactory.createInstance(ProtocolType.UAF);
                                                if (fidoClient == null)
                                                {
                                                    // Sent to the subscriber as onError, since a throw on the
                                                    // handler thread would not reach it.
                                                    subscriber.onError(new FatalError("Unable to initialise the NokNok SDK"));
                                                    return;
                                                }
                                                fidoClient.init(context);

                                                // The UAF SDK API requires the host application to provide
                                                // channel bindings; all of them are passed as null here.

                                                HashMap<String, String> channelBindings = new HashMap<String, String>();
                                                channelBindings.put("serverEndPoint", null);
                                                channelBindings.put("tlsServerCertificate", null);
                                                channelBindings.put("cid_pubkey", null);
                                                channelBindings.put("tlsUnique", null);

                                                // The request string goes in unchanged; the activity
                                                // and the bindings map are the ones built just
                                                // above.
                                                FidoIn fidoIn = new FidoIn();
                                                fidoIn.fidoRequest = request;
                                                fidoIn.uafIntent = UAF_OPERATION;
                                                fidoIn.callerActivity = activity;
                                                fidoIn.channelBindings = channelBindings;

                                                // BLOCKS UNTIL COMPLETE

                                                FidoOut fidoOut = fidoClient.process(fidoIn);

                                                // Logs the status and the raw response before either
                                                // is checked, so failed calls are recorded too.
                                                LOG.info(String.format("FIDOResponse status=%s str=%s",
                                                                       fidoOut.fidoStatus,
                                                                       fidoOut.fidoResponse));

                                                // Runs before the status check, so the callback
                                                // fires on success and SDK failure alike; it is
                                                // skipped only when the SDK instance could not be
                                                // created or process throws.
                                                if (onNokNokComplete != null)
                                                {
                                                    onNokNokComplete.call();
                                                }

                                                // Any status other than SUCCESS ends in onError. For
                                                // example, a CANCELED status gives errorMapper the
                                                // status appended to "FIDO failed with status: "
                                                // together with FidoResult.CANCELED.
                                                if (fidoOut.fidoStatus != ResultType.SUCCESS)
                                                {
                                                    subscriber.onError(errorMapper.call(
                                                                                        "FIDO failed with status: "
                                                                                        + fidoOut.fidoStatus,
                                                                                        translateResultType(
                                                                                                            fidoOut.fidoStatus)));
                                                    return;
                                                }

                                                try
                                                {
                                                    // fidoOut.fidoResponse is a JSON array; the first element
                                                    // is taken out rather than parsing it in to a JSONObject.

                                                    JSONArray responseArray = new JSONArray(fidoOut.fidoResponse);
                                                    // Only the first element is emitted and any others
                                                    // are dropped. An empty array yields an empty
                                                    // JSONObject, so a successful call emits exactly one
                                                    // value before onCompleted. If element 0 is not an
                                                    // object, getJSONObject throws and the catch below
                                                    // reports it.
                                                    if (responseArray.length() > 0)
                                                    {
                                                        JSONObject r = responseArray.getJSONObject(0);
                                                        subscriber.onNext(r);
                                                    }
                                                    else
                                                    {
                                                        subscriber.onNext(new JSONObject());
                                                    }

                                                    subscriber.onCompleted();
                                                }
                                                catch (JSONException e)
                                                {
                                                    // No FidoResult is passed here because the SDK
                                                    // itself reported success; only the response text
                                                    // was unusable.
                                                    subscriber.onError(errorMapper.call(
                                                                                        "Unable to parse FIDO response:"
                                                                                        + e.getMessage(),
                                                                                        null));
                                                }
                                            }
                                        });

                                        // quitSafely still lets messages that are already due run,
                                        // so the Runnable posted above executes, and the looper
                                        // then stops without blocking this subscribe call.
                                        t.quitSafely();
                                    }
                                });
                            }
                        });

        // must deliver onComplete on the main thread.
        return fidoResponseObservable.observeOn(Clock.wrap(AndroidMainThreadScheduler.instance()));
    }

    /**
     * Maps each SDK ResultType to the FidoResult of the same name. SUCCESS has a case even though
     * the only call site here passes non-success statuses.
     */
    private static FidoResult translateResultType(ResultType result)
    {
        switch (result)
        {
            case SUCCESS:
                return FidoResult.SUCCESS;
            case FAILURE:
                return FidoResult.FAILURE;
            case CANCELED:
                return FidoResult.CANCELED;
            case NO_MATCH:
                return FidoResult.NO_MATCH;
            case INCORRECT_ORIGIN:
                return FidoResult.INCORRECT_ORIGIN;
            case NOT_INSTALLED:
                return FidoResult.NOT_INSTALLED;
            case NOT_COMPATIBLE:
                return FidoResult.NOT_COMPATIBLE;
            case APP_NOT_FOUND:
                return FidoResult.APP_NOT_FOUND;
            case UPDATE:
                return FidoResult.UPDATE;
            case TRANSACTION_ERROR:
                return FidoResult.TRANSACTION_ERROR;
            case TSI_ERROR:
                return FidoResult.TSI_ERROR;
            case WAIT_USER_ACTION:
                return FidoResult.WAIT_USER_ACTION;
            case INSECURE_TRANSPORT:
                return FidoResult.INSECURE_TRANSPORT;
            case PROTOCOL_ERROR:
                return FidoResult.PROTOCOL_ERROR;
            case ALREADY_INITIALIZED:
                return FidoResult.ALREADY_INITIALIZED;
            case KEY_DISAPPEARED_PERMANENTLY:
                return FidoResult.KEY_DISAPPEARED_PERMANENTLY;
            case USER_LOCKOUT:
                return FidoResult.USER_LOCKOUT;
            case USER_NOT_ENROLLED:
                return FidoResult.USER_NOT_ENROLLED;
            // Any ResultType value without a case above becomes the generic unknown FidoResult
            // instead of failing.
            default:
                return FidoResult.GALLAGHER_UNKNOWN;
        }
    }
}
