/*
 * Constructs NightLightViewModel for Dagger from an INightLightController that a Provider
 * supplies.
 */
package com.evnovio.babymonitor.viewmodels;

import com.evnovio.babymonitor.repositories.nightlight.INightLightController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NightLightViewModel_Factory implements Factory<NightLightViewModel> {
  private final Provider<INightLightController> nightLightControllerProvider;

  public NightLightViewModel_Factory(
      Provider<INightLightController> nightLightControllerProvider) {
    this.nightLightControllerProvider = nightLightControllerProvider;
  }

  @Override
  public NightLightViewModel get() {
    // The controller is taken from the provider on each get call, not when the factory is built,
    // so each view model gets whatever instance the provider's scope gives at that moment.
    return newInstance(nightLightControllerProvider.get());
  }

  public static NightLightViewModel_Factory create(
      Provider<INightLightController> nightLightControllerProvider) {
    return new NightLightViewModel_Factory(nightLightControllerProvider);
  }

  public static NightLightViewModel newInstance(
      INightLightController nightLightController) {
    return new NightLightViewModel(nightLightController);
  }
}
