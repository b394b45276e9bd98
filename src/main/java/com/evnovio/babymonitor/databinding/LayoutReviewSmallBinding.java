/*
 * Binds the small review layout, a FrameLayout badge root holding one TextView. Either inflate
 * overload builds the tree from R.layout.layout_review_small and passes its root to bind. bind
 * finds tv_review below the root or throws naming it.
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

public final class LayoutReviewSmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutReviewBadge;

  @NonNull
  public final TextView tvReview;

  /**
   * Both FrameLayout arguments receive the same root object from bind, so layoutReviewBadge and
   * getRoot() are interchangeable.
   */
  private LayoutReviewSmallBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutReviewBadge, @NonNull TextView tvReview) {
    this.rootView = rootView;
    this.layoutReviewBadge = layoutReviewBadge;
    this.tvReview = tvReview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReviewSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReviewSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_review_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReviewSmallBinding bind(@NonNull View rootView) {
    // The root view itself is the review badge layout.
    FrameLayout layoutReviewBadge = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_review;
      // Only the root's descendants are searched, so the id on the root itself cannot satisfy this
      // lookup.
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      return new LayoutReviewSmallBinding((FrameLayout) rootView, layoutReviewBadge, tvReview);
    }
    // The id still holds R.id.tv_review here, the only id this method checks, so the message
    // always names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
