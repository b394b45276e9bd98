/*
 * Exposes KeyModule.provide as a Factory<Boolean>, with one shared instance reached through
 * create.
 */
package com.evnovio.babymonitor.viewmodels;

import dagger.internal.Factory;

public final class BabyConnectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BabyConnectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The JVM initializes the holder class only on its first access, so the single instance is
    // built lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BabyConnectionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final BabyConnectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BabyConnectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
