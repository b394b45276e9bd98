/*
 * Constructs JournalViewModel for the Dagger graph from a journal info repository and an MlBase.
 * The providers are stored by create or the constructor, get pulls one value from each, and
 * newInstance passes both to the view model constructor.
 */
package com.evnovio.babymonitor.viewmodels;

import com.evnovio.babymonitor.ml.MlBase;
import com.evnovio.babymonitor.repositories.journal.IJournalInfoRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JournalViewModel_Factory implements Factory<JournalViewModel> {
  private final Provider<IJournalInfoRepo> journalInfoRepoProvider;

  private final Provider<MlBase> mlBaseProvider;

  public JournalViewModel_Factory(Provider<IJournalInfoRepo> journalInfoRepoProvider,
      Provider<MlBase> mlBaseProvider) {
    this.journalInfoRepoProvider = journalInfoRepoProvider;
    this.mlBaseProvider = mlBaseProvider;
  }

  @Override
  public JournalViewModel get() {
    // The journal repository is resolved before MlBase, following Java's left-to-right argument
    // order; a failure in the first provider leaves the second untouched.
    return newInstance(journalInfoRepoProvider.get(), mlBaseProvider.get());
  }

  public static JournalViewModel_Factory create(Provider<IJournalInfoRepo> journalInfoRepoProvider,
      Provider<MlBase> mlBaseProvider) {
    return new JournalViewModel_Factory(journalInfoRepoProvider, mlBaseProvider);
  }

  public static JournalViewModel newInstance(IJournalInfoRepo journalInfoRepo, MlBase mlBase) {
    return new JournalViewModel(journalInfoRepo, mlBase);
  }
}
