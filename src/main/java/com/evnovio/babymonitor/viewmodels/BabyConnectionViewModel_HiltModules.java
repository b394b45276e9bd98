/*
 * Registers BabyConnectionViewModel with Hilt's view model map through two Dagger modules:
 * BindsModule exposes it as a ViewModel keyed by its class, and KeyModule adds the same class key
 * to the key set Hilt consults. Private constructors keep the holder and both modules from being
 * instantiated.
 */
package com.evnovio.babymonitor.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BabyConnectionViewModel_HiltModules {
  private BabyConnectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BabyConnectionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BabyConnectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BabyConnectionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
