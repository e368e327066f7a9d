// Stand-in for the Nok Nok Labs app SDK (com.noknok.android.client.appsdk): input of a FIDO operation.
package com.noknok.android.client.appsdk;

import android.app.Activity;

import java.util.Map;

public class FidoIn {
    public String fidoRequest;
    public String uafIntent;
    public Activity callerActivity;
    public Map<String, String> channelBindings;
}
