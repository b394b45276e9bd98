/*
 * Ties the fragment_memories_types layout to typed, non-null references. inflate builds the view
 * tree and hands its root to bind. bind resolves six FrameLayout children by resource id and wraps
 * them, with the root, in one immutable holder. If any listed id is not found, no holder is made
 * and bind throws instead.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovio.babymonitor.R;

public final class FragmentMemoriesTypesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnMemoryAudioRecord;

  @NonNull
  public final FrameLayout btnMemoryHeight;

  @NonNull
  public final FrameLayout btnMemoryNote;

  @NonNull
  public final FrameLayout btnMemoryPhoto;

  @NonNull
  public final FrameLayout btnMemoryVideoRecord;

  @NonNull
  public final FrameLayout btnMemoryWeight;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by an
   * id lookup.
   */
  @NonNull
  public final FrameLayout layoutMemoryTypes;

  private FragmentMemoriesTypesBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnMemoryAudioRecord, @NonNull FrameLayout btnMemoryHeight,
      @NonNull FrameLayout btnMemoryNote, @NonNull FrameLayout btnMemoryPhoto,
      @NonNull FrameLayout btnMemoryVideoRecord, @NonNull FrameLayout btnMemoryWeight,
      @NonNull FrameLayout layoutMemoryTypes) {
    this.rootView = rootView;
    this.btnMemoryAudioRecord = btnMemoryAudioRecord;
    this.btnMemoryHeight = btnMemoryHeight;
    this.btnMemoryNote = btnMemoryNote;
    this.btnMemoryPhoto = btnMemoryPhoto;
    this.btnMemoryVideoRecord = btnMemoryVideoRecord;
    this.btnMemoryWeight = btnMemoryWeight;
    this.layoutMemoryTypes = layoutMemoryTypes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemoriesTypesBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree: with no parent, the root gets no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemoriesTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so attaching happens only through the addView below. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // before bind runs.
    View root = inflater.inflate(R.layout.fragment_memories_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemoriesTypesBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. After a break out of this labeled block, id
    // therefore names the first child not found, in the order below.
    missingId: {
      id = R.id.btn_memory_audio_record;
      FrameLayout btnMemoryAudioRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnMemoryAudioRecord == null) {
        break missingId;
      }

      id = R.id.btn_memory_height;
      FrameLayout btnMemoryHeight = ViewBindings.findChildViewById(rootView, id);
      if (btnMemoryHeight == null) {
        break missingId;
      }

      id = R.id.btn_memory_note;
      FrameLayout btnMemoryNote = ViewBindings.findChildViewById(rootView, id);
      if (btnMemoryNote == null) {
        break missingId;
      }

      id = R.id.btn_memory_photo;
      FrameLayout btnMemoryPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnMemoryPhoto == null) {
        break missingId;
      }

      id = R.id.btn_memory_video_record;
      FrameLayout btnMemoryVideoRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnMemoryVideoRecord == null) {
        break missingId;
      }

      id = R.id.btn_memory_weight;
      FrameLayout btnMemoryWeight = ViewBindings.findChildViewById(rootView, id);
      if (btnMemoryWeight == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException after all
      // six lookups have passed.
      FrameLayout layoutMemoryTypes = (FrameLayout) rootView;

      return new FragmentMemoriesTypesBinding((FrameLayout) rootView, btnMemoryAudioRecord,
          btnMemoryHeight, btnMemoryNote, btnMemoryPhoto, btnMemoryVideoRecord, btnMemoryWeight,
          layoutMemoryTypes);
    }
    // Reached only by a break. getResourceName turns the int id into a package:type/entry name for
    // the message, so a failed btn_memory_note lookup is reported as a name ending in
    // id/btn_memory_note.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
