/*
 * Inflates the fragment_memory layout and resolves 29 descendants by resource id into public
 * final, non-null fields of one holder, alongside the ConstraintLayout root. inflate creates the
 * tree and passes its root to bind. Because bind is public, it can also wrap a tree inflated
 * elsewhere, provided it carries the same ids. Lookups run in a fixed order, and the first id not
 * found aborts the whole bind with a NullPointerException naming it. A holder therefore either has
 * every reference or does not exist. Two fields use the app's ClippedImageView and one uses the
 * visualizer library's LineBarVisualizer, so the layout must declare those classes.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chibde.visualizer.LineBarVisualizer;
import com.evnovio.babymonitor.R;
import com.evnovio.babymonitor.ui.custom.ClippedImageView;

public final class FragmentMemoryBinding implements ViewBinding {
  /**
   * The root the layout inflates to. getRoot returns it, and layoutMemory holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnSaveMemory;

  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final EditText etMemory;

  /**
   * A ConstraintLayout positioning helper that is still a View, so bind looks it up and requires
   * it like any other child.
   */
  @NonNull
  public final Guideline guidelineMemory;

  @NonNull
  public final ImageView imageView8;

  /**
   * The view with id iv_photo_memory must be a ClippedImageView or a subclass. A plain ImageView
   * would fail the implicit cast in bind with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final ClippedImageView ivPhotoMemory;

  @NonNull
  public final ImageView ivPlayAudio;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final ImageView ivToolbarEdit;

  @NonNull
  public final ClippedImageView ivVideoMemory;

  @NonNull
  public final ConstraintLayout layoutEdit;

  /**
   * Not found by id. bind fills it with the root cast to ConstraintLayout, so it is rootView under
   * a second name.
   */
  @NonNull
  public final ConstraintLayout layoutMemory;

  @NonNull
  public final FrameLayout layoutVideoMemory;

  @NonNull
  public final TextView memoryDate;

  /**
   * Typed to the library's LineBarVisualizer, so the layout must declare that class for the
   * assignment in bind to hold.
   */
  @NonNull
  public final LineBarVisualizer recordAudioVisualiser;

  @NonNull
  public final RecyclerView rvSavedMemories;

  @NonNull
  public final ScrollView svAudioNote;

  @NonNull
  public final ScrollView svNoteMemory;

  @NonNull
  public final ScrollView svPhotoNote;

  @NonNull
  public final ScrollView svVideoNote;

  @NonNull
  public final ConstraintLayout toolbarMemory;

  @NonNull
  public final TextView tvAudioNote;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvHeightSm;

  @NonNull
  public final TextView tvNoteMemory;

  @NonNull
  public final TextView tvPhotoNote;

  @NonNull
  public final TextView tvVideoNote;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightKg;

  private FragmentMemoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDelete, @NonNull AppCompatButton btnSaveMemory,
      @NonNull AppCompatButton btnShare, @NonNull EditText etMemory,
      @NonNull Guideline guidelineMemory, @NonNull ImageView imageView8,
      @NonNull ClippedImageView ivPhotoMemory, @NonNull ImageView ivPlayAudio,
      @NonNull ImageView ivToolbarBack, @NonNull ImageView ivToolbarEdit,
      @NonNull ClippedImageView ivVideoMemory, @NonNull ConstraintLayout layoutEdit,
      @NonNull ConstraintLayout layoutMemory, @NonNull FrameLayout layoutVideoMemory,
      @NonNull TextView memoryDate, @NonNull LineBarVisualizer recordAudioVisualiser,
      @NonNull RecyclerView rvSavedMemories, @NonNull ScrollView svAudioNote,
      @NonNull ScrollView svNoteMemory, @NonNull ScrollView svPhotoNote,
      @NonNull ScrollView svVideoNote, @NonNull ConstraintLayout toolbarMemory,
      @NonNull TextView tvAudioNote, @NonNull TextView tvHeight, @NonNull TextView tvHeightSm,
      @NonNull TextView tvNoteMemory, @NonNull TextView tvPhotoNote, @NonNull TextView tvVideoNote,
      @NonNull TextView tvWeight, @NonNull TextView tvWeightKg) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnSaveMemory = btnSaveMemory;
    this.btnShare = btnShare;
    this.etMemory = etMemory;
    this.guidelineMemory = guidelineMemory;
    this.imageView8 = imageView8;
    this.ivPhotoMemory = ivPhotoMemory;
    this.ivPlayAudio = ivPlayAudio;
    this.ivToolbarBack = ivToolbarBack;
    this.ivToolbarEdit = ivToolbarEdit;
    this.ivVideoMemory = ivVideoMemory;
    this.layoutEdit = layoutEdit;
    this.layoutMemory = layoutMemory;
    this.layoutVideoMemory = layoutVideoMemory;
    this.memoryDate = memoryDate;
    this.recordAudioVisualiser = recordAudioVisualiser;
    this.rvSavedMemories = rvSavedMemories;
    this.svAudioNote = svAudioNote;
    this.svNoteMemory = svNoteMemory;
    this.svPhotoNote = svPhotoNote;
    this.svVideoNote = svVideoNote;
    this.toolbarMemory = toolbarMemory;
    this.tvAudioNote = tvAudioNote;
    this.tvHeight = tvHeight;
    this.tvHeightSm = tvHeightSm;
    this.tvNoteMemory = tvNoteMemory;
    this.tvPhotoNote = tvPhotoNote;
    this.tvVideoNote = tvVideoNote;
    this.tvWeight = tvWeight;
    this.tvWeightKg = tvWeightKg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the return type from View to ConstraintLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentMemoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and no attach. The root then lacks layout params computed for
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so attaching happens only through the explicit addView
    // below. When attachToParent is true and parent is null, addView throws NullPointerException
    // before bind runs.
    View root = inflater.inflate(R.layout.fragment_memory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemoryBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup leaves this labeled block by break. Since id is set before each search,
    // it still holds the failing id afterwards. Only the first missing id in this order is
    // reported: if both et_memory and tv_weight are absent, the message names et_memory.
    missingId: {
      id = R.id.btn_delete;
      // findChildViewById looks the id up among rootView's descendants. It returns the view typed
      // to the receiving variable, so a view of the wrong class surfaces here as
      // ClassCastException.
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_save_memory;
      AppCompatButton btnSaveMemory = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveMemory == null) {
        break missingId;
      }

      id = R.id.btn_share;
      AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.et_memory;
      EditText etMemory = ViewBindings.findChildViewById(rootView, id);
      if (etMemory == null) {
        break missingId;
      }

      id = R.id.guideline_memory;
      Guideline guidelineMemory = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMemory == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.iv_photo_memory;
      ClippedImageView ivPhotoMemory = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoMemory == null) {
        break missingId;
      }

      id = R.id.iv_play_audio;
      ImageView ivPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAudio == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_back;
      ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_edit;
      ImageView ivToolbarEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarEdit == null) {
        break missingId;
      }

      id = R.id.iv_video_memory;
      ClippedImageView ivVideoMemory = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMemory == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      ConstraintLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      // This step casts instead of looking up, so it has no null check. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the first twelve lookups and before
      // layout_video_memory and the rest are checked.
      ConstraintLayout layoutMemory = (ConstraintLayout) rootView;

      id = R.id.layout_video_memory;
      FrameLayout layoutVideoMemory = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoMemory == null) {
        break missingId;
      }

      id = R.id.memory_date;
      TextView memoryDate = ViewBindings.findChildViewById(rootView, id);
      if (memoryDate == null) {
        break missingId;
      }

      id = R.id.record_audio_visualiser;
      LineBarVisualizer recordAudioVisualiser = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioVisualiser == null) {
        break missingId;
      }

      id = R.id.rv_saved_memories;
      RecyclerView rvSavedMemories = ViewBindings.findChildViewById(rootView, id);
      if (rvSavedMemories == null) {
        break missingId;
      }

      id = R.id.sv_audio_note;
      ScrollView svAudioNote = ViewBindings.findChildViewById(rootView, id);
      if (svAudioNote == null) {
        break missingId;
      }

      id = R.id.sv_note_memory;
      ScrollView svNoteMemory = ViewBindings.findChildViewById(rootView, id);
      if (svNoteMemory == null) {
        break missingId;
      }

      id = R.id.sv_photo_note;
      ScrollView svPhotoNote = ViewBindings.findChildViewById(rootView, id);
      if (svPhotoNote == null) {
        break missingId;
      }

      id = R.id.sv_video_note;
      ScrollView svVideoNote = ViewBindings.findChildViewById(rootView, id);
      if (svVideoNote == null) {
        break missingId;
      }

      id = R.id.toolbar_memory;
      ConstraintLayout toolbarMemory = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMemory == null) {
        break missingId;
      }

      id = R.id.tv_audio_note;
      TextView tvAudioNote = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioNote == null) {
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

      id = R.id.tv_note_memory;
      TextView tvNoteMemory = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteMemory == null) {
        break missingId;
      }

      id = R.id.tv_photo_note;
      TextView tvPhotoNote = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoNote == null) {
        break missingId;
      }

      id = R.id.tv_video_note;
      TextView tvVideoNote = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoNote == null) {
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

      // Reached only when all 29 lookups succeeded. Arguments must follow the constructor's
      // parameter order exactly. Neighbouring parameters often share a type, such as the four
      // ScrollViews and the eight closing TextViews, so a swap there would still compile but bind
      // the wrong views.
      return new FragmentMemoryBinding((ConstraintLayout) rootView, btnDelete, btnSaveMemory,
          btnShare, etMemory, guidelineMemory, imageView8, ivPhotoMemory, ivPlayAudio, ivToolbarBack,
          ivToolbarEdit, ivVideoMemory, layoutEdit, layoutMemory, layoutVideoMemory, memoryDate,
          recordAudioVisualiser, rvSavedMemories, svAudioNote, svNoteMemory, svPhotoNote,
          svVideoNote, toolbarMemory, tvAudioNote, tvHeight, tvHeightSm, tvNoteMemory, tvPhotoNote,
          tvVideoNote, tvWeight, tvWeightKg);
    }
    // Reached only by a break. getResourceName converts the failing int id into a
    // package:type/entry name, so the exception text names the layout id, such as one ending in
    // id/memory_date, rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
