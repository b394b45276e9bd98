/*
 * Wraps KeyModule.provide of MixerSoundsViewModel_HiltModules as a Factory<Boolean> with a single
 * shared instance.
 */
package com.evnovio.babymonitor.viewmodels;

import dagger.internal.Factory;

public final class MixerSoundsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MixerSoundsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized on first access, so the JVM builds this instance once and
    // create then always returns it.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MixerSoundsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MixerSoundsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MixerSoundsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
