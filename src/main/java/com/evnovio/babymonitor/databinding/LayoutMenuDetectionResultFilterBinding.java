/*
 * Binds the detection result filter menu layout. It exposes three check boxes (day, month, week)
 * and three LinearLayouts with matching names, all required. inflate loads the layout without
 * attaching it, adds it to the parent only when asked, and calls bind. bind looks up the six views
 * in a fixed order and throws a NullPointerException naming the first id it cannot find. Unlike
 * the schedule bindings, the root is cast to LinearLayout only after all lookups succeed.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovio.babymonitor.R;

public final class LayoutMenuDetectionResultFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three check boxes and three layouts are looked up independently by id. Nothing here links
   * a check box to a filter layout beyond their names.
   */
  @NonNull
  public final CheckBox chBDay;

  @NonNull
  public final CheckBox chBMonth;

  @NonNull
  public final CheckBox chBWeek;

  @NonNull
  public final LinearLayout filterDay;

  @NonNull
  public final LinearLayout filterMonth;

  @NonNull
  public final LinearLayout filterWeek;

  /**
   * Private, so instances come only from bind with all six views found.
   */
  private LayoutMenuDetectionResultFilterBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chBDay, @NonNull CheckBox chBMonth, @NonNull CheckBox chBWeek,
      @NonNull LinearLayout filterDay, @NonNull LinearLayout filterMonth,
      @NonNull LinearLayout filterWeek) {
    this.rootView = rootView;
    this.chBDay = chBDay;
    this.chBMonth = chBMonth;
    this.chBWeek = chBWeek;
    this.filterDay = filterDay;
    this.filterMonth = filterMonth;
    this.filterWeek = filterWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuDetectionResultFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied until the view is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuDetectionResultFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, the view is added below
    // instead, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.layout_menu_detection_result_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuDetectionResultFilterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    // Every failed lookup jumps past the return to the exception, with id still holding the view
    // that was not found.
    missingId: {
      // Check boxes are looked up before layouts. If, say, ch_b_month and filter_day are both
      // missing, only ch_b_month is reported.
      id = R.id.ch_b_day;
      CheckBox chBDay = ViewBindings.findChildViewById(rootView, id);
      if (chBDay == null) {
        break missingId;
      }

      id = R.id.ch_b_month;
      CheckBox chBMonth = ViewBindings.findChildViewById(rootView, id);
      if (chBMonth == null) {
        break missingId;
      }

      id = R.id.ch_b_week;
      CheckBox chBWeek = ViewBindings.findChildViewById(rootView, id);
      if (chBWeek == null) {
        break missingId;
      }

      id = R.id.filter_day;
      LinearLayout filterDay = ViewBindings.findChildViewById(rootView, id);
      if (filterDay == null) {
        break missingId;
      }

      id = R.id.filter_month;
      LinearLayout filterMonth = ViewBindings.findChildViewById(rootView, id);
      if (filterMonth == null) {
        break missingId;
      }

      id = R.id.filter_week;
      LinearLayout filterWeek = ViewBindings.findChildViewById(rootView, id);
      if (filterWeek == null) {
        break missingId;
      }

      // The root cast happens only here, so a non-LinearLayout root that contains all six ids
      // fails with ClassCastException after the lookups.
      return new LayoutMenuDetectionResultFilterBinding((LinearLayout) rootView, chBDay, chBMonth,
          chBWeek, filterDay, filterMonth, filterWeek);
    }
    // getResourceName renders the failing id as package:type/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
