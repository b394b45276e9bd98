/*
 * Supplies NightLightController instances for dependency injection. get pulls a fresh
 * NightLightDao from the stored provider on each call and hands it to newInstance, which calls the
 * constructor directly. create wraps a provider in a new factory, and nothing is cached, so every
 * get builds a new controller.
 */
package com.evnovio.babymonitor.repositories.nightlight;

import com.evnovio.babymonitor.data.nightlight.NightLightDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NightLightController_Factory implements Factory<NightLightController> {
  private final Provider<NightLightDao> nightLightDaoProvider;

  public NightLightController_Factory(Provider<NightLightDao> nightLightDaoProvider) {
    this.nightLightDaoProvider = nightLightDaoProvider;
  }

  @Override
  public NightLightController get() {
    return newInstance(nightLightDaoProvider.get());
  }

  public static NightLightController_Factory create(
      Provider<NightLightDao> nightLightDaoProvider) {
    return new NightLightController_Factory(nightLightDaoProvider);
  }

  public static NightLightController newInstance(NightLightDao nightLightDao) {
    return new NightLightController(nightLightDao);
  }
}
