/*
 * Declares the one method through which StatisticsFragment receives its injected dependencies.
 */
package com.evnovio.babymonitor.ui.journal;

public interface StatisticsFragment_GeneratedInjector {
  void injectStatisticsFragment(StatisticsFragment statisticsFragment);
}
