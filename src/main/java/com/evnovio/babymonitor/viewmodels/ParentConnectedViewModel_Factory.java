/*
 * Dagger factory for ParentConnectedViewModel, which needs a journal-info repository and a
 * lullabies repository. The get method takes one instance from each stored provider and passes
 * them to newInstance in constructor order. The static create and newInstance methods let callers
 * set up the factory or build the view model without a provider.
 */
package com.evnovio.babymonitor.viewmodels;

import com.evnovio.babymonitor.repositories.journal.IJournalInfoRepo;
import com.evnovio.babymonitor.repositories.lullabies.ILullabiesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParentConnectedViewModel_Factory implements Factory<ParentConnectedViewModel> {
  private final Provider<IJournalInfoRepo> journalInfoRepoProvider;

  private final Provider<ILullabiesRepository> lullabiesRepositoryProvider;

  public ParentConnectedViewModel_Factory(Provider<IJournalInfoRepo> journalInfoRepoProvider,
      Provider<ILullabiesRepository> lullabiesRepositoryProvider) {
    this.journalInfoRepoProvider = journalInfoRepoProvider;
    this.lullabiesRepositoryProvider = lullabiesRepositoryProvider;
  }

  @Override
  public ParentConnectedViewModel get() {
    // Both providers are called on every get, journal first, so this factory keeps neither
    // repository between calls.
    return newInstance(journalInfoRepoProvider.get(), lullabiesRepositoryProvider.get());
  }

  public static ParentConnectedViewModel_Factory create(
      Provider<IJournalInfoRepo> journalInfoRepoProvider,
      Provider<ILullabiesRepository> lullabiesRepositoryProvider) {
    return new ParentConnectedViewModel_Factory(journalInfoRepoProvider, lullabiesRepositoryProvider);
  }

  public static ParentConnectedViewModel newInstance(IJournalInfoRepo journalInfoRepo,
      ILullabiesRepository lullabiesRepository) {
    return new ParentConnectedViewModel(journalInfoRepo, lullabiesRepository);
  }
}
