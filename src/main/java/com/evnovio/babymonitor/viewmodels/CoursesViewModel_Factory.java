/*
 * Supplies CoursesViewModel to the Dagger graph: create stores a provider of ICoursesRepository,
 * get resolves it and forwards the result to newInstance, and newInstance calls the constructor
 * directly.
 */
package com.evnovio.babymonitor.viewmodels;

import com.evnovio.babymonitor.repositories.courses.ICoursesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoursesViewModel_Factory implements Factory<CoursesViewModel> {
  private final Provider<ICoursesRepository> coursesRepositoryProvider;

  public CoursesViewModel_Factory(Provider<ICoursesRepository> coursesRepositoryProvider) {
    this.coursesRepositoryProvider = coursesRepositoryProvider;
  }

  @Override
  public CoursesViewModel get() {
    // Each call resolves the provider anew and builds a fresh view model, so the factory itself
    // keeps no view model.
    return newInstance(coursesRepositoryProvider.get());
  }

  public static CoursesViewModel_Factory create(
      Provider<ICoursesRepository> coursesRepositoryProvider) {
    return new CoursesViewModel_Factory(coursesRepositoryProvider);
  }

  public static CoursesViewModel newInstance(ICoursesRepository coursesRepository) {
    return new CoursesViewModel(coursesRepository);
  }
}
