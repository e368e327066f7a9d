/*
 * Shows any FragmentType screen inside a full-screen dialog. onCreateView inflates an empty
 * template. onViewCreated then sets up a NavigationManager owned by this dialog on its child
 * fragment manager and the template's container, and opens the requested type, so the screen lives
 * inside the dialog and not in the activity's own fragment container.
 */
package com.ixvivik.insidetesla.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.databinding.FragmentTemplateDialogBinding;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.helper.NavigationManager;

/**
 * Full-screen dialog that hosts the screen of a FragmentType, opened through its own navigation
 * manager on the dialog's child fragment manager.
 */
public class TemplateDialogFragment extends BaseDialogFragment {
    private static final String FRAGMENT_TYPE = "fragmentType";

    /**
     * One navigation manager per dialog instance, set up only on first creation.
     */
    private final NavigationManager navigationManager = new NavigationManager();

    public static TemplateDialogFragment newInstance(FragmentType fragmentType) {
        TemplateDialogFragment fragment = new TemplateDialogFragment();
        Bundle args = new Bundle();
        // The enum is stored as a Serializable and cast back in onViewCreated.
        args.putSerializable(FRAGMENT_TYPE, fragmentType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without a dialog there is nothing to show, so the fragment stops acting as a dialog and
        // returns no view.
        if (getDialog() == null) {
            setShowsDialog(false);
            return null;
        }
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return FragmentTemplateDialogBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentType fragmentType = getArguments() != null ? (FragmentType) getArguments().getSerializable(FRAGMENT_TYPE) : null;
        // After recreation the child fragment manager restores the hosted screen itself, so the
        // screen is opened only when savedInstanceState is null; opening it again would add a
        // second copy.
        if (savedInstanceState == null && fragmentType != null) {
            // The cast requires the host activity to be an AppCompatActivity; any other host
            // throws here.
            navigationManager.init(getChildFragmentManager(), (AppCompatActivity) requireActivity(), R.id.templateLayout);
            navigationManager.openFragment(fragmentType);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window is stretched to full screen on every resume, once it exists.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(layoutParams);
        }
    }
}
