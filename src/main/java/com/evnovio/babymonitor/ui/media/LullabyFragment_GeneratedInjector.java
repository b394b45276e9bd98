/*
 * Declares the one method through which LullabyFragment receives its injected dependencies.
 */
package com.evnovio.babymonitor.ui.media;

public interface LullabyFragment_GeneratedInjector {
  void injectLullabyFragment(LullabyFragment lullabyFragment);
}
