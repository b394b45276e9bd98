/*
 * Gives typed access to six required views of the fragment_course layout: an AppCompatButton, a
 * CrescentoImageView, an ImageView, a RecyclerView, a nested ConstraintLayout and a TextView.
 * inflate creates the tree without letting the inflater attach it, optionally adds it to the
 * parent, then calls bind. bind resolves the six IDs in a fixed order and stops at the first one
 * absent, turning its resource name into a NullPointerException message. Only when all six are
 * found does it build the binding.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovio.babymonitor.R;

import developer.shivam.crescento.CrescentoImageView;

public final class FragmentCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCourseContinue;

  @NonNull
  public final CrescentoImageView ivCourseImage;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final RecyclerView rvCourseMessages;

  @NonNull
  public final ConstraintLayout toolbarCourse;

  @NonNull
  public final TextView tvCourseTitle;

  /**
   * Only bind calls this, after every argument has been null-checked, so all public fields stay
   * non-null for the life of the binding.
   */
  private FragmentCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCourseContinue, @NonNull CrescentoImageView ivCourseImage,
      @NonNull ImageView ivToolbarBack, @NonNull RecyclerView rvCourseMessages,
      @NonNull ConstraintLayout toolbarCourse, @NonNull TextView tvCourseTitle) {
    this.rootView = rootView;
    this.btnCourseContinue = btnCourseContinue;
    this.ivCourseImage = ivCourseImage;
    this.ivToolbarBack = ivToolbarBack;
    this.rvCourseMessages = rvCourseMessages;
    this.toolbarCourse = toolbarCourse;
    this.tvCourseTitle = tvCourseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single error exit: any failed lookup breaks out with id still
    // holding that lookup's resource ID.
    missingId: {
      id = R.id.btn_course_continue;
      // Views at any depth below the root are found, not just direct children. A null result means
      // the ID is absent from the inflated tree.
      AppCompatButton btnCourseContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnCourseContinue == null) {
        break missingId;
      }

      id = R.id.iv_course_image;
      CrescentoImageView ivCourseImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseImage == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_back;
      ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      // Check order matters for the error: if both rv_course_messages and tv_course_title are
      // absent, only rv_course_messages is reported because it is checked first.
      id = R.id.rv_course_messages;
      RecyclerView rvCourseMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseMessages == null) {
        break missingId;
      }

      id = R.id.toolbar_course;
      // toolbarCourse is a ConstraintLayout below the root, not the root itself, so unlike a
      // root-level view it needs a lookup.
      ConstraintLayout toolbarCourse = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCourse == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // six children were found.
      return new FragmentCourseBinding((ConstraintLayout) rootView, btnCourseContinue,
          ivCourseImage, ivToolbarBack, rvCourseMessages, toolbarCourse, tvCourseTitle);
    }
    // Reached only through a break, so id is always set here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
