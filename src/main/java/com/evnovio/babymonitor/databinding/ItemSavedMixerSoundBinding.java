/*
 * Binds the item_saved_mixer_sound layout, a ConstraintLayout root with eight required children: a
 * nested ConstraintLayout, two ImageViews, a FrameLayout, three LinearLayouts and a TextView. A
 * binding comes from inflating the layout, which hands the view to bind, or from calling bind on a
 * view that is already inflated. bind resolves each id in declaration order and throws a
 * NullPointerException naming the first one absent, so a built binding has no null fields.
 * itemSavedMixer is found by id lookup and is not the root.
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

import com.evnovio.babymonitor.R;

public final class ItemSavedMixerSoundBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind casts the passed view to ConstraintLayout to get it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id, so the layout needs a child with id item_saved_mixer in addition to its root.
   */
  @NonNull
  public final ConstraintLayout itemSavedMixer;

  @NonNull
  public final ImageView ivSavedMixer;

  @NonNull
  public final ImageView ivSavedMixerSettings;

  @NonNull
  public final FrameLayout layoutCover;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutFavorite;

  @NonNull
  public final LinearLayout layoutOption;

  @NonNull
  public final TextView tvSavedMixerName;

  /**
   * Private, so instances are made only by bind after every lookup has succeeded.
   */
  private ItemSavedMixerSoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemSavedMixer, @NonNull ImageView ivSavedMixer,
      @NonNull ImageView ivSavedMixerSettings, @NonNull FrameLayout layoutCover,
      @NonNull LinearLayout layoutDelete, @NonNull LinearLayout layoutFavorite,
      @NonNull LinearLayout layoutOption, @NonNull TextView tvSavedMixerName) {
    this.rootView = rootView;
    this.itemSavedMixer = itemSavedMixer;
    this.ivSavedMixer = ivSavedMixer;
    this.ivSavedMixerSettings = ivSavedMixerSettings;
    this.layoutCover = layoutCover;
    this.layoutDelete = layoutDelete;
    this.layoutFavorite = layoutFavorite;
    this.layoutOption = layoutOption;
    this.tvSavedMixerName = tvSavedMixerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSavedMixerSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavedMixerSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, if asked for, happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_saved_mixer_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavedMixerSoundBinding bind(@NonNull View rootView) {
    // Records the id being looked up; a failed check breaks out of the block with this still set,
    // so the message below names the right view.
    int id;
    missingId: {
      id = R.id.item_saved_mixer;
      ConstraintLayout itemSavedMixer = ViewBindings.findChildViewById(rootView, id);
      if (itemSavedMixer == null) {
        break missingId;
      }

      id = R.id.iv_saved_mixer;
      ImageView ivSavedMixer = ViewBindings.findChildViewById(rootView, id);
      if (ivSavedMixer == null) {
        break missingId;
      }

      id = R.id.iv_saved_mixer_settings;
      ImageView ivSavedMixerSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSavedMixerSettings == null) {
        break missingId;
      }

      // Example: if layout_cover is missing, the three lookups before it succeed, id becomes
      // R.id.layout_cover, the break skips the remaining four lookups and the constructor, and the
      // message names layout_cover.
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

      id = R.id.tv_saved_mixer_name;
      TextView tvSavedMixerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedMixerName == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemSavedMixerSoundBinding((ConstraintLayout) rootView, itemSavedMixer,
          ivSavedMixer, ivSavedMixerSettings, layoutCover, layoutDelete, layoutFavorite,
          layoutOption, tvSavedMixerName);
    }
    // Only reached after a break; getResourceName turns the recorded id into the text appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
