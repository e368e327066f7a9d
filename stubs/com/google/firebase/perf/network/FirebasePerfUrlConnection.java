// Stand-in for firebase-perf's FirebasePerfUrlConnection: instrument gives the connection back unchanged (no performance monitoring here).
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
