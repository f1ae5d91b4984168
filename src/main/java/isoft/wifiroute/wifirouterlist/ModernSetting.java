/*
 * Opens the Wi-Fi gateway's web page inside a WebView so its admin pages can be used in the app.
 * onCreate reads the gateway address from the DHCP info and loads it over plain HTTP with
 * JavaScript and zoom enabled. It also installs a WebViewClient that answers HTTP authentication
 * challenges with a login dialog. The back key steps back through the WebView's history before
 * leaving the screen. Separate buttons reload the page or open the Passwords and Helper screens.
 */
package isoft.wifiroute.wifirouterlist;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import rapidappstudio.allwifiroute.R;

public class ModernSetting extends AppCompatActivity {

    WebView webView;
    private Button refresh,passwords,help;


    private SharedPreferences PrefsShared;
    private SharedPreferences.Editor PrefEditor;




    private ImageView back;

    /**
     * OK passes the typed user name and password to handler.proceed, and Cancel calls
     * handler.cancel. setCancelable(false) stops back presses and outside touches from closing the
     * dialog without either call. If building the dialog throws, the trace is printed and no
     * dialog appears.
     */
    private void showHttpAuthDialog(final HttpAuthHandler handler, final String host,
                                    final String realm, final String title, final String savedUserName, final String savedPassword) {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
            LayoutInflater inflater = getLayoutInflater();
            final View mView = inflater.inflate(R.layout.login, null);
            final EditText userNameField = mView.findViewById(R.id.login_user_name);
            final EditText passwordField = mView.findViewById(R.id.login_password);

            // SHOW_IMPLICIT marks the keyboard request as not made directly by the user, so the
            // system may decline it.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(userNameField, InputMethodManager.SHOW_IMPLICIT);
            imm.showSoftInput(passwordField, InputMethodManager.SHOW_IMPLICIT);

            builder.setView(mView)
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String userName = userNameField.getText().toString();
                            String password = passwordField.getText().toString();
                            webView.setHttpAuthUsernamePassword(host, realm, savedUserName, savedPassword);
                            // Resends the page's request with the credentials just typed.
                            handler.proceed(userName, password);
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            handler.cancel();
                        }
                    });


            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modem_settings);

        refresh = findViewById(R.id.refresh);
        passwords = findViewById(R.id.passwords);
        help = findViewById(R.id.help);


        passwords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ModernSetting.this, Passwords.class));
            }
        });

        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads whatever page the WebView is on now, which may be one the user navigated
                // to from the gateway root.
                webView.reload();
            }
        });
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ModernSetting.this,Helper.class));
            }
        });

        try {
            PrefsShared = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            PrefsShared.edit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Initialisation Webview
            webView = findViewById(R.id.webView1);

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // DhcpInfo.gateway keeps the first octet in its lowest byte, so 0x0100A8C0 formats as
            // 192.168.0.1. A gateway of 0 formats as 0.0.0.0.
            String gateWay = Formatter.formatIpAddress(((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).getDhcpInfo().gateway);

            Log.e("my Gatewat", gateWay);

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // A wide viewport with overview mode fits desktop-sized router pages to the screen
            // width. Zoom works by pinch only, because the on-screen controls are hidden.
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

            webView.setOnKeyListener(new backInWB());

            // Any WebViewClient keeps link navigation inside this WebView. This one's override
            // asks for credentials, where the base class cancels the auth request.
            webView.setWebViewClient(new MyCustomizedWebClient());

            webView.loadUrl("http://" + gateWay + "/");
        } catch (Exception e) {
            e.printStackTrace();
        }

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    class MyCustomizedWebClient extends WebViewClient {

        @Override
        public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler, final String host,
                                              final String realm) {


            // Every challenge opens a new dialog; nothing is answered automatically from earlier
            // entries.
            showHttpAuthDialog(handler, host, realm, null, null, null);
        }
    }

    class backInWB implements View.OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            // Acts on ACTION_DOWN only, because a press delivers both a down and an up event and
            // would otherwise go back twice. Returning true consumes the key. With no history it
            // returns false, so the activity's normal back handling closes the screen.
            if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
                // The cast holds because onCreate attaches this listener to the WebView alone.
                WebView webView = (WebView) v;

                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                        break;
                }
            }
            return false;
        }
    }


}
