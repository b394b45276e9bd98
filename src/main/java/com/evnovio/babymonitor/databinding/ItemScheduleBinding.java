/*
 * Binds the item_schedule layout to typed fields. inflate loads the layout without attaching it,
 * adds it to the parent only when asked, then passes the root to bind. bind looks up one switch
 * and two text views by id and wraps them together with the root. The root is also stored as
 * itemSchedule, so both fields point to the same ConstraintLayout. If a lookup returns null, bind
 * stops at that id and throws a NullPointerException naming it, so a binding is built only when
 * every view was found.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovio.babymonitor.R;

public final class ItemScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemSchedule;

  @NonNull
  public final SwitchCompat switchScheduleSelector;

  @NonNull
  public final TextView tvScheduleName;

  @NonNull
  public final TextView tvScheduleTime;

  /**
   * Private, so bind is the only way to obtain an instance, and bind guarantees every argument is
   * non-null.
   */
  private ItemScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemSchedule, @NonNull SwitchCompat switchScheduleSelector,
      @NonNull TextView tvScheduleName, @NonNull TextView tvScheduleTime) {
    this.rootView = rootView;
    this.itemSchedule = itemSchedule;
    this.switchScheduleSelector = switchScheduleSelector;
    this.tvScheduleName = tvScheduleName;
    this.tvScheduleTime = tvScheduleTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not turned into layout params until the caller adds the view
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false. The parent here only supplies
    // layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.item_schedule, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view message.
      ConstraintLayout itemSchedule = (ConstraintLayout) rootView;

      // Lookups run in this order, so when several views are missing, the exception names the
      // first of them.
      id = R.id.switch_schedule_selector;
      SwitchCompat switchScheduleSelector = ViewBindings.findChildViewById(rootView, id);
      if (switchScheduleSelector == null) {
        break missingId;
      }

      id = R.id.tv_schedule_name;
      TextView tvScheduleName = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleName == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time;
      TextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      return new ItemScheduleBinding((ConstraintLayout) rootView, itemSchedule,
          switchScheduleSelector, tvScheduleName, tvScheduleTime);
    }
    // getResourceName turns the integer id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
