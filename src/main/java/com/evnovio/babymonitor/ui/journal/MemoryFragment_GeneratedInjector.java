/*
 * Declares the one method through which MemoryFragment receives its injected dependencies.
 */
package com.evnovio.babymonitor.ui.journal;

public interface MemoryFragment_GeneratedInjector {
  void injectMemoryFragment(MemoryFragment memoryFragment);
}
