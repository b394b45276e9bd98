/*
 * Binds the compound_course_page_item views into a container the caller supplies, instead of
 * creating a standalone root. inflate places the layout's views directly under parent and then
 * binds parent itself, so getRoot returns that parent and the four bound views are its
 * descendants. bind checks each required ID in order and throws on the first one that is absent.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.evnovio.babymonitor.R;
import com.evnovio.babymonitor.ui.custom.ClippedImageView;

public final class CompoundCoursePageItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final CircularProgressIndicator circleProgress;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ClippedImageView ivCourse;

    @NonNull
    public final TextView tvCourseTitle;

    private CompoundCoursePageItemBinding(@NonNull View rootView,
            @NonNull CircularProgressIndicator circleProgress, @NonNull FrameLayout frameLayout,
            @NonNull ClippedImageView ivCourse, @NonNull TextView tvCourseTitle) {
        this.rootView = rootView;
        this.circleProgress = circleProgress;
        this.frameLayout = frameLayout;
        this.ivCourse = ivCourse;
        this.tvCourseTitle = tvCourseTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CompoundCoursePageItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at run time, so a null parent is rejected here,
        // with the message "parent", before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.compound_course_page_item, parent);
        // The value returned by inflate is ignored; with a non-null root it is that root anyway,
        // so binding parent finds the views just added.
        return bind(parent);
    }

    @NonNull
    public static CompoundCoursePageItemBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out with its ID.
        int id;
        missingId: {
            id = R.id.circle_progress;
            CircularProgressIndicator circleProgress = ViewBindings.findChildViewById(rootView, id);
            if (circleProgress == null) {
                break missingId;
            }

            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.iv_course;
            ClippedImageView ivCourse = ViewBindings.findChildViewById(rootView, id);
            if (ivCourse == null) {
                break missingId;
            }

            id = R.id.tv_course_title;
            TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCourseTitle == null) {
                break missingId;
            }

            return new CompoundCoursePageItemBinding(rootView, circleProgress, frameLayout, ivCourse, tvCourseTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
