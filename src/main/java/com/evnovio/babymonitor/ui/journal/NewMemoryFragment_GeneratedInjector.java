/*
 * Declares the one method through which NewMemoryFragment receives its injected dependencies.
 */
package com.evnovio.babymonitor.ui.journal;

public interface NewMemoryFragment_GeneratedInjector {
  void injectNewMemoryFragment(NewMemoryFragment newMemoryFragment);
}
