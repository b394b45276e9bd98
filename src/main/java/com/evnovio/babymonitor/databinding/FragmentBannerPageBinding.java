/*
 * Binds the fragment_banner_page layout, whose ConstraintLayout root holds one required ImageView,
 * ivBanner. inflate builds the tree and passes it to bind. bind looks up iv_banner beneath the
 * root and either returns a binding or throws a NullPointerException naming that ID.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovio.babymonitor.R;

public final class FragmentBannerPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  private FragmentBannerPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBanner) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBannerPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the new root is detached and gets no parent-derived layout params. The
    // null parent is never dereferenced because attachment is off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBannerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_banner_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBannerPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, for
      // instance when bind is handed the root of a different layout.
      return new FragmentBannerPageBinding((ConstraintLayout) rootView, ivBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
