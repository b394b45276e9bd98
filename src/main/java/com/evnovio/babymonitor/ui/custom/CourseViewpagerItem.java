/*
 * Builds a compound view whose constructors all run the same init. Each one inflates a fixed
 * layout into the view and sets its circular progress indicator to a fixed value, so every
 * instance looks the same whatever attributes it is given.
 */
package com.evnovio.babymonitor.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.evnovio.babymonitor.R;

public class CourseViewpagerItem extends ConstraintLayout {


    public CourseViewpagerItem(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CourseViewpagerItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CourseViewpagerItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CourseViewpagerItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init (Context context){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Because this view is passed as the parent root, the inflated layout is attached to it
        // and inflate returns this view itself, so the findViewById call below searches this
        // view's own children.
        View root = inflater.inflate(R.layout.compound_course_page_item, this);
        CircularProgressIndicator progress = root.findViewById(R.id.circle_progress);
        // Sets the current value to 20 against a maximum of 50, so the indicator is always drawn
        // 40 percent full, with nothing taken from attributes or data.
        progress.setProgress(20.0, 50.0);
    }
}
