// Stand-in for the Nok Nok Labs app SDK (com.noknok.android.client.appsdk): the FIDO client interface.
package com.noknok.android.client.appsdk;

import android.content.Context;

public interface IAppSDK {
    void init(Context context);

    FidoOut process(FidoIn fidoIn);
}
