/*
 * Ties the fragment_review_stars layout to typed fields: a ConstraintLayout root plus thirteen
 * descendants, five of them the ivStar images. inflate builds the view tree from the layout
 * resource and passes it to bind. bind looks up each id in declaration order and throws a
 * NullPointerException naming the first id it cannot find. When bind returns, every public field
 * holds a live view from that tree, and getRoot returns the root the tree was bound from.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovio.babymonitor.R;

public final class FragmentReviewStarsBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it as a ConstraintLayout so callers need no
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnReview;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSmall;

  /**
   * The five stars are separate fields rather than an array, so any code that walks them as a row
   * must list ivStar1 through ivStar5 itself.
   */
  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStar4;

  @NonNull
  public final ImageView ivStar5;

  /**
   * A ConstraintLayout nested inside the root. The lookup in bind finds it because the search
   * covers all descendants, not only direct children.
   */
  @NonNull
  public final ConstraintLayout layoutReviewBottom;

  @NonNull
  public final TextView selectStar;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvRateUs;

  /**
   * Private, so a constructed instance always comes from a bind call that found all thirteen
   * views.
   */
  private FragmentReviewStarsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnReview, @NonNull ImageView ivClose, @NonNull ImageView ivIcon,
      @NonNull ImageView ivSmall, @NonNull ImageView ivStar1, @NonNull ImageView ivStar2,
      @NonNull ImageView ivStar3, @NonNull ImageView ivStar4, @NonNull ImageView ivStar5,
      @NonNull ConstraintLayout layoutReviewBottom, @NonNull TextView selectStar,
      @NonNull TextView tvFeedback, @NonNull TextView tvRateUs) {
    this.rootView = rootView;
    this.btnReview = btnReview;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.ivSmall = ivSmall;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.layoutReviewBottom = layoutReviewBottom;
    this.selectStar = selectStar;
    this.tvFeedback = tvFeedback;
    this.tvRateUs = tvRateUs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewStarsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false here so the returned root is this layout's own view,
    // not the parent. When asked, the view is attached by hand just below.
    View root = inflater.inflate(R.layout.fragment_review_stars, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it without
      // a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewStarsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The thirteen lookups run in this order, and the first failure stops the rest, so a missing
      // btn_review is reported even if later views are missing too.
      id = R.id.btn_review;
      AppCompatButton btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_small;
      ImageView ivSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivSmall == null) {
        break missingId;
      }

      // The lookup's result type comes from the assignment, so if the layout gives this id a view
      // that is not an ImageView, a ClassCastException is thrown here rather than the missing-view
      // error.
      id = R.id.iv_star_1;
      ImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.iv_star_2;
      ImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.iv_star_3;
      ImageView ivStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.iv_star_4;
      ImageView ivStar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar4 == null) {
        break missingId;
      }

      // Example: if only iv_star_5 is missing, the first eight lookups succeed and this ninth one
      // breaks with id still set to R.id.iv_star_5.
      id = R.id.iv_star_5;
      ImageView ivStar5 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar5 == null) {
        break missingId;
      }

      id = R.id.layout_review_bottom;
      ConstraintLayout layoutReviewBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutReviewBottom == null) {
        break missingId;
      }

      id = R.id.select_star;
      TextView selectStar = ViewBindings.findChildViewById(rootView, id);
      if (selectStar == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_rate_us;
      TextView tvRateUs = ViewBindings.findChildViewById(rootView, id);
      if (tvRateUs == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A root of another type throws
      // ClassCastException here.
      return new FragmentReviewStarsBinding((ConstraintLayout) rootView, btnReview, ivClose, ivIcon,
          ivSmall, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, layoutReviewBottom, selectStar,
          tvFeedback, tvRateUs);
    }
    // getResourceName turns the saved id into its package:type/entry name, such as
    // com.evnovio.babymonitor:id/iv_star_5, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
