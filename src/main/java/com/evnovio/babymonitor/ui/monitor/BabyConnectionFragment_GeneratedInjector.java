/*
 * Declares the one method through which BabyConnectionFragment receives its injected dependencies.
 */
package com.evnovio.babymonitor.ui.monitor;

public interface BabyConnectionFragment_GeneratedInjector {
  void injectBabyConnectionFragment(BabyConnectionFragment babyConnectionFragment);
}
