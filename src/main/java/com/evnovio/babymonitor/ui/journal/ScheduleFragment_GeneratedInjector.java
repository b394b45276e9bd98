/*
 * Declares the one method through which ScheduleFragment receives its injected dependencies.
 */
package com.evnovio.babymonitor.ui.journal;

public interface ScheduleFragment_GeneratedInjector {
  void injectScheduleFragment(ScheduleFragment scheduleFragment);
}
