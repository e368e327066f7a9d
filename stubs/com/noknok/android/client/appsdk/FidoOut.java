// Stand-in for the Nok Nok Labs app SDK (com.noknok.android.client.appsdk): output of a FIDO operation.
package com.noknok.android.client.appsdk;

public class FidoOut {
    public ResultType fidoStatus;
    public String fidoResponse;
}
