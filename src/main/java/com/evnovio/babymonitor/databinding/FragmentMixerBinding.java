/*
 * Binds the views of the fragment_mixer layout to typed final fields, including a RecyclerView,
 * several ImageViews and TextViews, and a nested LayoutReviewBinding for the view with ID review.
 * Both inflate overloads end in bind, which looks up each required ID under the root in a fixed
 * order and passes the results to the private constructor. The first ID not found stops the
 * lookups and is named in a NullPointerException, so a partly filled binding is never built. The
 * root must be a ConstraintLayout, since bind casts it for both rootView and layoutMixers.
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

/**
 * This class holds a reference to each {@link View} with an ID in the corresponding layout
 * in a type-safe and null-safe manner.
 * <p>
 * Use {@link #inflate(android.view.LayoutInflater)} (or one of its overloads) to create an
 * instance of this class. Alternatively, to bind an already-inflated
 * {@link View} to an instance of this class, use {@link #bind(android.view.View)}.
 */
public final class FragmentMixerBinding implements ViewBinding {

    /**
     * Root returned by getRoot; layoutMixers holds this same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconFavorite;

    @NonNull
    public final ImageView ivCurvedArrow;

    @NonNull
    public final ImageView ivFlyingRabbit;

    @NonNull
    public final ImageView ivOpenMixer;

    @NonNull
    public final LinearLayout layoutAllSounds;

    @NonNull
    public final LinearLayout layoutFavoriteSounds;

    /**
     * Filled from the root itself rather than by an ID lookup, so it is identical to getRoot().
     */
    @NonNull
    public final ConstraintLayout layoutMixers;

    @NonNull
    public final LinearLayout linearLayout2;

    /**
     * A nested binding rather than a View: bind finds the view with ID review and wraps it with
     * LayoutReviewBinding.bind, so callers reach that view's children through this object.
     */
    @NonNull
    public final LayoutReviewBinding review;

    @NonNull
    public final RecyclerView rvSavedMixers;

    @NonNull
    public final TextView tvAll;

    @NonNull
    public final TextView tvAllCount;

    @NonNull
    public final TextView tvFavorite;

    @NonNull
    public final TextView tvNoMixers;

    /**
     * Private; bind is its only caller and passes references it has already checked for null.
     */
    private FragmentMixerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconFavorite, @NonNull ImageView ivCurvedArrow,
            @NonNull ImageView ivFlyingRabbit, @NonNull ImageView ivOpenMixer,
            @NonNull LinearLayout layoutAllSounds, @NonNull LinearLayout layoutFavoriteSounds,
            @NonNull ConstraintLayout layoutMixers, @NonNull LinearLayout linearLayout2,
            @NonNull LayoutReviewBinding review, @NonNull RecyclerView rvSavedMixers,
            @NonNull TextView tvAll, @NonNull TextView tvAllCount, @NonNull TextView tvFavorite,
            @NonNull TextView tvNoMixers) {
        this.rootView = rootView;
        this.iconFavorite = iconFavorite;
        this.ivCurvedArrow = ivCurvedArrow;
        this.ivFlyingRabbit = ivFlyingRabbit;
        this.ivOpenMixer = ivOpenMixer;
        this.layoutAllSounds = layoutAllSounds;
        this.layoutFavoriteSounds = layoutFavoriteSounds;
        this.layoutMixers = layoutMixers;
        this.linearLayout2 = linearLayout2;
        this.review = review;
        this.rvSavedMixers = rvSavedMixers;
        this.tvAll = tvAll;
        this.tvAllCount = tvAllCount;
        this.tvFavorite = tvFavorite;
        this.tvNoMixers = tvNoMixers;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMixerBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate(inflater, null, false): no parent supplies layout params and the
        // root is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMixerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps root as the layout's own top view for bind;
        // when attachToParent is true, parent must be non-null because addView is then called on
        // it.
        View root = inflater.inflate(R.layout.fragment_mixer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMixerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.icon_favorite;
            ImageView iconFavorite = ViewBindings.findChildViewById(rootView, id);
            if (iconFavorite == null) {
                break missingId;
            }

            id = R.id.iv_curved_arrow;
            ImageView ivCurvedArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivCurvedArrow == null) {
                break missingId;
            }

            id = R.id.iv_flying_rabbit;
            ImageView ivFlyingRabbit = ViewBindings.findChildViewById(rootView, id);
            if (ivFlyingRabbit == null) {
                break missingId;
            }

            id = R.id.iv_open_mixer;
            ImageView ivOpenMixer = ViewBindings.findChildViewById(rootView, id);
            if (ivOpenMixer == null) {
                break missingId;
            }

            id = R.id.layout_all_sounds;
            LinearLayout layoutAllSounds = ViewBindings.findChildViewById(rootView, id);
            if (layoutAllSounds == null) {
                break missingId;
            }

            id = R.id.layout_favorite_sounds;
            LinearLayout layoutFavoriteSounds = ViewBindings.findChildViewById(rootView, id);
            if (layoutFavoriteSounds == null) {
                break missingId;
            }

            // A cast of the root, not a lookup: it runs only after the first six lookups succeed,
            // so a root that is not a ConstraintLayout fails here with ClassCastException.
            ConstraintLayout layoutMixers = (ConstraintLayout) rootView;

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.review;
            // Found as a plain View because only the nested binding needs its type; the null check
            // runs first so LayoutReviewBinding.bind never receives null.
            View review = ViewBindings.findChildViewById(rootView, id);
            if (review == null) {
                break missingId;
            }
            // The nested bind runs midway through the sequence, so if it throws, the lookups for
            // rv_saved_mixers and the later IDs never happen.
            LayoutReviewBinding binding_review = LayoutReviewBinding.bind(review);

            id = R.id.rv_saved_mixers;
            RecyclerView rvSavedMixers = ViewBindings.findChildViewById(rootView, id);
            if (rvSavedMixers == null) {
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

            id = R.id.tv_no_mixers;
            TextView tvNoMixers = ViewBindings.findChildViewById(rootView, id);
            if (tvNoMixers == null) {
                break missingId;
            }

            // Reached only after all 13 lookups succeed; binding_review, not the raw review view,
            // is what gets stored.
            return new FragmentMixerBinding((ConstraintLayout) rootView, iconFavorite, ivCurvedArrow,
                    ivFlyingRabbit, ivOpenMixer, layoutAllSounds, layoutFavoriteSounds,
                    layoutMixers, linearLayout2, binding_review, rvSavedMixers, tvAll, tvAllCount,
                    tvFavorite, tvNoMixers);
        }
        // If tv_all_count were missing, id would still be R.id.tv_all_count here, so the message
        // would name tv_all_count even though tv_all had been found just before it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
