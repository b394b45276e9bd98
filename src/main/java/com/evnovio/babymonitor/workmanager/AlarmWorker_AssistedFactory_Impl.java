/*
 * Implements the AlarmWorker assisted factory by passing the run-time Context and WorkerParameters
 * to AlarmWorker_Factory, which adds the injected schedules repository.
 */
package com.evnovio.babymonitor.workmanager;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AlarmWorker_AssistedFactory_Impl implements AlarmWorker_AssistedFactory {
  private final AlarmWorker_Factory delegateFactory;

  AlarmWorker_AssistedFactory_Impl(AlarmWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AlarmWorker create(Context context, WorkerParameters workerParams) {
    // No work happens here; each call produces a new AlarmWorker through the delegate.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<AlarmWorker_AssistedFactory> create(AlarmWorker_Factory delegateFactory) {
    // Both static methods wrap one new implementation in InstanceFactory, so the provider they
    // return hands back that same object on every get.
    return InstanceFactory.create(new AlarmWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<AlarmWorker_AssistedFactory> createFactoryProvider(
      AlarmWorker_Factory delegateFactory) {
    return InstanceFactory.create(new AlarmWorker_AssistedFactory_Impl(delegateFactory));
  }
}
