/*
 * Gives typed references to the views of the fragment_baby_info layout. Either inflate overload
 * creates the view tree and hands it to bind. bind finds each required child by ID and throws a
 * NullPointerException naming the first absent ID. Otherwise it builds one binding whose fields
 * never change, with the root ConstraintLayout serving both as getRoot() and as layoutBabyInfo.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.evnovio.babymonitor.R;

public final class FragmentBabyInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final SingleDateAndTimePicker dataPickerBirthday;

  @NonNull
  public final ConstraintLayout layoutBabyInfo;

  @NonNull
  public final LinearLayout layoutBirthday;

  /**
   * Private, so bind is the only way to get an instance, and every field has been null-checked
   * before it is assigned.
   */
  private FragmentBabyInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull SingleDateAndTimePicker dataPickerBirthday,
      @NonNull ConstraintLayout layoutBabyInfo, @NonNull LinearLayout layoutBirthday) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.dataPickerBirthday = dataPickerBirthday;
    this.layoutBabyInfo = layoutBabyInfo;
    this.layoutBirthday = layoutBirthday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBabyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBabyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while false stops the
    // inflater from attaching the view. Attachment happens below only on request, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_baby_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBabyInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the view that failed. For
    // example, if btn_next is found but data_picker_birthday is not, the message names
    // data_picker_birthday.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.data_picker_birthday;
      SingleDateAndTimePicker dataPickerBirthday = ViewBindings.findChildViewById(rootView, id);
      if (dataPickerBirthday == null) {
        break missingId;
      }

      // No lookup here: findChildViewById searches only below the root, and this view is the root
      // itself, so rootView is cast instead.
      ConstraintLayout layoutBabyInfo = (ConstraintLayout) rootView;

      id = R.id.layout_birthday;
      LinearLayout layoutBirthday = ViewBindings.findChildViewById(rootView, id);
      if (layoutBirthday == null) {
        break missingId;
      }

      return new FragmentBabyInfoBinding((ConstraintLayout) rootView, btnNext, dataPickerBirthday,
          layoutBabyInfo, layoutBirthday);
    }
    // getResourceName yields the full package:type/entry name that goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
