/*
 * Binds the item_night_light_power layout, whose ConstraintLayout root holds a TextView and five
 * plain View children. Inflation goes through bind, which checks each required child in order and
 * throws a NullPointerException naming the first id it cannot find. The root is stored twice, as
 * rootView and as itemNightLightPower, so both refer to the same object.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovio.babymonitor.R;

public final class ItemNightLightPowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class declared with this id satisfies bind.
   */
  @NonNull
  public final View centralView;

  /**
   * Same object as rootView; no lookup is done for it.
   */
  @NonNull
  public final ConstraintLayout itemNightLightPower;

  @NonNull
  public final TextView tvPowerNumber;

  @NonNull
  public final View viewLeft1;

  @NonNull
  public final View viewLeft2;

  @NonNull
  public final View viewRight1;

  @NonNull
  public final View viewRight2;

  private ItemNightLightPowerBinding(@NonNull ConstraintLayout rootView, @NonNull View centralView,
      @NonNull ConstraintLayout itemNightLightPower, @NonNull TextView tvPowerNumber,
      @NonNull View viewLeft1, @NonNull View viewLeft2, @NonNull View viewRight1,
      @NonNull View viewRight2) {
    this.rootView = rootView;
    this.centralView = centralView;
    this.itemNightLightPower = itemNightLightPower;
    this.tvPowerNumber = tvPowerNumber;
    this.viewLeft1 = viewLeft1;
    this.viewLeft2 = viewLeft2;
    this.viewRight1 = viewRight1;
    this.viewRight2 = viewRight2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNightLightPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNightLightPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; attachment happens below if requested, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.item_night_light_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNightLightPowerBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup, so the failure path after the labeled block knows which view was
    // missing.
    int id;
    missingId: {
      id = R.id.central_view;
      View centralView = ViewBindings.findChildViewById(rootView, id);
      if (centralView == null) {
        break missingId;
      }

      // Casts the root instead of searching; throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout itemNightLightPower = (ConstraintLayout) rootView;

      id = R.id.tv_power_number;
      TextView tvPowerNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerNumber == null) {
        break missingId;
      }

      // Example: if view_left_1 is missing, central_view and tv_power_number were already found,
      // id now holds R.id.view_left_1, and the error names it; the remaining views are not
      // checked.
      id = R.id.view_left_1;
      View viewLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft1 == null) {
        break missingId;
      }

      id = R.id.view_left_2;
      View viewLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft2 == null) {
        break missingId;
      }

      id = R.id.view_right_1;
      View viewRight1 = ViewBindings.findChildViewById(rootView, id);
      if (viewRight1 == null) {
        break missingId;
      }

      id = R.id.view_right_2;
      View viewRight2 = ViewBindings.findChildViewById(rootView, id);
      if (viewRight2 == null) {
        break missingId;
      }

      return new ItemNightLightPowerBinding((ConstraintLayout) rootView, centralView,
          itemNightLightPower, tvPowerNumber, viewLeft1, viewLeft2, viewRight1, viewRight2);
    }
    // Only reached through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
