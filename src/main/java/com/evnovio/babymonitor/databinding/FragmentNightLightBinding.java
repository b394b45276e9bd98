/*
 * Binds the night-light layout into typed fields. The inflate overloads build the tree from
 * R.layout.fragment_night_light and pass its root to bind, which looks up each required child and
 * constructs the object only when all are present. Unlike the other views, layoutNightlight is not
 * searched for; it is the root view itself, so it and getRoot refer to the same object.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evnovio.babymonitor.R;

public final class FragmentNightLightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMoon;

  @NonNull
  public final ImageView ivToolbarNightLightBack;

  /**
   * Holds the same object as rootView, because bind assigns the root here rather than searching
   * for it by ID.
   */
  @NonNull
  public final ConstraintLayout layoutNightlight;

  @NonNull
  public final ConstraintLayout layoutToolbarNightLight;

  @NonNull
  public final RecyclerView rvCustomPictures;

  @NonNull
  public final ViewPager2 vpCharacter;

  private FragmentNightLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMoon, @NonNull ImageView ivToolbarNightLightBack,
      @NonNull ConstraintLayout layoutNightlight,
      @NonNull ConstraintLayout layoutToolbarNightLight,
      @NonNull RecyclerView rvCustomPictures, @NonNull ViewPager2 vpCharacter) {
    this.rootView = rootView;
    this.ivMoon = ivMoon;
    this.ivToolbarNightLightBack = ivToolbarNightLightBack;
    this.layoutNightlight = layoutNightlight;
    this.layoutToolbarNightLight = layoutToolbarNightLight;
    this.rvCustomPictures = rvCustomPictures;
    this.vpCharacter = vpCharacter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNightLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNightLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout parameters but without attaching, so the returned view
    // is the layout root. When attachToParent is true, a non-null parent is required, since the
    // code then uses it directly.
    View root = inflater.inflate(R.layout.fragment_night_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNightLightBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_moon;
      ImageView ivMoon = ViewBindings.findChildViewById(rootView, id);
      if (ivMoon == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_night_light_back;
      ImageView ivToolbarNightLightBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarNightLightBack == null) {
        break missingId;
      }

      // findChildViewById skips the view it is given, so the root cannot be found by ID among its
      // own children; instead the root is cast and used directly. A root that is not a
      // ConstraintLayout throws ClassCastException here, but only if the two lookups before it
      // succeeded.
      ConstraintLayout layoutNightlight = (ConstraintLayout) rootView;

      id = R.id.layout_toolbar_night_light;
      ConstraintLayout layoutToolbarNightLight = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarNightLight == null) {
        break missingId;
      }

      id = R.id.rv_custom_pictures;
      RecyclerView rvCustomPictures = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomPictures == null) {
        break missingId;
      }

      id = R.id.vp_character;
      ViewPager2 vpCharacter = ViewBindings.findChildViewById(rootView, id);
      if (vpCharacter == null) {
        break missingId;
      }

      return new FragmentNightLightBinding((ConstraintLayout) rootView, ivMoon,
          ivToolbarNightLightBack, layoutNightlight, layoutToolbarNightLight, rvCustomPictures,
          vpCharacter);
    }
    // id still holds the ID whose lookup failed. For example, if the first search returns null, id
    // is iv_moon, and that resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
