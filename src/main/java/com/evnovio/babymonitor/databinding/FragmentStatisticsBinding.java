/*
 * Wraps the statistics screen layout so callers get typed references to its progress circle,
 * detection chart, filter rows, date picker list and period texts without repeated lookups. A
 * caller either calls inflate, which builds the view tree from the layout resource and hands its
 * root to bind, or calls bind directly on a tree that already exists. bind resolves the nine
 * required children in a fixed order and builds the immutable holder only when every one is found.
 * The first absent child aborts with a NullPointerException naming its resource, and the root must
 * be a ConstraintLayout because bind casts it.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovio.babymonitor.R;
import com.evnovio.babymonitor.ui.custom.CircularProgressBar;
import com.evnovio.babymonitor.ui.custom.DetectionResultChart;

public final class FragmentStatisticsBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to ConstraintLayout, and getRoot hands
   * it back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressBar circleProgress;

  @NonNull
  public final DetectionResultChart detectionResultChart;

  @NonNull
  public final Group groupWeekOrMonth;

  @NonNull
  public final Guideline guidelineStatistics;

  @NonNull
  public final LinearLayout layoutFilterName;

  @NonNull
  public final LinearLayout layoutFilters;

  @NonNull
  public final RecyclerView rvDatePicker;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvPeriod;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * each argument was found.
   */
  private FragmentStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressBar circleProgress,
      @NonNull DetectionResultChart detectionResultChart, @NonNull Group groupWeekOrMonth,
      @NonNull Guideline guidelineStatistics, @NonNull LinearLayout layoutFilterName,
      @NonNull LinearLayout layoutFilters, @NonNull RecyclerView rvDatePicker,
      @NonNull TextView tvFilter, @NonNull TextView tvPeriod) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.detectionResultChart = detectionResultChart;
    this.groupWeekOrMonth = groupWeekOrMonth;
    this.guidelineStatistics = guidelineStatistics;
    this.layoutFilterName = layoutFilterName;
    this.layoutFilters = layoutFilters;
    this.rvDatePicker = rvDatePicker;
    this.tvFilter = tvFilter;
    this.tvPeriod = tvPeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to supply layout params, and the inflater never attaches. An
    // attaching inflate returns the parent rather than the new root, and bind needs the root
    // itself.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and lands on the throw below, with id still
    // holding the lookup that failed. For example, if circle_progress is found but
    // detection_result_chart is not, the block exits at the second check and the message names
    // detection_result_chart. The later ids are never looked up.
    missingId: {
      id = R.id.circle_progress;
      CircularProgressBar circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.detection_result_chart;
      DetectionResultChart detectionResultChart = ViewBindings.findChildViewById(rootView, id);
      if (detectionResultChart == null) {
        break missingId;
      }

      id = R.id.group_week_or_month;
      Group groupWeekOrMonth = ViewBindings.findChildViewById(rootView, id);
      if (groupWeekOrMonth == null) {
        break missingId;
      }

      id = R.id.guideline_statistics;
      Guideline guidelineStatistics = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStatistics == null) {
        break missingId;
      }

      id = R.id.layout_filter_name;
      LinearLayout layoutFilterName = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterName == null) {
        break missingId;
      }

      id = R.id.layout_filters;
      LinearLayout layoutFilters = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilters == null) {
        break missingId;
      }

      id = R.id.rv_date_picker;
      RecyclerView rvDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (rvDatePicker == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // all nine children were found.
      return new FragmentStatisticsBinding((ConstraintLayout) rootView, circleProgress,
          detectionResultChart, groupWeekOrMonth, guidelineStatistics, layoutFilterName,
          layoutFilters, rvDatePicker, tvFilter, tvPeriod);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
