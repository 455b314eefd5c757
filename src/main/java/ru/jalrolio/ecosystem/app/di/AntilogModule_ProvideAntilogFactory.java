/*
 * Supplies the Antilog from AntilogModule to Dagger through one shared, stateless factory
 * instance, rejecting a null result.
 */
package ru.jalrolio.ecosystem.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.github.aakira.napier.Antilog;

public final class AntilogModule_ProvideAntilogFactory implements Factory<Antilog> {
  @Override
  public Antilog get() {
    return provideAntilog();
  }

  public static AntilogModule_ProvideAntilogFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Antilog provideAntilog() {
    return Preconditions.checkNotNullFromProvides(AntilogModule.INSTANCE.provideAntilog());
  }

  /**
   * The JVM creates INSTANCE lazily and once, when create first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final AntilogModule_ProvideAntilogFactory INSTANCE = new AntilogModule_ProvideAntilogFactory();
  }
}
