/*
 * Builds BabyConnectionViewModel instances for the Dagger graph from three providers: a journal
 * info repository, a lullabies repository and an MlBase. The static create method wraps the
 * providers, get pulls one value from each, and newInstance is the one place the view model
 * constructor is called.
 */
package com.evnovio.babymonitor.viewmodels;

import com.evnovio.babymonitor.ml.MlBase;
import com.evnovio.babymonitor.repositories.journal.IJournalInfoRepo;
import com.evnovio.babymonitor.repositories.lullabies.ILullabiesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BabyConnectionViewModel_Factory implements Factory<BabyConnectionViewModel> {
  /**
   * Held unresolved until get runs, so the repositories are looked up each time a view model is
   * built rather than when the factory is built.
   */
  private final Provider<IJournalInfoRepo> journalInfoRepoProvider;

  private final Provider<ILullabiesRepository> lullabiesRepositoryProvider;

  private final Provider<MlBase> mlBaseProvider;

  public BabyConnectionViewModel_Factory(Provider<IJournalInfoRepo> journalInfoRepoProvider,
      Provider<ILullabiesRepository> lullabiesRepositoryProvider,
      Provider<MlBase> mlBaseProvider) {
    this.journalInfoRepoProvider = journalInfoRepoProvider;
    this.lullabiesRepositoryProvider = lullabiesRepositoryProvider;
    this.mlBaseProvider = mlBaseProvider;
  }

  @Override
  public BabyConnectionViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked journal, lullabies, then
    // ml; if one throws, the later providers are never touched.
    return newInstance(journalInfoRepoProvider.get(), lullabiesRepositoryProvider.get(), mlBaseProvider.get());
  }

  public static BabyConnectionViewModel_Factory create(
      Provider<IJournalInfoRepo> journalInfoRepoProvider,
      Provider<ILullabiesRepository> lullabiesRepositoryProvider,
      Provider<MlBase> mlBaseProvider) {
    return new BabyConnectionViewModel_Factory(journalInfoRepoProvider, lullabiesRepositoryProvider, mlBaseProvider);
  }

  public static BabyConnectionViewModel newInstance(IJournalInfoRepo journalInfoRepo,
      ILullabiesRepository lullabiesRepository, MlBase mlBase) {
    return new BabyConnectionViewModel(journalInfoRepo, lullabiesRepository, mlBase);
  }
}
