/*
 * Declares the injection entry point that a component uses to fill a RootActivity's fields.
 */
package ru.jalrolio.ecosystem.app.feature.navigation;

public interface RootActivity_GeneratedInjector {
  void injectRootActivity(RootActivity rootActivity);
}
