/*
 * Declares assisted creation of AlarmWorker, with Context and WorkerParameters supplied at run
 * time.
 */
package com.evnovio.babymonitor.workmanager;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface AlarmWorker_AssistedFactory extends WorkerAssistedFactory<AlarmWorker> {
}
