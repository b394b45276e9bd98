/*
 * Binds the fragment_baby_connection screen: a ConstraintLayout root with nested layouts, image
 * and text views, a RecyclerView, a ViewPager2, two Groups and two Guidelines. Both inflate
 * overloads create the root and pass it to bind, which looks up twenty-nine required children by
 * ID in a fixed order and throws on the first one missing. One field, layoutBabyConnection, is not
 * looked up at all: bind passes the root for it, so it and getRoot() return the same
 * ConstraintLayout.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evnovio.babymonitor.R;

public final class FragmentBabyConnectionBinding implements ViewBinding {
    /**
     * Same object as layoutBabyConnection, because bind passes the root for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout btnInviteParent;

    @NonNull
    public final LinearLayout btnLocalMode;

    /**
     * A ConstraintLayout Group draws nothing itself. Changing its visibility or elevation is
     * applied to every view it references, so one call toggles a whole set of views.
     */
    @NonNull
    public final Group groupConnected;

    /**
     * A Group separate from groupConnected, so the two referenced sets can be shown and hidden
     * independently.
     */
    @NonNull
    public final Group groupConnection;

    /**
     * A Guideline is never drawn; it is a positioning anchor. Changing its begin, end or percent,
     * for example through ConstraintLayout.LayoutParams.guidePercent, moves every view constrained
     * to it.
     */
    @NonNull
    public final Guideline guidelineBabyMonitor;

    @NonNull
    public final Guideline guidelineMiddle;

    @NonNull
    public final ImageView ivBabyModeBack;

    @NonNull
    public final ImageView ivBattery;

    @NonNull
    public final ImageView ivChar;

    @NonNull
    public final ImageView ivCloseConnection;

    @NonNull
    public final ImageView ivInvitation;

    @NonNull
    public final ImageView ivMoon;

    @NonNull
    public final ImageView ivOneDevice;

    @NonNull
    public final ImageView ivSettings;

    /**
     * Each of the three star images has its own ID and field, so callers must address them one by
     * one.
     */
    @NonNull
    public final ImageView ivStar1;

    @NonNull
    public final ImageView ivStar2;

    @NonNull
    public final ImageView ivStar3;

    @NonNull
    public final ImageView ivToolbarBack;

    @NonNull
    public final ConstraintLayout layoutBaby;

    /**
     * Not looked up by ID: bind passes the root for it. Changes made through this field, such as
     * padding, background or visibility, therefore apply to the whole screen root.
     */
    @NonNull
    public final ConstraintLayout layoutBabyConnection;

    @NonNull
    public final ConstraintLayout layoutNightlight;

    /**
     * Only the view is bound here. A RecyclerView shows nothing until a caller sets an adapter,
     * and also a LayoutManager unless the layout declares one.
     */
    @NonNull
    public final RecyclerView rvCustomPictures;

    @NonNull
    public final TextView textView7;

    /**
     * A plain ConstraintLayout with the ID toolbar, not a Toolbar widget, so it has no menu or
     * navigation API of its own.
     */
    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final TextView tvBatteryAttention;

    @NonNull
    public final TextView tvImportant;

    @NonNull
    public final TextView tvToolbarSubtitle;

    @NonNull
    public final TextView tvToolbarTitle;

    @NonNull
    public final TextView tvWaitParent;

    /**
     * A ViewPager2 shows no pages until the caller gives it an adapter; it is backed internally by
     * a RecyclerView.
     */
    @NonNull
    public final ViewPager2 vpCharacter;

    /**
     * Thirty-one parameters are assigned one-to-one to the fields. Their positional order must
     * match the call in bind, where layoutBabyConnection sits between layoutBaby and
     * layoutNightlight and receives the root.
     */
    private FragmentBabyConnectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout btnInviteParent, @NonNull LinearLayout btnLocalMode,
            @NonNull Group groupConnected, @NonNull Group groupConnection,
            @NonNull Guideline guidelineBabyMonitor, @NonNull Guideline guidelineMiddle,
            @NonNull ImageView ivBabyModeBack, @NonNull ImageView ivBattery, @NonNull ImageView ivChar,
            @NonNull ImageView ivCloseConnection, @NonNull ImageView ivInvitation, @NonNull ImageView ivMoon,
            @NonNull ImageView ivOneDevice, @NonNull ImageView ivSettings, @NonNull ImageView ivStar1,
            @NonNull ImageView ivStar2, @NonNull ImageView ivStar3, @NonNull ImageView ivToolbarBack,
            @NonNull ConstraintLayout layoutBaby, @NonNull ConstraintLayout layoutBabyConnection,
            @NonNull ConstraintLayout layoutNightlight, @NonNull RecyclerView rvCustomPictures,
            @NonNull TextView textView7, @NonNull ConstraintLayout toolbar,
            @NonNull TextView tvBatteryAttention, @NonNull TextView tvImportant,
            @NonNull TextView tvToolbarSubtitle, @NonNull TextView tvToolbarTitle,
            @NonNull TextView tvWaitParent, @NonNull ViewPager2 vpCharacter) {
        this.rootView = rootView;
        this.btnInviteParent = btnInviteParent;
        this.btnLocalMode = btnLocalMode;
        this.groupConnected = groupConnected;
        this.groupConnection = groupConnection;
        this.guidelineBabyMonitor = guidelineBabyMonitor;
        this.guidelineMiddle = guidelineMiddle;
        this.ivBabyModeBack = ivBabyModeBack;
        this.ivBattery = ivBattery;
        this.ivChar = ivChar;
        this.ivCloseConnection = ivCloseConnection;
        this.ivInvitation = ivInvitation;
        this.ivMoon = ivMoon;
        this.ivOneDevice = ivOneDevice;
        this.ivSettings = ivSettings;
        this.ivStar1 = ivStar1;
        this.ivStar2 = ivStar2;
        this.ivStar3 = ivStar3;
        this.ivToolbarBack = ivToolbarBack;
        this.layoutBaby = layoutBaby;
        this.layoutBabyConnection = layoutBabyConnection;
        this.layoutNightlight = layoutNightlight;
        this.rvCustomPictures = rvCustomPictures;
        this.textView7 = textView7;
        this.toolbar = toolbar;
        this.tvBatteryAttention = tvBatteryAttention;
        this.tvImportant = tvImportant;
        this.tvToolbarSubtitle = tvToolbarSubtitle;
        this.tvToolbarTitle = tvToolbarTitle;
        this.tvWaitParent = tvWaitParent;
        this.vpCharacter = vpCharacter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBabyConnectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBabyConnectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies LayoutParams at this step. Attachment happens below and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_baby_connection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBabyConnectionBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out with its ID.
        int id;
        missingId: {
            // The lookups run in this fixed order and stop at the first missing ID. None is made
            // for layoutBabyConnection.
            id = R.id.btn_invite_parent;
            ConstraintLayout btnInviteParent = ViewBindings.findChildViewById(rootView, id);
            if (btnInviteParent == null) {
                break missingId;
            }

            id = R.id.btn_local_mode;
            LinearLayout btnLocalMode = ViewBindings.findChildViewById(rootView, id);
            if (btnLocalMode == null) {
                break missingId;
            }

            // Groups and Guidelines are ordinary child views of the root, so findChildViewById
            // finds them by ID like any other widget.
            id = R.id.group_connected;
            Group groupConnected = ViewBindings.findChildViewById(rootView, id);
            if (groupConnected == null) {
                break missingId;
            }

            id = R.id.group_connection;
            Group groupConnection = ViewBindings.findChildViewById(rootView, id);
            if (groupConnection == null) {
                break missingId;
            }

            id = R.id.guideline_baby_monitor;
            Guideline guidelineBabyMonitor = ViewBindings.findChildViewById(rootView, id);
            if (guidelineBabyMonitor == null) {
                break missingId;
            }

            id = R.id.guideline_middle;
            Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
            if (guidelineMiddle == null) {
                break missingId;
            }

            id = R.id.iv_baby_mode_back;
            ImageView ivBabyModeBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBabyModeBack == null) {
                break missingId;
            }

            id = R.id.iv_battery;
            ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
            if (ivBattery == null) {
                break missingId;
            }

            id = R.id.iv_char;
            ImageView ivChar = ViewBindings.findChildViewById(rootView, id);
            if (ivChar == null) {
                break missingId;
            }

            id = R.id.iv_close_connection;
            ImageView ivCloseConnection = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseConnection == null) {
                break missingId;
            }

            id = R.id.iv_invitation;
            ImageView ivInvitation = ViewBindings.findChildViewById(rootView, id);
            if (ivInvitation == null) {
                break missingId;
            }

            id = R.id.iv_moon;
            ImageView ivMoon = ViewBindings.findChildViewById(rootView, id);
            if (ivMoon == null) {
                break missingId;
            }

            id = R.id.iv_one_device;
            ImageView ivOneDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivOneDevice == null) {
                break missingId;
            }

            id = R.id.iv_settings;
            ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
            if (ivSettings == null) {
                break missingId;
            }

            id = R.id.iv_star_1;
            ImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
            if (ivStar1 == null) {
                break missingId;
            }

            id = R.id.iv_star_2;
            ImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
            if (ivStar2 == null) {
                break missingId;
            }

            id = R.id.iv_star_3;
            ImageView ivStar3 = ViewBindings.findChildViewById(rootView, id);
            if (ivStar3 == null) {
                break missingId;
            }

            id = R.id.iv_toolbar_back;
            ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (ivToolbarBack == null) {
                break missingId;
            }

            // layoutBaby is a child found by ID, unlike layoutBabyConnection, which is taken from
            // rootView in the return below.
            id = R.id.layout_baby;
            ConstraintLayout layoutBaby = ViewBindings.findChildViewById(rootView, id);
            if (layoutBaby == null) {
                break missingId;
            }

            id = R.id.layout_nightlight;
            ConstraintLayout layoutNightlight = ViewBindings.findChildViewById(rootView, id);
            if (layoutNightlight == null) {
                break missingId;
            }

            id = R.id.rv_custom_pictures;
            RecyclerView rvCustomPictures = ViewBindings.findChildViewById(rootView, id);
            if (rvCustomPictures == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_battery_attention;
            TextView tvBatteryAttention = ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryAttention == null) {
                break missingId;
            }

            id = R.id.tv_important;
            TextView tvImportant = ViewBindings.findChildViewById(rootView, id);
            if (tvImportant == null) {
                break missingId;
            }

            id = R.id.tv_toolbar_subtitle;
            TextView tvToolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_toolbar_title;
            TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarTitle == null) {
                break missingId;
            }

            id = R.id.tv_wait_parent;
            TextView tvWaitParent = ViewBindings.findChildViewById(rootView, id);
            if (tvWaitParent == null) {
                break missingId;
            }

            // vp_character is the last check, so reaching the return means all twenty-nine lookups
            // succeeded.
            id = R.id.vp_character;
            ViewPager2 vpCharacter = ViewBindings.findChildViewById(rootView, id);
            if (vpCharacter == null) {
                break missingId;
            }

            // The first rootView cast becomes the private root. The second, in the
            // layoutBabyConnection position, makes that field alias the root.
            return new FragmentBabyConnectionBinding((ConstraintLayout) rootView, btnInviteParent, btnLocalMode,
                    groupConnected, groupConnection, guidelineBabyMonitor, guidelineMiddle, ivBabyModeBack,
                    ivBattery, ivChar, ivCloseConnection, ivInvitation, ivMoon, ivOneDevice, ivSettings, ivStar1,
                    ivStar2, ivStar3, ivToolbarBack, layoutBaby, (ConstraintLayout) rootView, layoutNightlight,
                    rvCustomPictures, textView7, toolbar, tvBatteryAttention, tvImportant, tvToolbarSubtitle,
                    tvToolbarTitle, tvWaitParent, vpCharacter);
        }
        // Reached only by a break, and id is the last value assigned. For example, if every view
        // through iv_moon is present but iv_one_device is missing, the message names iv_one_device
        // and no later ID is searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
