/*
 * Adds the AlarmWorker assisted factory to a map of worker factories keyed by strings.
 */
package com.evnovio.babymonitor.workmanager;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface AlarmWorker_HiltModule {
  /**
   * The key is AlarmWorker's fully qualified class name, and lookups must match that exact string.
   */
  @Binds
  @IntoMap
  @StringKey("com.evnovio.babymonitor.workmanager.AlarmWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(AlarmWorker_AssistedFactory factory);
}
