/*
 * Declares the one method through which NewScheduleFragment receives its injected dependencies.
 */
package com.evnovio.babymonitor.ui.journal;

public interface NewScheduleFragment_GeneratedInjector {
  void injectNewScheduleFragment(NewScheduleFragment newScheduleFragment);
}
