/*
 * Binds the night light dialog layout. It exposes cancel and OK buttons, a name EditText and a
 * prompt TextView, all four required. inflate loads the layout without attaching it, adds it to
 * the parent only when asked, and passes the root to bind. bind resolves the ids in a fixed order
 * and throws a NullPointerException naming the first missing one. The root is cast to
 * ConstraintLayout only after all four views are found.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovio.babymonitor.R;

/**
 * Holds no listeners or text state. Callers attach behaviour to the exposed views after binding.
 */
public final class LayoutNightLightDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both buttons are AppCompatButton, so the layout must declare views of that type or a subclass
   * under these ids.
   */
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOk;

  /**
   * Required at bind time, so callers may read its text without a null check.
   */
  @NonNull
  public final EditText editNightLightName;

  @NonNull
  public final TextView tvEnterName;

  /**
   * Private, so instances exist only through bind with every view found.
   */
  private LayoutNightLightDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnOk,
      @NonNull EditText editNightLightName, @NonNull TextView tvEnterName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.editNightLightName = editNightLightName;
    this.tvEnterName = tvEnterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNightLightDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to produce layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNightLightDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater. The parent only contributes layout params.
    View root = inflater.inflate(R.layout.layout_night_light_dialog, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNightLightDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookup order is cancel, OK, name field, prompt. If btn_ok and tv_enter_name are both
    // missing, only btn_ok is reported.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.edit_night_light_name;
      EditText editNightLightName = ViewBindings.findChildViewById(rootView, id);
      if (editNightLightName == null) {
        break missingId;
      }

      id = R.id.tv_enter_name;
      TextView tvEnterName = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterName == null) {
        break missingId;
      }

      // The root cast comes last, so a non-ConstraintLayout root fails with ClassCastException
      // only after all lookups succeed.
      return new LayoutNightLightDialogBinding((ConstraintLayout) rootView, btnCancel, btnOk,
          editNightLightName, tvEnterName);
    }
    // getResourceName converts the failing integer id into its readable package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
