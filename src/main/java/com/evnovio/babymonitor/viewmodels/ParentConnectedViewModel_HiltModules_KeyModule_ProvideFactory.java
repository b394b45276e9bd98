/*
 * Exposes ParentConnectedViewModel's KeyModule.provide as a Dagger Factory<Boolean>, shared as one
 * lazily created instance.
 */
package com.evnovio.babymonitor.viewmodels;

import dagger.internal.Factory;

public final class ParentConnectedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ParentConnectedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ParentConnectedViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE only when create first touches this holder, and class initialization
   * runs once, so every caller gets the same object.
   */
  private static final class InstanceHolder {
    private static final ParentConnectedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ParentConnectedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
