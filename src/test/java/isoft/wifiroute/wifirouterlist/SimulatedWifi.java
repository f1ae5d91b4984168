/*
 * Sets up the simulated device's Wi-Fi through Robolectric shadows: connection info, DHCP
 * addresses and the connected state. The screen tests and Start call connect before starting an
 * activity, then may flip the state with setConnected.
 */
package isoft.wifiroute.wifirouterlist;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** Sets the simulated device's Wi-Fi link, the input of the Wi-Fi screens. Every address is this machine's. */
final class SimulatedWifi {
    /**
     * Must agree with dhcp.gateway below; the tests build the router page address from this
     * constant.
     */
    static final String GATEWAY = "127.0.0.1";

    static void connect(String ssid) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(info).setMacAddress("02:00:00:12:34:56");
        shadowOf(info).setLinkSpeed(72);
        shadowOf(wifiManager).setConnectionInfo(info);
        // DhcpInfo holds an address with its first byte lowest.
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007f;
        dhcp.dns1 = 0x3500007f;
        dhcp.dns2 = 0x3600007f;
        dhcp.netmask = 0x000000ff;
        shadowOf(wifiManager).setDhcpInfo(dhcp);
        // Without this the Wi-Fi network info would not show as connected, even though the info
        // and DHCP data are set.
        setConnected(true);
    }

    static void setConnected(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Replaces the Wi-Fi entry with one that is always available but connected only as asked.
        // The arguments are the detailed state, the type, subtype 0, available, and connected.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
    }
}
