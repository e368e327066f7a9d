/*
 * Binds fragment_employee_badge_manual_registration: a FrameLayout root and one MaskedEditText
 * with id invitationCode. Either inflate overload ends in bind. bind returns the binding, or
 * throws a NullPointerException naming the id when that view is absent.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import com.ixvivik.insidetesla.R;

public final class FragmentEmployeeBadgeManualRegistrationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as MaskedEditText, so a view with this id but of a plain EditText type would throw
   * ClassCastException at the lookup's assignment.
   */
  @NonNull
  public final MaskedEditText invitationCode;

  private FragmentEmployeeBadgeManualRegistrationBinding(@NonNull FrameLayout rootView,
      @NonNull MaskedEditText invitationCode) {
    this.rootView = rootView;
    this.invitationCode = invitationCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmployeeBadgeManualRegistrationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller gets an unattached root with no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmployeeBadgeManualRegistrationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_employee_badge_manual_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmployeeBadgeManualRegistrationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.invitationCode;
      MaskedEditText invitationCode = ViewBindings.findChildViewById(rootView, id);
      if (invitationCode == null) {
        break missingId;
      }

      return new FragmentEmployeeBadgeManualRegistrationBinding((FrameLayout) rootView,
          invitationCode);
    }
    // Only reached through a break, when invitationCode was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
