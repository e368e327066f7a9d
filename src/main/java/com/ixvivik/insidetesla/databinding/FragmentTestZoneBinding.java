/*
 * Binds the fragment_test_zone layout: a FrameLayout root with a Lottie animation view, ten
 * buttons and two included item layouts. bind resolves thirteen ids in field-name order. It stores
 * plain views directly and wraps each included layout's root in that layout's own binding through
 * its bind method. The first absent id ends bind with a NullPointerException naming it, and any
 * exception from a nested bind leaves through that call unchanged. The children of an included
 * item are reached through includeCaretLayout1 or includeSwitchLayout1.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvivik.insidetesla.R;

public final class FragmentTestZoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Typed as Button: the view found for this id must be a Button, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Button includeButtonLayout1;

  @NonNull
  public final Button includeButtonLayout10;

  @NonNull
  public final Button includeButtonLayout2;

  @NonNull
  public final Button includeButtonLayout3;

  @NonNull
  public final Button includeButtonLayout4;

  @NonNull
  public final Button includeButtonLayout5;

  @NonNull
  public final Button includeButtonLayout6;

  @NonNull
  public final Button includeButtonLayout7;

  @NonNull
  public final Button includeButtonLayout8;

  @NonNull
  public final Button includeButtonLayout9;

  /**
   * A nested binding rather than a view: it is built by
   * RecyclerHeaderSubheaderChevronItemBinding.bind, run on the view carrying includeCaretLayout1.
   */
  @NonNull
  public final RecyclerHeaderSubheaderChevronItemBinding includeCaretLayout1;

  /**
   * Built the same way as includeCaretLayout1, from the view carrying includeSwitchLayout1.
   */
  @NonNull
  public final RecyclerHeaderSubheaderSwitchItemBinding includeSwitchLayout1;

  /**
   * Parameter order follows field-name sorting, with includeButtonLayout10 between 1 and 2;
   * positional calls must keep this order.
   */
  private FragmentTestZoneBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull Button includeButtonLayout1,
      @NonNull Button includeButtonLayout10, @NonNull Button includeButtonLayout2,
      @NonNull Button includeButtonLayout3, @NonNull Button includeButtonLayout4,
      @NonNull Button includeButtonLayout5, @NonNull Button includeButtonLayout6,
      @NonNull Button includeButtonLayout7, @NonNull Button includeButtonLayout8,
      @NonNull Button includeButtonLayout9,
      @NonNull RecyclerHeaderSubheaderChevronItemBinding includeCaretLayout1,
      @NonNull RecyclerHeaderSubheaderSwitchItemBinding includeSwitchLayout1) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.includeButtonLayout1 = includeButtonLayout1;
    this.includeButtonLayout10 = includeButtonLayout10;
    this.includeButtonLayout2 = includeButtonLayout2;
    this.includeButtonLayout3 = includeButtonLayout3;
    this.includeButtonLayout4 = includeButtonLayout4;
    this.includeButtonLayout5 = includeButtonLayout5;
    this.includeButtonLayout6 = includeButtonLayout6;
    this.includeButtonLayout7 = includeButtonLayout7;
    this.includeButtonLayout8 = includeButtonLayout8;
    this.includeButtonLayout9 = includeButtonLayout9;
    this.includeCaretLayout1 = includeCaretLayout1;
    this.includeSwitchLayout1 = includeSwitchLayout1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent; the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_test_zone, parent, false);
    if (attachToParent) {
      // Only this branch touches parent, so a null parent is fine when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestZoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field-name order; each assigns id first, so the failure message names the
      // step that broke.
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.includeButtonLayout1;
      Button includeButtonLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (includeButtonLayout1 == null) {
        break missingId;
      }

      // includeButtonLayout10 is checked before includeButtonLayout2, so with both absent the
      // error names includeButtonLayout10.
      id = R.id.includeButtonLayout10;
      Button includeButtonLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (includeButtonLayout10 == null) {
        break missingId;
      }

      id = R.id.includeButtonLayout2;
      Button includeButtonLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (includeButtonLayout2 == null) {
        break missingId;
      }

      id = R.id.includeButtonLayout3;
      Button includeButtonLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (includeButtonLayout3 == null) {
        break missingId;
      }

      id = R.id.includeButtonLayout4;
      Button includeButtonLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (includeButtonLayout4 == null) {
        break missingId;
      }

      id = R.id.includeButtonLayout5;
      Button includeButtonLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (includeButtonLayout5 == null) {
        break missingId;
      }

      id = R.id.includeButtonLayout6;
      Button includeButtonLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (includeButtonLayout6 == null) {
        break missingId;
      }

      id = R.id.includeButtonLayout7;
      Button includeButtonLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (includeButtonLayout7 == null) {
        break missingId;
      }

      id = R.id.includeButtonLayout8;
      Button includeButtonLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (includeButtonLayout8 == null) {
        break missingId;
      }

      id = R.id.includeButtonLayout9;
      Button includeButtonLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (includeButtonLayout9 == null) {
        break missingId;
      }

      id = R.id.includeCaretLayout1;
      // Looked up as a plain View, since its type is decided by the nested binding, not here.
      View includeCaretLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (includeCaretLayout1 == null) {
        break missingId;
      }
      // The nested bind runs before includeSwitchLayout1 is searched, so any exception it throws
      // comes out of this call and the switch item is never looked up.
      RecyclerHeaderSubheaderChevronItemBinding binding_includeCaretLayout1 = RecyclerHeaderSubheaderChevronItemBinding.bind(includeCaretLayout1);

      id = R.id.includeSwitchLayout1;
      View includeSwitchLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (includeSwitchLayout1 == null) {
        break missingId;
      }
      // This is the last lookup: reaching the constructor means all thirteen ids were found and
      // both nested bindings were built.
      RecyclerHeaderSubheaderSwitchItemBinding binding_includeSwitchLayout1 = RecyclerHeaderSubheaderSwitchItemBinding.bind(includeSwitchLayout1);

      // rootView is cast to FrameLayout, the type getRoot() declares.
      return new FragmentTestZoneBinding((FrameLayout) rootView, animationView,
          includeButtonLayout1, includeButtonLayout10, includeButtonLayout2, includeButtonLayout3,
          includeButtonLayout4, includeButtonLayout5, includeButtonLayout6, includeButtonLayout7,
          includeButtonLayout8, includeButtonLayout9, binding_includeCaretLayout1,
          binding_includeSwitchLayout1);
    }
    // id holds the first id this method failed to find; no nested bind sets it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
