package com.evnovio.babymonitor.host

import android.app.Application
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor

/**
 * Robolectric gives each test a new App but keeps static state, so WorkManager would still be the
 * one of an earlier test (its database, its App's worker factory). A new process starts without
 * one; WorkManager then builds itself from the App's Configuration.Provider, as here.
 * Call newWorkManager(app) before the app first uses WorkManager and endWorkManager() after the test.
 */
object NewProcess {
    fun newWorkManager(app: Application) {
        val configuration = (app as Configuration.Provider).workManagerConfiguration
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor)))
    }

    fun endWorkManager() = WorkManagerImpl.setDelegate(null)
}
