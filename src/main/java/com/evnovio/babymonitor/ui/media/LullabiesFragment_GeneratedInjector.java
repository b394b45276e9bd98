/*
 * Declares the one method through which LullabiesFragment receives its injected dependencies.
 */
package com.evnovio.babymonitor.ui.media;

public interface LullabiesFragment_GeneratedInjector {
  void injectLullabiesFragment(LullabiesFragment lullabiesFragment);
}
