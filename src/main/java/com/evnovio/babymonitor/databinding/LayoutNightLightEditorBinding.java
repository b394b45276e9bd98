/*
 * Holds typed references to the views of the night light editor layout, so callers reach each view
 * through a field instead of repeated id lookups. Either inflate overload builds the view tree
 * from R.layout.layout_night_light_editor and hands its root to bind. bind looks up every required
 * child by id, throws an exception naming the first one it cannot find, and otherwise passes all
 * of them to the private constructor. A binding is therefore only ever built with every field
 * filled in, and no field changes after construction. The root must be a ConstraintLayout, because
 * bind casts it to one.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evnovio.babymonitor.R;

public final class LayoutNightLightEditorBinding implements ViewBinding {
  /**
   * The top view of the bound tree; getRoot returns it, and it is the same object as
   * layoutNightlightEditor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view whose layout id matches its name, for example btnApply for
   * R.id.btn_apply; all are final and set once bind succeeds.
   */
  @NonNull
  public final AppCompatButton btnApply;

  /**
   * A Guideline is a ConstraintLayout positioning helper and is not drawn, but it is still
   * required here, so bind fails if the layout lacks guideline_nl.
   */
  @NonNull
  public final Guideline guidelineNl;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivBottomMenuBack1;

  @NonNull
  public final ImageView ivBottomMenuBack2;

  @NonNull
  public final ImageView ivBottomMenuBack3;

  @NonNull
  public final ImageView ivCloseBottomMenu;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivColor1;

  @NonNull
  public final ImageView ivColor2;

  @NonNull
  public final ImageView ivColor3;

  @NonNull
  public final ImageView ivForm;

  @NonNull
  public final ImageView ivForm1;

  @NonNull
  public final ImageView ivForm2;

  @NonNull
  public final ImageView ivForm3;

  @NonNull
  public final ImageView ivFrequency;

  @NonNull
  public final ImageView ivMoon;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivToolbarNightLightBack;

  @NonNull
  public final ConstraintLayout layoutBackgrounds;

  @NonNull
  public final ConstraintLayout layoutColors;

  @NonNull
  public final ConstraintLayout layoutForms;

  @NonNull
  public final ConstraintLayout layoutFrequency;

  /**
   * Not found by id: bind fills this field with the root view itself, so it and getRoot() are one
   * object.
   */
  @NonNull
  public final ConstraintLayout layoutNightlightEditor;

  @NonNull
  public final ConstraintLayout layoutOptions;

  @NonNull
  public final ConstraintLayout layoutPower;

  @NonNull
  public final LinearLayout layoutSelectedPicture;

  @NonNull
  public final ConstraintLayout layoutToolbarNightLight;

  @NonNull
  public final ConstraintLayout nightLightBottomMenu;

  @NonNull
  public final RadioButton rbCharacters;

  @NonNull
  public final RadioButton rbFigures;

  @NonNull
  public final RadioGroup rgNightLightTopMenu;

  @NonNull
  public final RecyclerView rvCustomPictures;

  @NonNull
  public final RecyclerView rvNightLightFrequency;

  @NonNull
  public final RecyclerView rvNightLightPower;

  @NonNull
  public final TextView tvBackground;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvForm;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvSelectedPicture;

  /**
   * Typed as plain View, so widget-specific methods on it need a cast by the caller.
   */
  @NonNull
  public final View viewRgNightLight;

  @NonNull
  public final ViewPager2 vpCharacter;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor itself only stores references and checks nothing.
   */
  private LayoutNightLightEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnApply, @NonNull Guideline guidelineNl,
      @NonNull ImageView ivBackground, @NonNull ImageView ivBottomMenuBack1,
      @NonNull ImageView ivBottomMenuBack2, @NonNull ImageView ivBottomMenuBack3,
      @NonNull ImageView ivCloseBottomMenu, @NonNull ImageView ivColor, @NonNull ImageView ivColor1,
      @NonNull ImageView ivColor2, @NonNull ImageView ivColor3, @NonNull ImageView ivForm,
      @NonNull ImageView ivForm1, @NonNull ImageView ivForm2, @NonNull ImageView ivForm3,
      @NonNull ImageView ivFrequency, @NonNull ImageView ivMoon, @NonNull ImageView ivPower,
      @NonNull ImageView ivToolbarNightLightBack,
      @NonNull ConstraintLayout layoutBackgrounds, @NonNull ConstraintLayout layoutColors,
      @NonNull ConstraintLayout layoutForms, @NonNull ConstraintLayout layoutFrequency,
      @NonNull ConstraintLayout layoutNightlightEditor,
      @NonNull ConstraintLayout layoutOptions, @NonNull ConstraintLayout layoutPower,
      @NonNull LinearLayout layoutSelectedPicture,
      @NonNull ConstraintLayout layoutToolbarNightLight,
      @NonNull ConstraintLayout nightLightBottomMenu, @NonNull RadioButton rbCharacters,
      @NonNull RadioButton rbFigures, @NonNull RadioGroup rgNightLightTopMenu,
      @NonNull RecyclerView rvCustomPictures, @NonNull RecyclerView rvNightLightFrequency,
      @NonNull RecyclerView rvNightLightPower, @NonNull TextView tvBackground,
      @NonNull TextView tvColor, @NonNull TextView tvForm, @NonNull TextView tvFrequency,
      @NonNull TextView tvPower, @NonNull TextView tvSelectedPicture,
      @NonNull View viewRgNightLight, @NonNull ViewPager2 vpCharacter) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.guidelineNl = guidelineNl;
    this.ivBackground = ivBackground;
    this.ivBottomMenuBack1 = ivBottomMenuBack1;
    this.ivBottomMenuBack2 = ivBottomMenuBack2;
    this.ivBottomMenuBack3 = ivBottomMenuBack3;
    this.ivCloseBottomMenu = ivCloseBottomMenu;
    this.ivColor = ivColor;
    this.ivColor1 = ivColor1;
    this.ivColor2 = ivColor2;
    this.ivColor3 = ivColor3;
    this.ivForm = ivForm;
    this.ivForm1 = ivForm1;
    this.ivForm2 = ivForm2;
    this.ivForm3 = ivForm3;
    this.ivFrequency = ivFrequency;
    this.ivMoon = ivMoon;
    this.ivPower = ivPower;
    this.ivToolbarNightLightBack = ivToolbarNightLightBack;
    this.layoutBackgrounds = layoutBackgrounds;
    this.layoutColors = layoutColors;
    this.layoutForms = layoutForms;
    this.layoutFrequency = layoutFrequency;
    this.layoutNightlightEditor = layoutNightlightEditor;
    this.layoutOptions = layoutOptions;
    this.layoutPower = layoutPower;
    this.layoutSelectedPicture = layoutSelectedPicture;
    this.layoutToolbarNightLight = layoutToolbarNightLight;
    this.nightLightBottomMenu = nightLightBottomMenu;
    this.rbCharacters = rbCharacters;
    this.rbFigures = rbFigures;
    this.rgNightLightTopMenu = rgNightLightTopMenu;
    this.rvCustomPictures = rvCustomPictures;
    this.rvNightLightFrequency = rvNightLightFrequency;
    this.rvNightLightPower = rvNightLightPower;
    this.tvBackground = tvBackground;
    this.tvColor = tvColor;
    this.tvForm = tvForm;
    this.tvFrequency = tvFrequency;
    this.tvPower = tvPower;
    this.tvSelectedPicture = tvSelectedPicture;
    this.viewRgNightLight = viewRgNightLight;
    this.vpCharacter = vpCharacter;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes are not turned into layout
   * parameters and nothing is attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static LayoutNightLightEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNightLightEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given. The parent only supplies the
    // layout parameters for the root, and attaching is done separately below with addView. This
    // keeps the returned view the layout's own root, whereas inflating with attachToRoot true
    // would return the parent.
    View root = inflater.inflate(R.layout.layout_night_light_editor, parent, false);
    // Passing true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView and searches only below root, so the parent's other
    // children are never matched.
    return bind(root);
  }

  /**
   * Works on any view tree already built from this layout, including one inflated elsewhere; it
   * only searches and never inflates. Lookups run in field order and stop at the first id not
   * found. If both iv_color and tv_power were absent, the exception would name only iv_color.
   */
  @NonNull
  public static LayoutNightLightEditorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block gives every failed lookup one jump target, the error path after the block,
    // while id still holds the id that failed; success leaves only through the return inside.
    missingId: {
      id = R.id.btn_apply;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when no view has the id. The result is cast to the declared type, so a
      // view of another class with this id throws ClassCastException instead of being reported as
      // missing.
      AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.guideline_nl;
      Guideline guidelineNl = ViewBindings.findChildViewById(rootView, id);
      if (guidelineNl == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_bottom_menu_back_1;
      ImageView ivBottomMenuBack1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomMenuBack1 == null) {
        break missingId;
      }

      id = R.id.iv_bottom_menu_back_2;
      ImageView ivBottomMenuBack2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomMenuBack2 == null) {
        break missingId;
      }

      id = R.id.iv_bottom_menu_back_3;
      ImageView ivBottomMenuBack3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomMenuBack3 == null) {
        break missingId;
      }

      id = R.id.iv_close_bottom_menu;
      ImageView ivCloseBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBottomMenu == null) {
        break missingId;
      }

      id = R.id.iv_color;
      ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.iv_color_1;
      ImageView ivColor1 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor1 == null) {
        break missingId;
      }

      id = R.id.iv_color_2;
      ImageView ivColor2 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor2 == null) {
        break missingId;
      }

      id = R.id.iv_color_3;
      ImageView ivColor3 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor3 == null) {
        break missingId;
      }

      id = R.id.iv_form;
      ImageView ivForm = ViewBindings.findChildViewById(rootView, id);
      if (ivForm == null) {
        break missingId;
      }

      id = R.id.iv_form_1;
      ImageView ivForm1 = ViewBindings.findChildViewById(rootView, id);
      if (ivForm1 == null) {
        break missingId;
      }

      id = R.id.iv_form_2;
      ImageView ivForm2 = ViewBindings.findChildViewById(rootView, id);
      if (ivForm2 == null) {
        break missingId;
      }

      id = R.id.iv_form_3;
      ImageView ivForm3 = ViewBindings.findChildViewById(rootView, id);
      if (ivForm3 == null) {
        break missingId;
      }

      id = R.id.iv_frequency;
      ImageView ivFrequency = ViewBindings.findChildViewById(rootView, id);
      if (ivFrequency == null) {
        break missingId;
      }

      id = R.id.iv_moon;
      ImageView ivMoon = ViewBindings.findChildViewById(rootView, id);
      if (ivMoon == null) {
        break missingId;
      }

      id = R.id.iv_power;
      ImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_night_light_back;
      ImageView ivToolbarNightLightBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarNightLightBack == null) {
        break missingId;
      }

      id = R.id.layout_backgrounds;
      ConstraintLayout layoutBackgrounds = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackgrounds == null) {
        break missingId;
      }

      id = R.id.layout_colors;
      ConstraintLayout layoutColors = ViewBindings.findChildViewById(rootView, id);
      if (layoutColors == null) {
        break missingId;
      }

      id = R.id.layout_forms;
      ConstraintLayout layoutForms = ViewBindings.findChildViewById(rootView, id);
      if (layoutForms == null) {
        break missingId;
      }

      id = R.id.layout_frequency;
      ConstraintLayout layoutFrequency = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrequency == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only below the
      // root. A root that is not a ConstraintLayout throws ClassCastException here, before the
      // remaining ids are checked.
      ConstraintLayout layoutNightlightEditor = (ConstraintLayout) rootView;

      id = R.id.layout_options;
      ConstraintLayout layoutOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.layout_power;
      ConstraintLayout layoutPower = ViewBindings.findChildViewById(rootView, id);
      if (layoutPower == null) {
        break missingId;
      }

      id = R.id.layout_selected_picture;
      LinearLayout layoutSelectedPicture = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectedPicture == null) {
        break missingId;
      }

      id = R.id.layout_toolbar_night_light;
      ConstraintLayout layoutToolbarNightLight = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarNightLight == null) {
        break missingId;
      }

      id = R.id.night_light_bottom_menu;
      ConstraintLayout nightLightBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (nightLightBottomMenu == null) {
        break missingId;
      }

      id = R.id.rb_characters;
      RadioButton rbCharacters = ViewBindings.findChildViewById(rootView, id);
      if (rbCharacters == null) {
        break missingId;
      }

      id = R.id.rb_figures;
      RadioButton rbFigures = ViewBindings.findChildViewById(rootView, id);
      if (rbFigures == null) {
        break missingId;
      }

      id = R.id.rg_night_light_top_menu;
      RadioGroup rgNightLightTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (rgNightLightTopMenu == null) {
        break missingId;
      }

      id = R.id.rv_custom_pictures;
      RecyclerView rvCustomPictures = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomPictures == null) {
        break missingId;
      }

      id = R.id.rv_night_light_frequency;
      RecyclerView rvNightLightFrequency = ViewBindings.findChildViewById(rootView, id);
      if (rvNightLightFrequency == null) {
        break missingId;
      }

      id = R.id.rv_night_light_power;
      RecyclerView rvNightLightPower = ViewBindings.findChildViewById(rootView, id);
      if (rvNightLightPower == null) {
        break missingId;
      }

      id = R.id.tv_background;
      TextView tvBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvBackground == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_form;
      TextView tvForm = ViewBindings.findChildViewById(rootView, id);
      if (tvForm == null) {
        break missingId;
      }

      id = R.id.tv_frequency;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tv_power;
      TextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tv_selected_picture;
      TextView tvSelectedPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedPicture == null) {
        break missingId;
      }

      id = R.id.view_rg_night_light;
      View viewRgNightLight = ViewBindings.findChildViewById(rootView, id);
      if (viewRgNightLight == null) {
        break missingId;
      }

      id = R.id.vp_character;
      ViewPager2 vpCharacter = ViewBindings.findChildViewById(rootView, id);
      if (vpCharacter == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The argument order must match the constructor's
      // parameter order exactly, because many neighbouring parameters share a type and a swap
      // would still compile.
      return new LayoutNightLightEditorBinding((ConstraintLayout) rootView, btnApply, guidelineNl,
          ivBackground, ivBottomMenuBack1, ivBottomMenuBack2, ivBottomMenuBack3, ivCloseBottomMenu,
          ivColor, ivColor1, ivColor2, ivColor3, ivForm, ivForm1, ivForm2, ivForm3, ivFrequency,
          ivMoon, ivPower, ivToolbarNightLightBack, layoutBackgrounds, layoutColors, layoutForms,
          layoutFrequency, layoutNightlightEditor, layoutOptions, layoutPower, layoutSelectedPicture,
          layoutToolbarNightLight, nightLightBottomMenu, rbCharacters, rbFigures,
          rgNightLightTopMenu, rvCustomPictures, rvNightLightFrequency, rvNightLightPower,
          tvBackground, tvColor, tvForm, tvFrequency, tvPower, tvSelectedPicture,
          viewRgNightLight, vpCharacter);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that wants to handle a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
