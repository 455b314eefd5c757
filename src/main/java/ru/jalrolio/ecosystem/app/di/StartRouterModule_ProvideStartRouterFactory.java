/*
 * Derives the StartRouter from a SharedFactory. Of the factories here, it is the last link in the
 * chain from Context to the router that RootActivity receives.
 */
package ru.jalrolio.ecosystem.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jalrolio.ecosystem.library.SharedFactory;
import ru.jalrolio.ecosystem.library.StartRouter;

public final class StartRouterModule_ProvideStartRouterFactory implements Factory<StartRouter> {
  private final Provider<SharedFactory> sharedFactoryProvider;

  public StartRouterModule_ProvideStartRouterFactory(Provider<SharedFactory> sharedFactoryProvider) {
    this.sharedFactoryProvider = sharedFactoryProvider;
  }

  @Override
  public StartRouter get() {
    // Each get asks the provider for a SharedFactory and calls the module again. Whether the
    // router shares one SharedFactory with RootActivity depends on how the given provider is
    // scoped.
    return provideStartRouter(sharedFactoryProvider.get());
  }

  public static StartRouterModule_ProvideStartRouterFactory create(
      Provider<SharedFactory> sharedFactoryProvider) {
    return new StartRouterModule_ProvideStartRouterFactory(sharedFactoryProvider);
  }

  public static StartRouter provideStartRouter(SharedFactory sharedFactory) {
    return Preconditions.checkNotNullFromProvides(StartRouterModule.INSTANCE.provideStartRouter(sharedFactory));
  }
}
