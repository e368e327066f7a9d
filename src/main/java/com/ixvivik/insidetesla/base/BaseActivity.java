package com.ixvivik.insidetesla.base;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.MessageType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.NavigationManager;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.ui.PushInfo;

/**
 * Shared host for the app's screens: navigation manager, push banner, toasts and the biometric
 * prompt.
 */
public class BaseActivity extends AppCompatActivity {
    public NavigationManager navigationManager;
    /**
     * Set on every restart and never cleared in this class.
     */
    public boolean isComingFromBackground;

    @Override
    protected void onRestart() {
        super.onRestart();
        isComingFromBackground = true;
    }

    /**
     * Shows the session's banner notification in the given banner layout, or hides it when there is
     * none.
     */
    public void setBanner(ConstraintLayout bannerLayout) {
        // A null layout is ignored, so screens without a banner can call this.
        if (bannerLayout == null) return;
        PushInfo banner = Session.getBannerNotification();
        if (banner == null) {
            bannerLayout.setVisibility(View.GONE);
            return;
        }
        TextView bannerText = bannerLayout.findViewById(R.id.bannerText);
        bannerText.setText(banner.title);
        bannerLayout.setVisibility(View.VISIBLE);
    }

    public void showBanner(boolean shouldShow, ConstraintLayout bannerLayout) {
        if (bannerLayout == null) return;
        // Visible only when asked for and the session holds a banner.
        bannerLayout.setVisibility(shouldShow && Session.getBannerNotification() != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Length is a Snackbar length: -2 indefinite, -1 short, 0 long.
     */
    public void openToast(String message, int length, MessageType type) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, length);
        snackbar.setBackgroundTint(ColorHelper.backgroundSecondary());
        snackbar.setTextColor(type == MessageType.ERROR ? ColorHelper.foregroundNegative() : ColorHelper.foregroundHighContrast());
        snackbar.show();
    }

    /**
     * Closes the system biometric prompt, which androidx.biometric hosts in this activity's
     * fragment manager.
     */
    public void cancelFingerprint() {
        // This is the tag androidx.biometric gives its prompt fragment; if no fragment has it,
        // nothing happens.
        Fragment prompt = getSupportFragmentManager().findFragmentByTag("androidx.biometric.BiometricFragment");
        if (prompt != null) {
            // commitAllowingStateLoss also works after onSaveInstanceState, where commit() would
            // throw IllegalStateException.
            getSupportFragmentManager().beginTransaction().remove(prompt).commitAllowingStateLoss();
        }
    }
}
