/*
 * Ties the fragment_schedule layout to typed fields: a ConstraintLayout root, one button and two
 * RecyclerViews. inflate builds the view tree and calls bind, which looks up the three ids in
 * order and throws a NullPointerException naming the first one missing.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovio.babymonitor.R;

public final class FragmentScheduleBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCreateSchedule;

  /**
   * Only found here. No adapter or layout manager is set by this class, so both lists stay empty
   * until a caller supplies them.
   */
  @NonNull
  public final RecyclerView rvSchedule;

  @NonNull
  public final RecyclerView rvScheduleFilter;

  private FragmentScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCreateSchedule, @NonNull RecyclerView rvSchedule,
      @NonNull RecyclerView rvScheduleFilter) {
    this.rootView = rootView;
    this.btnCreateSchedule = btnCreateSchedule;
    this.rvSchedule = rvSchedule;
    this.rvScheduleFilter = rvScheduleFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is passed as false so the inflater returns this layout's root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing, btn_create_schedule is
      // reported before either list.
      id = R.id.btn_create_schedule;
      AppCompatButton btnCreateSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateSchedule == null) {
        break missingId;
      }

      id = R.id.rv_schedule;
      RecyclerView rvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (rvSchedule == null) {
        break missingId;
      }

      id = R.id.rv_schedule_filter;
      RecyclerView rvScheduleFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvScheduleFilter == null) {
        break missingId;
      }

      // Cast only after all three lookups pass; a root of another type throws ClassCastException.
      return new FragmentScheduleBinding((ConstraintLayout) rootView, btnCreateSchedule, rvSchedule,
          rvScheduleFilter);
    }
    // getResourceName gives the full name, e.g. com.evnovio.babymonitor:id/rv_schedule_filter, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
