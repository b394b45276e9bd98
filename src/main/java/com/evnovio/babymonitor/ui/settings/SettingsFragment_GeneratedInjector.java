/*
 * Declares the one method through which SettingsFragment receives its injected dependencies.
 */
package com.evnovio.babymonitor.ui.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
