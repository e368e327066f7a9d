/*
 * Holds typed references to the views of the fragment_trace layout: two buttons, a seek bar and a
 * TraceView under a RelativeLayout root. inflate builds the tree and passes it to bind, which
 * looks up the four views by id. bind either returns a populated binding or throws with the name
 * of the first id it could not find.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.secretLevel.TraceView;

public final class FragmentTraceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button drawButton;

  @NonNull
  public final Button eraseButton;

  @NonNull
  public final SeekBar thicknessBar;

  @NonNull
  public final TraceView traceView;

  /**
   * Private, so instances only come from bind, after all four lookups succeed.
   */
  private FragmentTraceBinding(@NonNull RelativeLayout rootView, @NonNull Button drawButton,
      @NonNull Button eraseButton, @NonNull SeekBar thicknessBar, @NonNull TraceView traceView) {
    this.rootView = rootView;
    this.drawButton = drawButton;
    this.eraseButton = eraseButton;
    this.thicknessBar = thicknessBar;
    this.traceView = traceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTraceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTraceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params; the root is added by hand
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTraceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out here and skips the return, leaving id set to the view that was
    // not found.
    missingId: {
      id = R.id.drawButton;
      Button drawButton = ViewBindings.findChildViewById(rootView, id);
      if (drawButton == null) {
        break missingId;
      }

      id = R.id.eraseButton;
      Button eraseButton = ViewBindings.findChildViewById(rootView, id);
      if (eraseButton == null) {
        break missingId;
      }

      id = R.id.thicknessBar;
      SeekBar thicknessBar = ViewBindings.findChildViewById(rootView, id);
      if (thicknessBar == null) {
        break missingId;
      }

      id = R.id.traceView;
      // findChildViewById returns whatever type the target variable asks for, so a view with this
      // id that is not a TraceView fails with a cast error here rather than a null.
      TraceView traceView = ViewBindings.findChildViewById(rootView, id);
      if (traceView == null) {
        break missingId;
      }

      return new FragmentTraceBinding((RelativeLayout) rootView, drawButton, eraseButton,
          thicknessBar, traceView);
    }
    // Builds the error message from the resource name of the id that failed, for example one
    // ending in id/thicknessBar if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
