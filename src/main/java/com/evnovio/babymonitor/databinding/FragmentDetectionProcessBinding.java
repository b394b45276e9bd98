/*
 * Gives typed access to the views of the fragment_detection_process layout. These include the
 * app's own CustomDailyChart and CircularProgressBar, a RecyclerView, a SwitchCompat, a Guideline
 * and several ImageViews, TextViews and layouts. inflate builds the tree detached from any parent,
 * attaches it only when asked and hands it to bind. bind resolves seventeen child IDs in a fixed
 * order and turns the first absent one into a NullPointerException. It then builds the binding,
 * with the root also serving as monitorBackground. All fields are final, so a binding always
 * reflects the single tree it was built from.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovio.babymonitor.R;
import com.evnovio.babymonitor.ui.custom.CircularProgressBar;
import com.evnovio.babymonitor.ui.custom.CustomDailyChart;

public final class FragmentDetectionProcessBinding implements ViewBinding {
  /**
   * Same ConstraintLayout object as monitorBackground; returned by getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomDailyChart chart;

  @NonNull
  public final CircularProgressBar circleProgress;

  @NonNull
  public final FrameLayout frameLayout2;

  /**
   * A Guideline is an ordinary View in the tree, so it must be present and is looked up like the
   * others even though it only serves layout.
   */
  @NonNull
  public final Guideline guidelineDetectionMiddle;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ImageView ivDetectionBack;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ConstraintLayout layoutTime;

  /**
   * Alias of the root, not a separate child: bind takes it from rootView rather than looking it
   * up.
   */
  @NonNull
  public final ConstraintLayout monitorBackground;

  @NonNull
  public final RecyclerView rvCryDetected;

  @NonNull
  public final SwitchCompat switchNightMode;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final LinearLayout toCurrent;

  @NonNull
  public final TextView tvRecTime;

  @NonNull
  public final TextView tvToCurrent;

  /**
   * Takes the root plus eighteen views in field order. Only bind calls it, after checking that
   * every looked-up argument is non-null.
   */
  private FragmentDetectionProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomDailyChart chart, @NonNull CircularProgressBar circleProgress,
      @NonNull FrameLayout frameLayout2, @NonNull Guideline guidelineDetectionMiddle,
      @NonNull ImageView imageView4, @NonNull ImageView ivClock,
      @NonNull ImageView ivDetectionBack, @NonNull ImageView ivLeft, @NonNull ImageView ivPower,
      @NonNull ImageView ivRight, @NonNull ConstraintLayout layoutTime,
      @NonNull ConstraintLayout monitorBackground, @NonNull RecyclerView rvCryDetected,
      @NonNull SwitchCompat switchNightMode, @NonNull TextView textView5,
      @NonNull LinearLayout toCurrent, @NonNull TextView tvRecTime, @NonNull TextView tvToCurrent) {
    this.rootView = rootView;
    this.chart = chart;
    this.circleProgress = circleProgress;
    this.frameLayout2 = frameLayout2;
    this.guidelineDetectionMiddle = guidelineDetectionMiddle;
    this.imageView4 = imageView4;
    this.ivClock = ivClock;
    this.ivDetectionBack = ivDetectionBack;
    this.ivLeft = ivLeft;
    this.ivPower = ivPower;
    this.ivRight = ivRight;
    this.layoutTime = layoutTime;
    this.monitorBackground = monitorBackground;
    this.rvCryDetected = rvCryDetected;
    this.switchNightMode = switchNightMode;
    this.textView5 = textView5;
    this.toCurrent = toCurrent;
    this.tvRecTime = tvRecTime;
    this.tvToCurrent = tvToCurrent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetectionProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetectionProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still using parent for layout params. The
    // explicit addView below then attaches it, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_detection_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetectionProcessBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the one error exit: each lookup sets id first, so a break leaves id
    // holding exactly the ID that was not found.
    missingId: {
      id = R.id.chart;
      // findChildViewById returns null when the ID is absent. The result is cast to the variable's
      // type, so a view with this ID but a different class throws ClassCastException rather than
      // being reported as missing.
      CustomDailyChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.circle_progress;
      CircularProgressBar circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.guideline_detection_middle;
      Guideline guidelineDetectionMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineDetectionMiddle == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.iv_clock;
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.iv_detection_back;
      ImageView ivDetectionBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDetectionBack == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_power;
      ImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.layout_time;
      ConstraintLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      // The root is cast rather than searched because findChildViewById only looks beneath the
      // root. A root that is not a ConstraintLayout throws ClassCastException here, before the
      // remaining IDs are checked.
      ConstraintLayout monitorBackground = (ConstraintLayout) rootView;

      id = R.id.rv_cry_detected;
      RecyclerView rvCryDetected = ViewBindings.findChildViewById(rootView, id);
      if (rvCryDetected == null) {
        break missingId;
      }

      id = R.id.switch_night_mode;
      SwitchCompat switchNightMode = ViewBindings.findChildViewById(rootView, id);
      if (switchNightMode == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.to_current;
      LinearLayout toCurrent = ViewBindings.findChildViewById(rootView, id);
      if (toCurrent == null) {
        break missingId;
      }

      id = R.id.tv_rec_time;
      TextView tvRecTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecTime == null) {
        break missingId;
      }

      id = R.id.tv_to_current;
      TextView tvToCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvToCurrent == null) {
        break missingId;
      }

      // rootView is supplied twice in effect, once as the root and once as monitorBackground, so
      // both fields refer to one view.
      return new FragmentDetectionProcessBinding((ConstraintLayout) rootView, chart,
          circleProgress, frameLayout2, guidelineDetectionMiddle, imageView4, ivClock,
          ivDetectionBack, ivLeft, ivPower, ivRight, layoutTime, monitorBackground, rvCryDetected,
          switchNightMode, textView5, toCurrent, tvRecTime, tvToCurrent);
    }
    // The reported name is always the earliest absent ID in the order above. For example,
    // tv_to_current is reported only when all sixteen lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
