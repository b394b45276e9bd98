/*
 * Produces MainViewModel for the Dagger graph from a provider of INightLightController. create
 * wraps the provider, get resolves it each time it runs, and newInstance passes the controller
 * straight to the constructor.
 */
package com.evnovio.babymonitor.viewmodels;

import com.evnovio.babymonitor.repositories.nightlight.INightLightController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<INightLightController> nightLightControllerProvider;

  public MainViewModel_Factory(Provider<INightLightController> nightLightControllerProvider) {
    this.nightLightControllerProvider = nightLightControllerProvider;
  }

  @Override
  public MainViewModel get() {
    // Every call yields a new MainViewModel; the controller may or may not be shared, depending on
    // how its provider is bound.
    return newInstance(nightLightControllerProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<INightLightController> nightLightControllerProvider) {
    return new MainViewModel_Factory(nightLightControllerProvider);
  }

  public static MainViewModel newInstance(INightLightController nightLightController) {
    return new MainViewModel(nightLightController);
  }
}
