/*
 * Binds the item_night_light layout: a ConstraintLayout root plus ten required child views,
 * including a ShapeableImageView from the Material library and three LinearLayouts. Callers get a
 * binding by inflating the layout, which routes to bind, or by calling bind on an existing view.
 * bind resolves each id in declaration order and stops at the first one absent, throwing a
 * NullPointerException whose message carries that id's resource name. itemNightLight is found by
 * an id lookup rather than taken from the root, so the layout must contain a child with that id.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evnovio.babymonitor.R;

public final class ItemNightLightBinding implements ViewBinding {
  /**
   * Returned by getRoot; distinct from itemNightLight, which bind looks up separately.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must exist as a view with this id under the root; bind throws if it does not.
   */
  @NonNull
  public final ConstraintLayout itemNightLight;

  @NonNull
  public final ImageView ivNightLight;

  /**
   * Declared as ShapeableImageView, so the layout must use that class or a subclass for this id,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivNightLightBackground;

  @NonNull
  public final ImageView ivNightlightSettings;

  @NonNull
  public final FrameLayout layoutCover;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutFavorite;

  @NonNull
  public final LinearLayout layoutOption;

  @NonNull
  public final FrameLayout layoutPicture;

  @NonNull
  public final TextView tvNightLightName;

  private ItemNightLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemNightLight, @NonNull ImageView ivNightLight,
      @NonNull ShapeableImageView ivNightLightBackground,
      @NonNull ImageView ivNightlightSettings, @NonNull FrameLayout layoutCover,
      @NonNull LinearLayout layoutDelete, @NonNull LinearLayout layoutFavorite,
      @NonNull LinearLayout layoutOption, @NonNull FrameLayout layoutPicture,
      @NonNull TextView tvNightLightName) {
    this.rootView = rootView;
    this.itemNightLight = itemNightLight;
    this.ivNightLight = ivNightLight;
    this.ivNightLightBackground = ivNightLightBackground;
    this.ivNightlightSettings = ivNightlightSettings;
    this.layoutCover = layoutCover;
    this.layoutDelete = layoutDelete;
    this.layoutFavorite = layoutFavorite;
    this.layoutOption = layoutOption;
    this.layoutPicture = layoutPicture;
    this.tvNightLightName = tvNightLightName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNightLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNightLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root the parent's layout params, while attachment
    // is left to the check below.
    View root = inflater.inflate(R.layout.item_night_light, parent, false);
    // parent must be non-null here, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNightLightBinding bind(@NonNull View rootView) {
    // Records which id is being looked up, so that after a break the code below the block can
    // report exactly that view.
    int id;
    missingId: {
      // Example: if the layout lacks layout_cover, the first four lookups succeed, id is set to
      // R.id.layout_cover, the null check breaks, and the message names layout_cover; later ids
      // are never checked.
      id = R.id.item_night_light;
      ConstraintLayout itemNightLight = ViewBindings.findChildViewById(rootView, id);
      if (itemNightLight == null) {
        break missingId;
      }

      id = R.id.iv_night_light;
      ImageView ivNightLight = ViewBindings.findChildViewById(rootView, id);
      if (ivNightLight == null) {
        break missingId;
      }

      id = R.id.iv_night_light_background;
      ShapeableImageView ivNightLightBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivNightLightBackground == null) {
        break missingId;
      }

      id = R.id.iv_nightlight_settings;
      ImageView ivNightlightSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivNightlightSettings == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      FrameLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      LinearLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layout_favorite;
      LinearLayout layoutFavorite = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavorite == null) {
        break missingId;
      }

      id = R.id.layout_option;
      LinearLayout layoutOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutOption == null) {
        break missingId;
      }

      id = R.id.layout_picture;
      FrameLayout layoutPicture = ViewBindings.findChildViewById(rootView, id);
      if (layoutPicture == null) {
        break missingId;
      }

      id = R.id.tv_night_light_name;
      TextView tvNightLightName = ViewBindings.findChildViewById(rootView, id);
      if (tvNightLightName == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ItemNightLightBinding((ConstraintLayout) rootView, itemNightLight, ivNightLight,
          ivNightLightBackground, ivNightlightSettings, layoutCover, layoutDelete, layoutFavorite,
          layoutOption, layoutPicture, tvNightLightName);
    }
    // Runs only after a break; converts the recorded id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
