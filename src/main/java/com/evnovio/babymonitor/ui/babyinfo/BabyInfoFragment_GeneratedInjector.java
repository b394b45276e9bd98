/*
 * Declares the one method through which BabyInfoFragment receives its injected dependencies.
 */
package com.evnovio.babymonitor.ui.babyinfo;

public interface BabyInfoFragment_GeneratedInjector {
  void injectBabyInfoFragment(BabyInfoFragment babyInfoFragment);
}
