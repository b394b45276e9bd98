/*
 * Holds typed references to a course row's two framed areas, one for a specialist and one for a
 * user, each paired with its own text view. inflate creates the row from its layout without
 * letting the inflater attach it, optionally adds it to parent, then calls bind. bind looks the
 * four children up in order and throws a NullPointerException naming the first id it cannot find.
 * Otherwise it wraps them together with the root cast to ConstraintLayout.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovio.babymonitor.R;

public final class ItemCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout clCourseSpecialist;

  @NonNull
  public final FrameLayout clCourseUser;

  @NonNull
  public final TextView tvCourseSpecialist;

  @NonNull
  public final TextView tvCourseUser;

  private ItemCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout clCourseSpecialist, @NonNull FrameLayout clCourseUser,
      @NonNull TextView tvCourseSpecialist, @NonNull TextView tvCourseUser) {
    this.rootView = rootView;
    this.clCourseSpecialist = clCourseSpecialist;
    this.clCourseUser = clCourseUser;
    this.tvCourseSpecialist = tvCourseSpecialist;
    this.tvCourseUser = tvCourseUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attaching here would make inflate return the
    // parent instead of the row root.
    View root = inflater.inflate(R.layout.item_course, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break lands on the throw after this block, and id is the one lookup that failed. For
    // example, if cl_course_user is absent, the message names it and the two text views are never
    // searched.
    missingId: {
      id = R.id.cl_course_specialist;
      FrameLayout clCourseSpecialist = ViewBindings.findChildViewById(rootView, id);
      if (clCourseSpecialist == null) {
        break missingId;
      }

      id = R.id.cl_course_user;
      FrameLayout clCourseUser = ViewBindings.findChildViewById(rootView, id);
      if (clCourseUser == null) {
        break missingId;
      }

      id = R.id.tv_course_specialist;
      TextView tvCourseSpecialist = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseSpecialist == null) {
        break missingId;
      }

      id = R.id.tv_course_user;
      TextView tvCourseUser = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseUser == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a ConstraintLayout.
      return new ItemCourseBinding((ConstraintLayout) rootView, clCourseSpecialist, clCourseUser,
          tvCourseSpecialist, tvCourseUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
