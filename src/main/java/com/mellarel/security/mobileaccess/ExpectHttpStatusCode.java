/*
 * Provides an RxJava operator, applied with lift, that passes an HTTP response downstream only
 * when its status code is in the list given at construction, and otherwise ends the stream with
 * InvalidHttpStatusCodeException. The exception's message comes from the JSON body's message
 * field, read by the static getErrorResponseMessage that ExpectSuccessStatusCodeOr also reuses;
 * when there is no such field, the message names the expected codes and the one received.
 * Completion and errors from upstream pass through unchanged.
 */
package com.mellarel.security.mobileaccess;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscriber;

class ExpectHttpStatusCode<T extends HttpResponse> implements Observable.Operator<T, T> {
    private static final Logger LOG = LoggerFactory.getLogger(ExpectHttpStatusCode.class);
    private final int[] mHttpStatusCodes;

    ExpectHttpStatusCode(int... httpStatusCodes) {
        mHttpStatusCodes = httpStatusCodes;
    }

    @Override
    public Subscriber<? super T> call(final Subscriber<? super T> subscriber) {
        // Passing subscriber to the Subscriber constructor chains the two, so unsubscribing
        // downstream also unsubscribes this wrapper.
        return new Subscriber<T>(subscriber) {
            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                subscriber.onError(e);
            }

            @Override
            public void onNext(T response) {
                final int statusCode = response.getStatusCode();
                // With no codes given, every response is rejected.
                for (int validStatusCode : mHttpStatusCodes) {
                    if (validStatusCode == statusCode) {
                        subscriber.onNext(response);
                        return;
                    }
                }

                String networkErrorMessage = getErrorResponseMessage(response);
                if (networkErrorMessage != null) {
                    subscriber.onError(new InvalidHttpStatusCodeException(networkErrorMessage, response.getStatusCode()));
                } else {
                    // Arrays.toString already adds brackets, so for codes 200 and 201 and a 500
                    // reply the text reads Expected HTTP status code in [[200, 201]], got 500.
                    subscriber.onError(new InvalidHttpStatusCodeException(
                            String.format(Locale.getDefault(), "Expected HTTP status code in [%s], got %d",
                                    Arrays.toString(mHttpStatusCodes), response.getStatusCode()), response.getStatusCode()));
                }
            }
        };
    }

    /**
     * Returns the message field only for a JsonHttpResponse whose body is non-null and has that
     * key; in every other case it returns null, and the body is logged at trace level whenever one
     * exists.
     */
    static String getErrorResponseMessage(HttpResponse object) {
        String networkErrorMessage = null;
        if (object instanceof JsonHttpResponse) {
            JSONObject jsonResponse = ((JsonHttpResponse) object).getJson();
            if (jsonResponse != null) {
                LOG.trace("Request returned bad status code; response body = {}", jsonResponse);
                if (jsonResponse.has("message")) {
                    networkErrorMessage = jsonResponse.optString("message");
                }
            }
        }
        return networkErrorMessage;
    }
}
