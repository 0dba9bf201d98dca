package com.fensatro.wifimappasswordsandplaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static ScanResult scanResult(String ssid, String bssid, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.capabilities = capabilities;
        return result;
    }

    private static WifiManager wifiManager() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    /** Plays the WiFi radio with these scan results and starts the launcher screen. */
    static ListView startWith(List<ScanResult> results) {
        shadowOf(wifiManager()).setScanResults(results);
        return Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.wifi_list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheLastScanAndRefillsItOnANewScan() {
        ListView list = startWith(Arrays.asList(scanResult("HomeNet", "00:11:22:33:44:55", "[WPA2-PSK-CCMP][ESS]")));
        ListAdapter adapter = list.getAdapter();
        assertEquals(1, list.getCount());
        View row = adapter.getView(0, null, list);
        assertEquals(" HomeNet", text(row, R.id.row_wifi_name));
        assertEquals(" BSSID  00:11:22:33:44:55", text(row, R.id.row_id));
        assertEquals(" Security Type  [WPA2-PSK-CCMP][ESS]", text(row, R.id.row_security_type));

        shadowOf(wifiManager()).setScanResults(Arrays.asList(
                scanResult("Cafe", "66:77:88:99:aa:bb", "[ESS]"),
                scanResult("Library", "cc:dd:ee:ff:00:11", "[WPA-PSK][ESS]")));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(adapter, list.getAdapter());
        assertEquals(2, list.getCount());
        assertEquals(" Library", text(adapter.getView(1, null, list), R.id.row_wifi_name));
    }

    @Test
    public void tapStartsHackWithThatNetworksName() {
        ListView list = startWith(Arrays.asList(scanResult("HomeNet", "00:11:22:33:44:55", "[ESS]"),
                scanResult("Cafe", "66:77:88:99:aa:bb", "[ESS]")));
        list.performItemClick(null, 1, 0);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Hack.class.getName(), started.getComponent().getClassName());
        assertEquals("Cafe", started.getStringExtra("wifiname"));
    }
}
