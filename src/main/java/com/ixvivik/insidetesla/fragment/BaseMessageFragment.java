/*
 * Shows a message dialog built from the fragment_message layout, with an optional image, a message
 * line, an optional description and one close button. Subclasses fill the protected message,
 * description and imageResourceId fields before the view exists. onCreateView calls setViews to
 * look up and style the views, then setListeners to copy those fields into them. When the fragment
 * has no dialog it makes no view at all. onResume stretches the dialog window to full width, and
 * the close button removes the fragment through the parent fragment manager.
 */
package com.ixvivik.insidetesla.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;

public class BaseMessageFragment extends BaseDialogFragment {

    /**
     * These fields are read only when setListeners runs inside onCreateView, so changes made after
     * the view is built do not reach it.
     */
    protected String message = "";
    protected String description = "";
    /**
     * Zero means no image: setListeners then hides the ImageView and start-aligns both texts. Any
     * other value shows that drawable with both texts centered.
     */
    protected int imageResourceId = 0;
    protected String url = "";

    TextView descriptionText;
    LinearLayout backgroundLayout;
    ImageView messageImage;
    TextView messageText;
    Button messageButton1;
    Button messageButton2;

    public BaseMessageFragment() {}
    
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without a dialog there is no window to style, so showsDialog is turned off and no view
        // is created.
        if (getDialog() == null) {
            setShowsDialog(false);
            return null;
        }

        if (getDialog().getWindow() != null) {
            // The no-title feature is requested on the window first. The transparent background
            // lets the background set in setViews show without the default dialog frame behind it.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        View view = inflater.inflate(R.layout.fragment_message, container);
        setStyle(STYLE_NO_TITLE, R.style.MessageDialog);

        setViews(view);
        setListeners();

        return view;
    }

    @Override
    public void onResume () {
        super.onResume();

        // getAttributes returns WindowManager.LayoutParams, which is why the cast back works.
        // Applying it in onResume gives full width and content height once the dialog is showing.
        if (getDialog() != null && getDialog().getWindow() != null) {
            ViewGroup.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);
        }
    }

    public void setViews(View view) {
        backgroundLayout = view.findViewById(R.id.backgroundLayout);
        messageImage = view.findViewById(R.id.messageImage);
        messageText = view.findViewById(R.id.messageText);
        descriptionText = view.findViewById(R.id.descriptionText);
        messageButton1 = view.findViewById(R.id.messageButton1);
        messageButton2 = view.findViewById(R.id.messageButton2);

        //Styling
        ViewHelper.setBackground(backgroundLayout, ColorHelper.backgroundSecondary());
        messageText.setTextColor(ColorHelper.foregroundHighContrast());
        messageText.setTextSize(TextSizeHelper.large());
        descriptionText.setTextColor(ColorHelper.foregroundLowContrast());
        descriptionText.setTextSize(TextSizeHelper.normal());
        messageButton1.setTextColor(ColorHelper.foreground());
        messageButton1.setTextSize(TextSizeHelper.normal());
        messageButton2.setTextColor(ColorHelper.foregroundHighContrast());
        messageButton2.setTextSize(TextSizeHelper.normal());
    }

    public void setListeners() {
        //Visibility
        if (imageResourceId != 0) {
            messageImage.setVisibility(View.VISIBLE);
            messageImage.setImageResource(imageResourceId);
            messageText.setGravity(Gravity.CENTER);
            descriptionText.setGravity(Gravity.CENTER);
        } else {
            messageImage.setVisibility(View.GONE);
            messageImage.setImageResource(0);
            messageText.setGravity(Gravity.START);
            descriptionText.setGravity(Gravity.START);
        }
        messageText.setText(message);
        if (StringHelper.hasValue(description)) {
            descriptionText.setVisibility(View.VISIBLE);
            // Strip surrounding whitespace from the description
            if (StringHelper.hasValue(description)) {
                descriptionText.setText(description.trim());
            }
        }

        //Used for single button dialogs
        messageButton1.setVisibility(View.GONE);
        messageButton2.setText(R.string.button_close);
        messageButton2.setOnClickListener(v -> close());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Turning showsDialog off before super.onActivityCreated keeps DialogFragment from trying
        // to attach the view to a dialog that does not exist.
        if (getDialog() == null) {
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
    }

    private void close(){
        // commitAllowingStateLoss lets the removal go through even after the host's state has been
        // saved, where a plain commit would throw.
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

}
