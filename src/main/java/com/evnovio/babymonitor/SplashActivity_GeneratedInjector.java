/*
 * Declares the injection method for SplashActivity; ActivityC extends this interface, so Dagger
 * implements it there.
 */
package com.evnovio.babymonitor;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
