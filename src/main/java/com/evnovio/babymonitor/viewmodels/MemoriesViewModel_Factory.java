/*
 * Builds MemoriesViewModel for the Dagger graph from an IMemoriesRepository provider: create
 * stores it, get resolves it per call, and newInstance hands it to the constructor.
 */
package com.evnovio.babymonitor.viewmodels;

import com.evnovio.babymonitor.repositories.memories.IMemoriesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MemoriesViewModel_Factory implements Factory<MemoriesViewModel> {
  private final Provider<IMemoriesRepository> memoriesRepositoryProvider;

  public MemoriesViewModel_Factory(Provider<IMemoriesRepository> memoriesRepositoryProvider) {
    this.memoriesRepositoryProvider = memoriesRepositoryProvider;
  }

  @Override
  public MemoriesViewModel get() {
    // Nothing is cached here; two calls yield two view models and two provider requests.
    return newInstance(memoriesRepositoryProvider.get());
  }

  public static MemoriesViewModel_Factory create(
      Provider<IMemoriesRepository> memoriesRepositoryProvider) {
    return new MemoriesViewModel_Factory(memoriesRepositoryProvider);
  }

  public static MemoriesViewModel newInstance(IMemoriesRepository memoriesRepository) {
    return new MemoriesViewModel(memoriesRepository);
  }
}
