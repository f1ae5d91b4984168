/*
 * Shows the details of the current Wi-Fi link: network name, IP and MAC address, link speed, DHCP
 * DNS servers and netmask. onCreate looks up the views once. onResume then calls getCurrentSsid,
 * which queries ConnectivityManager and WifiManager and writes into those views, so coming back
 * from the system Wi-Fi settings screen shows fresh values. The refresh button hides the cards and
 * buttons, then shows them again 300 ms later without reading the Wi-Fi state again. The static
 * routerAddress is updated on each connected read.
 */
package isoft.wifiroute.wifirouterlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import rapidappstudio.allwifiroute.R;

/**
 * Shows details of the current Wi-Fi link. The TextViews are bound in onCreate, and
 * getCurrentSsid fills them on every resume.
 */
public class AboutRouterActivity extends AppCompatActivity {
    private ImageView back;
    CardView cardView;
    CardView cardView2;
    ImageView wifiSettingButton ;
    ImageView refreshButton ;

    private String TAG ;
    /**
     * Static, so it can be read without an instance of this activity. It is set to the formatted
     * DHCP dns1 address whenever getCurrentSsid finds a connected network that reports an SSID.
     */
    public static String routerAddress;
    public TextView ipaddress,macaddress,wifistatus,wifispeed,wifiname,dns1,dns2,mask,routerid,routerpass;
    /**
     * Writes to the views, so it must run after onCreate has bound them. Returns the SSID
     * exactly as the system reports it, quotes included. Returns null when Wi-Fi is disconnected,
     * or when it is connected but reports no SSID; in that second case no view is changed.
     */
    @SuppressLint("ResourceAsColor")
    public String getCurrentSsid(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Asks for the Wi-Fi network in particular, so a device connected only through mobile data
        // takes the disconnected branch.
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo.isConnected()) {
            final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            final WifiInfo connectionInfo = wifiManager.getConnectionInfo();

            if (connectionInfo != null && !TextUtils.isEmpty(connectionInfo.getSSID())) {
                String ssid = connectionInfo.getSSID();
                  routerAddress =  Formatter.formatIpAddress(wifiManager.getDhcpInfo().dns1) ;
                wifistatus.setText("Connected");
                wifistatus.setTextColor(ContextCompat.getColor(context, R.color.green));
                // Drops the double quotes getSSID puts around a UTF-8 name, so a quoted "Home" shows
                // as Home. A name without them, such as <unknown ssid>, shows as it is.
                wifiname.setText(ssid.startsWith("\"") && ssid.endsWith("\"") ? ssid.substring(1,ssid.length()-1) : ssid);
                // formatIpAddress treats the int's lowest byte as the first octet, as WifiInfo and
                // DhcpInfo store it, so 0x0101A8C0 becomes 192.168.1.1.
                ipaddress.setText(Formatter.formatIpAddress(connectionInfo.getIpAddress()));
                macaddress.setText(connectionInfo.getMacAddress());
                 // getLinkSpeed reports megabits per second, so a value of 72 shows as "72 Mbps".
                 wifispeed.setText(connectionInfo.getLinkSpeed()+" Mbps");
                dns1.setText(Formatter.formatIpAddress(wifiManager.getDhcpInfo().dns1));
                dns2.setText(Formatter.formatIpAddress(wifiManager.getDhcpInfo().dns2));
                mask.setText(Formatter.formatIpAddress(wifiManager.getDhcpInfo().netmask));
                routerid.setText("admin");
                routerpass.setText("admin");
                return ssid;
            }
        } else {
            // Only the status line changes here. The other fields keep what an earlier connected
            // read wrote, or the layout's initial text.
            wifistatus.setText("Disconnect");
            wifistatus.setTextColor(ContextCompat.getColor(context, R.color.red));
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_router);

        cardView =  findViewById(R.id.card_view);
        cardView2 =  findViewById(R.id.card_view2);

        wifiSettingButton = findViewById(R.id.wifisetting);
        refreshButton = findViewById(R.id.refresh);
        wifiname = findViewById(R.id.wifiname);
        ipaddress =  findViewById(R.id.ipaddress);
        macaddress = findViewById(R.id.macaddress);
        wifispeed = findViewById(R.id.wifispeed);
        dns1 = findViewById(R.id.dns1);
        dns2 = findViewById(R.id.dns2);
        mask = findViewById(R.id.mask);
        wifistatus = findViewById(R.id.wifistatus);
         routerid = findViewById(R.id.routerid);
        routerpass = findViewById(R.id.routerpass);
        wifiSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        });

        // A Handler created on the UI thread posts the restore to the main looper after 300 ms.
        // The values shown stay those from the last onResume.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View v) {
                // The buttons become INVISIBLE and keep their space, while the cards become GONE
                // and collapse, so the layout shrinks during the 300 ms pause.
                wifiSettingButton.setVisibility(View.INVISIBLE);
                refreshButton.setVisibility(View.INVISIBLE);
                cardView.setVisibility(View.GONE);
                cardView2.setVisibility(View.GONE);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @SuppressLint("RestrictedApi")
                    @Override
                    public void run() {
                        wifiSettingButton.setVisibility(View.VISIBLE);
                        refreshButton.setVisibility(View.VISIBLE);
                        cardView.setVisibility(View.VISIBLE);
                        cardView2.setVisibility(View.VISIBLE);
                    }
                }, 300);
            }
        });

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    @Override
    protected void onResume() {
        // Runs on first start and on every return to this screen, such as after the Wi-Fi settings
        // screen closes. The returned SSID is discarded.
        getCurrentSsid(this);
        super.onResume();
    }
}
