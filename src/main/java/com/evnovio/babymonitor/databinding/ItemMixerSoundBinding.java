/*
 * Binds the item_mixer_sound layout, whose FrameLayout root holds one required image view.
 * Inflating ends in bind, which looks up that image and throws a NullPointerException naming its
 * id if it is absent. The root is exposed twice, through getRoot and as layoutItemMixerSound.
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

public final class ItemMixerSoundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMixerSound;

  @NonNull
  public final FrameLayout layoutItemMixerSound;

  private ItemMixerSoundBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMixerSound,
      @NonNull FrameLayout layoutItemMixerSound) {
    this.rootView = rootView;
    this.ivMixerSound = ivMixerSound;
    this.layoutItemMixerSound = layoutItemMixerSound;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMixerSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMixerSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is added to it below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_mixer_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMixerSoundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_mixer_sound;
      ImageView ivMixerSound = ViewBindings.findChildViewById(rootView, id);
      if (ivMixerSound == null) {
        break missingId;
      }

      // Aliases the root rather than searching for it; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      FrameLayout layoutItemMixerSound = (FrameLayout) rootView;

      return new ItemMixerSoundBinding((FrameLayout) rootView, ivMixerSound, layoutItemMixerSound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
