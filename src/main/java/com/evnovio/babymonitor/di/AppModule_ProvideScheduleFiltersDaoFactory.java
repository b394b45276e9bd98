/*
 * Builds a ScheduleFiltersDao from a BabyMonitorDataBase for Dagger. create() wraps the database
 * provider, and get() resolves it and passes it through the static provideScheduleFiltersDao into
 * AppModule.INSTANCE.
 */
package com.evnovio.babymonitor.di;

import com.evnovio.babymonitor.data.schedule.ScheduleFiltersDao;
import com.evnovio.babymonitor.db.BabyMonitorDataBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideScheduleFiltersDaoFactory implements
    Factory<ScheduleFiltersDao> {
  private final Provider<BabyMonitorDataBase> dataBaseProvider;

  public AppModule_ProvideScheduleFiltersDaoFactory(
      Provider<BabyMonitorDataBase> dataBaseProvider) {
    this.dataBaseProvider = dataBaseProvider;
  }

  @Override
  public ScheduleFiltersDao get() {
    return provideScheduleFiltersDao(dataBaseProvider.get());
  }

  public static AppModule_ProvideScheduleFiltersDaoFactory create(
      Provider<BabyMonitorDataBase> dataBaseProvider) {
    return new AppModule_ProvideScheduleFiltersDaoFactory(dataBaseProvider);
  }

  public static ScheduleFiltersDao provideScheduleFiltersDao(BabyMonitorDataBase dataBase) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a missing DAO fails at injection time rather than later.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideScheduleFiltersDao(dataBase));
  }
}
