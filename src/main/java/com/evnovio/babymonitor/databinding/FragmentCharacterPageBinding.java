/*
 * Binds the fragment_character_page layout, a FrameLayout root with one required ImageView,
 * ivCharacter. The inflate overloads feed the new tree to bind. bind resolves iv_character under
 * the root and throws a NullPointerException carrying that ID's resource name if it is absent.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovio.babymonitor.R;

public final class FragmentCharacterPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCharacter;

  private FragmentCharacterPageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCharacter) {
    this.rootView = rootView;
    this.ivCharacter = ivCharacter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCharacterPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCharacterPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater never attaches the view itself. The check below attaches it only
    // when asked, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_character_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCharacterPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_character;
      ImageView ivCharacter = ViewBindings.findChildViewById(rootView, id);
      if (ivCharacter == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; any other root type throws
      // ClassCastException here.
      return new FragmentCharacterPageBinding((FrameLayout) rootView, ivCharacter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
