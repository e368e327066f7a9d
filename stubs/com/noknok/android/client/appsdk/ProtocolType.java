// Stand-in for the Nok Nok Labs app SDK (com.noknok.android.client.appsdk): protocol selector.
package com.noknok.android.client.appsdk;

public enum ProtocolType {
    UAF
}
