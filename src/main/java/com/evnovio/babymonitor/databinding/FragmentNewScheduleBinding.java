/*
 * Binds the widgets of the new-schedule layout into one object, so callers reach each one through
 * a typed field instead of repeated lookups. Either inflate overload builds the view tree from
 * R.layout.fragment_new_schedule and passes its root to bind. A caller that already has the
 * inflated tree can call bind directly. bind looks up every required child by resource ID and
 * calls the private constructor only when all of them are found, storing each reference in a final
 * field. If any child is absent, bind throws instead of returning a partly filled binding.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.evnovio.babymonitor.R;

/**
 * Instances come only from bind, and bind constructs one only after every lookup succeeds. So once
 * an object exists, every field is set and non-null, and none is ever reassigned.
 */
public final class FragmentNewScheduleBinding implements ViewBinding {
  /**
   * This is the top of the inflated tree. Callers read it only through getRoot, which returns it
   * typed as ConstraintLayout; every public field below refers to a descendant of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSaveSchedule;

  @NonNull
  public final RadioButton choice;

  @NonNull
  public final EditText etScheduleName;

  @NonNull
  public final ImageView ivScaleLeft;

  @NonNull
  public final ImageView ivScaleRight;

  @NonNull
  public final ConstraintLayout layoutTimePickerSchedule;

  /**
   * rb0 through rb23 are stored as separate fields alongside the two RadioGroups. Code can
   * therefore read or check an individual button directly, or go through its group. The binding
   * itself draws no link between the buttons and the groups.
   */
  @NonNull
  public final RadioButton rb0;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb10;

  @NonNull
  public final RadioButton rb11;

  @NonNull
  public final RadioButton rb12;

  @NonNull
  public final RadioButton rb13;

  @NonNull
  public final RadioButton rb14;

  @NonNull
  public final RadioButton rb15;

  @NonNull
  public final RadioButton rb16;

  @NonNull
  public final RadioButton rb17;

  @NonNull
  public final RadioButton rb18;

  @NonNull
  public final RadioButton rb19;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb20;

  @NonNull
  public final RadioButton rb21;

  @NonNull
  public final RadioButton rb22;

  @NonNull
  public final RadioButton rb23;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final RadioButton rb5;

  @NonNull
  public final RadioButton rb6;

  @NonNull
  public final RadioButton rb7;

  @NonNull
  public final RadioButton rb8;

  @NonNull
  public final RadioButton rb9;

  @NonNull
  public final RadioButton rbFeeding;

  @NonNull
  public final RadioButton rbInput;

  @NonNull
  public final RadioButton rbSleep;

  @NonNull
  public final RadioGroup rgScheduleName;

  @NonNull
  public final RadioGroup rgScheduleTime;

  @NonNull
  public final HorizontalScrollView svScheduleTime;

  @NonNull
  public final TextView textView3;

  /**
   * This picker is a library view class, but bind treats it like any other child. A layout without
   * a view of ID time_picker makes bind fail.
   */
  @NonNull
  public final SingleDateAndTimePicker timePicker;

  @NonNull
  public final TextView tvSelectTime;

  /**
   * Only bind calls this constructor, and only after finding every child, so all arguments arrive
   * non-null. Many parameters share the RadioButton type, so the parameter order must match the
   * argument order at the single call site in bind. A swapped pair would still compile but would
   * wire the wrong button to a field.
   */
  private FragmentNewScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnSaveSchedule,
      @NonNull RadioButton choice, @NonNull EditText etScheduleName, @NonNull ImageView ivScaleLeft,
      @NonNull ImageView ivScaleRight, @NonNull ConstraintLayout layoutTimePickerSchedule,
      @NonNull RadioButton rb0, @NonNull RadioButton rb1, @NonNull RadioButton rb10,
      @NonNull RadioButton rb11, @NonNull RadioButton rb12, @NonNull RadioButton rb13,
      @NonNull RadioButton rb14, @NonNull RadioButton rb15, @NonNull RadioButton rb16,
      @NonNull RadioButton rb17, @NonNull RadioButton rb18, @NonNull RadioButton rb19,
      @NonNull RadioButton rb2, @NonNull RadioButton rb20, @NonNull RadioButton rb21,
      @NonNull RadioButton rb22, @NonNull RadioButton rb23, @NonNull RadioButton rb3,
      @NonNull RadioButton rb4, @NonNull RadioButton rb5, @NonNull RadioButton rb6,
      @NonNull RadioButton rb7, @NonNull RadioButton rb8, @NonNull RadioButton rb9,
      @NonNull RadioButton rbFeeding, @NonNull RadioButton rbInput, @NonNull RadioButton rbSleep,
      @NonNull RadioGroup rgScheduleName, @NonNull RadioGroup rgScheduleTime,
      @NonNull HorizontalScrollView svScheduleTime, @NonNull TextView textView3,
      @NonNull SingleDateAndTimePicker timePicker, @NonNull TextView tvSelectTime) {
    // These are plain assignments. No view is changed, given a listener or checked here, so each
    // widget keeps whatever state the inflated layout gave it.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSaveSchedule = btnSaveSchedule;
    this.choice = choice;
    this.etScheduleName = etScheduleName;
    this.ivScaleLeft = ivScaleLeft;
    this.ivScaleRight = ivScaleRight;
    this.layoutTimePickerSchedule = layoutTimePickerSchedule;
    this.rb0 = rb0;
    this.rb1 = rb1;
    this.rb10 = rb10;
    this.rb11 = rb11;
    this.rb12 = rb12;
    this.rb13 = rb13;
    this.rb14 = rb14;
    this.rb15 = rb15;
    this.rb16 = rb16;
    this.rb17 = rb17;
    this.rb18 = rb18;
    this.rb19 = rb19;
    this.rb2 = rb2;
    this.rb20 = rb20;
    this.rb21 = rb21;
    this.rb22 = rb22;
    this.rb23 = rb23;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.rb5 = rb5;
    this.rb6 = rb6;
    this.rb7 = rb7;
    this.rb8 = rb8;
    this.rb9 = rb9;
    this.rbFeeding = rbFeeding;
    this.rbInput = rbInput;
    this.rbSleep = rbSleep;
    this.rgScheduleName = rgScheduleName;
    this.rgScheduleTime = rgScheduleTime;
    this.svScheduleTime = svScheduleTime;
    this.textView3 = textView3;
    this.timePicker = timePicker;
    this.tvSelectTime = tvSelectTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // from parent without adding it. The inflater then returns the layout root rather than the
    // parent, which is what bind needs. The explicit addView below attaches the root only when
    // asked.
    View root = inflater.inflate(R.layout.fragment_new_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewScheduleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block turns each failed lookup into a jump to the code after it, where id still
    // holds the ID that was being searched. A full successful pass returns from inside the block,
    // so the code after it runs only on failure.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its generic
      // result is checked against the declared variable type on assignment. A view with the right
      // ID but the wrong class therefore throws ClassCastException rather than producing the
      // missing-view error.
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save_schedule;
      AppCompatButton btnSaveSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveSchedule == null) {
        break missingId;
      }

      id = R.id.choice;
      RadioButton choice = ViewBindings.findChildViewById(rootView, id);
      if (choice == null) {
        break missingId;
      }

      id = R.id.et_schedule_name;
      EditText etScheduleName = ViewBindings.findChildViewById(rootView, id);
      if (etScheduleName == null) {
        break missingId;
      }

      id = R.id.iv_scale_left;
      ImageView ivScaleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivScaleLeft == null) {
        break missingId;
      }

      id = R.id.iv_scale_right;
      ImageView ivScaleRight = ViewBindings.findChildViewById(rootView, id);
      if (ivScaleRight == null) {
        break missingId;
      }

      id = R.id.layout_time_picker_schedule;
      ConstraintLayout layoutTimePickerSchedule = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimePickerSchedule == null) {
        break missingId;
      }

      id = R.id.rb_0;
      RadioButton rb0 = ViewBindings.findChildViewById(rootView, id);
      if (rb0 == null) {
        break missingId;
      }

      id = R.id.rb_1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      // Lookups run in field-name order, which puts rb_10 through rb_19 before rb_2. If a layout
      // lacked both rb_2 and rb_10, the exception would name rb_10, because it is checked first
      // and the block exits there. rb_2 would never be examined.
      id = R.id.rb_10;
      RadioButton rb10 = ViewBindings.findChildViewById(rootView, id);
      if (rb10 == null) {
        break missingId;
      }

      id = R.id.rb_11;
      RadioButton rb11 = ViewBindings.findChildViewById(rootView, id);
      if (rb11 == null) {
        break missingId;
      }

      id = R.id.rb_12;
      RadioButton rb12 = ViewBindings.findChildViewById(rootView, id);
      if (rb12 == null) {
        break missingId;
      }

      id = R.id.rb_13;
      RadioButton rb13 = ViewBindings.findChildViewById(rootView, id);
      if (rb13 == null) {
        break missingId;
      }

      id = R.id.rb_14;
      RadioButton rb14 = ViewBindings.findChildViewById(rootView, id);
      if (rb14 == null) {
        break missingId;
      }

      id = R.id.rb_15;
      RadioButton rb15 = ViewBindings.findChildViewById(rootView, id);
      if (rb15 == null) {
        break missingId;
      }

      id = R.id.rb_16;
      RadioButton rb16 = ViewBindings.findChildViewById(rootView, id);
      if (rb16 == null) {
        break missingId;
      }

      id = R.id.rb_17;
      RadioButton rb17 = ViewBindings.findChildViewById(rootView, id);
      if (rb17 == null) {
        break missingId;
      }

      id = R.id.rb_18;
      RadioButton rb18 = ViewBindings.findChildViewById(rootView, id);
      if (rb18 == null) {
        break missingId;
      }

      id = R.id.rb_19;
      RadioButton rb19 = ViewBindings.findChildViewById(rootView, id);
      if (rb19 == null) {
        break missingId;
      }

      id = R.id.rb_2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb_20;
      RadioButton rb20 = ViewBindings.findChildViewById(rootView, id);
      if (rb20 == null) {
        break missingId;
      }

      id = R.id.rb_21;
      RadioButton rb21 = ViewBindings.findChildViewById(rootView, id);
      if (rb21 == null) {
        break missingId;
      }

      id = R.id.rb_22;
      RadioButton rb22 = ViewBindings.findChildViewById(rootView, id);
      if (rb22 == null) {
        break missingId;
      }

      id = R.id.rb_23;
      RadioButton rb23 = ViewBindings.findChildViewById(rootView, id);
      if (rb23 == null) {
        break missingId;
      }

      id = R.id.rb_3;
      RadioButton rb3 = ViewBindings.findChildViewById(rootView, id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb_4;
      RadioButton rb4 = ViewBindings.findChildViewById(rootView, id);
      if (rb4 == null) {
        break missingId;
      }

      id = R.id.rb_5;
      RadioButton rb5 = ViewBindings.findChildViewById(rootView, id);
      if (rb5 == null) {
        break missingId;
      }

      id = R.id.rb_6;
      RadioButton rb6 = ViewBindings.findChildViewById(rootView, id);
      if (rb6 == null) {
        break missingId;
      }

      id = R.id.rb_7;
      RadioButton rb7 = ViewBindings.findChildViewById(rootView, id);
      if (rb7 == null) {
        break missingId;
      }

      id = R.id.rb_8;
      RadioButton rb8 = ViewBindings.findChildViewById(rootView, id);
      if (rb8 == null) {
        break missingId;
      }

      id = R.id.rb_9;
      RadioButton rb9 = ViewBindings.findChildViewById(rootView, id);
      if (rb9 == null) {
        break missingId;
      }

      id = R.id.rb_feeding;
      RadioButton rbFeeding = ViewBindings.findChildViewById(rootView, id);
      if (rbFeeding == null) {
        break missingId;
      }

      id = R.id.rb_input;
      RadioButton rbInput = ViewBindings.findChildViewById(rootView, id);
      if (rbInput == null) {
        break missingId;
      }

      id = R.id.rb_sleep;
      RadioButton rbSleep = ViewBindings.findChildViewById(rootView, id);
      if (rbSleep == null) {
        break missingId;
      }

      // The two RadioGroups are checked only after all radio buttons. A layout missing a group but
      // containing every button still gets this far before failing.
      id = R.id.rg_schedule_name;
      RadioGroup rgScheduleName = ViewBindings.findChildViewById(rootView, id);
      if (rgScheduleName == null) {
        break missingId;
      }

      id = R.id.rg_schedule_time;
      RadioGroup rgScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (rgScheduleTime == null) {
        break missingId;
      }

      id = R.id.sv_schedule_time;
      HorizontalScrollView svScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (svScheduleTime == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.time_picker;
      SingleDateAndTimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.tv_select_time;
      TextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      // Reached only after every lookup above returned a non-null view. The cast of rootView
      // happens here, so a wrong root type is discovered last, not first.
      return new FragmentNewScheduleBinding((ConstraintLayout) rootView, btnCancel, btnSaveSchedule,
          choice, etScheduleName, ivScaleLeft, ivScaleRight, layoutTimePickerSchedule, rb0, rb1,
          rb10, rb11, rb12, rb13, rb14, rb15, rb16, rb17, rb18, rb19, rb2, rb20, rb21, rb22, rb23,
          rb3, rb4, rb5, rb6, rb7, rb8, rb9, rbFeeding, rbInput, rbSleep, rgScheduleName,
          rgScheduleTime, svScheduleTime, textView3, timePicker, tvSelectTime);
    }
    // getResourceName turns the failing numeric ID into its full resource name, in the form
    // package:id/entry. A missing save button is therefore reported by its name btn_save_schedule
    // rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null returned, so no caller ever receives a
    // binding with an absent view. Nothing in this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
