/*
 * Ties the fragment_settings_baby_info layout to typed fields: a LinearLayout root plus nine
 * descendants, among them three ConstraintLayout rows and a toolbar container. inflate builds the
 * view tree from the layout resource and passes it to bind. bind looks up each id in a fixed
 * order, stops at the first one it cannot find, and throws a NullPointerException naming it. A
 * returned instance has every field non-null, and getRoot gives back the root it was bound from.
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

public final class FragmentSettingsBabyInfoBinding implements ViewBinding {
  /**
   * Unlike the other roots in this package, this one is a LinearLayout, and getRoot returns it
   * with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivToolbarBack;

  /**
   * The field type must match the view type the layout declares for this id. The lookup result is
   * cast on assignment, so a mismatch throws ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout layoutBabyInfoBirthday;

  @NonNull
  public final ConstraintLayout layoutBabyInfoHeight;

  @NonNull
  public final ConstraintLayout layoutBabyInfoWeight;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvWeight;

  /**
   * Private, so instances exist only after bind has found all nine views.
   */
  private FragmentSettingsBabyInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivToolbarBack, @NonNull ConstraintLayout layoutBabyInfoBirthday,
      @NonNull ConstraintLayout layoutBabyInfoHeight,
      @NonNull ConstraintLayout layoutBabyInfoWeight, @NonNull TextView textView4,
      @NonNull ConstraintLayout toolbar, @NonNull TextView tvBirthday, @NonNull TextView tvHeight,
      @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.ivToolbarBack = ivToolbarBack;
    this.layoutBabyInfoBirthday = layoutBabyInfoBirthday;
    this.layoutBabyInfoHeight = layoutBabyInfoHeight;
    this.layoutBabyInfoWeight = layoutBabyInfoWeight;
    this.textView4 = textView4;
    this.toolbar = toolbar;
    this.tvBirthday = tvBirthday;
    this.tvHeight = tvHeight;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBabyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBabyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root for bind. The parent is
    // still passed so layout parameters can be built from it.
    View root = inflater.inflate(R.layout.fragment_settings_baby_info, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBabyInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for reporting. With both iv_toolbar_back and toolbar missing,
      // iv_toolbar_back is named because it is checked first.
      id = R.id.iv_toolbar_back;
      ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.layout_baby_info_birthday;
      ConstraintLayout layoutBabyInfoBirthday = ViewBindings.findChildViewById(rootView, id);
      if (layoutBabyInfoBirthday == null) {
        break missingId;
      }

      id = R.id.layout_baby_info_height;
      ConstraintLayout layoutBabyInfoHeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutBabyInfoHeight == null) {
        break missingId;
      }

      id = R.id.layout_baby_info_weight;
      ConstraintLayout layoutBabyInfoWeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutBabyInfoWeight == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The search covers all descendants of the root, so a view nested inside another container
      // is still found by its id here.
      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      // Example: if only tv_weight is missing, eight lookups succeed and this last one breaks with
      // id set to R.id.tv_weight.
      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed; any other root type
      // throws ClassCastException here.
      return new FragmentSettingsBabyInfoBinding((LinearLayout) rootView, ivToolbarBack,
          layoutBabyInfoBirthday, layoutBabyInfoHeight, layoutBabyInfoWeight, textView4, toolbar,
          tvBirthday, tvHeight, tvWeight);
    }
    // getResourceName yields the package:type/entry form, such as
    // com.evnovio.babymonitor:id/tv_weight, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
