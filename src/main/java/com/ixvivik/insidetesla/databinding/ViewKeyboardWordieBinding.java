/*
 * Wraps a keyboard layout whose root is a LinearLayout and exposes its twenty-six letter keys,
 * plus the delete and enter keys, as typed TextView fields. Either inflate overload builds the
 * view tree from R.layout.view_keyboard_wordie and hands the root to bind. bind finds each child
 * by id, stops at the first one that is absent, and otherwise passes all of them to the private
 * constructor. Callers then read the public fields and attach getRoot() where needed. No field
 * changes after construction, so an instance stays tied to the one tree it was bound to.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ViewKeyboardWordieBinding implements ViewBinding {
  /**
   * The top of the tree, kept private and reached through getRoot(); it is the same object as
   * wordieKeyboard.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields run alphabetically by name, with delete, enter and wordieKeyboard placed by their
   * own names, and both the constructor parameters and the call in bind follow that same order; a
   * new key must be added at the matching position in all three places.
   */
  @NonNull
  public final TextView aText;

  @NonNull
  public final TextView bText;

  @NonNull
  public final TextView cText;

  @NonNull
  public final TextView dText;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView eText;

  @NonNull
  public final TextView enter;

  @NonNull
  public final TextView fText;

  @NonNull
  public final TextView gText;

  @NonNull
  public final TextView hText;

  @NonNull
  public final TextView iText;

  @NonNull
  public final TextView jText;

  @NonNull
  public final TextView kText;

  @NonNull
  public final TextView lText;

  @NonNull
  public final TextView mText;

  @NonNull
  public final TextView nText;

  @NonNull
  public final TextView oText;

  @NonNull
  public final TextView pText;

  @NonNull
  public final TextView qText;

  @NonNull
  public final TextView rText;

  @NonNull
  public final TextView sText;

  @NonNull
  public final TextView tText;

  @NonNull
  public final TextView uText;

  @NonNull
  public final TextView vText;

  @NonNull
  public final TextView wText;

  /**
   * Not found by lookup: bind casts the root itself into this field, so it holds the same
   * LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout wordieKeyboard;

  @NonNull
  public final TextView xText;

  @NonNull
  public final TextView yText;

  @NonNull
  public final TextView zText;

  /**
   * Private, so instances come only from bind; it stores the references without checks and relies
   * on bind having already rejected any absent child.
   */
  private ViewKeyboardWordieBinding(@NonNull LinearLayout rootView, @NonNull TextView aText,
      @NonNull TextView bText, @NonNull TextView cText, @NonNull TextView dText,
      @NonNull TextView delete, @NonNull TextView eText, @NonNull TextView enter,
      @NonNull TextView fText, @NonNull TextView gText, @NonNull TextView hText,
      @NonNull TextView iText, @NonNull TextView jText, @NonNull TextView kText,
      @NonNull TextView lText, @NonNull TextView mText, @NonNull TextView nText,
      @NonNull TextView oText, @NonNull TextView pText, @NonNull TextView qText,
      @NonNull TextView rText, @NonNull TextView sText, @NonNull TextView tText,
      @NonNull TextView uText, @NonNull TextView vText, @NonNull TextView wText,
      @NonNull LinearLayout wordieKeyboard, @NonNull TextView xText, @NonNull TextView yText,
      @NonNull TextView zText) {
    this.rootView = rootView;
    this.aText = aText;
    this.bText = bText;
    this.cText = cText;
    this.dText = dText;
    this.delete = delete;
    this.eText = eText;
    this.enter = enter;
    this.fText = fText;
    this.gText = gText;
    this.hText = hText;
    this.iText = iText;
    this.jText = jText;
    this.kText = kText;
    this.lText = lText;
    this.mText = mText;
    this.nText = nText;
    this.oText = oText;
    this.pText = pText;
    this.qText = qText;
    this.rText = rText;
    this.sText = sText;
    this.tText = tText;
    this.uText = uText;
    this.vText = vText;
    this.wText = wText;
    this.wordieKeyboard = wordieKeyboard;
    this.xText = xText;
    this.yText = yText;
    this.zText = zText;
  }

  /**
   * Returns the LinearLayout root, which is the view a caller must attach when it inflated without
   * attaching.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout attributes get no parent
   * to turn them into layout params, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ViewKeyboardWordieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ViewKeyboardWordieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent while the check below decides about attaching, so the root is added at most
    // once.
    View root = inflater.inflate(R.layout.view_keyboard_wordie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in a fixed order: if eText is absent but aText through delete are found,
   * id holds R.id.eText at the break, and the exception names eText even when later keys such as
   * zText are also missing.
   */
  @NonNull
  public static ViewKeyboardWordieBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // The block is left by break only when a child is missing; full success returns from inside
    // it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.aText;
      TextView aText = ViewBindings.findChildViewById(rootView, id);
      if (aText == null) {
        break missingId;
      }

      id = R.id.bText;
      TextView bText = ViewBindings.findChildViewById(rootView, id);
      if (bText == null) {
        break missingId;
      }

      id = R.id.cText;
      TextView cText = ViewBindings.findChildViewById(rootView, id);
      if (cText == null) {
        break missingId;
      }

      id = R.id.dText;
      TextView dText = ViewBindings.findChildViewById(rootView, id);
      if (dText == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.eText;
      TextView eText = ViewBindings.findChildViewById(rootView, id);
      if (eText == null) {
        break missingId;
      }

      id = R.id.enter;
      TextView enter = ViewBindings.findChildViewById(rootView, id);
      if (enter == null) {
        break missingId;
      }

      id = R.id.fText;
      TextView fText = ViewBindings.findChildViewById(rootView, id);
      if (fText == null) {
        break missingId;
      }

      id = R.id.gText;
      TextView gText = ViewBindings.findChildViewById(rootView, id);
      if (gText == null) {
        break missingId;
      }

      id = R.id.hText;
      TextView hText = ViewBindings.findChildViewById(rootView, id);
      if (hText == null) {
        break missingId;
      }

      id = R.id.iText;
      TextView iText = ViewBindings.findChildViewById(rootView, id);
      if (iText == null) {
        break missingId;
      }

      id = R.id.jText;
      TextView jText = ViewBindings.findChildViewById(rootView, id);
      if (jText == null) {
        break missingId;
      }

      id = R.id.kText;
      TextView kText = ViewBindings.findChildViewById(rootView, id);
      if (kText == null) {
        break missingId;
      }

      id = R.id.lText;
      TextView lText = ViewBindings.findChildViewById(rootView, id);
      if (lText == null) {
        break missingId;
      }

      id = R.id.mText;
      TextView mText = ViewBindings.findChildViewById(rootView, id);
      if (mText == null) {
        break missingId;
      }

      id = R.id.nText;
      TextView nText = ViewBindings.findChildViewById(rootView, id);
      if (nText == null) {
        break missingId;
      }

      id = R.id.oText;
      TextView oText = ViewBindings.findChildViewById(rootView, id);
      if (oText == null) {
        break missingId;
      }

      id = R.id.pText;
      TextView pText = ViewBindings.findChildViewById(rootView, id);
      if (pText == null) {
        break missingId;
      }

      id = R.id.qText;
      TextView qText = ViewBindings.findChildViewById(rootView, id);
      if (qText == null) {
        break missingId;
      }

      id = R.id.rText;
      TextView rText = ViewBindings.findChildViewById(rootView, id);
      if (rText == null) {
        break missingId;
      }

      id = R.id.sText;
      TextView sText = ViewBindings.findChildViewById(rootView, id);
      if (sText == null) {
        break missingId;
      }

      id = R.id.tText;
      TextView tText = ViewBindings.findChildViewById(rootView, id);
      if (tText == null) {
        break missingId;
      }

      id = R.id.uText;
      TextView uText = ViewBindings.findChildViewById(rootView, id);
      if (uText == null) {
        break missingId;
      }

      id = R.id.vText;
      TextView vText = ViewBindings.findChildViewById(rootView, id);
      if (vText == null) {
        break missingId;
      }

      id = R.id.wText;
      TextView wText = ViewBindings.findChildViewById(rootView, id);
      if (wText == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because the child lookup only covers views
      // below the root. This step leaves id unchanged, and a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      LinearLayout wordieKeyboard = (LinearLayout) rootView;

      id = R.id.xText;
      TextView xText = ViewBindings.findChildViewById(rootView, id);
      if (xText == null) {
        break missingId;
      }

      id = R.id.yText;
      TextView yText = ViewBindings.findChildViewById(rootView, id);
      if (yText == null) {
        break missingId;
      }

      id = R.id.zText;
      TextView zText = ViewBindings.findChildViewById(rootView, id);
      if (zText == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field; both casts yield the same object as
      // wordieKeyboard.
      return new ViewKeyboardWordieBinding((LinearLayout) rootView, aText, bText, cText, dText,
          delete, eText, enter, fText, gText, hText, iText, jText, kText, lText, mText, nText, oText,
          pText, qText, rText, sText, tText, uText, vText, wText, wordieKeyboard, xText, yText,
          zText);
    }
    // getResourceName turns the kept id into its full package:type/entry name for the message; an
    // id with no resource entry would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException, so a caller that wants to catch a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
