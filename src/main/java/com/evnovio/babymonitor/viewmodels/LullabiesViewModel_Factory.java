/*
 * Creates LullabiesViewModel for the Dagger graph from a lullabies repository and a lullaby time
 * controller. create or the constructor stores the two providers; each get resolves both and hands
 * them to newInstance, which calls the view model constructor.
 */
package com.evnovio.babymonitor.viewmodels;

import com.evnovio.babymonitor.data.lullabies.ILullabyTimeController;
import com.evnovio.babymonitor.repositories.lullabies.ILullabiesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LullabiesViewModel_Factory implements Factory<LullabiesViewModel> {
  private final Provider<ILullabiesRepository> lullabiesRepositoryProvider;

  /**
   * Kept as a provider, not an instance, so the controller is fetched anew on each get.
   */
  private final Provider<ILullabyTimeController> lullabyTimeControllerProvider;

  public LullabiesViewModel_Factory(Provider<ILullabiesRepository> lullabiesRepositoryProvider,
      Provider<ILullabyTimeController> lullabyTimeControllerProvider) {
    this.lullabiesRepositoryProvider = lullabiesRepositoryProvider;
    this.lullabyTimeControllerProvider = lullabyTimeControllerProvider;
  }

  @Override
  public LullabiesViewModel get() {
    // Arguments are evaluated left to right, so the repository provider runs first; if it throws,
    // the controller is never requested.
    return newInstance(lullabiesRepositoryProvider.get(), lullabyTimeControllerProvider.get());
  }

  public static LullabiesViewModel_Factory create(
      Provider<ILullabiesRepository> lullabiesRepositoryProvider,
      Provider<ILullabyTimeController> lullabyTimeControllerProvider) {
    return new LullabiesViewModel_Factory(lullabiesRepositoryProvider, lullabyTimeControllerProvider);
  }

  public static LullabiesViewModel newInstance(ILullabiesRepository lullabiesRepository,
      ILullabyTimeController lullabyTimeController) {
    return new LullabiesViewModel(lullabiesRepository, lullabyTimeController);
  }
}
