/*
 * Declares the one method through which DetectionProcessFragment receives its injected
 * dependencies.
 */
package com.evnovio.babymonitor.ui.journal;

public interface DetectionProcessFragment_GeneratedInjector {
  void injectDetectionProcessFragment(DetectionProcessFragment detectionProcessFragment);
}
