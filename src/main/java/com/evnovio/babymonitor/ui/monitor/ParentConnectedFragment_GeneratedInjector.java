/*
 * Declares the one method through which ParentConnectedFragment receives its injected
 * dependencies.
 */
package com.evnovio.babymonitor.ui.monitor;

public interface ParentConnectedFragment_GeneratedInjector {
  void injectParentConnectedFragment(ParentConnectedFragment parentConnectedFragment);
}
