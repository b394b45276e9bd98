/*
 * Supplies an ISavedMixersRepository to Dagger's object graph. get() pulls an ISavedMixersDao from
 * the injected provider and hands it to the static provideSavedMixersRepository, which delegates
 * to AppModule.INSTANCE and rejects a null result.
 */
package com.evnovio.babymonitor.di;

import com.evnovio.babymonitor.data.mixers.ISavedMixersDao;
import com.evnovio.babymonitor.repositories.mixers.ISavedMixersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSavedMixersRepositoryFactory implements Factory<ISavedMixersRepository> {
  private final Provider<ISavedMixersDao> savedMixersDaoProvider;

  public AppModule_ProvideSavedMixersRepositoryFactory(
      Provider<ISavedMixersDao> savedMixersDaoProvider) {
    this.savedMixersDaoProvider = savedMixersDaoProvider;
  }

  @Override
  public ISavedMixersRepository get() {
    // The DAO is requested from the provider on every call, so whether repositories share one DAO
    // depends on how that provider is scoped.
    return provideSavedMixersRepository(savedMixersDaoProvider.get());
  }

  public static AppModule_ProvideSavedMixersRepositoryFactory create(
      Provider<ISavedMixersDao> savedMixersDaoProvider) {
    return new AppModule_ProvideSavedMixersRepositoryFactory(savedMixersDaoProvider);
  }

  public static ISavedMixersRepository provideSavedMixersRepository(
      ISavedMixersDao savedMixersDao) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSavedMixersRepository(savedMixersDao));
  }
}
