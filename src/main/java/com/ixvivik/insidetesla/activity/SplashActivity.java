/*
 * Shows the splash logo with a fade and scale animation, then opens LoginActivity and finishes
 * itself. The animation and the delay before switching use the same duration, so the switch
 * happens as the animation ends. The duration is 3000 ms on the first launch, recorded in this
 * activity's private preferences, and 1000 ms afterwards.
 */
package com.ixvivik.insidetesla.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jaeger.library.StatusBarUtil;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.AnimationHelper;

public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Change status bar color
        StatusBarUtil.setColor(this, ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));

        scheduleSplashScreen();
    }

    private void scheduleSplashScreen() {
        // Read once and used for both the animation and the handler delay, so the two always
        // match.
        int splashScreenDuration = getSplashScreenDuration();
        // The animation fades from alpha 0 to 1 and scales from 0.1 below the logo's current scale
        // up to 1. For example, a logo at scale 1 grows from 0.9 to 1.
        ImageView splashLogoIcon = findViewById(R.id.splash_logo);

        // Logo animation
        AnimationHelper.fadeAndScaleView(splashLogoIcon,
                0,
                1,
                splashLogoIcon.getScaleX() - .1f,
                1f,
                splashScreenDuration);

        // Change to Login Activity
        new Handler().postDelayed(() -> {
            // The delayed task runs on the main thread's looper after the same duration as the
            // animation.
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            // Finishing removes the splash from the back stack, so pressing Back on the login
            // screen does not return here.
            finish();
        }, splashScreenDuration);
    }

    private int getSplashScreenDuration() {
        SharedPreferences preferences = getPreferences(Context.MODE_PRIVATE);
        // A missing key defaults to true, so a fresh install reads as a first launch.
        boolean isFirstLaunch = preferences.getBoolean("preferenceFirstLaunch", true);
        if (isFirstLaunch) {
            // The flag is written before returning, so only the first call after install gets the
            // 3000 ms duration. apply writes asynchronously.
            preferences.edit().putBoolean("preferenceFirstLaunch", false).apply();
            return 3000;
        }

        return 1000;
    }
}
