/*
 * Supplies a SchedulesDAO to Dagger by resolving the database provider in get() and handing the
 * database to AppModule.INSTANCE through the static provideSchedulesDao.
 */
package com.evnovio.babymonitor.di;

import com.evnovio.babymonitor.data.schedule.SchedulesDAO;
import com.evnovio.babymonitor.db.BabyMonitorDataBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSchedulesDaoFactory implements Factory<SchedulesDAO> {
  private final Provider<BabyMonitorDataBase> dataBaseProvider;

  public AppModule_ProvideSchedulesDaoFactory(Provider<BabyMonitorDataBase> dataBaseProvider) {
    this.dataBaseProvider = dataBaseProvider;
  }

  @Override
  public SchedulesDAO get() {
    return provideSchedulesDao(dataBaseProvider.get());
  }

  /**
   * Only wraps the provider; no database is requested from it until get() runs.
   */
  public static AppModule_ProvideSchedulesDaoFactory create(
      Provider<BabyMonitorDataBase> dataBaseProvider) {
    return new AppModule_ProvideSchedulesDaoFactory(dataBaseProvider);
  }

  /**
   * Callable without a factory instance, and a null from the module raises a NullPointerException.
   */
  public static SchedulesDAO provideSchedulesDao(BabyMonitorDataBase dataBase) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSchedulesDao(dataBase));
  }
}
