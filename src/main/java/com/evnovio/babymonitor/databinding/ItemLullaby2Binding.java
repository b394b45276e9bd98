/*
 * Exposes typed views of a lullaby row built from item_lullaby_2: an inner container, a shaped
 * cover image, a settings icon, a cover frame, an options row, and name and duration texts.
 * inflate creates the tree and passes its root to bind. bind looks the seven children up in a
 * fixed order and throws a NullPointerException naming the first absent id. It uses the same ids
 * and fields as ItemLullabyBinding, and the two holders differ only in which layout inflate loads.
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

public final class ItemLullaby2Binding implements ViewBinding {
  /**
   * This is the root passed to bind. It is a different object from itemLullaby, which is found as
   * a child of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemLullaby;

  @NonNull
  public final ShapeableImageView ivLullaby;

  @NonNull
  public final ImageView ivLullabySettings;

  @NonNull
  public final FrameLayout layoutCover;

  @NonNull
  public final LinearLayout layoutOption;

  @NonNull
  public final TextView tvLullabyDuration;

  @NonNull
  public final TextView tvLullabyName;

  /**
   * The constructor is private, so instances come only from bind, after every child has been
   * checked for null.
   */
  private ItemLullaby2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLullaby, @NonNull ShapeableImageView ivLullaby,
      @NonNull ImageView ivLullabySettings, @NonNull FrameLayout layoutCover,
      @NonNull LinearLayout layoutOption, @NonNull TextView tvLullabyDuration,
      @NonNull TextView tvLullabyName) {
    this.rootView = rootView;
    this.itemLullaby = itemLullaby;
    this.ivLullaby = ivLullaby;
    this.ivLullabySettings = ivLullabySettings;
    this.layoutCover = layoutCover;
    this.layoutOption = layoutOption;
    this.tvLullabyDuration = tvLullabyDuration;
    this.tvLullabyName = tvLullabyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLullaby2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLullaby2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Loads item_lullaby_2, not item_lullaby. The inflater never attaches, since attaching returns
    // the parent instead of the row root that bind needs.
    View root = inflater.inflate(R.layout.item_lullaby_2, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLullaby2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks here to the throw, with id naming that view. For example, if
    // iv_lullaby_settings is absent, layout_cover and the views after it are never searched.
    missingId: {
      id = R.id.item_lullaby;
      // item_lullaby is searched among the root's descendants, so it refers to an inner container,
      // not the root itself.
      ConstraintLayout itemLullaby = ViewBindings.findChildViewById(rootView, id);
      if (itemLullaby == null) {
        break missingId;
      }

      id = R.id.iv_lullaby;
      ShapeableImageView ivLullaby = ViewBindings.findChildViewById(rootView, id);
      if (ivLullaby == null) {
        break missingId;
      }

      id = R.id.iv_lullaby_settings;
      ImageView ivLullabySettings = ViewBindings.findChildViewById(rootView, id);
      if (ivLullabySettings == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      FrameLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_option;
      LinearLayout layoutOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutOption == null) {
        break missingId;
      }

      id = R.id.tv_lullaby_duration;
      TextView tvLullabyDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvLullabyDuration == null) {
        break missingId;
      }

      id = R.id.tv_lullaby_name;
      TextView tvLullabyName = ViewBindings.findChildViewById(rootView, id);
      if (tvLullabyName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root of another type, even when all
      // seven children were found.
      return new ItemLullaby2Binding((ConstraintLayout) rootView, itemLullaby, ivLullaby,
          ivLullabySettings, layoutCover, layoutOption, tvLullabyDuration, tvLullabyName);
    }
    // getResourceName converts the failing int id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
