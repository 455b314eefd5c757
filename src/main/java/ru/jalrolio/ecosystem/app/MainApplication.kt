/*
 * Builds the app's dependency graph once when the process starts, hands its shared factory to the
 * global AppComponent, and injects each RootActivity through a lifecycle callback.
 * Application.onCreate runs before any activity is created, so the graph and the factory already
 * exist when the first activity callback fires.
 */
package ru.jalrolio.ecosystem.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.di.AppGraph
import ru.jalrolio.ecosystem.app.feature.navigation.RootActivity

class MainApplication : Application() {
    /**
     * Set only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var graph: AppGraph
        private set

    override fun onCreate() {
        super.onCreate()
        graph = AppGraph(this)
        // Calling get() creates the singleton SharedFactory here. AppComponent.factory is
        // lateinit, so a screen reading AppComponent.httpClient before this line would throw.
        AppComponent.factory = graph.sharedFactory.get()
        // RootActivity is injected while its super.onCreate runs, before it reads startRouter.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is RootActivity) graph.injectRootActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }
}
