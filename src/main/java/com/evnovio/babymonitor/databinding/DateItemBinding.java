/*
 * Binds the date_item layout: a LinearLayout root holding two text views, day and weekday. inflate
 * creates the root, optionally adds it to a parent, and passes it to bind. bind resolves both
 * children or throws with the name of the first one missing.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovio.babymonitor.R;

public final class DateItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView day;

    @NonNull
    public final TextView weekday;

    /**
     * Reachable only from bind, so both text views are known to exist.
     */
    private DateItemBinding(@NonNull LinearLayout rootView, @NonNull TextView day, @NonNull TextView weekday) {
        this.rootView = rootView;
        this.day = day;
        this.weekday = weekday;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the inflater only uses parent to build LayoutParams. The
        // explicit addView then attaches the root when asked, which requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.date_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateItemBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out with its ID.
        int id;
        missingId: {
            id = R.id.day;
            TextView day = ViewBindings.findChildViewById(rootView, id);
            if (day == null) {
                break missingId;
            }

            id = R.id.weekday;
            TextView weekday = ViewBindings.findChildViewById(rootView, id);
            if (weekday == null) {
                break missingId;
            }

            return new DateItemBinding((LinearLayout) rootView, day, weekday);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
