/*
 * Binds the parent-connection layout to typed fields. inflate builds the tree from
 * fragment_parent_connection and passes it to bind, which looks up fourteen required children by
 * id in a fixed order and throws on the first one that is absent. Only after all fourteen are
 * found does bind cast the root and call the private constructor. The inner ConstraintLayouts
 * layoutParent and toolbar are found as children under their own ids, and a Guideline is also
 * among the required views.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovio.babymonitor.R;

public final class FragmentParentConnectionBinding implements ViewBinding {
    /**
     * This is the layout's top view. bind gets it by casting the view it is given, and getRoot
     * returns it unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout btnNetworkMode;

    /**
     * A Guideline is a view in the tree, so it must be present under the root like any other
     * child, or bind fails.
     */
    @NonNull
    public final Guideline guidelineMiddle;

    @NonNull
    public final ImageView ivParentModeBack;

    @NonNull
    public final ImageView ivSettings;

    @NonNull
    public final ImageView ivToolbarBack;

    @NonNull
    public final ImageView ivTwoDevices;

    /**
     * This view is looked up under its own id, so it is a different object from rootView.
     */
    @NonNull
    public final ConstraintLayout layoutParent;

    @NonNull
    public final LinearLayout layoutPhones;

    @NonNull
    public final RecyclerView rvPhones;

    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final TextView tvSelectDevice;

    @NonNull
    public final TextView tvToolbarSubtitle;

    @NonNull
    public final TextView tvToolbarTitle;

    /**
     * bind calls this constructor only after every lookup has returned non-null, so no field is
     * ever left null.
     */
    private FragmentParentConnectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout btnNetworkMode, @NonNull Guideline guidelineMiddle,
            @NonNull ImageView ivParentModeBack, @NonNull ImageView ivSettings,
            @NonNull ImageView ivToolbarBack, @NonNull ImageView ivTwoDevices,
            @NonNull ConstraintLayout layoutParent, @NonNull LinearLayout layoutPhones,
            @NonNull RecyclerView rvPhones, @NonNull ConstraintLayout toolbar,
            @NonNull TextView tvSearch, @NonNull TextView tvSelectDevice,
            @NonNull TextView tvToolbarSubtitle, @NonNull TextView tvToolbarTitle) {
        this.rootView = rootView;
        this.btnNetworkMode = btnNetworkMode;
        this.guidelineMiddle = guidelineMiddle;
        this.ivParentModeBack = ivParentModeBack;
        this.ivSettings = ivSettings;
        this.ivToolbarBack = ivToolbarBack;
        this.ivTwoDevices = ivTwoDevices;
        this.layoutParent = layoutParent;
        this.layoutPhones = layoutPhones;
        this.rvPhones = rvPhones;
        this.toolbar = toolbar;
        this.tvSearch = tvSearch;
        this.tvSelectDevice = tvSelectDevice;
        this.tvToolbarSubtitle = tvToolbarSubtitle;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentParentConnectionBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload builds a detached tree with a null parent and no attaching, so the caller
        // must add getRoot to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentParentConnectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view. When attachToParent is true, the root is added to
        // parent afterwards, and that call throws if parent is null.
        View root = inflater.inflate(R.layout.fragment_parent_connection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentParentConnectionBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error message.
        int id;
        // Each step overwrites id before its search, so after a break id is exactly the one whose
        // view was absent. For example, if btn_network_mode is present and guideline_middle is
        // missing, the block stops at the second check and the message names guideline_middle.
        missingId: {
            id = R.id.btn_network_mode;
            LinearLayout btnNetworkMode = ViewBindings.findChildViewById(rootView, id);
            if (btnNetworkMode == null) {
                break missingId;
            }

            id = R.id.guideline_middle;
            Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
            if (guidelineMiddle == null) {
                break missingId;
            }

            id = R.id.iv_parent_mode_back;
            ImageView ivParentModeBack = ViewBindings.findChildViewById(rootView, id);
            if (ivParentModeBack == null) {
                break missingId;
            }

            id = R.id.iv_settings;
            ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
            if (ivSettings == null) {
                break missingId;
            }

            id = R.id.iv_toolbar_back;
            ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (ivToolbarBack == null) {
                break missingId;
            }

            id = R.id.iv_two_devices;
            ImageView ivTwoDevices = ViewBindings.findChildViewById(rootView, id);
            if (ivTwoDevices == null) {
                break missingId;
            }

            // The lookup returns the view as whatever type is assigned. A view of another class
            // under layout_parent would fail with ClassCastException at this assignment, not come
            // back null.
            id = R.id.layout_parent;
            ConstraintLayout layoutParent = ViewBindings.findChildViewById(rootView, id);
            if (layoutParent == null) {
                break missingId;
            }

            id = R.id.layout_phones;
            LinearLayout layoutPhones = ViewBindings.findChildViewById(rootView, id);
            if (layoutPhones == null) {
                break missingId;
            }

            id = R.id.rv_phones;
            RecyclerView rvPhones = ViewBindings.findChildViewById(rootView, id);
            if (rvPhones == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.tv_select_device;
            TextView tvSelectDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectDevice == null) {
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

            // The root is cast only here, after all children are found, so a root of the wrong
            // type shows up only once every missing-view check has passed.
            return new FragmentParentConnectionBinding((ConstraintLayout) rootView,
                    btnNetworkMode, guidelineMiddle, ivParentModeBack, ivSettings, ivToolbarBack,
                    ivTwoDevices, layoutParent, layoutPhones, rvPhones, toolbar, tvSearch,
                    tvSelectDevice, tvToolbarSubtitle, tvToolbarTitle);
        }
        // The message carries the id's resource name, not its int value. The failure is thrown as
        // a NullPointerException, so code that catches it by type must catch that class.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
