package com.fensatro.wifimappasswordsandplaces;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    ArrayList<WifiObjetc> wifiList = new ArrayList<>();
    MyCustumAdapter adapter;
    WifiManager wifiManager;

    private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            readScanResults();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        adapter = new MyCustumAdapter(getApplicationContext(), wifiList);
        ListView list = findViewById(R.id.wifi_list);
        list.setAdapter(adapter);
        // The adapter's getItem returns null, so the tap reads the list by position.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, Hack.class);
                intent.putExtra("wifiname", wifiList.get(position).getWifi_name());
                startActivity(intent);
            }
        });
        registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        readScanResults();
        wifiManager.startScan();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(scanReceiver);
        super.onDestroy();
    }

    /** Refills the same list that the adapter holds, then refreshes it. */
    void readScanResults() {
        wifiList.clear();
        for (ScanResult result : wifiManager.getScanResults()) {
            wifiList.add(new WifiObjetc(result.SSID, result.BSSID, result.capabilities));
        }
        adapter.notifyDataSetChanged();
    }
}
