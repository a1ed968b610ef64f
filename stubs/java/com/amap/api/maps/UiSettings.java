// Stand-in for AMap's UiSettings (com.amap.api.maps): keeps the flag it is given.
package com.amap.api.maps;

public class UiSettings {
    private boolean myLocationButtonEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }

    public boolean isMyLocationButtonEnabled() { return myLocationButtonEnabled; }
}
