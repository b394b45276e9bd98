/*
 * Declares the one method through which LibraryFragment receives its injected dependencies.
 */
package com.evnovio.babymonitor.ui.library;

public interface LibraryFragment_GeneratedInjector {
  void injectLibraryFragment(LibraryFragment libraryFragment);
}
