/*
 * Provides an RxJava operator like ExpectHttpStatusCode, except that any 2xx status is always
 * accepted and the listed codes are extra ones allowed outside that range. A rejected response
 * ends the stream with InvalidHttpStatusCodeException, whose message is the JSON body's message
 * field when present, or else text naming the accepted codes. Upstream completion and errors pass
 * through unchanged.
 */
package com.mellarel.security.mobileaccess;

import java.util.Arrays;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;

class ExpectSuccessStatusCodeOr<T extends HttpResponse> implements Observable.Operator<T, T> {
    private final int[] mHttpStatusCodes;

    ExpectSuccessStatusCodeOr(int... httpStatusCodes) {
        mHttpStatusCodes = httpStatusCodes;
    }

    @Override
    public Subscriber<? super T> call(final Subscriber<? super T> subscriber) {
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
                // The 200–299 range is checked first, so listing a 2xx code changes nothing; with
                // 404 listed, 204 and 404 pass while 500 fails.
                if (statusCode >= 200 && statusCode < 300) {
                    subscriber.onNext(response);
                    return;
                }

                for (int validStatusCode : mHttpStatusCodes) {
                    if (validStatusCode == statusCode) {
                        subscriber.onNext(response);
                        return;
                    }
                }

                String networkErrorMessage = ExpectHttpStatusCode.getErrorResponseMessage(response);
                if (networkErrorMessage != null) {
                    subscriber.onError(new InvalidHttpStatusCodeException(networkErrorMessage, response.getStatusCode()));
                } else {
                    // Arrays.toString adds its own brackets, so with 404 listed the text reads
                    // Expected HTTP status code 2xx or [[404]], got 500.
                    subscriber.onError(new InvalidHttpStatusCodeException(
                            String.format(Locale.getDefault(), "Expected HTTP status code 2xx or [%s], got %d",
                                    Arrays.toString(mHttpStatusCodes), response.getStatusCode()), response.getStatusCode()));
                }
            }
        };
    }
}
