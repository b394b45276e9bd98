/*
 * Binds a course page item: a progress indicator, a clipped image, a title, a frame and an
 * embedded review section. inflate builds the layout and passes its root to bind, which resolves
 * each child in turn and throws a NullPointerException naming the first id not found. The review
 * child is not stored as a plain view but wrapped in its own LayoutReviewBinding, so callers reach
 * its inner views through review. The root is cast to ConstraintLayout and serves both as getRoot
 * and as itemCourse.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.evnovio.babymonitor.R;
import com.evnovio.babymonitor.ui.custom.ClippedImageView;

public final class ItemCoursePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator circleProgress;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout itemCourse;

  @NonNull
  public final ClippedImageView ivCourse;

  /**
   * This is a nested binding built from the view with id review, not that view itself.
   */
  @NonNull
  public final LayoutReviewBinding review;

  @NonNull
  public final TextView tvCourseTitle;

  private ItemCoursePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator circleProgress, @NonNull FrameLayout frameLayout,
      @NonNull ConstraintLayout itemCourse, @NonNull ClippedImageView ivCourse,
      @NonNull LayoutReviewBinding review, @NonNull TextView tvCourseTitle) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.frameLayout = frameLayout;
    this.itemCourse = itemCourse;
    this.ivCourse = ivCourse;
    this.review = review;
    this.tvCourseTitle = tvCourseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoursePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoursePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because an attaching inflate returns the parent and bind needs
    // this item's root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_course_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoursePageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break anywhere below skips the return, so the throw reports whichever id was assigned
    // last.
    missingId: {
      id = R.id.circle_progress;
      CircularProgressIndicator circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // There is no lookup here because itemCourse is the root, so it can never trigger the
      // missing-view error.
      ConstraintLayout itemCourse = (ConstraintLayout) rootView;

      id = R.id.iv_course;
      ClippedImageView ivCourse = ViewBindings.findChildViewById(rootView, id);
      if (ivCourse == null) {
        break missingId;
      }

      id = R.id.review;
      View review = ViewBindings.findChildViewById(rootView, id);
      if (review == null) {
        break missingId;
      }
      // The review view is handed to LayoutReviewBinding.bind, so its inner children are resolved
      // within that subtree rather than against this root.
      LayoutReviewBinding binding_review = LayoutReviewBinding.bind(review);

      // The title is looked up only after the review binding is built. If the title is absent, the
      // throw reports tv_course_title.
      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      return new ItemCoursePageBinding((ConstraintLayout) rootView, circleProgress, frameLayout,
          itemCourse, ivCourse, binding_review, tvCourseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
