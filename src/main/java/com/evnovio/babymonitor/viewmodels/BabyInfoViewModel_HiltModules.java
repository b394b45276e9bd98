/*
 * Makes BabyInfoViewModel reachable through Hilt: BindsModule puts it into the ViewModel map under
 * its class key, and KeyModule contributes an entry under the same key to the key set.
 */
package com.evnovio.babymonitor.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BabyInfoViewModel_HiltModules {
  private BabyInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BabyInfoViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BabyInfoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BabyInfoViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Every call returns true; the entry is told apart by its class key.
      return true;
    }
  }
}
