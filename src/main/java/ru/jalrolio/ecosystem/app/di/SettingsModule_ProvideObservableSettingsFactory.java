/*
 * Builds ObservableSettings from an Android Context by calling SettingsModule, and wraps that call
 * in a Dagger factory that pulls the Context from its provider.
 */
package ru.jalrolio.ecosystem.app.di;

import android.content.Context;

import com.russhwolf.settings.ObservableSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideObservableSettingsFactory implements Factory<ObservableSettings> {
  private final Provider<Context> contextProvider;

  public SettingsModule_ProvideObservableSettingsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ObservableSettings get() {
    // The Context is fetched afresh on every get, so each call runs the module method again.
    return provideObservableSettings(contextProvider.get());
  }

  public static SettingsModule_ProvideObservableSettingsFactory create(
      Provider<Context> contextProvider) {
    return new SettingsModule_ProvideObservableSettingsFactory(contextProvider);
  }

  public static ObservableSettings provideObservableSettings(Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(SettingsModule.INSTANCE.provideObservableSettings(context));
  }
}
