/*
 * Creates the DriverFactory that SharedFactory needs by passing an Android Context from its
 * provider to SqlDelightModule, and rejects a null result.
 */
package ru.jalrolio.ecosystem.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jalrolio.ecosystem.library.DriverFactory;

public final class SqlDelightModule_ProvideDriverFactoryFactory implements Factory<DriverFactory> {
  private final Provider<Context> contextProvider;

  public SqlDelightModule_ProvideDriverFactoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DriverFactory get() {
    // A new Context lookup and a new module call happen on every get. Any reuse has to come from
    // scoping outside this class.
    return provideDriverFactory(contextProvider.get());
  }

  public static SqlDelightModule_ProvideDriverFactoryFactory create(
      Provider<Context> contextProvider) {
    return new SqlDelightModule_ProvideDriverFactoryFactory(contextProvider);
  }

  public static DriverFactory provideDriverFactory(Context context) {
    return Preconditions.checkNotNullFromProvides(SqlDelightModule.INSTANCE.provideDriverFactory(context));
  }
}
