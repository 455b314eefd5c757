/*
 * Fills the factory and startRouter fields of a RootActivity from two providers. The static inject
 * methods let each field be set directly with a ready value.
 */
package ru.jalrolio.ecosystem.app.feature.navigation;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jalrolio.ecosystem.library.SharedFactory;
import ru.jalrolio.ecosystem.library.StartRouter;

public final class RootActivity_MembersInjector implements MembersInjector<RootActivity> {
  private final Provider<SharedFactory> factoryProvider;

  private final Provider<StartRouter> startRouterProvider;

  public RootActivity_MembersInjector(Provider<SharedFactory> factoryProvider,
      Provider<StartRouter> startRouterProvider) {
    this.factoryProvider = factoryProvider;
    this.startRouterProvider = startRouterProvider;
  }

  public static MembersInjector<RootActivity> create(Provider<SharedFactory> factoryProvider,
      Provider<StartRouter> startRouterProvider) {
    return new RootActivity_MembersInjector(factoryProvider, startRouterProvider);
  }

  @Override
  public void injectMembers(RootActivity instance) {
    // The factory is set before the router, and each value is pulled from its provider at this
    // moment, not when the injector is built.
    injectFactory(instance, factoryProvider.get());
    injectStartRouter(instance, startRouterProvider.get());
  }

  public static void injectFactory(RootActivity instance, SharedFactory factory) {
    // Assigning the field directly requires it to be non-private and visible from this package, so
    // changing its access breaks injection.
    instance.factory = factory;
  }

  public static void injectStartRouter(RootActivity instance, StartRouter startRouter) {
    instance.startRouter = startRouter;
  }
}
