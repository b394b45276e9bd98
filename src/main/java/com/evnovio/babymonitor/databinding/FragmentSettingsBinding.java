/*
 * Ties the fragment_settings layout to typed fields: a LinearLayout root with five ImageViews,
 * four ConstraintLayout rows and two TextViews. Callers get an instance from inflate, which builds
 * the tree from the layout resource, or from bind on an existing tree. bind checks the eleven ids
 * one after another and throws a NullPointerException with the name of the first missing id, so no
 * field of a returned instance is null. The views themselves are only located here; no listeners
 * or text are set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovio.babymonitor.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivRate;

  @NonNull
  public final ImageView ivShare;

  /**
   * Typed as ConstraintLayout. If the layout declares another view type for this id, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout layoutBabyInfo;

  @NonNull
  public final ConstraintLayout layoutConnect;

  @NonNull
  public final ConstraintLayout layoutRate;

  @NonNull
  public final ConstraintLayout layoutShare;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTermsOfUse;

  /**
   * Private, so the only path to an instance is a bind call in which all eleven lookups succeeded.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView10,
      @NonNull ImageView ivConnect, @NonNull ImageView ivInfo, @NonNull ImageView ivRate,
      @NonNull ImageView ivShare, @NonNull ConstraintLayout layoutBabyInfo,
      @NonNull ConstraintLayout layoutConnect, @NonNull ConstraintLayout layoutRate,
      @NonNull ConstraintLayout layoutShare, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvTermsOfUse) {
    this.rootView = rootView;
    this.imageView10 = imageView10;
    this.ivConnect = ivConnect;
    this.ivInfo = ivInfo;
    this.ivRate = ivRate;
    this.ivShare = ivShare;
    this.layoutBabyInfo = layoutBabyInfo;
    this.layoutConnect = layoutConnect;
    this.layoutRate = layoutRate;
    this.layoutShare = layoutShare;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsOfUse = tvTermsOfUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without container-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below so that the inflater returns this layout's root, which
    // bind needs, and not the parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // parent has to be non-null when attachToParent is true, since it is used here without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The eleven ids are checked in this order, and the first failure ends the search, so only
      // one missing id is ever reported per call.
      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.iv_connect;
      ImageView ivConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_rate;
      ImageView ivRate = ViewBindings.findChildViewById(rootView, id);
      if (ivRate == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_baby_info;
      ConstraintLayout layoutBabyInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBabyInfo == null) {
        break missingId;
      }

      id = R.id.layout_connect;
      ConstraintLayout layoutConnect = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnect == null) {
        break missingId;
      }

      // Example: with layout_rate and tv_terms_of_use both missing, the break happens at this
      // eighth lookup and only layout_rate is named.
      id = R.id.layout_rate;
      ConstraintLayout layoutRate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRate == null) {
        break missingId;
      }

      id = R.id.layout_share;
      ConstraintLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_terms_of_use;
      TextView tvTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every child is found; a root of another type
      // throws ClassCastException.
      return new FragmentSettingsBinding((LinearLayout) rootView, imageView10, ivConnect, ivInfo,
          ivRate, ivShare, layoutBabyInfo, layoutConnect, layoutRate, layoutShare, tvPrivacyPolicy,
          tvTermsOfUse);
    }
    // getResourceName gives the package:type/entry form, e.g.
    // com.evnovio.babymonitor:id/layout_rate, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
