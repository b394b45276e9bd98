/*
 * Declares the injection method for App; SingletonC, the root component, extends this interface,
 * so Dagger implements it there.
 */
package com.evnovio.babymonitor;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
