/*
 * Assembles the SharedFactory from three dependencies, namely settings, logger and database driver
 * factory. get pulls each from its provider and passes all three to SharedFactoryModule. The
 * static method lets callers that already hold the three objects skip the providers. No state is
 * kept beyond the three providers.
 */
package ru.jalrolio.ecosystem.app.di;

import com.russhwolf.settings.ObservableSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.github.aakira.napier.Antilog;

import javax.inject.Provider;

import ru.jalrolio.ecosystem.library.DriverFactory;
import ru.jalrolio.ecosystem.library.SharedFactory;

public final class SharedFactoryModule_ProvideMultiplatformFactoryFactory implements Factory<SharedFactory> {
  private final Provider<ObservableSettings> settingsProvider;

  private final Provider<Antilog> antilogProvider;

  private final Provider<DriverFactory> driverFactoryProvider;

  public SharedFactoryModule_ProvideMultiplatformFactoryFactory(
      Provider<ObservableSettings> settingsProvider, Provider<Antilog> antilogProvider,
      Provider<DriverFactory> driverFactoryProvider) {
    this.settingsProvider = settingsProvider;
    this.antilogProvider = antilogProvider;
    this.driverFactoryProvider = driverFactoryProvider;
  }

  @Override
  public SharedFactory get() {
    // Java evaluates the arguments left to right, so settings are resolved first, then the
    // Antilog, then the DriverFactory. A failure in an earlier provider stops the later ones from
    // running.
    return provideMultiplatformFactory(settingsProvider.get(), antilogProvider.get(), driverFactoryProvider.get());
  }

  public static SharedFactoryModule_ProvideMultiplatformFactoryFactory create(
      Provider<ObservableSettings> settingsProvider, Provider<Antilog> antilogProvider,
      Provider<DriverFactory> driverFactoryProvider) {
    return new SharedFactoryModule_ProvideMultiplatformFactoryFactory(settingsProvider, antilogProvider, driverFactoryProvider);
  }

  public static SharedFactory provideMultiplatformFactory(ObservableSettings settings,
      Antilog antilog, DriverFactory driverFactory) {
    // A null from the module is turned into a NullPointerException here rather than being handed
    // to the caller.
    return Preconditions.checkNotNullFromProvides(SharedFactoryModule.INSTANCE.provideMultiplatformFactory(settings, antilog, driverFactory));
  }
}
