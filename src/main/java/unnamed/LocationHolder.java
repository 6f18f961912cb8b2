/*
 * Contract for a component that receives location and city updates and reports the latest of each.
 */
package unnamed;

import android.location.Location;

public interface LocationHolder {

    public void onLocationChanged(Location location);

    public void onCityChanged(String city);

    public LocationInfo getLocation();

    public String getCity();

}
