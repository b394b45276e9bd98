/*
 * Declares the injection method for AppService; ServiceC extends this interface, so Dagger
 * implements it there.
 */
package com.evnovio.babymonitor;

public interface AppService_GeneratedInjector {
  void injectAppService(AppService appService);
}
