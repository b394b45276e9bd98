/*
 * Provides typed views for a cry-detection row: a frame plus text views for a count, a detection
 * label and a time. inflate creates the row from its layout and calls bind. bind finds the four
 * children in order, stops at the first one absent and throws a NullPointerException naming its
 * resource. When all four are present, the root, cast to ConstraintLayout, and the children go
 * into an immutable holder.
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

import com.evnovio.babymonitor.R;

public final class ItemCryDetectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvScreamDetected;

  @NonNull
  public final TextView tvTimeDetected;

  private ItemCryDetectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout3, @NonNull TextView tvCount,
      @NonNull TextView tvScreamDetected, @NonNull TextView tvTimeDetected) {
    this.rootView = rootView;
    this.frameLayout3 = frameLayout3;
    this.tvCount = tvCount;
    this.tvScreamDetected = tvScreamDetected;
    this.tvTimeDetected = tvTimeDetected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCryDetectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCryDetectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, because the inflater's own attach would return
    // the parent, not the row root that bind needs.
    View root = inflater.inflate(R.layout.item_cry_detected, parent, false);
    // A true flag requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCryDetectedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out skips the return. For example, if tv_count is missing, the message names
    // tv_count and the two later text views are never searched.
    missingId: {
      id = R.id.frameLayout3;
      FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_scream_detected;
      TextView tvScreamDetected = ViewBindings.findChildViewById(rootView, id);
      if (tvScreamDetected == null) {
        break missingId;
      }

      id = R.id.tv_time_detected;
      TextView tvTimeDetected = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDetected == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new ItemCryDetectedBinding((ConstraintLayout) rootView, frameLayout3, tvCount,
          tvScreamDetected, tvTimeDetected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
