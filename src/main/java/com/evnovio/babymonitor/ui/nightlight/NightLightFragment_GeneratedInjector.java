/*
 * Declares the one method through which NightLightFragment receives its injected dependencies.
 */
package com.evnovio.babymonitor.ui.nightlight;

public interface NightLightFragment_GeneratedInjector {
  void injectNightLightFragment(NightLightFragment nightLightFragment);
}
