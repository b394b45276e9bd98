package com.evnovio.babymonitor.viewmodels;

import com.evnovio.babymonitor.ml.MlBase;
import com.evnovio.babymonitor.repositories.journal.IJournalInfoRepo;
import com.evnovio.babymonitor.repositories.lullabies.ILullabiesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a BabyConnectionViewModel from three providers. Each get() call produces a new view model
 * instance.
 */
public final class BabyConnectionViewModel_Factory implements Factory<BabyConnectionViewModel> {
  private final Provider<IJournalInfoRepo> journalInfoRepoProvider;

  private final Provider<ILullabiesRepository> lullabiesRepositoryProvider;

  private final Provider<MlBase> mLBaseProvider;

  public BabyConnectionViewModel_Factory(Provider<IJournalInfoRepo> journalInfoRepoProvider,
      Provider<ILullabiesRepository> lullabiesRepositoryProvider,
      Provider<MlBase> mLBaseProvider) {
    this.journalInfoRepoProvider = journalInfoRepoProvider;
    this.lullabiesRepositoryProvider = lullabiesRepositoryProvider;
    this.mLBaseProvider = mLBaseProvider;
  }

  @Override
  public BabyConnectionViewModel get() {
    // All three providers are queried on every call, so whether repositories and MlBase are shared
    // depends on how each one is scoped.
    return newInstance(journalInfoRepoProvider.get(), lullabiesRepositoryProvider.get(), mLBaseProvider.get());
  }

  public static BabyConnectionViewModel_Factory create(
      Provider<IJournalInfoRepo> journalInfoRepoProvider,
      Provider<ILullabiesRepository> lullabiesRepositoryProvider,
      Provider<MlBase> mLBaseProvider) {
    return new BabyConnectionViewModel_Factory(journalInfoRepoProvider, lullabiesRepositoryProvider, mLBaseProvider);
  }

  /**
   * Creates the view model without providers. The argument order must match the
   * BabyConnectionViewModel constructor.
   */
  public static BabyConnectionViewModel newInstance(IJournalInfoRepo journalInfoRepo,
      ILullabiesRepository lullabiesRepository, MlBase mLBase) {
    return new BabyConnectionViewModel(journalInfoRepo, lullabiesRepository, mLBase);
  }
}
