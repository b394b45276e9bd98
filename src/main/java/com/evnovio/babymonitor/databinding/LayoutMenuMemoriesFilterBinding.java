/*
 * Binds the memories filter menu layout. It exposes seven check boxes (all, audio, height, notes,
 * photo, video, weight) and seven LinearLayouts named the same way, all fourteen required. inflate
 * loads the layout without attaching it, adds it to the parent only when asked, and passes the
 * root to bind. bind resolves each id in a fixed order, check boxes first and then layouts. It
 * builds the binding only if every lookup succeeds, and otherwise throws a NullPointerException
 * naming the first missing id. The root is cast to LinearLayout last, after all lookups.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovio.babymonitor.R;

/**
 * Every view field is final and non-null, fixed at construction by bind, so callers can read them
 * without null checks.
 */
public final class LayoutMenuMemoriesFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The seven check boxes are looked up in this order: all, audio, height, notes, photo, video,
   * weight.
   */
  @NonNull
  public final CheckBox chBAll;

  @NonNull
  public final CheckBox chBAudio;

  @NonNull
  public final CheckBox chBHeight;

  @NonNull
  public final CheckBox chBNotes;

  @NonNull
  public final CheckBox chBPhoto;

  @NonNull
  public final CheckBox chBVideo;

  @NonNull
  public final CheckBox chBWeight;

  /**
   * The seven layouts use the same name order as the check boxes. Any pairing between a layout and
   * a check box comes only from their names, not from this code.
   */
  @NonNull
  public final LinearLayout memoriesAll;

  @NonNull
  public final LinearLayout memoriesAudio;

  @NonNull
  public final LinearLayout memoriesHeight;

  @NonNull
  public final LinearLayout memoriesNotes;

  @NonNull
  public final LinearLayout memoriesPhoto;

  @NonNull
  public final LinearLayout memoriesVideo;

  @NonNull
  public final LinearLayout memoriesWeight;

  /**
   * Private, and its fifteen parameters must match the order bind passes them in; swapping two
   * arguments of the same type would compile but bind the wrong views.
   */
  private LayoutMenuMemoriesFilterBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chBAll,
      @NonNull CheckBox chBAudio, @NonNull CheckBox chBHeight, @NonNull CheckBox chBNotes,
      @NonNull CheckBox chBPhoto, @NonNull CheckBox chBVideo, @NonNull CheckBox chBWeight,
      @NonNull LinearLayout memoriesAll, @NonNull LinearLayout memoriesAudio,
      @NonNull LinearLayout memoriesHeight, @NonNull LinearLayout memoriesNotes,
      @NonNull LinearLayout memoriesPhoto, @NonNull LinearLayout memoriesVideo,
      @NonNull LinearLayout memoriesWeight) {
    this.rootView = rootView;
    this.chBAll = chBAll;
    this.chBAudio = chBAudio;
    this.chBHeight = chBHeight;
    this.chBNotes = chBNotes;
    this.chBPhoto = chBPhoto;
    this.chBVideo = chBVideo;
    this.chBWeight = chBWeight;
    this.memoriesAll = memoriesAll;
    this.memoriesAudio = memoriesAudio;
    this.memoriesHeight = memoriesHeight;
    this.memoriesNotes = memoriesNotes;
    this.memoriesPhoto = memoriesPhoto;
    this.memoriesVideo = memoriesVideo;
    this.memoriesWeight = memoriesWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuMemoriesFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params until
    // the view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuMemoriesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. The parent only provides layout params for the root.
    View root = inflater.inflate(R.layout.layout_menu_memories_filter, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuMemoriesFilterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    // Each null lookup breaks here with id set to the view that was not found, so the message
    // below names it.
    missingId: {
      // Because all check boxes are resolved before any layout, a layout that has a check box but
      // lacks memories_all is reported as memories_all, and only after all seven check boxes were
      // found.
      id = R.id.ch_b_all;
      CheckBox chBAll = ViewBindings.findChildViewById(rootView, id);
      if (chBAll == null) {
        break missingId;
      }

      id = R.id.ch_b_audio;
      CheckBox chBAudio = ViewBindings.findChildViewById(rootView, id);
      if (chBAudio == null) {
        break missingId;
      }

      id = R.id.ch_b_height;
      CheckBox chBHeight = ViewBindings.findChildViewById(rootView, id);
      if (chBHeight == null) {
        break missingId;
      }

      id = R.id.ch_b_notes;
      CheckBox chBNotes = ViewBindings.findChildViewById(rootView, id);
      if (chBNotes == null) {
        break missingId;
      }

      id = R.id.ch_b_photo;
      CheckBox chBPhoto = ViewBindings.findChildViewById(rootView, id);
      if (chBPhoto == null) {
        break missingId;
      }

      id = R.id.ch_b_video;
      CheckBox chBVideo = ViewBindings.findChildViewById(rootView, id);
      if (chBVideo == null) {
        break missingId;
      }

      id = R.id.ch_b_weight;
      CheckBox chBWeight = ViewBindings.findChildViewById(rootView, id);
      if (chBWeight == null) {
        break missingId;
      }

      // Layout lookups start only after all seven check boxes were found.
      id = R.id.memories_all;
      LinearLayout memoriesAll = ViewBindings.findChildViewById(rootView, id);
      if (memoriesAll == null) {
        break missingId;
      }

      id = R.id.memories_audio;
      LinearLayout memoriesAudio = ViewBindings.findChildViewById(rootView, id);
      if (memoriesAudio == null) {
        break missingId;
      }

      id = R.id.memories_height;
      LinearLayout memoriesHeight = ViewBindings.findChildViewById(rootView, id);
      if (memoriesHeight == null) {
        break missingId;
      }

      id = R.id.memories_notes;
      LinearLayout memoriesNotes = ViewBindings.findChildViewById(rootView, id);
      if (memoriesNotes == null) {
        break missingId;
      }

      id = R.id.memories_photo;
      LinearLayout memoriesPhoto = ViewBindings.findChildViewById(rootView, id);
      if (memoriesPhoto == null) {
        break missingId;
      }

      id = R.id.memories_video;
      LinearLayout memoriesVideo = ViewBindings.findChildViewById(rootView, id);
      if (memoriesVideo == null) {
        break missingId;
      }

      id = R.id.memories_weight;
      LinearLayout memoriesWeight = ViewBindings.findChildViewById(rootView, id);
      if (memoriesWeight == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all fourteen lookups, so a root of another
      // type fails here with ClassCastException.
      return new LayoutMenuMemoriesFilterBinding((LinearLayout) rootView, chBAll, chBAudio,
          chBHeight, chBNotes, chBPhoto, chBVideo, chBWeight, memoriesAll, memoriesAudio,
          memoriesHeight, memoriesNotes, memoriesPhoto, memoriesVideo, memoriesWeight);
    }
    // getResourceName renders the integer id in package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
