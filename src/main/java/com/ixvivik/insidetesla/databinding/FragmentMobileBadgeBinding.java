/*
 * Binds the fragment_mobile_badge layout to 28 typed public views covering text, buttons, images,
 * nested layouts and two plain Views, with a RelativeLayout root. The inflate overloads inflate
 * the layout and pass the root to bind, which runs one id lookup per view in field order.
 * badgeCardView is the exception: it takes no lookup and reuses the root view. All lookups must
 * succeed before the private constructor is called, so every field of a returned binding is
 * non-null. The first lookup that returns null stops the sequence and produces a
 * NullPointerException naming that id's resource.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixvivik.insidetesla.R;

/**
 * A fixed snapshot of view references, built once by bind. The fields are final and never
 * reassigned, so the binding does not follow later changes to the view tree.
 */
public final class FragmentMobileBadgeBinding implements ViewBinding {
  /**
   * Holds the same object as badgeCardView, because bind passes the root view for both parameters.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionsText;

  @NonNull
  public final Button addPhotoButton;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot() are
   * always the same object.
   */
  @NonNull
  public final RelativeLayout badgeCardView;

  @NonNull
  public final TextView badgeIdText;

  @NonNull
  public final TextView bleScanDescription;

  @NonNull
  public final ImageView bleScanImage;

  @NonNull
  public final LinearLayout bleScanLayout;

  @NonNull
  public final TextView bleScanText;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ConstraintLayout cardLayoutBack;

  @NonNull
  public final ConstraintLayout cardLayoutFront;

  @NonNull
  public final TextView disabledText;

  @NonNull
  public final TextView displayNameText;

  /**
   * Typed as plain View, so only View methods are available without a cast. The layout may use any
   * view class for this id.
   */
  @NonNull
  public final View employeeColorBar;

  @NonNull
  public final LinearLayout employeeTypeLayout;

  @NonNull
  public final TextView employeeTypeText;

  @NonNull
  public final ImageView gallagherImage;

  @NonNull
  public final RelativeLayout gallagherLayout;

  @NonNull
  public final TextView gallagherText;

  /**
   * Typed as ShapeableImageView, so shape and stroke settings from the Material library can be
   * used without a cast.
   */
  @NonNull
  public final ShapeableImageView profileImage;

  @NonNull
  public final TextView readerNameText;

  @NonNull
  public final ImageView saltoImage;

  @NonNull
  public final LinearLayout saltoLayout;

  @NonNull
  public final TextView saltoText;

  /**
   * Also a plain View; the lookup in bind accepts any view class for this id.
   */
  @NonNull
  public final View secretButton;

  @NonNull
  public final TextView settingsLinkText;

  @NonNull
  public final ImageView teslaLogoImage;

  /**
   * The parameters follow field order. Many share a type (TextView, ImageView, LinearLayout,
   * ConstraintLayout), so arguments given in the wrong order would compile but assign views to the
   * wrong fields.
   */
  private FragmentMobileBadgeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionsText, @NonNull Button addPhotoButton,
      @NonNull RelativeLayout badgeCardView, @NonNull TextView badgeIdText,
      @NonNull TextView bleScanDescription, @NonNull ImageView bleScanImage,
      @NonNull LinearLayout bleScanLayout, @NonNull TextView bleScanText,
      @NonNull LinearLayout buttonLayout, @NonNull ConstraintLayout cardLayout,
      @NonNull ConstraintLayout cardLayoutBack, @NonNull ConstraintLayout cardLayoutFront,
      @NonNull TextView disabledText, @NonNull TextView displayNameText,
      @NonNull View employeeColorBar, @NonNull LinearLayout employeeTypeLayout,
      @NonNull TextView employeeTypeText, @NonNull ImageView gallagherImage,
      @NonNull RelativeLayout gallagherLayout, @NonNull TextView gallagherText,
      @NonNull ShapeableImageView profileImage, @NonNull TextView readerNameText,
      @NonNull ImageView saltoImage, @NonNull LinearLayout saltoLayout, @NonNull TextView saltoText,
      @NonNull View secretButton, @NonNull TextView settingsLinkText,
      @NonNull ImageView teslaLogoImage) {
    this.rootView = rootView;
    this.actionsText = actionsText;
    this.addPhotoButton = addPhotoButton;
    this.badgeCardView = badgeCardView;
    this.badgeIdText = badgeIdText;
    this.bleScanDescription = bleScanDescription;
    this.bleScanImage = bleScanImage;
    this.bleScanLayout = bleScanLayout;
    this.bleScanText = bleScanText;
    this.buttonLayout = buttonLayout;
    this.cardLayout = cardLayout;
    this.cardLayoutBack = cardLayoutBack;
    this.cardLayoutFront = cardLayoutFront;
    this.disabledText = disabledText;
    this.displayNameText = displayNameText;
    this.employeeColorBar = employeeColorBar;
    this.employeeTypeLayout = employeeTypeLayout;
    this.employeeTypeText = employeeTypeText;
    this.gallagherImage = gallagherImage;
    this.gallagherLayout = gallagherLayout;
    this.gallagherText = gallagherText;
    this.profileImage = profileImage;
    this.readerNameText = readerNameText;
    this.saltoImage = saltoImage;
    this.saltoLayout = saltoLayout;
    this.saltoText = saltoText;
    this.secretButton = secretButton;
    this.settingsLinkText = settingsLinkText;
    this.teslaLogoImage = teslaLogoImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The override narrows the return type to RelativeLayout; this is the same reference as
    // badgeCardView.
    return rootView;
  }

  @NonNull
  public static FragmentMobileBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout attributes that need a
    // container are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that parent, when given, only supplies layout params. The view is
    // added by the explicit branch below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_mobile_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileBadgeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every lookup below sets id first, so a break leaves id holding the view that was not found.
    // For example, if bleScanImage is missing, actionsText, addPhotoButton, badgeIdText and
    // bleScanDescription have already been resolved. id then equals R.id.bleScanImage, and none of
    // the later views are searched.
    missingId: {
      id = R.id.actionsText;
      TextView actionsText = ViewBindings.findChildViewById(rootView, id);
      if (actionsText == null) {
        break missingId;
      }

      id = R.id.addPhotoButton;
      Button addPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoButton == null) {
        break missingId;
      }

      // Taken from the root view directly instead of a lookup, so no null check runs for it. The
      // cast runs before the remaining lookups, so a root that is not a RelativeLayout throws
      // ClassCastException here, even when views further down are also missing.
      RelativeLayout badgeCardView = (RelativeLayout) rootView;

      id = R.id.badgeIdText;
      TextView badgeIdText = ViewBindings.findChildViewById(rootView, id);
      if (badgeIdText == null) {
        break missingId;
      }

      id = R.id.bleScanDescription;
      TextView bleScanDescription = ViewBindings.findChildViewById(rootView, id);
      if (bleScanDescription == null) {
        break missingId;
      }

      id = R.id.bleScanImage;
      ImageView bleScanImage = ViewBindings.findChildViewById(rootView, id);
      if (bleScanImage == null) {
        break missingId;
      }

      id = R.id.bleScanLayout;
      LinearLayout bleScanLayout = ViewBindings.findChildViewById(rootView, id);
      if (bleScanLayout == null) {
        break missingId;
      }

      id = R.id.bleScanText;
      TextView bleScanText = ViewBindings.findChildViewById(rootView, id);
      if (bleScanText == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.cardLayoutBack;
      ConstraintLayout cardLayoutBack = ViewBindings.findChildViewById(rootView, id);
      if (cardLayoutBack == null) {
        break missingId;
      }

      id = R.id.cardLayoutFront;
      ConstraintLayout cardLayoutFront = ViewBindings.findChildViewById(rootView, id);
      if (cardLayoutFront == null) {
        break missingId;
      }

      id = R.id.disabledText;
      TextView disabledText = ViewBindings.findChildViewById(rootView, id);
      if (disabledText == null) {
        break missingId;
      }

      id = R.id.displayNameText;
      TextView displayNameText = ViewBindings.findChildViewById(rootView, id);
      if (displayNameText == null) {
        break missingId;
      }

      id = R.id.employeeColorBar;
      // Assigning to View accepts whatever class the layout uses for this id.
      View employeeColorBar = ViewBindings.findChildViewById(rootView, id);
      if (employeeColorBar == null) {
        break missingId;
      }

      id = R.id.employeeTypeLayout;
      LinearLayout employeeTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (employeeTypeLayout == null) {
        break missingId;
      }

      id = R.id.employeeTypeText;
      TextView employeeTypeText = ViewBindings.findChildViewById(rootView, id);
      if (employeeTypeText == null) {
        break missingId;
      }

      id = R.id.gallagherImage;
      ImageView gallagherImage = ViewBindings.findChildViewById(rootView, id);
      if (gallagherImage == null) {
        break missingId;
      }

      id = R.id.gallagherLayout;
      RelativeLayout gallagherLayout = ViewBindings.findChildViewById(rootView, id);
      if (gallagherLayout == null) {
        break missingId;
      }

      id = R.id.gallagherText;
      TextView gallagherText = ViewBindings.findChildViewById(rootView, id);
      if (gallagherText == null) {
        break missingId;
      }

      id = R.id.profileImage;
      // The result is assigned to ShapeableImageView, so a view with this id of another class
      // throws ClassCastException instead of taking the null branch.
      ShapeableImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.readerNameText;
      TextView readerNameText = ViewBindings.findChildViewById(rootView, id);
      if (readerNameText == null) {
        break missingId;
      }

      id = R.id.saltoImage;
      ImageView saltoImage = ViewBindings.findChildViewById(rootView, id);
      if (saltoImage == null) {
        break missingId;
      }

      id = R.id.saltoLayout;
      LinearLayout saltoLayout = ViewBindings.findChildViewById(rootView, id);
      if (saltoLayout == null) {
        break missingId;
      }

      id = R.id.saltoText;
      TextView saltoText = ViewBindings.findChildViewById(rootView, id);
      if (saltoText == null) {
        break missingId;
      }

      id = R.id.secretButton;
      // As with employeeColorBar, the View type means only presence is checked, not class.
      View secretButton = ViewBindings.findChildViewById(rootView, id);
      if (secretButton == null) {
        break missingId;
      }

      id = R.id.settingsLinkText;
      TextView settingsLinkText = ViewBindings.findChildViewById(rootView, id);
      if (settingsLinkText == null) {
        break missingId;
      }

      id = R.id.teslaLogoImage;
      ImageView teslaLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (teslaLogoImage == null) {
        break missingId;
      }

      // Passes the root twice, once cast as the private root and once as the badgeCardView local
      // taken from it earlier. The argument order must match the constructor's parameter order.
      return new FragmentMobileBadgeBinding((RelativeLayout) rootView, actionsText, addPhotoButton,
          badgeCardView, badgeIdText, bleScanDescription, bleScanImage, bleScanLayout, bleScanText,
          buttonLayout, cardLayout, cardLayoutBack, cardLayoutFront, disabledText, displayNameText,
          employeeColorBar, employeeTypeLayout, employeeTypeText, gallagherImage, gallagherLayout,
          gallagherText, profileImage, readerNameText, saltoImage, saltoLayout, saltoText,
          secretButton, settingsLinkText, teslaLogoImage);
    }
    // Reached only through a break, so id names the first view found missing. The message is the
    // fixed prefix joined with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
