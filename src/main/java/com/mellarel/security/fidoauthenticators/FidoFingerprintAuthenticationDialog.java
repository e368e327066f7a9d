/*
 * A retained dialog fragment that shows a title, a description, a status message and a status icon
 * during fingerprint authentication, and forwards the cancel button to a listener. The owner sets
 * title, description and cancelledListener directly on the fields before the fragment is created.
 * showMessage and the icon methods store what they display, so onViewCreated can reapply it when
 * the view is recreated.
 */
package com.mellarel.security.fidoauthenticators;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A dialog shown during fingerprint authentication.
 *
 * You must provide a title and description before showing this dialog or a FatalError will be thrown.
 */
public class FidoFingerprintAuthenticationDialog extends DialogFragment {

    String title;
    String description;
    FidoFingerprintAuthenticationCancelledListener cancelledListener;

    private TextView mStatusTextView;
    private ImageView mImageView;

    private String mMessage;
    private Integer mImageResource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retaining the instance keeps title, message and image across configuration changes,
        // since they are plain fields and are not saved to the bundle.
        setRetainInstance(true);

        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
        // The dialog cannot be dismissed with back or an outside tap, so the cancel button and its
        // listener are the user's only way out.
        setCancelable(false);

        if(this.title == null || this.description == null){
            throw new FatalError("Title or description not set on the FingerprintAuthenticationDialog");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ggl_fingerprint_dialog, container, false);
        if(v == null){
            throw new FatalError("Unable to inflate FingerprintAuthenticationDialog");
        }
        TextView descriptionView = (TextView) v.findViewById(R.id.fingerprint_dialog_description);
        mStatusTextView =  (TextView) v.findViewById(R.id.fingerprint_dialog_status);
        mImageView = (ImageView) v.findViewById(R.id.fingerprint_dialog_icon);
        Button cancelButton = (Button) v.findViewById(R.id.fingerprint_dialog_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // cancelledListener must be set before the user can press cancel, or this call fails.
            cancelledListener.onCancel(view);
            }
        });

        getDialog().setTitle(title);
        descriptionView.setText(description);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mMessage != null) {
            showMessage(mMessage);
        }
        if (mImageResource != null) {
            showImage(mImageResource);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the dismiss message keeps a retained dialog from being dismissed when its view
        // is torn down during a configuration change.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    void showSuccessIcon() {
        showImage(R.drawable.ic_ggl_fingerprint_success);
    }

    void showFailureIcon() {
        showImage(R.drawable.ic_ggl_fingerprint_error);
    }

    /**
     * Needs onCreateView to have run first, since mImageView is assigned only there; showMessage
     * has the same requirement for mStatusTextView.
     */
    private void showImage(int resID) {
        mImageResource = resID;
        mImageView.setImageResource(resID);
    }

    void showMessage(String message) {
        mMessage = message;
        mStatusTextView.setText(message);
    }
}
