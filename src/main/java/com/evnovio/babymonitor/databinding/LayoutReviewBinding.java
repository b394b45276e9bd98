/*
 * Binds the review layout, a FrameLayout root with one TextView, through the same path: inflate
 * builds the tree, then bind checks for textView below the root and throws with the id name if it
 * is absent.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovio.babymonitor.R;

public final class LayoutReviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutReview;

  @NonNull
  public final TextView textView;

  /**
   * layoutReview and rootView always hold the same FrameLayout, because bind passes the root for
   * both.
   */
  private LayoutReviewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutReview,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.layoutReview = layoutReview;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens through addView, so the
    // returned root stays the FrameLayout.
    View root = inflater.inflate(R.layout.layout_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReviewBinding bind(@NonNull View rootView) {
    // The root view itself is the review layout.
    FrameLayout layoutReview = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new LayoutReviewBinding((FrameLayout) rootView, layoutReview, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
