/*
 * Builds MixerSoundsViewModel for the Dagger graph from a mixer sounds repository and a saved
 * mixers repository. The constructor or create stores two providers; get resolves both, in that
 * order, and newInstance passes them to the view model constructor.
 */
package com.evnovio.babymonitor.viewmodels;

import com.evnovio.babymonitor.repositories.mixers.IMixerSoundsRepository;
import com.evnovio.babymonitor.repositories.mixers.ISavedMixersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MixerSoundsViewModel_Factory implements Factory<MixerSoundsViewModel> {
  private final Provider<IMixerSoundsRepository> mixerSoundsRepositoryProvider;

  /**
   * Held as a provider so the saved mixers repository is looked up on each get rather than when
   * the factory is made.
   */
  private final Provider<ISavedMixersRepository> savedMixersRepositoryProvider;

  public MixerSoundsViewModel_Factory(
      Provider<IMixerSoundsRepository> mixerSoundsRepositoryProvider,
      Provider<ISavedMixersRepository> savedMixersRepositoryProvider) {
    this.mixerSoundsRepositoryProvider = mixerSoundsRepositoryProvider;
    this.savedMixersRepositoryProvider = savedMixersRepositoryProvider;
  }

  @Override
  public MixerSoundsViewModel get() {
    // A throw from the mixer sounds provider means the saved mixers provider is never asked.
    return newInstance(mixerSoundsRepositoryProvider.get(), savedMixersRepositoryProvider.get());
  }

  public static MixerSoundsViewModel_Factory create(
      Provider<IMixerSoundsRepository> mixerSoundsRepositoryProvider,
      Provider<ISavedMixersRepository> savedMixersRepositoryProvider) {
    return new MixerSoundsViewModel_Factory(mixerSoundsRepositoryProvider, savedMixersRepositoryProvider);
  }

  public static MixerSoundsViewModel newInstance(IMixerSoundsRepository mixerSoundsRepository,
      ISavedMixersRepository savedMixersRepository) {
    return new MixerSoundsViewModel(mixerSoundsRepository, savedMixersRepository);
  }
}
