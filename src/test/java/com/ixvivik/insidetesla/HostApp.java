package com.ixvivik.insidetesla;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import com.google.firebase.sessions.SessionLifecycleService;
import org.robolectric.Robolectric;

/**
 * The app under Robolectric (robolectric.properties): App, plus the host's part that Robolectric leaves out,
 * binding the Firebase sessions service that the app's Firebase binds to.
 */
public class HostApp extends App {
    @Override
    public void onCreate() {
        Intent intent = new Intent(this, SessionLifecycleService.class);
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, SessionLifecycleService.class),
                Robolectric.buildService(SessionLifecycleService.class, intent).create().get().onBind(intent));
        super.onCreate();
    }
}
