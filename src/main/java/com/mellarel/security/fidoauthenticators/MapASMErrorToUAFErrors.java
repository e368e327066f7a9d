/*
 * RxJava operator that passes values and completion through untouched and rewrites only errors,
 * through map, before they reach the downstream subscriber.
 */
package com.mellarel.security.fidoauthenticators;

import rx.Observable;
import rx.Subscriber;

/**
 * Turns errors from the ASM layer into UAF client errors: an ASM status becomes the matching UAF
 * error code, UAF errors pass unchanged, anything else becomes UNKNOWN.
 */
class MapASMErrorToUAFErrors<T> implements Observable.Operator<T, T> {
    private static final MapASMErrorToUAFErrors<Object> INSTANCE = new MapASMErrorToUAFErrors<>();

    /**
     * The operator keeps no state, so one instance serves every element type; the cast changes
     * only the static type.
     */
    @SuppressWarnings("unchecked")
    static <T> MapASMErrorToUAFErrors<T> getInstance() {
        return (MapASMErrorToUAFErrors<T>) INSTANCE;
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
                subscriber.onError(map(e));
            }

            @Override
            public void onNext(T t) {
                subscriber.onNext(t);
            }
        };
    }

    static Throwable map(Throwable e) {
        if (e instanceof FidoUAFException) {
            return e;
        }
        if (e instanceof FidoASMException) {
            return new FidoUAFException(FidoUAFErrorCode.fromAsmStatusCode(((FidoASMException) e).statusCode), e.getMessage(), e);
        }
        // Unwraps one wrapper per call and recurses: a RuntimeException whose direct cause is a
        // FidoASMException maps to that status code, while one nested two wrappers deep falls
        // through to UNKNOWN.
        if (e.getCause() instanceof FidoUAFException || e.getCause() instanceof FidoASMException) {
            return map(e.getCause());
        }
        // String.valueOf turns a null message into the text "null".
        return new FidoUAFException(FidoUAFErrorCode.UNKNOWN, String.valueOf(e.getMessage()), e);
    }
}
