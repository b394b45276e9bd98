/*
 * Builds LibraryWorkManager objects. It joins the two arguments known only when the worker is
 * started with an ICoursesRepository taken from a provider.
 */
package com.evnovio.babymonitor.workmanager;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.evnovio.babymonitor.repositories.courses.ICoursesRepository;

import javax.inject.Provider;

public final class LibraryWorkManager_Factory {
  private final Provider<ICoursesRepository> coursesRepositoryProvider;

  public LibraryWorkManager_Factory(Provider<ICoursesRepository> coursesRepositoryProvider) {
    this.coursesRepositoryProvider = coursesRepositoryProvider;
  }

  /**
   * The Context and WorkerParameters come in as arguments, which is why this class does not
   * implement Dagger's no-argument Factory. The repository is taken from the provider anew on each
   * call.
   */
  public LibraryWorkManager get(Context context, WorkerParameters params) {
    return newInstance(context, params, coursesRepositoryProvider.get());
  }

  public static LibraryWorkManager_Factory create(
      Provider<ICoursesRepository> coursesRepositoryProvider) {
    return new LibraryWorkManager_Factory(coursesRepositoryProvider);
  }

  public static LibraryWorkManager newInstance(Context context, WorkerParameters params,
      ICoursesRepository coursesRepository) {
    return new LibraryWorkManager(context, params, coursesRepository);
  }
}
