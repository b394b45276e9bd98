/*
 * Declares the one method through which MemoriesFragment receives its injected dependencies.
 */
package com.evnovio.babymonitor.ui.journal;

public interface MemoriesFragment_GeneratedInjector {
  void injectMemoriesFragment(MemoriesFragment memoriesFragment);
}
