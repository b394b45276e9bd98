/*
 * Binds the ad_dialog_mixer_name layout, whose FrameLayout root wraps a single EditText, so
 * callers reach the text field directly. The inflate overloads inflate the layout and defer to
 * bind, which either returns a binding with a non-null editText or throws, naming the missing ID.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovio.babymonitor.R;

public final class AdDialogMixerNameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EditText editText;

    /**
     * Only bind calls this, after confirming that editText was found.
     */
    private AdDialogMixerNameBinding(@NonNull FrameLayout rootView, @NonNull EditText editText) {
        this.rootView = rootView;
        this.editText = editText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdDialogMixerNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdDialogMixerNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed even when not attaching, so the root's LayoutParams are built for that
        // container. If attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.ad_dialog_mixer_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdDialogMixerNameBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out with its ID.
        int id;
        missingId: {
            id = R.id.edit_text;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            return new AdDialogMixerNameBinding((FrameLayout) rootView, editText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
