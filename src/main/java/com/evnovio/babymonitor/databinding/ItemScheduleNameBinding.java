/*
 * Binds the item_schedule_name layout, whose LinearLayout root holds one required text view.
 * inflate loads the layout without attaching it, adds it to the parent only when asked, and hands
 * the root to bind. bind stores the root both as rootView and as layoutItemScheduleName. It throws
 * a NullPointerException naming tv_schedule_name if that view is not found under the root.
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

public final class ItemScheduleNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutItemScheduleName;

  @NonNull
  public final TextView tvScheduleName;

  /**
   * Private, so every instance comes from bind with the text view already found.
   */
  private ItemScheduleNameBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutItemScheduleName, @NonNull TextView tvScheduleName) {
    this.rootView = rootView;
    this.layoutItemScheduleName = layoutItemScheduleName;
    this.tvScheduleName = tvScheduleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_schedule_name, parent, false);
    // Passing true together with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleNameBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException before the text view
      // is looked up.
      LinearLayout layoutItemScheduleName = (LinearLayout) rootView;

      id = R.id.tv_schedule_name;
      TextView tvScheduleName = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleName == null) {
        break missingId;
      }

      return new ItemScheduleNameBinding((LinearLayout) rootView, layoutItemScheduleName,
          tvScheduleName);
    }
    // The only id that can reach this point is tv_schedule_name, the single required lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
