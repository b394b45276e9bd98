/*
 * Declares the one method through which NightLightsFragment receives its injected dependencies.
 */
package com.evnovio.babymonitor.ui.nightlight;

public interface NightLightsFragment_GeneratedInjector {
  void injectNightLightsFragment(NightLightsFragment nightLightsFragment);
}
