/*
 * Binds the lullabies list layout to typed view fields, so callers reach each child view without
 * doing their own lookups. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated root to bind. Both inflate paths end in bind, which resolves
 * every required child and throws if any is absent. The finished object holds final references set
 * once in the private constructor, and its root LinearLayout also serves as layoutLullabies.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovio.babymonitor.R;

public final class FragmentLullabiesBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root here and to layoutLullabies, so both
   * fields hold one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyFavorites;

  @NonNull
  public final ImageView iconFavorite;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout layoutAllSounds;

  @NonNull
  public final LinearLayout layoutFavoriteSounds;

  /**
   * Not found by id: bind assigns the root itself, so changing this field's type means changing
   * the root element's type too.
   */
  @NonNull
  public final LinearLayout layoutLullabies;

  @NonNull
  public final ProgressBar mixersProgress;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final RecyclerView rvLullabies;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAllCount;

  @NonNull
  public final TextView tvFavorite;

  /**
   * Private, so instances come only from bind, which has already checked every view for null
   * before calling here.
   */
  private FragmentLullabiesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyFavorites, @NonNull ImageView iconFavorite,
      @NonNull ImageView imageView2, @NonNull LinearLayout layoutAllSounds,
      @NonNull LinearLayout layoutFavoriteSounds, @NonNull LinearLayout layoutLullabies,
      @NonNull ProgressBar mixersProgress, @NonNull ConstraintLayout progressLayout,
      @NonNull RecyclerView rvLullabies, @NonNull TextView tvAll, @NonNull TextView tvAllCount,
      @NonNull TextView tvFavorite) {
    this.rootView = rootView;
    this.emptyFavorites = emptyFavorites;
    this.iconFavorite = iconFavorite;
    this.imageView2 = imageView2;
    this.layoutAllSounds = layoutAllSounds;
    this.layoutFavoriteSounds = layoutFavoriteSounds;
    this.layoutLullabies = layoutLullabies;
    this.mixersProgress = mixersProgress;
    this.progressLayout = progressLayout;
    this.rvLullabies = rvLullabies;
    this.tvAll = tvAll;
    this.tvAllCount = tvAllCount;
    this.tvFavorite = tvFavorite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is returned detached.
   */
  @NonNull
  public static FragmentLullabiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLullabiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the parent only supplies layout params; attaching is done below, so
    // that bind receives the inflated root rather than the parent that inflate would return after
    // attaching.
    View root = inflater.inflate(R.layout.fragment_lullabies, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLullabiesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the id that was not
    // found; only a full pass reaches the return.
    missingId: {
      id = R.id.empty_favorites;
      LinearLayout emptyFavorites = ViewBindings.findChildViewById(rootView, id);
      if (emptyFavorites == null) {
        break missingId;
      }

      id = R.id.icon_favorite;
      ImageView iconFavorite = ViewBindings.findChildViewById(rootView, id);
      if (iconFavorite == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.layout_all_sounds;
      LinearLayout layoutAllSounds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllSounds == null) {
        break missingId;
      }

      id = R.id.layout_favorite_sounds;
      LinearLayout layoutFavoriteSounds = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavoriteSounds == null) {
        break missingId;
      }

      // Needs the root to be a LinearLayout; any other root type makes this cast throw
      // ClassCastException, and the later lookups never run.
      LinearLayout layoutLullabies = (LinearLayout) rootView;

      id = R.id.mixers_progress;
      ProgressBar mixersProgress = ViewBindings.findChildViewById(rootView, id);
      if (mixersProgress == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.rv_lullabies;
      RecyclerView rvLullabies = ViewBindings.findChildViewById(rootView, id);
      if (rvLullabies == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_all_count;
      TextView tvAllCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCount == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      return new FragmentLullabiesBinding((LinearLayout) rootView, emptyFavorites, iconFavorite,
          imageView2, layoutAllSounds, layoutFavoriteSounds, layoutLullabies, mixersProgress,
          progressLayout, rvLullabies, tvAll, tvAllCount, tvFavorite);
    }
    // Turns the numeric id into its package:id/name form. For example, a missing tv_favorite is
    // reported by name, not by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
