/*
 * Holds typed references to the views of the fragment_nanny layout, so callers need no per-view
 * lookups. A caller either inflates the layout through one of the inflate overloads, which hand
 * the new root to bind, or passes an existing root straight to bind. bind resolves each required
 * child id in a fixed order. It either builds the immutable holder or throws, naming the first id
 * it could not find. The nested review view is wrapped in its own LayoutReviewBinding before this
 * holder is constructed.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovio.babymonitor.R;

public final class FragmentNannyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnLocalMode;

  @NonNull
  public final LinearLayout btnNetworkMode;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView ivLocalModeBack;

  @NonNull
  public final ImageView ivNetworkModeBack;

  @NonNull
  public final ImageView ivTwoDevices;

  @NonNull
  public final ConstraintLayout layoutLocalMode;

  @NonNull
  public final ConstraintLayout layoutNetworkMode;

  /**
   * Holds a nested binding instead of a plain View, so the included layout's children are reached
   * through review's own fields.
   */
  @NonNull
  public final LayoutReviewBinding review;

  /**
   * Private, so each instance comes from bind after every child lookup has returned non-null.
   */
  private FragmentNannyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnLocalMode, @NonNull LinearLayout btnNetworkMode,
      @NonNull ImageView imageView14, @NonNull ImageView ivLocalModeBack,
      @NonNull ImageView ivNetworkModeBack, @NonNull ImageView ivTwoDevices,
      @NonNull ConstraintLayout layoutLocalMode, @NonNull ConstraintLayout layoutNetworkMode,
      @NonNull LayoutReviewBinding review) {
    this.rootView = rootView;
    this.btnLocalMode = btnLocalMode;
    this.btnNetworkMode = btnNetworkMode;
    this.imageView14 = imageView14;
    this.ivLocalModeBack = ivLocalModeBack;
    this.ivNetworkModeBack = ivNetworkModeBack;
    this.ivTwoDevices = ivTwoDevices;
    this.layoutLocalMode = layoutLocalMode;
    this.layoutNetworkMode = layoutNetworkMode;
    this.review = review;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNannyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no parent-derived layout params until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNannyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding by hand below leaves parent only supplying layout params during
    // inflation. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_nanny, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNannyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block runs top to bottom, and each break jumps to the error path with id still
    // set to the lookup that failed. For example, if btn_network_mode is absent, the lookups after
    // it never run and the message ends with id/btn_network_mode.
    missingId: {
      id = R.id.btn_local_mode;
      LinearLayout btnLocalMode = ViewBindings.findChildViewById(rootView, id);
      if (btnLocalMode == null) {
        break missingId;
      }

      id = R.id.btn_network_mode;
      LinearLayout btnNetworkMode = ViewBindings.findChildViewById(rootView, id);
      if (btnNetworkMode == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.iv_local_mode_back;
      ImageView ivLocalModeBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLocalModeBack == null) {
        break missingId;
      }

      id = R.id.iv_network_mode_back;
      ImageView ivNetworkModeBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkModeBack == null) {
        break missingId;
      }

      id = R.id.iv_two_devices;
      ImageView ivTwoDevices = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoDevices == null) {
        break missingId;
      }

      id = R.id.layout_local_mode;
      ConstraintLayout layoutLocalMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocalMode == null) {
        break missingId;
      }

      id = R.id.layout_network_mode;
      ConstraintLayout layoutNetworkMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetworkMode == null) {
        break missingId;
      }

      id = R.id.review;
      View review = ViewBindings.findChildViewById(rootView, id);
      if (review == null) {
        break missingId;
      }
      // Reached only once review is found; that view goes to LayoutReviewBinding.bind, so the
      // nested holder exists before this one is built.
      LayoutReviewBinding binding_review = LayoutReviewBinding.bind(review);

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FragmentNannyBinding((ConstraintLayout) rootView, btnLocalMode, btnNetworkMode,
          imageView14, ivLocalModeBack, ivNetworkModeBack, ivTwoDevices, layoutLocalMode,
          layoutNetworkMode, binding_review);
    }
    // getResourceName turns the integer id back into its package:type/name form, so the message
    // identifies the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
