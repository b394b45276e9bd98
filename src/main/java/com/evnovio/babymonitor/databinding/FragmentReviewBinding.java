/*
 * Ties the fragment_review layout's root and its eight child views to typed fields, so callers
 * reach them without doing their own id lookups. The inflate methods build the view tree from the
 * layout resource and pass it to bind; callers that already have the tree can call bind directly.
 * bind checks each expected id in a fixed order and throws a NullPointerException naming the first
 * one it cannot find. A returned instance therefore has every field set, and getRoot hands back
 * the same root that bind received.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovio.babymonitor.R;

public final class FragmentReviewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnNextTime;

  @NonNull
  public final AppCompatButton btnReview;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvLeaveReview;

  @NonNull
  public final TextView tvNoThanks;

  @NonNull
  public final TextView tvUnlock;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded.
   */
  private FragmentReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnNextTime, @NonNull AppCompatButton btnReview,
      @NonNull ImageView imageView12, @NonNull ImageView ivIcon, @NonNull TextView tvFeedback,
      @NonNull TextView tvLeaveReview, @NonNull TextView tvNoThanks, @NonNull TextView tvUnlock) {
    this.rootView = rootView;
    this.btnNextTime = btnNextTime;
    this.btnReview = btnReview;
    this.imageView12 = imageView12;
    this.ivIcon = ivIcon;
    this.tvFeedback = tvFeedback;
    this.tvLeaveReview = tvLeaveReview;
    this.tvNoThanks = tvNoThanks;
    this.tvUnlock = tvUnlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout parameters from, so the root
    // carries none until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attachment is always passed as false and done by hand below, so bind receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_review, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If several views are missing, only the first in this order is reported, starting with
      // btn_next_time.
      id = R.id.btn_next_time;
      LinearLayout btnNextTime = ViewBindings.findChildViewById(rootView, id);
      if (btnNextTime == null) {
        break missingId;
      }

      id = R.id.btn_review;
      AppCompatButton btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_leave_review;
      TextView tvLeaveReview = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveReview == null) {
        break missingId;
      }

      id = R.id.tv_no_thanks;
      TextView tvNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (tvNoThanks == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      // The root is cast only after all eight children are found. A root that is not a
      // ConstraintLayout fails here with a ClassCastException instead of the missing-view message.
      return new FragmentReviewBinding((ConstraintLayout) rootView, btnNextTime, btnReview,
          imageView12, ivIcon, tvFeedback, tvLeaveReview, tvNoThanks, tvUnlock);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // missing btn_review is reported as com.evnovio.babymonitor:id/btn_review.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
