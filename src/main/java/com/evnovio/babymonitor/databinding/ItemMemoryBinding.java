/*
 * Holds typed references to the views of the item_memory layout, so callers reach them without
 * repeated id lookups. A binding comes from one of the inflate methods, which both end in bind, or
 * from calling bind on a view that is already inflated. bind checks each required child in a fixed
 * order and throws as soon as one is absent, so a constructed binding has every field set. The
 * itemMemory field is the root view itself, cast, not a separate child.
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
import com.evnovio.babymonitor.ui.custom.ClippedImageView;

public final class ItemMemoryBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind also stores it as itemMemory, so both fields
   * point to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView7;

  /**
   * Same object as rootView; bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout itemMemory;

  /**
   * Typed as ClippedImageView, so the layout must declare this id with that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ClippedImageView ivPhoto;

  @NonNull
  public final ClippedImageView ivVideo;

  @NonNull
  public final LinearLayout layoutAudio;

  @NonNull
  public final FrameLayout layoutVideo;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvHeightSm;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightKg;

  @NonNull
  public final TextView tvYear;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private ItemMemoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView7,
      @NonNull ConstraintLayout itemMemory, @NonNull ClippedImageView ivPhoto,
      @NonNull ClippedImageView ivVideo, @NonNull LinearLayout layoutAudio,
      @NonNull FrameLayout layoutVideo, @NonNull TextView tvDay, @NonNull TextView tvHeight,
      @NonNull TextView tvHeightSm, @NonNull TextView tvMonth, @NonNull TextView tvNote,
      @NonNull TextView tvWeight, @NonNull TextView tvWeightKg, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.imageView7 = imageView7;
    this.itemMemory = itemMemory;
    this.ivPhoto = ivPhoto;
    this.ivVideo = ivVideo;
    this.layoutAudio = layoutAudio;
    this.layoutVideo = layoutVideo;
    this.tvDay = tvDay;
    this.tvHeight = tvHeight;
    this.tvHeightSm = tvHeightSm;
    this.tvMonth = tvMonth;
    this.tvNote = tvNote;
    this.tvWeight = tvWeight;
    this.tvWeightKg = tvWeightKg;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately below, and only when asked.
    View root = inflater.inflate(R.layout.item_memory, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemoryBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when a check breaks out of the labeled block, it
    // still names the missing view, and the code after the block turns it into the error message.
    int id;
    missingId: {
      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      // The root itself serves as itemMemory; the cast throws ClassCastException if the layout's
      // root is not a ConstraintLayout.
      ConstraintLayout itemMemory = (ConstraintLayout) rootView;

      // Example: if iv_photo is absent, id is R.id.iv_photo when the break runs, so the thrown
      // message names iv_photo and the lookups from iv_video onward never run.
      id = R.id.iv_photo;
      ClippedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ClippedImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.layout_audio;
      LinearLayout layoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudio == null) {
        break missingId;
      }

      id = R.id.layout_video;
      FrameLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_height_sm;
      TextView tvHeightSm = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightSm == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tv_weight_kg;
      TextView tvWeightKg = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightKg == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups above succeeded.
      return new ItemMemoryBinding((ConstraintLayout) rootView, imageView7, itemMemory, ivPhoto,
          ivVideo, layoutAudio, layoutVideo, tvDay, tvHeight, tvHeightSm, tvMonth, tvNote, tvWeight,
          tvWeightKg, tvYear);
    }
    // Reached only through a break; turns the numeric id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
