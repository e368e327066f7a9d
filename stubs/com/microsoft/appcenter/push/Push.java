// Stand-in for App Center Push: a service App Center can start (getInstance); no push channel of App Center exists here.
package com.microsoft.appcenter.push;

import com.microsoft.appcenter.AbstractAppCenterService;

public class Push extends AbstractAppCenterService {
    private static Push instance;

    public static synchronized Push getInstance() {
        if (instance == null) {
            instance = new Push();
        }
        return instance;
    }

    @Override
    public String getServiceName() {
        return "Push";
    }

    @Override
    protected String getGroupName() {
        return "group_push";
    }

    @Override
    protected String getLoggerTag() {
        return "AppCenterPush";
    }
}
