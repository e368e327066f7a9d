/*
 * Binds the login layout, which has a RelativeLayout root, to seventeen typed child views covering
 * buttons, images, text and nested layouts. inflate builds R.layout.fragment_login and hands the
 * layout root to bind. bind fetches the children by id in field order and throws a
 * NullPointerException naming the first id that is absent. The private constructor runs only after
 * every lookup succeeds, so each public field of a returned binding is non-null. getRoot supplies
 * the tree for display.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class FragmentLoginBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout backgroundLayout;

    @NonNull
    public final Button biometricsButton;

    /**
     * buttonAImage and buttonBImage are ImageViews, not Buttons, so they take ImageView calls such
     * as setImageResource.
     */
    @NonNull
    public final ImageView buttonAImage;

    @NonNull
    public final ImageView buttonBImage;

    @NonNull
    public final Button demoButton;

    /**
     * demoButton and demoButtonLayout are separate lookups with their own ids, and both must be
     * present.
     */
    @NonNull
    public final RelativeLayout demoButtonLayout;

    @NonNull
    public final ImageView insideTeslaLogo;

    @NonNull
    public final TextView insideTeslaTitle;

    @NonNull
    public final Button loginButton;

    /**
     * A RelativeLayout child distinct from the root, even though the root is also a
     * RelativeLayout.
     */
    @NonNull
    public final RelativeLayout loginLayout;

    @NonNull
    public final Button mobileBadgeButton;

    @NonNull
    public final ImageView phoneImage;

    /**
     * The lookups search the whole subtree under the root, so views nested inside this container
     * are found from the root as well.
     */
    @NonNull
    public final LinearLayout scanBadgeLayout;

    @NonNull
    public final TextView scanBadgeText;

    @NonNull
    public final LinearLayout secretButtonLayout;

    @NonNull
    public final ImageView shine;

    /**
     * This class sets no text on it, so the caller has to fill it.
     */
    @NonNull
    public final TextView versionText;

    /**
     * Private; only bind constructs it, after all seventeen lookups return views.
     */
    private FragmentLoginBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout backgroundLayout,
            @NonNull Button biometricsButton, @NonNull ImageView buttonAImage, @NonNull ImageView buttonBImage,
            @NonNull Button demoButton, @NonNull RelativeLayout demoButtonLayout, @NonNull ImageView insideTeslaLogo,
            @NonNull TextView insideTeslaTitle, @NonNull Button loginButton, @NonNull RelativeLayout loginLayout,
            @NonNull Button mobileBadgeButton, @NonNull ImageView phoneImage, @NonNull LinearLayout scanBadgeLayout,
            @NonNull TextView scanBadgeText, @NonNull LinearLayout secretButtonLayout, @NonNull ImageView shine,
            @NonNull TextView versionText) {
        this.rootView = rootView;
        this.backgroundLayout = backgroundLayout;
        this.biometricsButton = biometricsButton;
        this.buttonAImage = buttonAImage;
        this.buttonBImage = buttonBImage;
        this.demoButton = demoButton;
        this.demoButtonLayout = demoButtonLayout;
        this.insideTeslaLogo = insideTeslaLogo;
        this.insideTeslaTitle = insideTeslaTitle;
        this.loginButton = loginButton;
        this.loginLayout = loginLayout;
        this.mobileBadgeButton = mobileBadgeButton;
        this.phoneImage = phoneImage;
        this.scanBadgeLayout = scanBadgeLayout;
        this.scanBadgeText = scanBadgeText;
        this.secretButtonLayout = secretButtonLayout;
        this.shine = shine;
        this.versionText = versionText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without LayoutParams from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root; passing true would return
        // parent, and bind would look in the wrong tree.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup assigns id first, so a break leaves id at the failed view. For example, with
        // loginButton and versionText both absent, loginButton is checked ninth and versionText
        // last, so the message names loginButton.
        missingId: {
            id = R.id.backgroundLayout;
            FrameLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
            if (backgroundLayout == null) {
                break missingId;
            }

            id = R.id.biometricsButton;
            Button biometricsButton = ViewBindings.findChildViewById(rootView, id);
            if (biometricsButton == null) {
                break missingId;
            }

            id = R.id.buttonAImage;
            ImageView buttonAImage = ViewBindings.findChildViewById(rootView, id);
            if (buttonAImage == null) {
                break missingId;
            }

            id = R.id.buttonBImage;
            ImageView buttonBImage = ViewBindings.findChildViewById(rootView, id);
            if (buttonBImage == null) {
                break missingId;
            }

            id = R.id.demoButton;
            Button demoButton = ViewBindings.findChildViewById(rootView, id);
            if (demoButton == null) {
                break missingId;
            }

            id = R.id.demoButtonLayout;
            RelativeLayout demoButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (demoButtonLayout == null) {
                break missingId;
            }

            id = R.id.insideTeslaLogo;
            ImageView insideTeslaLogo = ViewBindings.findChildViewById(rootView, id);
            if (insideTeslaLogo == null) {
                break missingId;
            }

            id = R.id.insideTeslaTitle;
            TextView insideTeslaTitle = ViewBindings.findChildViewById(rootView, id);
            if (insideTeslaTitle == null) {
                break missingId;
            }

            id = R.id.loginButton;
            Button loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.loginLayout;
            RelativeLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
            if (loginLayout == null) {
                break missingId;
            }

            id = R.id.mobileBadgeButton;
            Button mobileBadgeButton = ViewBindings.findChildViewById(rootView, id);
            if (mobileBadgeButton == null) {
                break missingId;
            }

            id = R.id.phoneImage;
            ImageView phoneImage = ViewBindings.findChildViewById(rootView, id);
            if (phoneImage == null) {
                break missingId;
            }

            id = R.id.scanBadgeLayout;
            LinearLayout scanBadgeLayout = ViewBindings.findChildViewById(rootView, id);
            if (scanBadgeLayout == null) {
                break missingId;
            }

            id = R.id.scanBadgeText;
            TextView scanBadgeText = ViewBindings.findChildViewById(rootView, id);
            if (scanBadgeText == null) {
                break missingId;
            }

            id = R.id.secretButtonLayout;
            LinearLayout secretButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (secretButtonLayout == null) {
                break missingId;
            }

            id = R.id.shine;
            ImageView shine = ViewBindings.findChildViewById(rootView, id);
            if (shine == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return below means all seventeen views were
            // found.
            id = R.id.versionText;
            TextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after every child is found, so a root of another
            // type throws ClassCastException instead of the missing-view error.
            return new FragmentLoginBinding((RelativeLayout) rootView, backgroundLayout, biometricsButton,
                    buttonAImage, buttonBImage, demoButton, demoButtonLayout, insideTeslaLogo, insideTeslaTitle,
                    loginButton, loginLayout, mobileBadgeButton, phoneImage, scanBadgeLayout, scanBadgeText,
                    secretButtonLayout, shine, versionText);
        }
        // getResourceName converts the stored id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
