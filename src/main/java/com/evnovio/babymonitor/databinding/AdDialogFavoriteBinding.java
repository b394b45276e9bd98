/*
 * Holds typed references to the image view and three text views of the ad_dialog_favorite layout,
 * so callers don't have to look each one up by ID. Both inflate overloads inflate the layout and
 * hand the result to bind. bind resolves every child by ID and then either returns a complete
 * binding or throws, so no field of a built instance is ever null.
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

public final class AdDialogFavoriteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivFavorite;

    @NonNull
    public final TextView tvFavoriteAction;

    @NonNull
    public final TextView tvFavoriteName;

    @NonNull
    public final TextView tvOk;

    /**
     * Private, so instances come only from bind, after it has checked that all four views exist.
     */
    private AdDialogFavoriteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFavorite,
            @NonNull TextView tvFavoriteAction, @NonNull TextView tvFavoriteName, @NonNull TextView tvOk) {
        this.rootView = rootView;
        this.ivFavorite = ivFavorite;
        this.tvFavoriteAction = tvFavoriteAction;
        this.tvFavoriteName = tvFavoriteName;
        this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdDialogFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdDialogFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams for that
        // container without attaching. When attachToParent is true, parent must be non-null or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.ad_dialog_favorite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdDialogFavoriteBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out with its ID.
        int id;
        missingId: {
            id = R.id.iv_favorite;
            ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
            if (ivFavorite == null) {
                break missingId;
            }

            id = R.id.tv_favorite_action;
            TextView tvFavoriteAction = ViewBindings.findChildViewById(rootView, id);
            if (tvFavoriteAction == null) {
                break missingId;
            }

            id = R.id.tv_favorite_name;
            TextView tvFavoriteName = ViewBindings.findChildViewById(rootView, id);
            if (tvFavoriteName == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            return new AdDialogFavoriteBinding((ConstraintLayout) rootView, ivFavorite, tvFavoriteAction,
                    tvFavoriteName, tvOk);
        }
        // Reached only through a break, and id then holds the first ID not found. For example, if
        // iv_favorite exists but tv_favorite_action does not, the message names tv_favorite_action
        // and the later views are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
