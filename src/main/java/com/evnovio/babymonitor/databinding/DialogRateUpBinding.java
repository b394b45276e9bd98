/*
 * Binds the dialog_rate_up layout under a ConstraintLayout root, exposing a logo image, four text
 * views and two line views. The inflate overloads create the root and pass it to bind. bind
 * resolves all seven children by ID in a fixed order and throws on the first one absent, so a
 * returned binding has every field set. The two line fields are typed as plain View, so any view
 * class in the layout satisfies those lookups.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovio.babymonitor.R;

public final class DialogRateUpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as View, so bind accepts whatever widget the layout declares for horizontal_line, but
     * callers get only View methods on it.
     */
    @NonNull
    public final View horizontalLine;

    @NonNull
    public final ImageView ivReviewLogo;

    @NonNull
    public final TextView tvDismiss;

    @NonNull
    public final TextView tvLoveApp;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvValueFeedback;

    /**
     * Like horizontalLine, this is typed as View, so no cast to a narrower widget happens in bind.
     */
    @NonNull
    public final View verticalLine;

    /**
     * The eight parameters follow the field order, and only bind constructs instances.
     */
    private DialogRateUpBinding(@NonNull ConstraintLayout rootView, @NonNull View horizontalLine,
            @NonNull ImageView ivReviewLogo, @NonNull TextView tvDismiss, @NonNull TextView tvLoveApp,
            @NonNull TextView tvOk, @NonNull TextView tvValueFeedback, @NonNull View verticalLine) {
        this.rootView = rootView;
        this.horizontalLine = horizontalLine;
        this.ivReviewLogo = ivReviewLogo;
        this.tvDismiss = tvDismiss;
        this.tvLoveApp = tvLoveApp;
        this.tvOk = tvOk;
        this.tvValueFeedback = tvValueFeedback;
        this.verticalLine = verticalLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRateUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRateUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent shape the root's LayoutParams without
        // attaching it. attachToParent true then adds the root and requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_rate_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRateUpBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out with its ID.
        int id;
        missingId: {
            id = R.id.horizontal_line;
            View horizontalLine = ViewBindings.findChildViewById(rootView, id);
            if (horizontalLine == null) {
                break missingId;
            }

            id = R.id.iv_review_logo;
            ImageView ivReviewLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivReviewLogo == null) {
                break missingId;
            }

            id = R.id.tv_dismiss;
            TextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
            if (tvDismiss == null) {
                break missingId;
            }

            id = R.id.tv_love_app;
            TextView tvLoveApp = ViewBindings.findChildViewById(rootView, id);
            if (tvLoveApp == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_value_feedback;
            TextView tvValueFeedback = ViewBindings.findChildViewById(rootView, id);
            if (tvValueFeedback == null) {
                break missingId;
            }

            id = R.id.vertical_line;
            // vertical_line is the last lookup, so reaching the return means all seven views were
            // found.
            View verticalLine = ViewBindings.findChildViewById(rootView, id);
            if (verticalLine == null) {
                break missingId;
            }

            return new DialogRateUpBinding((ConstraintLayout) rootView, horizontalLine, ivReviewLogo, tvDismiss,
                    tvLoveApp, tvOk, tvValueFeedback, verticalLine);
        }
        // id records how far the lookups got. For example, if the first five views exist but
        // tv_value_feedback does not, the message names tv_value_feedback and vertical_line is
        // never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
