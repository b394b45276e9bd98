/*
 * Declares the injection method for MainActivity; ActivityC extends this interface, so Dagger
 * implements it there.
 */
package com.evnovio.babymonitor;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
