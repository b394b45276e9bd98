/*
 * Declares the one method through which SettingsBabyInfoFragment receives its injected
 * dependencies.
 */
package com.evnovio.babymonitor.ui.settings;

public interface SettingsBabyInfoFragment_GeneratedInjector {
  void injectSettingsBabyInfoFragment(SettingsBabyInfoFragment settingsBabyInfoFragment);
}
