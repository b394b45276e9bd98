/*
 * Holds typed references to the views of the fragment_parent_connected layout, so callers read
 * fields instead of searching the view tree themselves. Instances come only from bind, either on a
 * view that is already inflated or through the two inflate methods, which inflate
 * R.layout.fragment_parent_connected and hand the new root to bind. bind looks up each required ID
 * under the root in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that ID. Otherwise it passes all found views to the private
 * constructor, which stores them in final fields. The nested night-light editor include is exposed
 * as its own LayoutNightLightEditorBinding rather than as a plain View.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.material.imageview.ShapeableImageView;
import com.evnovio.babymonitor.R;
import com.evnovio.babymonitor.ui.custom.CircularProgressBar;
import com.evnovio.babymonitor.ui.custom.CustomDailyChart;

import org.webrtc.SurfaceViewRenderer;

/**
 * Implements the androidx ViewBinding contract, whose only required member is getRoot. All view
 * fields are public and final: they are set once in the constructor and keep pointing at the same
 * view objects for the life of this binding, even after the views leave the window.
 */
public final class FragmentParentConnectedBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, held as a ConstraintLayout because bind casts it to
   * that type. It stays private and is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Arc-shaped progress view from the lzyzsd circleprogress library. Its value and appearance are
   * set through that library's API, not through anything in this class.
   */
  @NonNull
  public final ArcProgress arcProgress;

  @NonNull
  public final LinearLayout btnAddNightLight;

  @NonNull
  public final ConstraintLayout btnAudio;

  @NonNull
  public final ConstraintLayout btnDetector;

  @NonNull
  public final ConstraintLayout btnMonitorLullabies;

  @NonNull
  public final ImageView btnMonitorNightlight;

  @NonNull
  public final ConstraintLayout btnVideo;

  @NonNull
  public final CustomDailyChart chart;

  @NonNull
  public final CircularProgressBar circleProgress;

  /**
   * Typed as plain View because the layout element is looked up without a more specific class.
   * Callers can therefore use only View methods on it unless they cast it first.
   */
  @NonNull
  public final View controlLineOne;

  @NonNull
  public final View controlLineTwo;

  /**
   * Container found under the ID frame_layout_renders_parent. Only its FrameLayout type is known
   * here.
   */
  @NonNull
  public final FrameLayout frameLayoutRendersParent;

  /**
   * A WebRTC SurfaceViewRenderer, a SurfaceView that draws incoming video frames. It must be
   * initialised and given frames through the WebRTC API before it shows anything.
   */
  @NonNull
  public final SurfaceViewRenderer fullscreenVideoViewParent;

  /**
   * ConstraintLayout Guideline helpers are not drawn. Other views in the layout position
   * themselves relative to them, so moving one shifts its dependent views.
   */
  @NonNull
  public final Guideline guidelineDetectionMiddle;

  @NonNull
  public final Guideline guidelineLullaby;

  @NonNull
  public final ImageView iconFavorite;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivDetectionBack;

  @NonNull
  public final ImageView ivDetector;

  /**
   * Kept as ShapeableImageView rather than ImageView, so callers can use Material shape appearance
   * methods on it without casting.
   */
  @NonNull
  public final ShapeableImageView ivLullaby;

  @NonNull
  public final ImageView ivMixSongs;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ImageView ivRepeat;

  @NonNull
  public final ImageView ivStartLullaby;

  @NonNull
  public final ImageView ivTalk;

  @NonNull
  public final ImageView ivToolbarLullabyBack;

  @NonNull
  public final ImageView ivToolbarNightLightsBack;

  @NonNull
  public final ImageView ivToolbarPower;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivWave;

  @NonNull
  public final LinearLayout layoutAllNightLights;

  @NonNull
  public final ConstraintLayout layoutControl;

  @NonNull
  public final LinearLayout layoutFavoriteNightLights;

  @NonNull
  public final ConstraintLayout layoutMediaMonitor;

  @NonNull
  public final ConstraintLayout layoutNightlight;

  /**
   * A nested binding object instead of a View. Views inside the included layout are reached
   * through this object's own fields, and its root is the view found under
   * R.id.layout_nightlight_editor_include.
   */
  @NonNull
  public final LayoutNightLightEditorBinding layoutNightlightEditorInclude;

  @NonNull
  public final ConstraintLayout layoutNightlights;

  @NonNull
  public final LinearLayout layoutTalk;

  @NonNull
  public final LinearLayout nightlightsFilter;

  /**
   * A second WebRTC SurfaceViewRenderer next to fullscreenVideoViewParent. Each renderer is a
   * separate surface and needs its own initialisation.
   */
  @NonNull
  public final SurfaceViewRenderer pipVideoViewParent;

  @NonNull
  public final RecyclerView rvLullabies;

  @NonNull
  public final RecyclerView rvNightLights;

  @NonNull
  public final LinearLayout toCurrent;

  @NonNull
  public final ConstraintLayout toolbarLullaby;

  @NonNull
  public final ConstraintLayout toolbarNightLights;

  @NonNull
  public final ConstraintLayout toolbarParentConnected;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAllCount;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvAudioOn;

  @NonNull
  public final TextView tvDetectionTime;

  @NonNull
  public final TextView tvDetector;

  @NonNull
  public final TextView tvDetectorOn;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvLullabyFinished;

  @NonNull
  public final TextView tvLullabyUnfinished;

  @NonNull
  public final TextView tvStartLullaby;

  @NonNull
  public final TextView tvTalk;

  @NonNull
  public final TextView tvToCurrent;

  @NonNull
  public final TextView tvToolbarSubtitle;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView tvVideoOn;

  private FragmentParentConnectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArcProgress arcProgress, @NonNull LinearLayout btnAddNightLight,
      @NonNull ConstraintLayout btnAudio, @NonNull ConstraintLayout btnDetector,
      @NonNull ConstraintLayout btnMonitorLullabies, @NonNull ImageView btnMonitorNightlight,
      @NonNull ConstraintLayout btnVideo, @NonNull CustomDailyChart chart,
      @NonNull CircularProgressBar circleProgress, @NonNull View controlLineOne,
      @NonNull View controlLineTwo, @NonNull FrameLayout frameLayoutRendersParent,
      @NonNull SurfaceViewRenderer fullscreenVideoViewParent,
      @NonNull Guideline guidelineDetectionMiddle, @NonNull Guideline guidelineLullaby,
      @NonNull ImageView iconFavorite, @NonNull ImageView imageView4, @NonNull ImageView ivAudio,
      @NonNull ImageView ivDetectionBack, @NonNull ImageView ivDetector,
      @NonNull ShapeableImageView ivLullaby, @NonNull ImageView ivMixSongs,
      @NonNull ImageView ivNext, @NonNull ImageView ivPlay, @NonNull ImageView ivPrevious,
      @NonNull ImageView ivRepeat, @NonNull ImageView ivStartLullaby, @NonNull ImageView ivTalk,
      @NonNull ImageView ivToolbarLullabyBack, @NonNull ImageView ivToolbarNightLightsBack,
      @NonNull ImageView ivToolbarPower, @NonNull ImageView ivVideo, @NonNull ImageView ivWave,
      @NonNull LinearLayout layoutAllNightLights, @NonNull ConstraintLayout layoutControl,
      @NonNull LinearLayout layoutFavoriteNightLights,
      @NonNull ConstraintLayout layoutMediaMonitor, @NonNull ConstraintLayout layoutNightlight,
      @NonNull LayoutNightLightEditorBinding layoutNightlightEditorInclude,
      @NonNull ConstraintLayout layoutNightlights, @NonNull LinearLayout layoutTalk,
      @NonNull LinearLayout nightlightsFilter, @NonNull SurfaceViewRenderer pipVideoViewParent,
      @NonNull RecyclerView rvLullabies, @NonNull RecyclerView rvNightLights,
      @NonNull LinearLayout toCurrent, @NonNull ConstraintLayout toolbarLullaby,
      @NonNull ConstraintLayout toolbarNightLights,
      @NonNull ConstraintLayout toolbarParentConnected, @NonNull TextView tvAll,
      @NonNull TextView tvAllCount, @NonNull TextView tvAudio, @NonNull TextView tvAudioOn,
      @NonNull TextView tvDetectionTime, @NonNull TextView tvDetector,
      @NonNull TextView tvDetectorOn, @NonNull TextView tvFavorite,
      @NonNull TextView tvLullabyFinished, @NonNull TextView tvLullabyUnfinished,
      @NonNull TextView tvStartLullaby, @NonNull TextView tvTalk, @NonNull TextView tvToCurrent,
      @NonNull TextView tvToolbarSubtitle, @NonNull TextView tvToolbarTitle,
      @NonNull TextView tvVideo, @NonNull TextView tvVideoOn) {
    // Plain field assignments with no checks; the non-null guarantee comes entirely from the null
    // tests in bind.
    this.rootView = rootView;
    this.arcProgress = arcProgress;
    this.btnAddNightLight = btnAddNightLight;
    this.btnAudio = btnAudio;
    this.btnDetector = btnDetector;
    this.btnMonitorLullabies = btnMonitorLullabies;
    this.btnMonitorNightlight = btnMonitorNightlight;
    this.btnVideo = btnVideo;
    this.chart = chart;
    this.circleProgress = circleProgress;
    this.controlLineOne = controlLineOne;
    this.controlLineTwo = controlLineTwo;
    this.frameLayoutRendersParent = frameLayoutRendersParent;
    this.fullscreenVideoViewParent = fullscreenVideoViewParent;
    this.guidelineDetectionMiddle = guidelineDetectionMiddle;
    this.guidelineLullaby = guidelineLullaby;
    this.iconFavorite = iconFavorite;
    this.imageView4 = imageView4;
    this.ivAudio = ivAudio;
    this.ivDetectionBack = ivDetectionBack;
    this.ivDetector = ivDetector;
    this.ivLullaby = ivLullaby;
    this.ivMixSongs = ivMixSongs;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivPrevious = ivPrevious;
    this.ivRepeat = ivRepeat;
    this.ivStartLullaby = ivStartLullaby;
    this.ivTalk = ivTalk;
    this.ivToolbarLullabyBack = ivToolbarLullabyBack;
    this.ivToolbarNightLightsBack = ivToolbarNightLightsBack;
    this.ivToolbarPower = ivToolbarPower;
    this.ivVideo = ivVideo;
    this.ivWave = ivWave;
    this.layoutAllNightLights = layoutAllNightLights;
    this.layoutControl = layoutControl;
    this.layoutFavoriteNightLights = layoutFavoriteNightLights;
    this.layoutMediaMonitor = layoutMediaMonitor;
    this.layoutNightlight = layoutNightlight;
    this.layoutNightlightEditorInclude = layoutNightlightEditorInclude;
    this.layoutNightlights = layoutNightlights;
    this.layoutTalk = layoutTalk;
    this.nightlightsFilter = nightlightsFilter;
    this.pipVideoViewParent = pipVideoViewParent;
    this.rvLullabies = rvLullabies;
    this.rvNightLights = rvNightLights;
    this.toCurrent = toCurrent;
    this.toolbarLullaby = toolbarLullaby;
    this.toolbarNightLights = toolbarNightLights;
    this.toolbarParentConnected = toolbarParentConnected;
    this.tvAll = tvAll;
    this.tvAllCount = tvAllCount;
    this.tvAudio = tvAudio;
    this.tvAudioOn = tvAudioOn;
    this.tvDetectionTime = tvDetectionTime;
    this.tvDetector = tvDetector;
    this.tvDetectorOn = tvDetectorOn;
    this.tvFavorite = tvFavorite;
    this.tvLullabyFinished = tvLullabyFinished;
    this.tvLullabyUnfinished = tvLullabyUnfinished;
    this.tvStartLullaby = tvStartLullaby;
    this.tvTalk = tvTalk;
    this.tvToCurrent = tvToCurrent;
    this.tvToolbarSubtitle = tvToolbarSubtitle;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvVideo = tvVideo;
    this.tvVideoOn = tvVideoOn;
  }

  /**
   * Returns the root view as its concrete ConstraintLayout type; the ViewBinding interface
   * declares View, and the narrower covariant return type is allowed.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent. Because LayoutInflater receives a null parent, the root
   * element's layout_ attributes are not turned into LayoutParams, so the caller must supply
   * LayoutParams when adding the root to a container later.
   */
  @NonNull
  public static FragmentParentConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, which keeps the three-argument method
    // off its addView path.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly. With a non-null parent and false, the parent is used only to build LayoutParams for
   * the root.
   */
  @NonNull
  public static FragmentParentConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the inflated layout root rather
    // than the parent. bind needs that root, and the attach step is done separately below.
    View root = inflater.inflate(R.layout.fragment_parent_connected, parent, false);
    // Attaching after inflation adds the root as the parent's last child, using the LayoutParams
    // LayoutInflater built from the parent when one was given.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required view therefore surfaces from inflate as the same NullPointerException
    // that bind throws.
    return bind(root);
  }

  /**
   * rootView must be the root of fragment_parent_connected, or of a layout with the same IDs and
   * view classes. The required views are searched below it, and rootView itself is cast to
   * ConstraintLayout at the end, so a root of another class throws ClassCastException.
   */
  @NonNull
  public static FragmentParentConnectedBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. Because each lookup assigns it before searching, at
    // any break it names exactly the view that was not found.
    int id;
    // Labeled block used as a single error exit: every failed lookup breaks out of it to the
    // shared throw after the block. The only way to finish without an exception is the return at
    // its end.
    missingId: {
      // Lookups run in alphabetical order of the field names, so when several views are missing,
      // the one reported is the first in that order.
      id = R.id.arc_progress;
      // findChildViewById is generic and its result is assigned without an explicit cast, so the
      // compiler inserts one. A view with this ID but of another class throws ClassCastException
      // here rather than returning null.
      ArcProgress arcProgress = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant of rootView has this ID. The remaining lookups are
      // skipped, and id still holds R.id.arc_progress for the error message.
      if (arcProgress == null) {
        break missingId;
      }

      id = R.id.btn_add_night_light;
      LinearLayout btnAddNightLight = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNightLight == null) {
        break missingId;
      }

      id = R.id.btn_audio;
      ConstraintLayout btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btn_detector;
      ConstraintLayout btnDetector = ViewBindings.findChildViewById(rootView, id);
      if (btnDetector == null) {
        break missingId;
      }

      id = R.id.btn_monitor_lullabies;
      ConstraintLayout btnMonitorLullabies = ViewBindings.findChildViewById(rootView, id);
      if (btnMonitorLullabies == null) {
        break missingId;
      }

      id = R.id.btn_monitor_nightlight;
      ImageView btnMonitorNightlight = ViewBindings.findChildViewById(rootView, id);
      if (btnMonitorNightlight == null) {
        break missingId;
      }

      id = R.id.btn_video;
      ConstraintLayout btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      // The declared type is the custom CustomDailyChart, so the view under R.id.chart must be
      // that class or a subclass for the implicit cast to succeed.
      id = R.id.chart;
      CustomDailyChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.circle_progress;
      CircularProgressBar circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.control_line_one;
      View controlLineOne = ViewBindings.findChildViewById(rootView, id);
      if (controlLineOne == null) {
        break missingId;
      }

      id = R.id.control_line_two;
      View controlLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (controlLineTwo == null) {
        break missingId;
      }

      id = R.id.frame_layout_renders_parent;
      FrameLayout frameLayoutRendersParent = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutRendersParent == null) {
        break missingId;
      }

      id = R.id.fullscreen_video_view_parent;
      SurfaceViewRenderer fullscreenVideoViewParent = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenVideoViewParent == null) {
        break missingId;
      }

      id = R.id.guideline_detection_middle;
      Guideline guidelineDetectionMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineDetectionMiddle == null) {
        break missingId;
      }

      id = R.id.guideline_lullaby;
      Guideline guidelineLullaby = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLullaby == null) {
        break missingId;
      }

      id = R.id.icon_favorite;
      ImageView iconFavorite = ViewBindings.findChildViewById(rootView, id);
      if (iconFavorite == null) {
        break missingId;
      }

      // Looked up and checked like every other required view; the field name is the ID imageView4
      // as written in the layout.
      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_detection_back;
      ImageView ivDetectionBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDetectionBack == null) {
        break missingId;
      }

      id = R.id.iv_detector;
      ImageView ivDetector = ViewBindings.findChildViewById(rootView, id);
      if (ivDetector == null) {
        break missingId;
      }

      // The implicit cast requires ShapeableImageView, so a plain ImageView with this ID in the
      // layout would fail here with ClassCastException.
      id = R.id.iv_lullaby;
      ShapeableImageView ivLullaby = ViewBindings.findChildViewById(rootView, id);
      if (ivLullaby == null) {
        break missingId;
      }

      id = R.id.iv_mix_songs;
      ImageView ivMixSongs = ViewBindings.findChildViewById(rootView, id);
      if (ivMixSongs == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.iv_repeat;
      ImageView ivRepeat = ViewBindings.findChildViewById(rootView, id);
      if (ivRepeat == null) {
        break missingId;
      }

      id = R.id.iv_start_lullaby;
      ImageView ivStartLullaby = ViewBindings.findChildViewById(rootView, id);
      if (ivStartLullaby == null) {
        break missingId;
      }

      id = R.id.iv_talk;
      ImageView ivTalk = ViewBindings.findChildViewById(rootView, id);
      if (ivTalk == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_lullaby_back;
      ImageView ivToolbarLullabyBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarLullabyBack == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_night_lights_back;
      ImageView ivToolbarNightLightsBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarNightLightsBack == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_power;
      ImageView ivToolbarPower = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarPower == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.iv_wave;
      ImageView ivWave = ViewBindings.findChildViewById(rootView, id);
      if (ivWave == null) {
        break missingId;
      }

      id = R.id.layout_all_night_lights;
      LinearLayout layoutAllNightLights = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllNightLights == null) {
        break missingId;
      }

      id = R.id.layout_control;
      ConstraintLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.layout_favorite_night_lights;
      LinearLayout layoutFavoriteNightLights = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavoriteNightLights == null) {
        break missingId;
      }

      id = R.id.layout_media_monitor;
      ConstraintLayout layoutMediaMonitor = ViewBindings.findChildViewById(rootView, id);
      if (layoutMediaMonitor == null) {
        break missingId;
      }

      id = R.id.layout_nightlight;
      ConstraintLayout layoutNightlight = ViewBindings.findChildViewById(rootView, id);
      if (layoutNightlight == null) {
        break missingId;
      }

      // The include is first found as a plain View, so the null check applies to the included root
      // itself and not to its children.
      id = R.id.layout_nightlight_editor_include;
      View layoutNightlightEditorInclude = ViewBindings.findChildViewById(rootView, id);
      if (layoutNightlightEditorInclude == null) {
        break missingId;
      }
      // Built only after the null check, so bind on the nested class always receives a real view.
      // Any failure inside that nested bind leaves this method without the missingId handling
      // below.
      LayoutNightLightEditorBinding binding_layoutNightlightEditorInclude = LayoutNightLightEditorBinding.bind(layoutNightlightEditorInclude);

      id = R.id.layout_nightlights;
      ConstraintLayout layoutNightlights = ViewBindings.findChildViewById(rootView, id);
      if (layoutNightlights == null) {
        break missingId;
      }

      id = R.id.layout_talk;
      LinearLayout layoutTalk = ViewBindings.findChildViewById(rootView, id);
      if (layoutTalk == null) {
        break missingId;
      }

      id = R.id.nightlights_filter;
      LinearLayout nightlightsFilter = ViewBindings.findChildViewById(rootView, id);
      if (nightlightsFilter == null) {
        break missingId;
      }

      // Second renderer lookup. If it fails, the error names pip_video_view_parent even when
      // fullscreen_video_view_parent was found earlier.
      id = R.id.pip_video_view_parent;
      SurfaceViewRenderer pipVideoViewParent = ViewBindings.findChildViewById(rootView, id);
      if (pipVideoViewParent == null) {
        break missingId;
      }

      id = R.id.rv_lullabies;
      RecyclerView rvLullabies = ViewBindings.findChildViewById(rootView, id);
      if (rvLullabies == null) {
        break missingId;
      }

      id = R.id.rv_night_lights;
      RecyclerView rvNightLights = ViewBindings.findChildViewById(rootView, id);
      if (rvNightLights == null) {
        break missingId;
      }

      id = R.id.to_current;
      LinearLayout toCurrent = ViewBindings.findChildViewById(rootView, id);
      if (toCurrent == null) {
        break missingId;
      }

      id = R.id.toolbar_lullaby;
      ConstraintLayout toolbarLullaby = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLullaby == null) {
        break missingId;
      }

      id = R.id.toolbar_night_lights;
      ConstraintLayout toolbarNightLights = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNightLights == null) {
        break missingId;
      }

      id = R.id.toolbar_parent_connected;
      ConstraintLayout toolbarParentConnected = ViewBindings.findChildViewById(rootView, id);
      if (toolbarParentConnected == null) {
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

      id = R.id.tv_audio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_audio_on;
      TextView tvAudioOn = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioOn == null) {
        break missingId;
      }

      id = R.id.tv_detection_time;
      TextView tvDetectionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectionTime == null) {
        break missingId;
      }

      id = R.id.tv_detector;
      TextView tvDetector = ViewBindings.findChildViewById(rootView, id);
      if (tvDetector == null) {
        break missingId;
      }

      id = R.id.tv_detector_on;
      TextView tvDetectorOn = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectorOn == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_lullaby_finished;
      TextView tvLullabyFinished = ViewBindings.findChildViewById(rootView, id);
      if (tvLullabyFinished == null) {
        break missingId;
      }

      id = R.id.tv_lullaby_unfinished;
      TextView tvLullabyUnfinished = ViewBindings.findChildViewById(rootView, id);
      if (tvLullabyUnfinished == null) {
        break missingId;
      }

      id = R.id.tv_start_lullaby;
      TextView tvStartLullaby = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLullaby == null) {
        break missingId;
      }

      id = R.id.tv_talk;
      TextView tvTalk = ViewBindings.findChildViewById(rootView, id);
      if (tvTalk == null) {
        break missingId;
      }

      id = R.id.tv_to_current;
      TextView tvToCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvToCurrent == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_subtitle;
      TextView tvToolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // Last required ID in the order. Reaching the return below means every preceding check found
      // a non-null view.
      id = R.id.tv_video_on;
      TextView tvVideoOn = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoOn == null) {
        break missingId;
      }

      // The explicit cast is what gives getRoot its ConstraintLayout type. Arguments follow the
      // constructor parameter order, and the nested editor binding is passed in place of the raw
      // include view.
      return new FragmentParentConnectedBinding((ConstraintLayout) rootView, arcProgress,
          btnAddNightLight, btnAudio, btnDetector, btnMonitorLullabies, btnMonitorNightlight,
          btnVideo, chart, circleProgress, controlLineOne, controlLineTwo, frameLayoutRendersParent,
          fullscreenVideoViewParent, guidelineDetectionMiddle, guidelineLullaby, iconFavorite,
          imageView4, ivAudio, ivDetectionBack, ivDetector, ivLullaby, ivMixSongs, ivNext, ivPlay,
          ivPrevious, ivRepeat, ivStartLullaby, ivTalk, ivToolbarLullabyBack,
          ivToolbarNightLightsBack, ivToolbarPower, ivVideo, ivWave, layoutAllNightLights,
          layoutControl, layoutFavoriteNightLights, layoutMediaMonitor, layoutNightlight,
          binding_layoutNightlightEditorInclude, layoutNightlights, layoutTalk, nightlightsFilter,
          pipVideoViewParent, rvLullabies, rvNightLights, toCurrent, toolbarLullaby,
          toolbarNightLights, toolbarParentConnected, tvAll, tvAllCount, tvAudio, tvAudioOn,
          tvDetectionTime, tvDetector, tvDetectorOn, tvFavorite, tvLullabyFinished,
          tvLullabyUnfinished, tvStartLullaby, tvTalk, tvToCurrent, tvToolbarSubtitle,
          tvToolbarTitle, tvVideo, tvVideoOn);
    }
    // Reached only through a break. getResourceName turns the integer ID into its full resource
    // name, in the form package:id/entry. For example, a missing btn_audio yields a name ending in
    // id/btn_audio, which is readable in the error where the raw integer is not.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended. Only the first missing ID in
    // lookup order is reported, so fixing the layout may reveal further missing IDs on the next
    // run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
