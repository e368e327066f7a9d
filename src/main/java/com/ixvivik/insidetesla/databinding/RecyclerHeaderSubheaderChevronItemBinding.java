/*
 * Binds a row that shows a header, a subheader and a right-hand chevron image under a
 * RelativeLayout root. inflate creates the row and passes it to bind. bind checks that all three
 * views exist before the private constructor stores them, so the public fields are never null on
 * an instance that was built.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class RecyclerHeaderSubheaderChevronItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView rightChevronImage;

  @NonNull
  public final TextView subheader;

  private RecyclerHeaderSubheaderChevronItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView header, @NonNull ImageView rightChevronImage,
      @NonNull TextView subheader) {
    this.rootView = rootView;
    this.header = header;
    this.rightChevronImage = rightChevronImage;
    this.subheader = subheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerHeaderSubheaderChevronItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerHeaderSubheaderChevronItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only provides layout params. The addView below
    // needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_header_subheader_chevron_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerHeaderSubheaderChevronItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break out of the labeled block, it is the
    // first id that was not found.
    int id;
    missingId: {
      id = R.id.header;
      // Lookups run in the order header, rightChevronImage, subheader, and the first one that
      // returns null skips the rest.
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.rightChevronImage;
      ImageView rightChevronImage = ViewBindings.findChildViewById(rootView, id);
      if (rightChevronImage == null) {
        break missingId;
      }

      id = R.id.subheader;
      TextView subheader = ViewBindings.findChildViewById(rootView, id);
      if (subheader == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast requires the layout's top view to be
      // a RelativeLayout.
      return new RecyclerHeaderSubheaderChevronItemBinding((RelativeLayout) rootView, header,
          rightChevronImage, subheader);
    }
    // Turns the failing id into its package-qualified resource name for the exception message, for
    // example one ending in :id/subheader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
