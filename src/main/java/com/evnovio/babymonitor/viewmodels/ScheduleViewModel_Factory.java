/*
 * Constructs ScheduleViewModel for Dagger from an ISchedulesRepository that a Provider supplies.
 */
package com.evnovio.babymonitor.viewmodels;

import com.evnovio.babymonitor.repositories.schedule.ISchedulesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleViewModel_Factory implements Factory<ScheduleViewModel> {
  private final Provider<ISchedulesRepository> schedulesRepositoryProvider;

  public ScheduleViewModel_Factory(Provider<ISchedulesRepository> schedulesRepositoryProvider) {
    this.schedulesRepositoryProvider = schedulesRepositoryProvider;
  }

  @Override
  public ScheduleViewModel get() {
    // The repository is taken from the provider on each get call, not when the factory is built,
    // so each view model gets whatever instance the provider's scope gives at that moment.
    return newInstance(schedulesRepositoryProvider.get());
  }

  public static ScheduleViewModel_Factory create(
      Provider<ISchedulesRepository> schedulesRepositoryProvider) {
    return new ScheduleViewModel_Factory(schedulesRepositoryProvider);
  }

  public static ScheduleViewModel newInstance(ISchedulesRepository schedulesRepository) {
    return new ScheduleViewModel(schedulesRepository);
  }
}
