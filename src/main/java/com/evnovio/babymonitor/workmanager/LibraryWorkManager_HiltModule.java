/*
 * Adds the LibraryWorkManager assisted factory to a map of worker factories keyed by strings.
 */
package com.evnovio.babymonitor.workmanager;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface LibraryWorkManager_HiltModule {
  /**
   * The key is LibraryWorkManager's fully qualified class name, and lookups must match that exact
   * string.
   */
  @Binds
  @IntoMap
  @StringKey("com.evnovio.babymonitor.workmanager.LibraryWorkManager")
  WorkerAssistedFactory<? extends ListenableWorker> bind(LibraryWorkManager_AssistedFactory factory);
}
