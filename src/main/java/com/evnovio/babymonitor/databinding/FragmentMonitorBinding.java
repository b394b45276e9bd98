/*
 * Binds the views of the fragment_monitor layout to typed final fields: two LinearLayouts named as
 * local and network mode buttons, several ImageViews, two ConstraintLayout sections and two
 * TextViews. Both inflate overloads end in bind, which looks up each of the 11 required IDs under
 * the root in a fixed order and gives the found views to the private constructor. If any ID is
 * absent, bind stops there and throws a NullPointerException naming it, so every instance has all
 * its fields set. No field refers to the root itself, and the root is cast to ConstraintLayout
 * only in the final constructor call.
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
public final class FragmentMonitorBinding implements ViewBinding {

    /**
     * Root returned by getRoot; unlike the public fields, it comes from a cast of the bound view
     * rather than from an ID lookup.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout btnLocalMode;

    @NonNull
    public final LinearLayout btnNetworkMode;

    @NonNull
    public final ImageView ivBabyModeBack;

    @NonNull
    public final ImageView ivBattery;

    @NonNull
    public final ImageView ivOneDevice;

    @NonNull
    public final ImageView ivParentModeBack;

    @NonNull
    public final ImageView ivTwoDevices;

    @NonNull
    public final ConstraintLayout layoutBaby;

    @NonNull
    public final ConstraintLayout layoutParent;

    @NonNull
    public final TextView tvBatteryAttention;

    @NonNull
    public final TextView tvImportant;

    /**
     * Private, so bind is the only way to create an instance; it stores each argument as given.
     */
    private FragmentMonitorBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout btnLocalMode, @NonNull LinearLayout btnNetworkMode,
            @NonNull ImageView ivBabyModeBack, @NonNull ImageView ivBattery,
            @NonNull ImageView ivOneDevice, @NonNull ImageView ivParentModeBack,
            @NonNull ImageView ivTwoDevices, @NonNull ConstraintLayout layoutBaby,
            @NonNull ConstraintLayout layoutParent, @NonNull TextView tvBatteryAttention,
            @NonNull TextView tvImportant) {
        this.rootView = rootView;
        this.btnLocalMode = btnLocalMode;
        this.btnNetworkMode = btnNetworkMode;
        this.ivBabyModeBack = ivBabyModeBack;
        this.ivBattery = ivBattery;
        this.ivOneDevice = ivOneDevice;
        this.ivParentModeBack = ivParentModeBack;
        this.ivTwoDevices = ivTwoDevices;
        this.layoutBaby = layoutBaby;
        this.layoutParent = layoutParent;
        this.tvBatteryAttention = tvBatteryAttention;
        this.tvImportant = tvImportant;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no layout params come from a parent and the root
        // is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so root stays the layout's own top view for bind; parent, if given, only
        // supplies layout params here, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_monitor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after the attach, so a missing ID throws only after root is already
        // inside parent.
        return bind(root);
    }

    @NonNull
    public static FragmentMonitorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_local_mode;
            LinearLayout btnLocalMode = ViewBindings.findChildViewById(rootView, id);
            if (btnLocalMode == null) {
                break missingId;
            }

            id = R.id.btn_network_mode;
            LinearLayout btnNetworkMode = ViewBindings.findChildViewById(rootView, id);
            if (btnNetworkMode == null) {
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

            id = R.id.iv_one_device;
            ImageView ivOneDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivOneDevice == null) {
                break missingId;
            }

            id = R.id.iv_parent_mode_back;
            ImageView ivParentModeBack = ViewBindings.findChildViewById(rootView, id);
            if (ivParentModeBack == null) {
                break missingId;
            }

            id = R.id.iv_two_devices;
            ImageView ivTwoDevices = ViewBindings.findChildViewById(rootView, id);
            if (ivTwoDevices == null) {
                break missingId;
            }

            // Both section containers are required, so a layout without layout_baby or
            // layout_parent cannot be bound at all.
            id = R.id.layout_baby;
            ConstraintLayout layoutBaby = ViewBindings.findChildViewById(rootView, id);
            if (layoutBaby == null) {
                break missingId;
            }

            id = R.id.layout_parent;
            ConstraintLayout layoutParent = ViewBindings.findChildViewById(rootView, id);
            if (layoutParent == null) {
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

            // The root cast happens only here, after all 11 lookups, so a root that is not a
            // ConstraintLayout fails with ClassCastException instead of the missing-ID exception.
            return new FragmentMonitorBinding((ConstraintLayout) rootView, btnLocalMode,
                    btnNetworkMode, ivBabyModeBack, ivBattery, ivOneDevice, ivParentModeBack,
                    ivTwoDevices, layoutBaby, layoutParent, tvBatteryAttention, tvImportant);
        }
        // Example: with btn_local_mode present and btn_network_mode absent, id is
        // R.id.btn_network_mode at this point, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
