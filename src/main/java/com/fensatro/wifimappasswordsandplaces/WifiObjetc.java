/*
 * Holds a network's name, BSSID and capability text, set only by the constructors and read through
 * getters.
 */
package com.fensatro.wifimappasswordsandplaces;

public class WifiObjetc {
    private String wifi_name,bsid,capabilities;

    /**
     * Leaves bsid and capabilities null, which the adapter's string concatenation would print as
     * "null".
     */
    public WifiObjetc(String wifi_name) {
        this.wifi_name = wifi_name;
    }

    public WifiObjetc(String wifi_name, String bsid, String capabilities) {
        this.capabilities = capabilities;
        this.wifi_name = wifi_name;
        this.bsid = bsid;
    }
    public String getWifi_name() {
        return wifi_name;
    }

    public String getBsid() {
        return bsid;
    }

    public String getCapabilities() {
        return capabilities;
    }

}
