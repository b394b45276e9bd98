/*
 * Turns KeyModule.provide of MemoriesViewModel_HiltModules into a Factory<Boolean>, shared through
 * one instance.
 */
package com.evnovio.babymonitor.viewmodels;

import dagger.internal.Factory;

public final class MemoriesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MemoriesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder is loaded and its instance built only when create first reads it, then reused.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MemoriesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MemoriesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MemoriesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
