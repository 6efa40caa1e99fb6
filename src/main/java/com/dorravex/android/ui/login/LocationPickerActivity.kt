package com.dorravex.android.ui.login

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.account.PriceRangeHolder
import app.login.CustomerRegistrationStore
import app.login.HiltLocationPickerActivity
import app.login.LocationPickerClickListener
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.lazyoaf.android.R
import com.dorravex.ui.views.VennButton
import timber.log.Timber
import javax.inject.Inject

class LocationPickerActivity : HiltLocationPickerActivity(), OnMapReadyCallback {
    companion object {
        const val NONE = 0
    }

    @Inject
    lateinit var locationManager: LocationManager

    @Inject
    lateinit var permissionHelper: CustomerRegistrationStore

    private val locationPermissionRequestCode = 99
    private var mapHelper: PriceRangeHolder? = null
    private var googleMap: GoogleMap? = null
    private var lastLocation: Location? = null

    /**
     * Either this callback or the location fetch may finish first; each calls centerMap, which
     * only moves the camera once both the map and a location are present.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        centerMap()
    }

    private fun centerMap() {
        Timber.d("Attempting to center map")
        // Copied into locals so the null checks smart-cast the mutable properties.
        val googleMap = googleMap
        val lastLocation = lastLocation
        if (googleMap != null && lastLocation != null) {
            val latLng = LatLng(lastLocation.latitude, lastLocation.longitude)
            Timber.d("Centering map")
            // Zoom 17 with zero tilt and bearing gives a flat, north-up view at street level.
            googleMap.moveCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition(
                        latLng,
                        17.0f,
                        0f,
                        0f
                    )
                )
            )
        }
    }

    /**
     * Only called after ACCESS_FINE_LOCATION is confirmed granted, either in onCreate or in the
     * permission result.
     */
    @SuppressLint("MissingPermission")
    private fun fetchLastKnownLocation() {
        Timber.d("Fetching last known location")
        // Passing false lets disabled providers be chosen; a null provider or no cached fix leaves
        // lastLocation null and the map uncentered.
        lastLocation = locationManager.getBestProvider(Criteria(), false)?.let {
            locationManager.getLastKnownLocation(it)
        }

        centerMap()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the base class sees this screen name during its own
        // creation.
        setScreenName("location_picker")
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_location_picker)

        // Toolbar
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_back)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(LocationPickerClickListener(this, 0))

        // Map
        (supportFragmentManager.findFragmentById(R.id.mapView) as SupportMapFragment).getMapAsync(this)

        // Permissions
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            fetchLastKnownLocation()
        } else {
            // Both branches make the same request; no rationale is shown before asking.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    locationPermissionRequestCode
                )
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    locationPermissionRequestCode
                )
            }
        }

        // Buttons
        findViewById<VennButton>(R.id.continueButton).setOnClickListener(LocationPickerClickListener(this, 1))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == locationPermissionRequestCode) {
            // An empty result array means the request was interrupted and is treated as a
            // rejection.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Checked again against the current grant before touching the location manager.
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    Timber.d("User accepted location permission request")
                    fetchLastKnownLocation()
                }
            } else {
                Timber.d("User rejected location permission request")
            }
        }
    }
}
