/*
 * Binds the saved-memories screen layout to typed fields, including its add control, filter and
 * sort frames, list, progress bar and the two visibility Groups. Callers inflate the layout
 * through one of the inflate methods or pass an existing root to bind. bind looks up 16 ids
 * beneath that root in a fixed order and stops at the first one that is absent. The private
 * constructor stores the views as final references alongside the root ConstraintLayout that
 * getRoot returns.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovio.babymonitor.R;

public final class FragmentMemoriesBinding implements ViewBinding {
  /**
   * The root ConstraintLayout. Unlike the lullaby bindings, no public field here refers to the
   * root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout rather than a button, so any click handling is attached to the layout
   * container.
   */
  @NonNull
  public final ConstraintLayout btnAddMemory;

  /**
   * ConstraintLayout Group helpers. Setting a Group's visibility applies to the views it
   * references, so these two can switch whole sets of views together.
   */
  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final Group groupMemories;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView ivAnimal;

  @NonNull
  public final LinearLayout layoutFilters;

  /**
   * A HorizontalScrollView found by layout_saved_memories; the layout must declare that class
   * there, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final HorizontalScrollView layoutSavedMemories;

  @NonNull
  public final FrameLayout memoriesFilter;

  @NonNull
  public final FrameLayout memoriesSort;

  @NonNull
  public final ProgressBar pbMemories;

  @NonNull
  public final RecyclerView rvSavedMemories;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvAddData;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvSort;

  /**
   * Receives the 16 looked-up views in the order bind supplies them. Several arguments share a
   * type, so bind's argument order must match this list.
   */
  private FragmentMemoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnAddMemory, @NonNull Group groupEmpty,
      @NonNull Group groupMemories, @NonNull ImageView imageView3, @NonNull ImageView ivAnimal,
      @NonNull LinearLayout layoutFilters, @NonNull HorizontalScrollView layoutSavedMemories,
      @NonNull FrameLayout memoriesFilter, @NonNull FrameLayout memoriesSort,
      @NonNull ProgressBar pbMemories, @NonNull RecyclerView rvSavedMemories,
      @NonNull TextView textView2, @NonNull TextView tvAddData, @NonNull TextView tvEmpty,
      @NonNull TextView tvFilter, @NonNull TextView tvSort) {
    this.rootView = rootView;
    this.btnAddMemory = btnAddMemory;
    this.groupEmpty = groupEmpty;
    this.groupMemories = groupMemories;
    this.imageView3 = imageView3;
    this.ivAnimal = ivAnimal;
    this.layoutFilters = layoutFilters;
    this.layoutSavedMemories = layoutSavedMemories;
    this.memoriesFilter = memoriesFilter;
    this.memoriesSort = memoriesSort;
    this.pbMemories = pbMemories;
    this.rvSavedMemories = rvSavedMemories;
    this.textView2 = textView2;
    this.tvAddData = tvAddData;
    this.tvEmpty = tvEmpty;
    this.tvFilter = tvFilter;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only shapes layout params; the explicit
    // addView below keeps the returned root as the inflated view.
    View root = inflater.inflate(R.layout.fragment_memories, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemoriesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup jumps past the return to the throw below, with id left at the missing
    // view's id.
    missingId: {
      // Lookup order decides which id is reported. For example, if both group_empty and tv_sort
      // are missing, only group_empty is named.
      id = R.id.btn_add_memory;
      ConstraintLayout btnAddMemory = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMemory == null) {
        break missingId;
      }

      id = R.id.group_empty;
      // Group helpers are found like any other child view; a layout without them fails here, even
      // though they draw nothing.
      Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.group_memories;
      Group groupMemories = ViewBindings.findChildViewById(rootView, id);
      if (groupMemories == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.iv_animal;
      ImageView ivAnimal = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimal == null) {
        break missingId;
      }

      id = R.id.layout_filters;
      LinearLayout layoutFilters = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilters == null) {
        break missingId;
      }

      id = R.id.layout_saved_memories;
      HorizontalScrollView layoutSavedMemories = ViewBindings.findChildViewById(rootView, id);
      if (layoutSavedMemories == null) {
        break missingId;
      }

      id = R.id.memories_filter;
      FrameLayout memoriesFilter = ViewBindings.findChildViewById(rootView, id);
      if (memoriesFilter == null) {
        break missingId;
      }

      id = R.id.memories_sort;
      FrameLayout memoriesSort = ViewBindings.findChildViewById(rootView, id);
      if (memoriesSort == null) {
        break missingId;
      }

      id = R.id.pb_memories;
      ProgressBar pbMemories = ViewBindings.findChildViewById(rootView, id);
      if (pbMemories == null) {
        break missingId;
      }

      id = R.id.rv_saved_memories;
      RecyclerView rvSavedMemories = ViewBindings.findChildViewById(rootView, id);
      if (rvSavedMemories == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_add_data;
      TextView tvAddData = ViewBindings.findChildViewById(rootView, id);
      if (tvAddData == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here. A root of another type throws
      // ClassCastException after all 16 lookups have succeeded.
      return new FragmentMemoriesBinding((ConstraintLayout) rootView, btnAddMemory, groupEmpty,
          groupMemories, imageView3, ivAnimal, layoutFilters, layoutSavedMemories, memoriesFilter,
          memoriesSort, pbMemories, rvSavedMemories, textView2, tvAddData, tvEmpty, tvFilter,
          tvSort);
    }
    // Resolves the failed id to its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
