/*
 * Declares the one method through which NightLightEditorFragment receives its injected
 * dependencies.
 */
package com.evnovio.babymonitor.ui.nightlight;

public interface NightLightEditorFragment_GeneratedInjector {
  void injectNightLightEditorFragment(NightLightEditorFragment nightLightEditorFragment);
}
