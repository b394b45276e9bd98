/*
 * Gives typed references into the night-lights screen layout. You can either inflate
 * fragment_night_lights through inflate or hand bind a tree that is already inflated. bind looks
 * up each required child by id, stops at the first one that is absent, and only then builds the
 * immutable holder whose getRoot returns the top ConstraintLayout. The child with id review is
 * wrapped in its own LayoutReviewBinding, so this binding holds a second binding inside it.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovio.babymonitor.R;

public final class FragmentNightLightsBinding implements ViewBinding {
    /**
     * This is the top of the tree that getRoot returns. It is the same object as
     * layoutNightlights, because bind casts the one root view for both fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout btnAddNightLight;

    @NonNull
    public final ImageView iconFavorite;

    @NonNull
    public final LinearLayout layoutAllNightLights;

    @NonNull
    public final LinearLayout layoutFavoriteNightLights;

    @NonNull
    public final ConstraintLayout layoutNightlights;

    @NonNull
    public final LinearLayout nightlightsFilter;

    /**
     * This field holds a nested binding made by LayoutReviewBinding.bind from the view with id
     * review, not a plain view.
     */
    @NonNull
    public final LayoutReviewBinding review;

    @NonNull
    public final RecyclerView rvNightLights;

    @NonNull
    public final TextView tvAll;

    @NonNull
    public final TextView tvAllCount;

    @NonNull
    public final TextView tvFavorite;

    /**
     * The constructor is private, so bind is the only way to get an instance, and every field is
     * final and set only here.
     */
    private FragmentNightLightsBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout btnAddNightLight, @NonNull ImageView iconFavorite,
            @NonNull LinearLayout layoutAllNightLights,
            @NonNull LinearLayout layoutFavoriteNightLights,
            @NonNull ConstraintLayout layoutNightlights, @NonNull LinearLayout nightlightsFilter,
            @NonNull LayoutReviewBinding review, @NonNull RecyclerView rvNightLights,
            @NonNull TextView tvAll, @NonNull TextView tvAllCount, @NonNull TextView tvFavorite) {
        this.rootView = rootView;
        this.btnAddNightLight = btnAddNightLight;
        this.iconFavorite = iconFavorite;
        this.layoutAllNightLights = layoutAllNightLights;
        this.layoutFavoriteNightLights = layoutFavoriteNightLights;
        this.layoutNightlights = layoutNightlights;
        this.nightlightsFilter = nightlightsFilter;
        this.review = review;
        this.rvNightLights = rvNightLights;
        this.tvAll = tvAll;
        this.tvAllCount = tvAllCount;
        this.tvFavorite = tvFavorite;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNightLightsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the inflater no container to build LayoutParams from, so the root's
        // layout attributes have no effect until a caller adds the view to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNightLightsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach, and the addView below does the attaching, so the
        // tree gets parent's layout params either way. A true attachToParent needs a non-null
        // parent, because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_night_lights, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNightLightsBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error message.
        int id;
        // Views are checked in the fixed order below, and id always holds the last one tried. If
        // both icon_favorite and tv_all are missing, the message names icon_favorite, because it
        // is checked first.
        missingId: {
            id = R.id.btn_add_night_light;
            LinearLayout btnAddNightLight = ViewBindings.findChildViewById(rootView, id);
            if (btnAddNightLight == null) {
                break missingId;
            }

            id = R.id.icon_favorite;
            ImageView iconFavorite = ViewBindings.findChildViewById(rootView, id);
            if (iconFavorite == null) {
                break missingId;
            }

            id = R.id.layout_all_night_lights;
            LinearLayout layoutAllNightLights = ViewBindings.findChildViewById(rootView, id);
            if (layoutAllNightLights == null) {
                break missingId;
            }

            id = R.id.layout_favorite_night_lights;
            LinearLayout layoutFavoriteNightLights = ViewBindings.findChildViewById(rootView, id);
            if (layoutFavoriteNightLights == null) {
                break missingId;
            }

            // There is no lookup here, because the root itself is cast. A root that is not a
            // ConstraintLayout fails with ClassCastException instead of the missing-view message.
            ConstraintLayout layoutNightlights = (ConstraintLayout) rootView;

            id = R.id.nightlights_filter;
            LinearLayout nightlightsFilter = ViewBindings.findChildViewById(rootView, id);
            if (nightlightsFilter == null) {
                break missingId;
            }

            id = R.id.review;
            View review = ViewBindings.findChildViewById(rootView, id);
            if (review == null) {
                break missingId;
            }
            // The nested layout is bound here, so its own checks run before rv_night_lights and
            // the views after it are looked up.
            LayoutReviewBinding binding_review = LayoutReviewBinding.bind(review);

            id = R.id.rv_night_lights;
            RecyclerView rvNightLights = ViewBindings.findChildViewById(rootView, id);
            if (rvNightLights == null) {
                break missingId;
            }

            id = R.id.tv_all;
            TextView tvAll = ViewBindings.findChildViewById(rootView, id);
            if (tvAll == null) {
                break missingId;
            }

            id = R.id.tv_all_count;
            TextView tvAllCount = ViewBindings.findChildViewById(rootView, id);
            if (tvAllCount == null) {
                break missingId;
            }

            id = R.id.tv_favorite;
            TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
            if (tvFavorite == null) {
                break missingId;
            }

            return new FragmentNightLightsBinding((ConstraintLayout) rootView, btnAddNightLight,
                    iconFavorite, layoutAllNightLights, layoutFavoriteNightLights,
                    layoutNightlights, nightlightsFilter, binding_review, rvNightLights, tvAll,
                    tvAllCount, tvFavorite);
        }
        // getResourceName turns the int id into its resource name, which ends in id/ and the
        // view's name, such as id/tv_favorite, so the exception reports a readable id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
