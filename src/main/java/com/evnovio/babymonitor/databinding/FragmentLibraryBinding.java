/*
 * Gives typed access to the views of the fragment_library layout under a ConstraintLayout root: a
 * HorizontalScrollView, a RadioGroup, eight RadioButtons, a RecyclerView and a TextView. inflate
 * builds the tree without attaching it, adds it to the parent on request, then calls bind. bind
 * resolves all twelve IDs in a fixed order and throws a NullPointerException naming the first
 * absent one. A binding holds only final references and is created only by bind.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovio.babymonitor.R;

public final class FragmentLibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView hsvAgeFilter;

  /**
   * Field names drop the underscores of their IDs. For example, rb03Months pairs with
   * rb_0_3_months and rb1012Months with rb_10_12_months, as bind shows.
   */
  @NonNull
  public final RadioButton rb03Months;

  @NonNull
  public final RadioButton rb1012Months;

  @NonNull
  public final RadioButton rb12Years;

  @NonNull
  public final RadioButton rb23Years;

  @NonNull
  public final RadioButton rb35Months;

  @NonNull
  public final RadioButton rb56Months;

  @NonNull
  public final RadioButton rb68Months;

  @NonNull
  public final RadioButton rb810Months;

  @NonNull
  public final RadioGroup rgCoursesFilter;

  @NonNull
  public final RecyclerView rvCourses;

  @NonNull
  public final TextView tvAvailableCourses;

  /**
   * Only bind calls this, after each of the twelve looked-up views was found non-null.
   */
  private FragmentLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView hsvAgeFilter, @NonNull RadioButton rb03Months,
      @NonNull RadioButton rb1012Months, @NonNull RadioButton rb12Years,
      @NonNull RadioButton rb23Years, @NonNull RadioButton rb35Months,
      @NonNull RadioButton rb56Months, @NonNull RadioButton rb68Months,
      @NonNull RadioButton rb810Months, @NonNull RadioGroup rgCoursesFilter,
      @NonNull RecyclerView rvCourses, @NonNull TextView tvAvailableCourses) {
    this.rootView = rootView;
    this.hsvAgeFilter = hsvAgeFilter;
    this.rb03Months = rb03Months;
    this.rb1012Months = rb1012Months;
    this.rb12Years = rb12Years;
    this.rb23Years = rb23Years;
    this.rb35Months = rb35Months;
    this.rb56Months = rb56Months;
    this.rb68Months = rb68Months;
    this.rb810Months = rb810Months;
    this.rgCoursesFilter = rgCoursesFilter;
    this.rvCourses = rvCourses;
    this.tvAvailableCourses = tvAvailableCourses;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root: null parent and attachToParent false, so addView is never reached with the
    // null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; false stops the inflater from attaching, and
    // addView below does it on request, requiring a non-null parent.
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so breaking out of this block leaves id on the view
    // that was not found.
    missingId: {
      id = R.id.hsv_age_filter;
      HorizontalScrollView hsvAgeFilter = ViewBindings.findChildViewById(rootView, id);
      if (hsvAgeFilter == null) {
        break missingId;
      }

      id = R.id.rb_0_3_months;
      // The search covers the whole tree below the root, so whether the buttons are nested inside
      // rgCoursesFilter or hsvAgeFilter does not affect the lookup.
      RadioButton rb03Months = ViewBindings.findChildViewById(rootView, id);
      if (rb03Months == null) {
        break missingId;
      }

      id = R.id.rb_10_12_months;
      RadioButton rb1012Months = ViewBindings.findChildViewById(rootView, id);
      if (rb1012Months == null) {
        break missingId;
      }

      // Checks run in the listed order. If rb_1_2_years and rb_3_5_months are both absent, the
      // exception names rb_1_2_years.
      id = R.id.rb_1_2_years;
      RadioButton rb12Years = ViewBindings.findChildViewById(rootView, id);
      if (rb12Years == null) {
        break missingId;
      }

      id = R.id.rb_2_3_years;
      RadioButton rb23Years = ViewBindings.findChildViewById(rootView, id);
      if (rb23Years == null) {
        break missingId;
      }

      id = R.id.rb_3_5_months;
      RadioButton rb35Months = ViewBindings.findChildViewById(rootView, id);
      if (rb35Months == null) {
        break missingId;
      }

      id = R.id.rb_5_6_months;
      RadioButton rb56Months = ViewBindings.findChildViewById(rootView, id);
      if (rb56Months == null) {
        break missingId;
      }

      id = R.id.rb_6_8_months;
      RadioButton rb68Months = ViewBindings.findChildViewById(rootView, id);
      if (rb68Months == null) {
        break missingId;
      }

      id = R.id.rb_8_10_months;
      RadioButton rb810Months = ViewBindings.findChildViewById(rootView, id);
      if (rb810Months == null) {
        break missingId;
      }

      id = R.id.rg_courses_filter;
      // Required in its own right: a layout that keeps every button but lacks rg_courses_filter
      // still fails here.
      RadioGroup rgCoursesFilter = ViewBindings.findChildViewById(rootView, id);
      if (rgCoursesFilter == null) {
        break missingId;
      }

      id = R.id.rv_courses;
      RecyclerView rvCourses = ViewBindings.findChildViewById(rootView, id);
      if (rvCourses == null) {
        break missingId;
      }

      id = R.id.tv_available_courses;
      TextView tvAvailableCourses = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableCourses == null) {
        break missingId;
      }

      // Arguments must stay in constructor order. Eight share the RadioButton type, so swapping
      // two would still compile yet bind the wrong button to a field.
      return new FragmentLibraryBinding((ConstraintLayout) rootView, hsvAgeFilter, rb03Months,
          rb1012Months, rb12Years, rb23Years, rb35Months, rb56Months, rb68Months, rb810Months,
          rgCoursesFilter, rvCourses, tvAvailableCourses);
    }
    // Reached only through a break, so id holds the first absent ID, rendered as its full resource
    // name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
