/*
 * Binds the single-lullaby player layout to typed fields covering its playback controls, toolbar
 * icons, timer pickers, labels and list. The flow matches the other bindings: inflate produces the
 * root view, bind resolves 27 ids under that root in a fixed order, and the private constructor
 * stores them with the root. The root ConstraintLayout is stored twice, as rootView and as
 * layoutLullaby. The first id that cannot be found stops binding with a NullPointerException
 * naming that id. An instance holds only final references, and nothing is looked up again after
 * construction.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.material.imageview.ShapeableImageView;
import com.evnovio.babymonitor.R;

public final class FragmentLullabyBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object to layoutLullaby.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ArcProgress from the circleprogress library. The lookup result is cast on assignment,
   * so a different view class at arc_progress fails with ClassCastException instead of reaching
   * the null check.
   */
  @NonNull
  public final ArcProgress arcProgress;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * A Guideline is a ConstraintLayout helper view, but it is still a child under the root and must
   * be present for bind to succeed.
   */
  @NonNull
  public final Guideline guidelineLullaby;

  @NonNull
  public final ImageView ivCloseTimePicker;

  /**
   * Material ShapeableImageView; the layout must declare that class, or a subclass of it, at
   * iv_lullaby for the typed assignment in bind to pass.
   */
  @NonNull
  public final ShapeableImageView ivLullaby;

  @NonNull
  public final ImageView ivMixSongs;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ImageView ivRepeat;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final ImageView ivToolbarClock;

  @NonNull
  public final ImageView ivToolbarNightlight;

  @NonNull
  public final ImageView ivWave;

  /**
   * Not found by id: bind assigns the root itself here, so this is the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout layoutLullaby;

  @NonNull
  public final ConstraintLayout layoutTimePicker;

  /**
   * The hours, minutes and seconds pickers are three separate NumberPicker fields, each bound by
   * its own id and each required.
   */
  @NonNull
  public final NumberPicker numberPickerHours;

  @NonNull
  public final NumberPicker numberPickerMinutes;

  @NonNull
  public final NumberPicker numberPickerSeconds;

  @NonNull
  public final RecyclerView rvLullabies;

  @NonNull
  public final ConstraintLayout toolbarLullaby;

  @NonNull
  public final TextView tvClock;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvLullabyFinished;

  @NonNull
  public final TextView tvLullabyUnfinished;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvSeconds;

  @NonNull
  public final TextView tvTimeToStop;

  /**
   * Takes 29 views in the order bind passes them. Because many arguments share the ImageView or
   * TextView type, swapping two of them would still compile, so the argument order in bind must
   * match this list.
   */
  private FragmentLullabyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArcProgress arcProgress, @NonNull AppCompatButton btnSave,
      @NonNull Guideline guidelineLullaby, @NonNull ImageView ivCloseTimePicker,
      @NonNull ShapeableImageView ivLullaby, @NonNull ImageView ivMixSongs,
      @NonNull ImageView ivNext, @NonNull ImageView ivPlay, @NonNull ImageView ivPrevious,
      @NonNull ImageView ivRepeat, @NonNull ImageView ivToolbarBack,
      @NonNull ImageView ivToolbarClock, @NonNull ImageView ivToolbarNightlight,
      @NonNull ImageView ivWave, @NonNull ConstraintLayout layoutLullaby,
      @NonNull ConstraintLayout layoutTimePicker, @NonNull NumberPicker numberPickerHours,
      @NonNull NumberPicker numberPickerMinutes, @NonNull NumberPicker numberPickerSeconds,
      @NonNull RecyclerView rvLullabies, @NonNull ConstraintLayout toolbarLullaby,
      @NonNull TextView tvClock, @NonNull TextView tvHours, @NonNull TextView tvLullabyFinished,
      @NonNull TextView tvLullabyUnfinished, @NonNull TextView tvMinutes,
      @NonNull TextView tvSeconds, @NonNull TextView tvTimeToStop) {
    this.rootView = rootView;
    this.arcProgress = arcProgress;
    this.btnSave = btnSave;
    this.guidelineLullaby = guidelineLullaby;
    this.ivCloseTimePicker = ivCloseTimePicker;
    this.ivLullaby = ivLullaby;
    this.ivMixSongs = ivMixSongs;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivPrevious = ivPrevious;
    this.ivRepeat = ivRepeat;
    this.ivToolbarBack = ivToolbarBack;
    this.ivToolbarClock = ivToolbarClock;
    this.ivToolbarNightlight = ivToolbarNightlight;
    this.ivWave = ivWave;
    this.layoutLullaby = layoutLullaby;
    this.layoutTimePicker = layoutTimePicker;
    this.numberPickerHours = numberPickerHours;
    this.numberPickerMinutes = numberPickerMinutes;
    this.numberPickerSeconds = numberPickerSeconds;
    this.rvLullabies = rvLullabies;
    this.toolbarLullaby = toolbarLullaby;
    this.tvClock = tvClock;
    this.tvHours = tvHours;
    this.tvLullabyFinished = tvLullabyFinished;
    this.tvLullabyUnfinished = tvLullabyUnfinished;
    this.tvMinutes = tvMinutes;
    this.tvSeconds = tvSeconds;
    this.tvTimeToStop = tvTimeToStop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLullabyBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout params; the caller adds it to a container if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLullabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so parent only supplies layout params; attaching happens below, so bind
    // gets the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_lullaby, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLullabyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // The label shares its name with the String declared after the block; labels and variables
    // live in separate namespaces, so both compile.
    missingId: {
      // Ids are checked in this order, so when several are missing, the earliest one is reported.
      // For example, with both iv_play and tv_clock absent, the error names iv_play.
      id = R.id.arc_progress;
      ArcProgress arcProgress = ViewBindings.findChildViewById(rootView, id);
      if (arcProgress == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.guideline_lullaby;
      Guideline guidelineLullaby = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLullaby == null) {
        break missingId;
      }

      id = R.id.iv_close_time_picker;
      ImageView ivCloseTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTimePicker == null) {
        break missingId;
      }

      id = R.id.iv_lullaby;
      ShapeableImageView ivLullaby = ViewBindings.findChildViewById(rootView, id);
      if (ivLullaby == null) {
        break missingId;
      }

      id = R.id.iv_mix_songs;
      ImageView ivMixSongs = ViewBindings.findChildViewById(rootView, id);
      if (ivMixSongs == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.iv_repeat;
      ImageView ivRepeat = ViewBindings.findChildViewById(rootView, id);
      if (ivRepeat == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_back;
      ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_clock;
      ImageView ivToolbarClock = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarClock == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_nightlight;
      ImageView ivToolbarNightlight = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarNightlight == null) {
        break missingId;
      }

      id = R.id.iv_wave;
      ImageView ivWave = ViewBindings.findChildViewById(rootView, id);
      if (ivWave == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; any other root type throws ClassCastException at this cast,
      // before layout_time_picker is checked.
      ConstraintLayout layoutLullaby = (ConstraintLayout) rootView;

      id = R.id.layout_time_picker;
      ConstraintLayout layoutTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimePicker == null) {
        break missingId;
      }

      id = R.id.number_picker_hours;
      NumberPicker numberPickerHours = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerHours == null) {
        break missingId;
      }

      id = R.id.number_picker_minutes;
      NumberPicker numberPickerMinutes = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerMinutes == null) {
        break missingId;
      }

      id = R.id.number_picker_seconds;
      NumberPicker numberPickerSeconds = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerSeconds == null) {
        break missingId;
      }

      // The same R.id constant FragmentLullabiesBinding looks up. Ids are app-wide, but each bind
      // searches only beneath the root it is given, so the two layouts do not interfere.
      id = R.id.rv_lullabies;
      RecyclerView rvLullabies = ViewBindings.findChildViewById(rootView, id);
      if (rvLullabies == null) {
        break missingId;
      }

      id = R.id.toolbar_lullaby;
      ConstraintLayout toolbarLullaby = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLullaby == null) {
        break missingId;
      }

      id = R.id.tv_clock;
      TextView tvClock = ViewBindings.findChildViewById(rootView, id);
      if (tvClock == null) {
        break missingId;
      }

      id = R.id.tv_hours;
      TextView tvHours = ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tv_lullaby_finished;
      TextView tvLullabyFinished = ViewBindings.findChildViewById(rootView, id);
      if (tvLullabyFinished == null) {
        break missingId;
      }

      id = R.id.tv_lullaby_unfinished;
      TextView tvLullabyUnfinished = ViewBindings.findChildViewById(rootView, id);
      if (tvLullabyUnfinished == null) {
        break missingId;
      }

      id = R.id.tv_minutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tv_seconds;
      TextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      id = R.id.tv_time_to_stop;
      TextView tvTimeToStop = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeToStop == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layoutLullaby, matching the
      // constructor's first and sixteenth parameters.
      return new FragmentLullabyBinding((ConstraintLayout) rootView, arcProgress, btnSave,
          guidelineLullaby, ivCloseTimePicker, ivLullaby, ivMixSongs, ivNext, ivPlay, ivPrevious,
          ivRepeat, ivToolbarBack, ivToolbarClock, ivToolbarNightlight, ivWave,
          (ConstraintLayout) rootView, layoutTimePicker, numberPickerHours, numberPickerMinutes,
          numberPickerSeconds, rvLullabies, toolbarLullaby, tvClock, tvHours, tvLullabyFinished,
          tvLullabyUnfinished, tvMinutes, tvSeconds, tvTimeToStop);
    }
    // Reached only through a break, so id holds the last id tried, and getResourceName turns it
    // into a readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
