/*
 * Builds MlBase instances for Dagger, passing each one an IJournalInfoRepo taken from the
 * provider.
 */
package com.evnovio.babymonitor.ml;

import com.evnovio.babymonitor.repositories.journal.IJournalInfoRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MlBase_Factory implements Factory<MlBase> {
  private final Provider<IJournalInfoRepo> journalInfoRepoProvider;

  public MlBase_Factory(Provider<IJournalInfoRepo> journalInfoRepoProvider) {
    this.journalInfoRepoProvider = journalInfoRepoProvider;
  }

  @Override
  public MlBase get() {
    // Each call asks the provider again and builds a new MlBase, so instances are not shared.
    return newInstance(journalInfoRepoProvider.get());
  }

  public static MlBase_Factory create(Provider<IJournalInfoRepo> journalInfoRepoProvider) {
    return new MlBase_Factory(journalInfoRepoProvider);
  }

  public static MlBase newInstance(IJournalInfoRepo journalInfoRepo) {
    return new MlBase(journalInfoRepo);
  }
}
