/*
 * Binds a layout whose FrameLayout root holds one included sub-layout. bind casts the root, finds
 * the include by ID and hands that view to LayoutNightLightEditorBinding.bind. It keeps the nested
 * binding, so callers reach the included widgets through layoutNightlightEditorInclude.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovio.babymonitor.R;

public final class FragmentNightLightEditorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutNightlightEditor;

  @NonNull
  public final LayoutNightLightEditorBinding layoutNightlightEditorInclude;

  private FragmentNightLightEditorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutNightlightEditor,
      @NonNull LayoutNightLightEditorBinding layoutNightlightEditorInclude) {
    this.rootView = rootView;
    this.layoutNightlightEditor = layoutNightlightEditor;
    this.layoutNightlightEditorInclude = layoutNightlightEditorInclude;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNightLightEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNightLightEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_night_light_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNightLightEditorBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException before the include is checked. The same root object also serves as
    // layoutNightlightEditor.
    FrameLayout layoutNightlightEditor = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.layout_nightlight_editor_include;
      // Held as a plain View because its concrete type belongs to the included layout; the nested
      // bind decides how it is read.
      View layoutNightlightEditorInclude = ViewBindings.findChildViewById(rootView, id);
      if (layoutNightlightEditorInclude == null) {
        break missingId;
      }
      // Runs only after the include view was found. Any failure raised inside the nested bind
      // comes from that class, not from the missing-ID path below.
      LayoutNightLightEditorBinding binding_layoutNightlightEditorInclude = LayoutNightLightEditorBinding.bind(layoutNightlightEditorInclude);

      return new FragmentNightLightEditorBinding((FrameLayout) rootView, layoutNightlightEditor,
          binding_layoutNightlightEditorInclude);
    }
    // Reached only when the include itself is missing, so id here always holds
    // layout_nightlight_editor_include.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
