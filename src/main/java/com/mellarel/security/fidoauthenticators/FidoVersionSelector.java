/*
 * Picks one item from a collection by the protocol version that each item reports through a
 * caller-supplied extractor, and returns that item together with its version.
 */
package com.mellarel.security.fidoauthenticators;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class FidoVersionSelector<T> {
    final T selectedObject;
    final FidoVersion selectedVersion;

    private FidoVersionSelector(T selectedObject, FidoVersion selectedVersion) {
        this.selectedObject = selectedObject;
        this.selectedVersion = selectedVersion;
    }

    @FunctionalInterface
    public interface SubSelector<T> {
        FidoVersion select(T subSelector) throws FidoUAFException;
    }

    private static final Logger LOG = LoggerFactory.getLogger(FidoVersionSelector.class);

    /**
     * Returns the first item whose version equals wantVersion. Otherwise it falls back to the best
     * of 1.0 and 1.1, preferring 1.1, and returns null when neither appears. Other versions are
     * skipped.
     */
    static <T> FidoVersionSelector<T> select(Iterable<T> object, SubSelector<T> subSelector, FidoVersion wantVersion) throws FidoUAFException {
        T bestObject = null;
        FidoVersion bestVersion = null;

        for (T t : object) {
            FidoVersion version = subSelector.select(t);
            // The else-branch skips only a 1.0 seen after a 1.1 is already best. With want 2.0,
            // [1.0, 1.1] picks 1.1, and [1.1, 1.0] also picks 1.1.
            if (version.equals(wantVersion)) {
                return new FidoVersionSelector<T>(t, version);
            } else if ((version.equals(FidoVersion.UAF_1_0) || version.equals(FidoVersion.UAF_1_1)) && (!FidoVersion.UAF_1_1.equals(bestVersion) || !FidoVersion.UAF_1_0.equals(version))) {
                // A repeat of the current best throws; for example, [1.1, 1.1] or [1.0, 1.0] with
                // want 2.0 raises PROTOCOL_ERROR.
                if (bestVersion != null && bestVersion.equals(version)) {
                    throw new FidoUAFException(FidoUAFErrorCode.PROTOCOL_ERROR, String.format("The same FidoVersion (%d.%d) appears twice in the outermost collection!", version.major, version.minor));
                }
                bestObject = t;
                bestVersion = version;
            }
        }

        if (bestObject != null && bestVersion != null) {
            return new FidoVersionSelector<T>(bestObject, bestVersion);

        } else {
            return null;
        }
    }
}
