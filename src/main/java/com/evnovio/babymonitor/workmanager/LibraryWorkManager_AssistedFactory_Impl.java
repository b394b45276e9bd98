/*
 * Implements the LibraryWorkManager assisted factory by passing the run-time Context and
 * WorkerParameters to LibraryWorkManager_Factory, which adds the injected courses repository.
 */
package com.evnovio.babymonitor.workmanager;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LibraryWorkManager_AssistedFactory_Impl implements LibraryWorkManager_AssistedFactory {
  private final LibraryWorkManager_Factory delegateFactory;

  LibraryWorkManager_AssistedFactory_Impl(LibraryWorkManager_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LibraryWorkManager create(Context context, WorkerParameters params) {
    // No work happens here; each call produces a new LibraryWorkManager through the delegate.
    return delegateFactory.get(context, params);
  }

  public static Provider<LibraryWorkManager_AssistedFactory> create(
      LibraryWorkManager_Factory delegateFactory) {
    // Both static methods wrap one new implementation in InstanceFactory, so the provider they
    // return hands back that same object on every get.
    return InstanceFactory.create(new LibraryWorkManager_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<LibraryWorkManager_AssistedFactory> createFactoryProvider(
      LibraryWorkManager_Factory delegateFactory) {
    return InstanceFactory.create(new LibraryWorkManager_AssistedFactory_Impl(delegateFactory));
  }
}
