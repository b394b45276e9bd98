/*
 * Assembles an ISchedulesRepository for Dagger from two DAOs. get() resolves the SchedulesDAO
 * provider first and the ScheduleFiltersDao provider second, then passes both to the static
 * provideSchedulesRepository, which calls AppModule.INSTANCE and refuses a null result.
 */
package com.evnovio.babymonitor.di;

import com.evnovio.babymonitor.data.schedule.ScheduleFiltersDao;
import com.evnovio.babymonitor.data.schedule.SchedulesDAO;
import com.evnovio.babymonitor.repositories.schedule.ISchedulesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSchedulesRepositoryFactory implements
    Factory<ISchedulesRepository> {
  private final Provider<SchedulesDAO> schedulesDAOProvider;

  private final Provider<ScheduleFiltersDao> scheduleFilterDaoProvider;

  /**
   * Both providers are kept unresolved, so neither DAO is obtained when the factory is created,
   * only when get() runs.
   */
  public AppModule_ProvideSchedulesRepositoryFactory(
      Provider<SchedulesDAO> schedulesDAOProvider,
      Provider<ScheduleFiltersDao> scheduleFilterDaoProvider) {
    this.schedulesDAOProvider = schedulesDAOProvider;
    this.scheduleFilterDaoProvider = scheduleFilterDaoProvider;
  }

  @Override
  public ISchedulesRepository get() {
    return provideSchedulesRepository(schedulesDAOProvider.get(), scheduleFilterDaoProvider.get());
  }

  public static AppModule_ProvideSchedulesRepositoryFactory create(
      Provider<SchedulesDAO> schedulesDAOProvider,
      Provider<ScheduleFiltersDao> scheduleFilterDaoProvider) {
    return new AppModule_ProvideSchedulesRepositoryFactory(schedulesDAOProvider, scheduleFilterDaoProvider);
  }

  /**
   * Argument order matters: the schedules DAO comes first and the filters DAO second, matching the
   * module method's parameters.
   */
  public static ISchedulesRepository provideSchedulesRepository(
      SchedulesDAO schedulesDAO, ScheduleFiltersDao scheduleFilterDao) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSchedulesRepository(schedulesDAO, scheduleFilterDao));
  }
}
