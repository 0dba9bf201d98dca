package com.fensatro.wifimappasswordsandplaces;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here (not one of the tests): plays the WiFi radio with
 * the networks of -Dwifi (SSID/BSSID/capabilities, comma-separated), builds the launcher screen and
 * prints each row of its list as the screen shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        List<ScanResult> results = new ArrayList<>();
        for (String network : System.getProperty("wifi", "").split(",")) {
            if (network.isEmpty()) continue;
            String[] fields = network.split("/", 3);
            results.add(MainActivityTest.scanResult(fields[0], fields[1], fields[2]));
        }
        WifiManager wifiManager =
                (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setScanResults(results);

        ListView list = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.wifi_list);
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            for (int id : new int[] {R.id.row_wifi_name, R.id.row_id, R.id.row_security_type}) {
                System.out.println(((TextView) row.findViewById(id)).getText());
            }
            System.out.println();
        }
    }
}
