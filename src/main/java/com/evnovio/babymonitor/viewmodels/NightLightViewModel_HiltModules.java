/*
 * Registers NightLightViewModel with Hilt's view model maps through two Dagger modules. KeyModule
 * adds the class to the key set, and BindsModule maps the same class key to the injected instance.
 */
package com.evnovio.babymonitor.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NightLightViewModel_HiltModules {
  private NightLightViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NightLightViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true; what tells entries apart is the class key.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NightLightViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NightLightViewModel viewModel);
  }
}
