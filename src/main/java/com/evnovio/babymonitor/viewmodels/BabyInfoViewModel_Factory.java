/*
 * Builds BabyInfoViewModel for the Dagger graph from a provider of IBabyInfoRepository. create
 * wraps the provider, get resolves it on every call, and newInstance is the one place the
 * constructor is invoked.
 */
package com.evnovio.babymonitor.viewmodels;

import com.evnovio.babymonitor.repositories.babyinfo.IBabyInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BabyInfoViewModel_Factory implements Factory<BabyInfoViewModel> {
  private final Provider<IBabyInfoRepository> babyInfoRepositoryProvider;

  public BabyInfoViewModel_Factory(Provider<IBabyInfoRepository> babyInfoRepositoryProvider) {
    this.babyInfoRepositoryProvider = babyInfoRepositoryProvider;
  }

  @Override
  public BabyInfoViewModel get() {
    // Calling get twice asks the provider twice; whether both view models share a repository
    // depends on how that repository is bound.
    return newInstance(babyInfoRepositoryProvider.get());
  }

  public static BabyInfoViewModel_Factory create(
      Provider<IBabyInfoRepository> babyInfoRepositoryProvider) {
    return new BabyInfoViewModel_Factory(babyInfoRepositoryProvider);
  }

  public static BabyInfoViewModel newInstance(IBabyInfoRepository babyInfoRepository) {
    return new BabyInfoViewModel(babyInfoRepository);
  }
}
