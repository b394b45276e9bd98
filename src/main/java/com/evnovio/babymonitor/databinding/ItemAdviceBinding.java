/*
 * Gives typed access to an advice row: an icon found among the root's descendants, and the row
 * container itself. inflate builds the tree from the item layout and delegates to bind, which
 * throws a NullPointerException naming the icon's id if the icon is absent.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovio.babymonitor.R;

public final class ItemAdviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIconAdvice;

  @NonNull
  public final ConstraintLayout layoutAdvice;

  private ItemAdviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIconAdvice,
      @NonNull ConstraintLayout layoutAdvice) {
    this.rootView = rootView;
    this.ivIconAdvice = ivIconAdvice;
    this.layoutAdvice = layoutAdvice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, since an attaching inflate returns the parent instead of the
    // new row root that bind expects. A true attachToParent therefore needs a non-null parent for
    // the addView call.
    View root = inflater.inflate(R.layout.item_advice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Only the icon is searched for, so a break here jumps to the throw with id still set to
    // iv_icon_advice.
    missingId: {
      id = R.id.iv_icon_advice;
      ImageView ivIconAdvice = ViewBindings.findChildViewById(rootView, id);
      if (ivIconAdvice == null) {
        break missingId;
      }

      // layoutAdvice is the root itself, not a looked-up child, so it and getRoot return the same
      // object, and no id check can fail for it.
      ConstraintLayout layoutAdvice = (ConstraintLayout) rootView;

      return new ItemAdviceBinding((ConstraintLayout) rootView, ivIconAdvice, layoutAdvice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
