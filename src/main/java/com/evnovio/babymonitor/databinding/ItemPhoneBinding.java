/*
 * Binds the item_phone layout: a ConstraintLayout root with an ImageView, a FrameLayout and a
 * TextView as required children. Inflation always ends in bind, which looks these up in order and
 * throws a NullPointerException naming the first missing id. layoutPhone is the root itself, cast,
 * not a looked-up child.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovio.babymonitor.R;

public final class ItemPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final FrameLayout layoutConnect;

  @NonNull
  public final ConstraintLayout layoutPhone;

  @NonNull
  public final TextView tvPhoneName;

  private ItemPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView5,
      @NonNull FrameLayout layoutConnect, @NonNull ConstraintLayout layoutPhone,
      @NonNull TextView tvPhoneName) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.layoutConnect = layoutConnect;
    this.layoutPhone = layoutPhone;
    this.tvPhoneName = tvPhoneName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the check below adds it to parent only when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that the code after the labeled block can name the missing
    // view.
    int id;
    missingId: {
      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.layout_connect;
      FrameLayout layoutConnect = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnect == null) {
        break missingId;
      }

      // The root doubles as layoutPhone, so the layout root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      ConstraintLayout layoutPhone = (ConstraintLayout) rootView;

      // Example: with imageView5 and layout_connect present but tv_phone_name absent, id is
      // R.id.tv_phone_name at the break and the message names it.
      id = R.id.tv_phone_name;
      TextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneName == null) {
        break missingId;
      }

      return new ItemPhoneBinding((ConstraintLayout) rootView, imageView5, layoutConnect,
          layoutPhone, tvPhoneName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
