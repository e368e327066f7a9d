// Stand-in for the Nok Nok Labs app SDK (com.noknok.android.client.appsdk): a UAF client with no
// Nok Nok authenticators installed. It checks the UAF request and, as a real client does when no
// authenticator matches the policy, answers NO_MATCH (PROTOCOL_ERROR for a malformed request).
package com.noknok.android.client.appsdk;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppSDKFactory {
    private AppSDKFactory() {
    }

    public static IAppSDK createInstance(ProtocolType protocolType) {
        return protocolType == ProtocolType.UAF ? new UafClient() : null;
    }

    private static final class UafClient implements IAppSDK {
        private Context mContext;

        @Override
        public void init(Context context) {
            mContext = context;
        }

        @Override
        public FidoOut process(FidoIn fidoIn) {
            final FidoOut out = new FidoOut();
            if (mContext == null) {
                out.fidoStatus = ResultType.FAILURE;
                return out;
            }
            try {
                final JSONObject request = new JSONArray(fidoIn.fidoRequest).getJSONObject(0);
                final String op = request.getJSONObject("header").getString("op");
                out.fidoStatus = "Dereg".equals(op) ? ResultType.SUCCESS : ResultType.NO_MATCH;
                out.fidoResponse = "Dereg".equals(op) ? "[]" : null;
            } catch (JSONException | NullPointerException e) {
                out.fidoStatus = ResultType.PROTOCOL_ERROR;
            }
            return out;
        }
    }
}
