package com.fensatro.wifimappasswordsandplaces;

import android.net.wifi.ScanResult;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        ListView list = MainActivityTest.startWith(results);
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            for (int id : new int[] {R.id.row_wifi_name, R.id.row_id, R.id.row_security_type}) {
                System.out.println(MainActivityTest.text(row, id));
            }
            System.out.println();
        }
    }
}
