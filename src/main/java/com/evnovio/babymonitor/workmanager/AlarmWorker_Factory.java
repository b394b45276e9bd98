/*
 * Builds AlarmWorker objects. It joins the two arguments known only when the worker is started
 * with an ISchedulesRepository taken from a provider.
 */
package com.evnovio.babymonitor.workmanager;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.evnovio.babymonitor.repositories.schedule.ISchedulesRepository;

import javax.inject.Provider;

public final class AlarmWorker_Factory {
  private final Provider<ISchedulesRepository> scheduleRepositoryProvider;

  public AlarmWorker_Factory(Provider<ISchedulesRepository> scheduleRepositoryProvider) {
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
  }

  /**
   * The Context and WorkerParameters come in as arguments, which is why this class does not
   * implement Dagger's no-argument Factory. The repository is taken from the provider anew on each
   * call.
   */
  public AlarmWorker get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, scheduleRepositoryProvider.get());
  }

  public static AlarmWorker_Factory create(
      Provider<ISchedulesRepository> scheduleRepositoryProvider) {
    return new AlarmWorker_Factory(scheduleRepositoryProvider);
  }

  public static AlarmWorker newInstance(Context context, WorkerParameters workerParams,
      ISchedulesRepository scheduleRepository) {
    return new AlarmWorker(context, workerParams, scheduleRepository);
  }
}
