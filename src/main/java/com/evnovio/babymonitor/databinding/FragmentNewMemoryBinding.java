/*
 * Holds typed references to the views of the fragment_new_memory layout that a screen reads or
 * changes. Callers inflate through the inflate overloads, which hand the new root to bind, or bind
 * an already inflated root directly. bind looks up twenty-six child ids in a fixed order. It stops
 * at the first id it cannot find and throws with that id's resource name; otherwise it passes
 * every view, with the cast root, into the private constructor. The result is an immutable holder
 * whose public final fields are read directly and whose getRoot supplies the view to display.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chibde.visualizer.LineBarVisualizer;
import com.evnovio.babymonitor.R;
import com.evnovio.babymonitor.ui.custom.ClippedImageView;

public final class FragmentNewMemoryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, already narrowed to ConstraintLayout by the
   * cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSaveMemory;

  @NonNull
  public final EditText etMemoryNote;

  @NonNull
  public final EditText etMemoryNoteAudio;

  @NonNull
  public final EditText etMemoryNotePhoto;

  @NonNull
  public final ImageView ivMemoryBack1;

  @NonNull
  public final ImageView ivMemoryBack2;

  @NonNull
  public final ImageView ivMemoryBack3;

  @NonNull
  public final ImageView ivMemoryBack4;

  @NonNull
  public final ImageView ivMemoryBack5;

  @NonNull
  public final ImageView ivMemoryBack6;

  /**
   * Typed as the project's ClippedImageView, so the layout must declare that class for
   * iv_photo_memory. Otherwise the typed lookup in bind fails with ClassCastException instead of
   * returning null.
   */
  @NonNull
  public final ClippedImageView ivPhotoMemory;

  @NonNull
  public final ImageView ivPlayAudio;

  @NonNull
  public final ImageView ivToolbarBack;

  /**
   * bind sets no range or value on the three NumberPicker fields, so each keeps what the layout
   * declares until a caller changes it.
   */
  @NonNull
  public final NumberPicker npHeight;

  @NonNull
  public final NumberPicker npWeightGr;

  @NonNull
  public final NumberPicker npWeightKg;

  /**
   * Typed as the visualizer library's LineBarVisualizer. As with every field here, the layout's
   * element class has to match, because the lookup result is cast to this type when assigned.
   */
  @NonNull
  public final LineBarVisualizer recordAudioVisualiser;

  @NonNull
  public final ConstraintLayout toolbarMemory;

  @NonNull
  public final TextView tvChooseHeight;

  @NonNull
  public final TextView tvChooseWeight;

  @NonNull
  public final TextView tvCm;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvGr;

  @NonNull
  public final TextView tvKg;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvYear;

  /**
   * Private, so each instance comes from bind after all twenty-six lookups have succeeded. The
   * argument order must line up with the call at the end of bind, because many neighbouring
   * parameters share a type (six ImageViews in a row, eight TextViews), and a swap would compile
   * without error.
   */
  private FragmentNewMemoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSaveMemory, @NonNull EditText etMemoryNote,
      @NonNull EditText etMemoryNoteAudio, @NonNull EditText etMemoryNotePhoto,
      @NonNull ImageView ivMemoryBack1, @NonNull ImageView ivMemoryBack2,
      @NonNull ImageView ivMemoryBack3, @NonNull ImageView ivMemoryBack4,
      @NonNull ImageView ivMemoryBack5, @NonNull ImageView ivMemoryBack6,
      @NonNull ClippedImageView ivPhotoMemory, @NonNull ImageView ivPlayAudio,
      @NonNull ImageView ivToolbarBack, @NonNull NumberPicker npHeight,
      @NonNull NumberPicker npWeightGr, @NonNull NumberPicker npWeightKg,
      @NonNull LineBarVisualizer recordAudioVisualiser, @NonNull ConstraintLayout toolbarMemory,
      @NonNull TextView tvChooseHeight, @NonNull TextView tvChooseWeight, @NonNull TextView tvCm,
      @NonNull TextView tvDay, @NonNull TextView tvGr, @NonNull TextView tvKg,
      @NonNull TextView tvMonth, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.btnSaveMemory = btnSaveMemory;
    this.etMemoryNote = etMemoryNote;
    this.etMemoryNoteAudio = etMemoryNoteAudio;
    this.etMemoryNotePhoto = etMemoryNotePhoto;
    this.ivMemoryBack1 = ivMemoryBack1;
    this.ivMemoryBack2 = ivMemoryBack2;
    this.ivMemoryBack3 = ivMemoryBack3;
    this.ivMemoryBack4 = ivMemoryBack4;
    this.ivMemoryBack5 = ivMemoryBack5;
    this.ivMemoryBack6 = ivMemoryBack6;
    this.ivPhotoMemory = ivPhotoMemory;
    this.ivPlayAudio = ivPlayAudio;
    this.ivToolbarBack = ivToolbarBack;
    this.npHeight = npHeight;
    this.npWeightGr = npWeightGr;
    this.npWeightKg = npWeightKg;
    this.recordAudioVisualiser = recordAudioVisualiser;
    this.toolbarMemory = toolbarMemory;
    this.tvChooseHeight = tvChooseHeight;
    this.tvChooseWeight = tvChooseWeight;
    this.tvCm = tvCm;
    this.tvDay = tvDay;
    this.tvGr = tvGr;
    this.tvKg = tvKg;
    this.tvMonth = tvMonth;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewMemoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with attachToParent false, the only safe pairing with a null parent,
    // since attaching needs a parent to add the view to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewMemoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout params; the
    // manual addView below does the attaching and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_new_memory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a failed lookup still throws after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNewMemoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each break lands after the block with id still holding the lookup that failed. For example,
    // if np_weight_gr is missing, id equals R.id.np_weight_gr when control arrives at the error
    // path. The lookups for np_weight_kg through tv_year are skipped, and the message ends with
    // id/np_weight_gr.
    missingId: {
      id = R.id.btn_save_memory;
      AppCompatButton btnSaveMemory = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveMemory == null) {
        break missingId;
      }

      id = R.id.et_memory_note;
      EditText etMemoryNote = ViewBindings.findChildViewById(rootView, id);
      if (etMemoryNote == null) {
        break missingId;
      }

      id = R.id.et_memory_note_audio;
      EditText etMemoryNoteAudio = ViewBindings.findChildViewById(rootView, id);
      if (etMemoryNoteAudio == null) {
        break missingId;
      }

      id = R.id.et_memory_note_photo;
      EditText etMemoryNotePhoto = ViewBindings.findChildViewById(rootView, id);
      if (etMemoryNotePhoto == null) {
        break missingId;
      }

      id = R.id.iv_memory_back_1;
      ImageView ivMemoryBack1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMemoryBack1 == null) {
        break missingId;
      }

      id = R.id.iv_memory_back_2;
      ImageView ivMemoryBack2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMemoryBack2 == null) {
        break missingId;
      }

      id = R.id.iv_memory_back_3;
      ImageView ivMemoryBack3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMemoryBack3 == null) {
        break missingId;
      }

      id = R.id.iv_memory_back_4;
      ImageView ivMemoryBack4 = ViewBindings.findChildViewById(rootView, id);
      if (ivMemoryBack4 == null) {
        break missingId;
      }

      id = R.id.iv_memory_back_5;
      ImageView ivMemoryBack5 = ViewBindings.findChildViewById(rootView, id);
      if (ivMemoryBack5 == null) {
        break missingId;
      }

      id = R.id.iv_memory_back_6;
      ImageView ivMemoryBack6 = ViewBindings.findChildViewById(rootView, id);
      if (ivMemoryBack6 == null) {
        break missingId;
      }

      id = R.id.iv_photo_memory;
      // The generic lookup takes ClippedImageView from this declaration; a null result means the
      // id is absent, while a view of another class fails at this assignment.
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

      id = R.id.np_height;
      NumberPicker npHeight = ViewBindings.findChildViewById(rootView, id);
      if (npHeight == null) {
        break missingId;
      }

      id = R.id.np_weight_gr;
      NumberPicker npWeightGr = ViewBindings.findChildViewById(rootView, id);
      if (npWeightGr == null) {
        break missingId;
      }

      id = R.id.np_weight_kg;
      NumberPicker npWeightKg = ViewBindings.findChildViewById(rootView, id);
      if (npWeightKg == null) {
        break missingId;
      }

      id = R.id.record_audio_visualiser;
      LineBarVisualizer recordAudioVisualiser = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioVisualiser == null) {
        break missingId;
      }

      id = R.id.toolbar_memory;
      ConstraintLayout toolbarMemory = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMemory == null) {
        break missingId;
      }

      id = R.id.tv_choose_height;
      TextView tvChooseHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseHeight == null) {
        break missingId;
      }

      id = R.id.tv_choose_weight;
      TextView tvChooseWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseWeight == null) {
        break missingId;
      }

      id = R.id.tv_cm;
      TextView tvCm = ViewBindings.findChildViewById(rootView, id);
      if (tvCm == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_gr;
      TextView tvGr = ViewBindings.findChildViewById(rootView, id);
      if (tvGr == null) {
        break missingId;
      }

      id = R.id.tv_kg;
      TextView tvKg = ViewBindings.findChildViewById(rootView, id);
      if (tvKg == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the cast requires the inflated
      // root to be a ConstraintLayout.
      return new FragmentNewMemoryBinding((ConstraintLayout) rootView, btnSaveMemory,
          etMemoryNote, etMemoryNoteAudio, etMemoryNotePhoto, ivMemoryBack1, ivMemoryBack2,
          ivMemoryBack3, ivMemoryBack4, ivMemoryBack5, ivMemoryBack6, ivPhotoMemory, ivPlayAudio,
          ivToolbarBack, npHeight, npWeightGr, npWeightKg, recordAudioVisualiser, toolbarMemory,
          tvChooseHeight, tvChooseWeight, tvCm, tvDay, tvGr, tvKg, tvMonth, tvYear);
    }
    // Reached only through a break, so id is the first lookup that returned null. getResourceName
    // turns that integer back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
