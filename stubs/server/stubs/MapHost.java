// Stand-in for the map host (Google Play services' maps, which can't be had here: SupportMapFragment
// hands its map over only from the Play services app). It hands a map screen a GoogleMap of the
// served play-services-maps whose delegate is a plain stand-in: its camera stands at the place a
// test's own call gives, and camera moves are ignored. Built with the tests only.
package stubs;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Proxy;

public final class MapHost {
    private MapHost() {
    }

    /**
     * The map is ready for the screen, its camera at the given place (as when the customer moved
     * the map there): the screen's own onMapReady runs with it.
     */
    public static GoogleMap showAt(OnMapReadyCallback screen, double latitude, double longitude) {
        CameraPosition camera = new CameraPosition(new LatLng(latitude, longitude), 17f, 0f, 0f);
        IGoogleMapDelegate delegate = (IGoogleMapDelegate) Proxy.newProxyInstance(
                MapHost.class.getClassLoader(), new Class<?>[] {IGoogleMapDelegate.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getCameraPosition":
                            return camera;
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        case "toString":
                            return "MapHost map at " + latitude + ", " + longitude;
                        default:
                            // Other calls do nothing and give false, zero or null: moveCamera
                            // never shifts this camera, unlike a Play services map.
                            return defaultValue(method.getReturnType());
                    }
                });
        GoogleMap map = new GoogleMap(delegate);
        // Called at once on this thread; getMapAsync calls back later on the main thread.
        screen.onMapReady(map);
        return map;
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == long.class) return 0L;
        return null;
    }
}
