/*
 * Binds the views of the fragment_mix_sounds layout to typed final fields, so callers reach the
 * toolbar images, the four category rows with their RecyclerViews, the five MixerSeekbar controls
 * and the progress views without doing their own lookups. Both inflate overloads end in bind,
 * which looks up each required ID under the root in a fixed order and hands the results to the
 * private constructor. A binding is either complete or never built, because the first ID not found
 * stops the lookups and is named in a NullPointerException. The root must be a ConstraintLayout,
 * since bind casts it twice.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovio.babymonitor.R;
import com.evnovio.babymonitor.ui.media.MixerSeekbar;

/**
 * This class holds a reference to each {@link View} with an ID in the corresponding layout
 * in a type-safe and null-safe manner.
 * <p>
 * Use {@link #inflate(android.view.LayoutInflater)} (or one of its overloads) to create an
 * instance of this class. Alternatively, to bind an already-inflated
 * {@link View} to an instance of this class, use {@link #bind(android.view.View)}.
 */
public final class FragmentMixSoundsBinding implements ViewBinding {

    /**
     * The inflated or bound root view, which getRoot returns; layoutAllMixers refers to this same
     * object, because bind fills both from casts of the one rootView argument.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guidelineMixer;

    @NonNull
    public final ImageView ivToolbarBack;

    @NonNull
    public final ImageView ivToolbarSave;

    /**
     * Not looked up by ID: bind assigns the root itself here, so this field and getRoot() return
     * the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout layoutAllMixers;

    @NonNull
    public final LinearLayout layoutCity;

    @NonNull
    public final LinearLayout layoutFauna;

    @NonNull
    public final LinearLayout layoutFlora;

    @NonNull
    public final LinearLayout layoutMusic;

    @NonNull
    public final FrameLayout layoutSeekbars;

    @NonNull
    public final ProgressBar mixersProgress;

    @NonNull
    public final ConstraintLayout progressLayout;

    @NonNull
    public final RecyclerView rvCity;

    @NonNull
    public final RecyclerView rvFauna;

    @NonNull
    public final RecyclerView rvFlora;

    @NonNull
    public final RecyclerView rvMusic;

    /**
     * sb1 through sb5 hold the five MixerSeekbar controls found under IDs sb_1 through sb_5, and
     * each one is a separate required view.
     */
    @NonNull
    public final MixerSeekbar sb1;

    @NonNull
    public final MixerSeekbar sb2;

    @NonNull
    public final MixerSeekbar sb3;

    @NonNull
    public final MixerSeekbar sb4;

    @NonNull
    public final MixerSeekbar sb5;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ConstraintLayout toolbarMixers;

    /**
     * Private, so bind is the only way to build an instance; it stores the references exactly as
     * given, with no lookup or check of its own, so bind must pass every argument non-null.
     */
    private FragmentMixSoundsBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guidelineMixer, @NonNull ImageView ivToolbarBack,
            @NonNull ImageView ivToolbarSave, @NonNull ConstraintLayout layoutAllMixers,
            @NonNull LinearLayout layoutCity, @NonNull LinearLayout layoutFauna,
            @NonNull LinearLayout layoutFlora, @NonNull LinearLayout layoutMusic,
            @NonNull FrameLayout layoutSeekbars, @NonNull ProgressBar mixersProgress,
            @NonNull ConstraintLayout progressLayout, @NonNull RecyclerView rvCity,
            @NonNull RecyclerView rvFauna, @NonNull RecyclerView rvFlora,
            @NonNull RecyclerView rvMusic, @NonNull MixerSeekbar sb1, @NonNull MixerSeekbar sb2,
            @NonNull MixerSeekbar sb3, @NonNull MixerSeekbar sb4, @NonNull MixerSeekbar sb5,
            @NonNull TextView textView, @NonNull ConstraintLayout toolbarMixers) {
        this.rootView = rootView;
        this.guidelineMixer = guidelineMixer;
        this.ivToolbarBack = ivToolbarBack;
        this.ivToolbarSave = ivToolbarSave;
        this.layoutAllMixers = layoutAllMixers;
        this.layoutCity = layoutCity;
        this.layoutFauna = layoutFauna;
        this.layoutFlora = layoutFlora;
        this.layoutMusic = layoutMusic;
        this.layoutSeekbars = layoutSeekbars;
        this.mixersProgress = mixersProgress;
        this.progressLayout = progressLayout;
        this.rvCity = rvCity;
        this.rvFauna = rvFauna;
        this.rvFlora = rvFlora;
        this.rvMusic = rvMusic;
        this.sb1 = sb1;
        this.sb2 = sb2;
        this.sb3 = sb3;
        this.sb4 = sb4;
        this.sb5 = sb5;
        this.textView = textView;
        this.toolbarMixers = toolbarMixers;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMixSoundsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMixSoundsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the call return the layout's own top view
        // rather than parent, which is what bind needs, while parent can still supply layout
        // params.
        View root = inflater.inflate(R.layout.fragment_mix_sounds, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing ID throws only after root has already been
        // added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentMixSoundsBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up; after a break it still holds the failing ID,
        // which the code after the block turns into a resource name.
        int id;
        // Labeled block used as a single failure exit: each break skips the remaining lookups and
        // the return, and lands on the throw below.
        missingId: {
            id = R.id.guideline_mixer;
            Guideline guidelineMixer = ViewBindings.findChildViewById(rootView, id);
            if (guidelineMixer == null) {
                break missingId;
            }

            id = R.id.iv_toolbar_back;
            ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (ivToolbarBack == null) {
                break missingId;
            }

            id = R.id.iv_toolbar_save;
            ImageView ivToolbarSave = ViewBindings.findChildViewById(rootView, id);
            if (ivToolbarSave == null) {
                break missingId;
            }

            // The root stands in for layout_all_mixers without a lookup; this cast runs after the
            // three toolbar lookups succeed, so a root of the wrong type fails here with
            // ClassCastException rather than with the missing-ID exception.
            ConstraintLayout layoutAllMixers = (ConstraintLayout) rootView;

            id = R.id.layout_city;
            LinearLayout layoutCity = ViewBindings.findChildViewById(rootView, id);
            if (layoutCity == null) {
                break missingId;
            }

            id = R.id.layout_fauna;
            LinearLayout layoutFauna = ViewBindings.findChildViewById(rootView, id);
            if (layoutFauna == null) {
                break missingId;
            }

            id = R.id.layout_flora;
            LinearLayout layoutFlora = ViewBindings.findChildViewById(rootView, id);
            if (layoutFlora == null) {
                break missingId;
            }

            id = R.id.layout_music;
            LinearLayout layoutMusic = ViewBindings.findChildViewById(rootView, id);
            if (layoutMusic == null) {
                break missingId;
            }

            id = R.id.layout_seekbars;
            FrameLayout layoutSeekbars = ViewBindings.findChildViewById(rootView, id);
            if (layoutSeekbars == null) {
                break missingId;
            }

            id = R.id.mixers_progress;
            ProgressBar mixersProgress = ViewBindings.findChildViewById(rootView, id);
            if (mixersProgress == null) {
                break missingId;
            }

            id = R.id.progress_layout;
            ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.rv_city;
            RecyclerView rvCity = ViewBindings.findChildViewById(rootView, id);
            if (rvCity == null) {
                break missingId;
            }

            id = R.id.rv_fauna;
            RecyclerView rvFauna = ViewBindings.findChildViewById(rootView, id);
            if (rvFauna == null) {
                break missingId;
            }

            id = R.id.rv_flora;
            RecyclerView rvFlora = ViewBindings.findChildViewById(rootView, id);
            if (rvFlora == null) {
                break missingId;
            }

            id = R.id.rv_music;
            RecyclerView rvMusic = ViewBindings.findChildViewById(rootView, id);
            if (rvMusic == null) {
                break missingId;
            }

            id = R.id.sb_1;
            MixerSeekbar sb1 = ViewBindings.findChildViewById(rootView, id);
            if (sb1 == null) {
                break missingId;
            }

            id = R.id.sb_2;
            MixerSeekbar sb2 = ViewBindings.findChildViewById(rootView, id);
            if (sb2 == null) {
                break missingId;
            }

            // For example, if sb_3 were absent, sb1 and sb2 would already be found, id would be
            // left at R.id.sb_3, and the exception message would end in sb_3.
            id = R.id.sb_3;
            MixerSeekbar sb3 = ViewBindings.findChildViewById(rootView, id);
            if (sb3 == null) {
                break missingId;
            }

            id = R.id.sb_4;
            MixerSeekbar sb4 = ViewBindings.findChildViewById(rootView, id);
            if (sb4 == null) {
                break missingId;
            }

            id = R.id.sb_5;
            MixerSeekbar sb5 = ViewBindings.findChildViewById(rootView, id);
            if (sb5 == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.toolbar_mixers;
            ConstraintLayout toolbarMixers = ViewBindings.findChildViewById(rootView, id);
            if (toolbarMixers == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root is cast again here, so the same
            // object is passed both as rootView and as layoutAllMixers.
            return new FragmentMixSoundsBinding((ConstraintLayout) rootView, guidelineMixer,
                    ivToolbarBack, ivToolbarSave, layoutAllMixers, layoutCity, layoutFauna,
                    layoutFlora, layoutMusic, layoutSeekbars, mixersProgress, progressLayout,
                    rvCity, rvFauna, rvFlora, rvMusic, sb1, sb2, sb3, sb4, sb5, textView,
                    toolbarMixers);
        }
        // getResourceName returns the qualified package:type/entry form, so the message names the
        // absent ID instead of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null keeps the @NonNull contract of bind and of both
        // inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
