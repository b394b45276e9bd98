/*
 * Wraps the fragment_course_page layout, whose only bound view is its ConstraintLayout root,
 * exposed both as getRoot() and as itemCoursePage. With no child IDs to resolve, bind performs no
 * lookups and cannot fail for a missing view.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evnovio.babymonitor.R;

public final class FragmentCoursePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemCoursePage;

  private FragmentCoursePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemCoursePage) {
    this.rootView = rootView;
    this.itemCoursePage = itemCoursePage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoursePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoursePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_course_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoursePageBinding bind(@NonNull View rootView) {
    // Explicit null check: with no lookups, nothing else here dereferences rootView, and a null
    // would slip through the casts into a binding whose fields are all null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView; the cast throws ClassCastException if the root is some other view
    // type.
    ConstraintLayout itemCoursePage = (ConstraintLayout) rootView;

    return new FragmentCoursePageBinding((ConstraintLayout) rootView, itemCoursePage);
  }
}
