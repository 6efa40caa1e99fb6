/*
 * Handles clicks on the location picker screen, with one instance per button chosen by kind. The
 * confirming kind reads the map camera's target and rounds it. It writes the coordinates into the
 * business part of the stored customer registration. Then it passes the same pair to the
 * activity's picked-location service and finishes the activity.
 */
package app.login;

import android.view.View;

import app.account.PriceRangeHolder;
import app.bookmarks.BookmarkUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.dorravex.android.network.CustomerRegistration;
import com.dorravex.android.ui.login.LocationPickerActivity;
import com.dorravex.model.BusinessRegistration;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class LocationPickerClickListener
    implements View.OnClickListener {

  @Override
  public final void onClick(View view) {
    LocationPickerActivity locationPickerActivity;
    // kind 0 closes the picker, any other kind confirms the location at the camera target
    switch (this.kind) {
      case 0:
        locationPickerActivity = (LocationPickerActivity) this.activity;
        // The NONE value is read but not used by this branch.
        int NONE = LocationPickerActivity.NONE;
        locationPickerActivity.onBackPressed();
        return;
      default:
        locationPickerActivity = (LocationPickerActivity) this.activity;
        NONE = LocationPickerActivity.NONE;
        {
          LatLng latLng = null;

          // With no map or no camera position, latLng stays null; then only the log line runs and
          // the picker stays open.
          GoogleMap googleMap = locationPickerActivity.googleMap;
          if (googleMap != null) {
            CameraPosition cameraPosition = googleMap.getCameraPosition();
            if (cameraPosition != null) {
              LatLng cameraTarget = cameraPosition.target;
              latLng = cameraTarget;
            }
          }

          Timber.d("User selected " + latLng, new Object[]{});
          if (latLng != null) {
            // coordinates are stored rounded to six decimal places
            double lat = BookmarkUtils.round(latLng.latitude, 6);
            double lon = BookmarkUtils.round(latLng.longitude, 6);
            Timber.d("Rounded to: Lat: " + Double.valueOf(lat) + " Long: " + Double.valueOf(lon));

            // The registration is replaced with a copy rather than changed in place, so the store
            // receives a new object.
            CustomerRegistrationStore customerRegistrationService = locationPickerActivity.customerRegistrationService;
            if (customerRegistrationService != null) {
              CustomerRegistration registration = customerRegistrationService.getCustomerRegistration();
              BusinessRegistration business = registration.getBusinessRegistration();
              // A registration with no business part gets a new BusinessRegistration, so the
              // coordinates are stored even on a first pick.
              if (business == null) {
                business = new BusinessRegistration();
              }


              // Only the business part is replaced; the other fields keep their current values, and
              // the copied business changes only latitude and longitude.
              customerRegistrationService.setCustomerRegistration(registration.copy(
                      registration.getEmailAddress(),
                      registration.getPassword(),
                      registration.getFirstName(),
                      registration.getLastName(),
                      registration.getPhoneNumber(),
                      registration.getBillingAddress(),
                      registration.getShippingAddress(),
                      business.copy(
                              business.getBusinessName(),
                              business.getBusinessPhoneNumber(),
                              lat,
                              lon,
                              business.getBusinessType(),
                              business.getTradeLicense(),
                              business.getVatNumber()
                      )
              ));
              PriceRangeHolder locationService = locationPickerActivity.locationPickedService;
              if (locationService != null) {
                // The rounded pair goes to range.accept before the screen closes; the activity
                // finishes only after both the store and range are updated.
                locationService.range.accept(new Pair<Double, Double>(lat, lon));
                locationPickerActivity.finish();
                return;
              }
              // A null service field here throws UninitializedPropertyAccessException instead of
              // finishing quietly; the following throw is never reached.
              Intrinsics.throwUninitializedPropertyAccessException("locationPickedService");
              throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("customerRegistrationService");
            throw null;
          }
        }
        return;
    }
  }

  /**
   * kind picks the branch in onClick; activity is the picker that both branches act on.
   */
  public LocationPickerClickListener(LocationPickerActivity locationPickerActivity, int i) {
    super();
    this.kind = i;
    this.activity = locationPickerActivity;
  }

  public final int kind;

  public final LocationPickerActivity activity;
}
