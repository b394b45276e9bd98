/*
 * Declares the one method through which CourseFragment receives its injected dependencies.
 */
package com.evnovio.babymonitor.ui.library;

public interface CourseFragment_GeneratedInjector {
  void injectCourseFragment(CourseFragment courseFragment);
}
