/*
 * Resolves the device's current city name and hands it to a callback, which may run after the call
 * has returned. getCurrentCity first checks whether GPS or network location is enabled. If neither
 * is, it either opens the location settings screen or reports an empty string. Otherwise it
 * obtains a fix, using the fused provider on newer SDKs and LocationManager on older ones, and
 * passes it to getCityByLocation, which reverse-geocodes it to a locality. Each failure path logs
 * through Napier, passes null to the callback and shows a toast through reportError.
 */
package ru.jalrolio.ecosystem.app.utils

import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener
import io.github.aakira.napier.Napier
import ru.jalrolio.ecosystem.app.R
import java.util.Locale

/**
 * Callback values mean different things. An empty string means the providers are off and settings
 * were already shown. Null means settings were just opened or a step failed. Anything else is the
 * geocoded locality, which can itself be null. isSettingsViewed and onSettingsViewed let the
 * caller open the settings screen only once.
 */
fun Context.getCurrentCity(
    isSettingsViewed: Boolean,
    onSettingsViewed: () -> Unit,
    onGetLocation: (String?) -> Unit
) {
    try {
        var location: Location? = null
        val locationManager = this.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        if (!gpsEnabled && !networkEnabled) {
            if (isSettingsViewed) {
                onGetLocation("")
            } else {
                this.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                onSettingsViewed()
                onGetLocation(null)
            }
        } else {
            // Only SDK levels above R use the fused client. Older levels query LocationManager
            // directly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
                // This token never reports cancellation, and it returns an unrelated fresh token
                // instead of registering the listener. The request therefore ends only in the
                // success or failure listener.
                fusedLocationProviderClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, object : CancellationToken() {
                    override fun onCanceledRequested(onTokenCanceledListener: OnTokenCanceledListener): CancellationToken {
                        return CancellationTokenSource().token
                    }

                    override fun isCancellationRequested(): Boolean {
                        return false
                    }
                })
                    .addOnSuccessListener { loc: Location? ->
                        if (loc != null) {
                            getCityByLocation(loc) { onGetLocation(it) }
                        } else {
                            // On a null fix the toast is shown and onGetLocation receives null.
                            onGetLocation(null)
                            reportError(this)
                        }
                    }
                    .addOnFailureListener { e ->
                        Napier.e("getCurrentCity Exception", e)
                        onGetLocation(null)
                        reportError(this)
                    }
            } else {
                // The listener unregisters itself after its first fix, so requestLocationUpdates
                // acts as a one-shot request. onGetLocation is not called until that fix arrives.
                val locationListener: LocationListener = object : LocationListener {
                    override fun onLocationChanged(loc: Location) {
                        location = loc
                        getCityByLocation(location) { onGetLocation(it) }
                        locationManager.removeUpdates(this)
                    }
                    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
                    }
                    override fun onProviderEnabled(provider: String) {}
                    override fun onProviderDisabled(provider: String) {}
                }
                // When both providers are enabled, network wins over GPS. A cached last-known fix
                // is used first to avoid waiting, and updates are requested only when none exists.
                if (networkEnabled) {
                    val loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                    if (loc != null) {
                        location = loc
                        getCityByLocation(location) { onGetLocation(it) }
                    } else {
                        locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER, 5000, 0f,
                            locationListener
                        )
                    }
                } else if (gpsEnabled) {
                    val loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    if (loc != null) {
                        location = loc
                        getCityByLocation(location) { onGetLocation(it) }
                    } else {
                        locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            5000,
                            0f,
                            locationListener
                        )
                    }
                }
            }
        }
    } catch (e: SecurityException) {
        // A SecurityException comes from missing location permission. Both handlers catch only
        // synchronous throws, so errors inside the later callbacks are handled where those
        // callbacks run.
        Napier.e("getCurrentCity SecurityException", e)
        onGetLocation(null)
        reportError(this)
    } catch (e: Exception) {
        Napier.e("getCurrentCity Exception", e)
        onGetLocation(null)
        reportError(this)
    }
}

/**
 * A null location counts as a failure. The Geocoder uses the default locale and asks for at most
 * one address.
 */
fun Context.getCityByLocation(location: Location?, onGetLocation: (String?) -> Unit) {
    try {
        if (location != null) {
            val gcd = Geocoder(this, Locale.getDefault())
            val lat = location.latitude
            val lon = location.longitude
            // On API 33 and up, the listener overload delivers the result asynchronously. An empty
            // result gives a null locality, and no toast is shown.
            if (Build.VERSION.SDK_INT >= 33) {
                gcd.getFromLocation(lat, lon, 1
                ) { addresses ->
                    onGetLocation(addresses.firstOrNull()?.locality)
                }
            } else {
                @Suppress("DEPRECATION")
                val addresses = gcd.getFromLocation(lat, lon, 1)
                // The older blocking overload runs on the calling thread. If it returns an empty
                // list, indexing [0] throws, and the generic catch turns that into null plus a
                // toast.
                if (addresses != null) {
                    onGetLocation(addresses[0].locality)
                } else {
                    onGetLocation(null)
                    reportError(this)
                }
            }
        } else {
            onGetLocation(null)
            reportError(this)
        }
    } catch (e: java.lang.SecurityException) {
        Napier.e("getCurrentCity SecurityException", e)
        onGetLocation(null)
        reportError(this)
    } catch (e: Exception) {
        Napier.e("getCurrentCity Exception", e)
        onGetLocation(null)
        reportError(this)
    }
}

/**
 * Shows the localized common_location_failed string as a toast.
 */
private fun reportError(context: Context) {
    val error = context.getString(R.string.common_location_failed)
    context.showToast(error)
}
