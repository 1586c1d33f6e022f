/*
 * Shows a fullscreen splash while it decides which screen to open next, loading an ad
 * configuration from a remote endpoint on the way. onCreate checks the listed permissions; once
 * they are held (here or in onRequestPermissionsResult) and a connection is reported,
 * RetrieveFeedTask probes Utils.host on a background thread. get_ad_data then fetches the JSON
 * with Volley, stores it in PrefManager_data, builds an ads_data_parcels tree and sorts its groups
 * into the static lists of All_Banner_Data. check_for_ad preloads interstitials and hands off to
 * connectionCheck, which opens Skip when ad groups were parsed and Start otherwise. The failure
 * paths shown all end by opening Start after a delay.
 */
package com.example.videomegaanabadle;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.ralrirex.app_advertise.AddUtils_1.All_Banner_Data;
import com.ralrirex.app_advertise.AddUtils_1.ConnectionDetector;
import com.ralrirex.app_advertise.AddUtils_1.Intertial_44;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.Exit_ads;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.View_t;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.ads_data_parcels;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adv_data;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adver_p;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.app_info;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.type_p;
import com.ralrirex.app_advertise.AddUtils_1.PrefManager_data;
import com.ralrirex.app_advertise.AddUtils_1.advertise_constants;
import com.ralrirex.app_advertise.Intertial.constant.Utils;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each navigation path calls finish(), so the splash does not stay on the back stack behind Start
 * or Skip.
 */
public class Splash extends AppCompatActivity {
    // This is the loading time of the splash screen
    private final int SPLASH_DISPLAY_LENGTH = 3000;
    PrefManager_data pre_data;
    ConnectionDetector cd;
    /**
     * Public and static, so it keeps its value for the life of the process, not just this
     * activity. get_ad_data sets it to the adver_p count of the last priority entry it parses, and
     * connectionCheck reads it: 0 opens Start, anything else opens Skip. Example: an entry with
     * three adver_p objects sets 3, so an online device goes to Skip. If a later fetch fails, the
     * value from an earlier run in the same process stays.
     */
    public static int advertise_size = 0;
    private static final int NOTIFICATION_PERMISSION_CODE = 123;
    /**
     * hasPermissions needs every one of these seven granted before the fetch starts from onCreate;
     * if any is missing, the whole array is requested with code 200, which is the code
     * onRequestPermissionsResult handles.
     */
    String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Both runnables are assigned in onCreate before the permission check, because every later
     * path (the offline delay, the permission callback, the probe result, check_for_ad) posts one
     * of them and would post null otherwise.
     */
    Runnable goToStart, connectionCheck;
    /**
     * Replaced once per priority entry in get_ad_data, so after a fetch it holds the last entry's
     * data; it stays null when the status is not "1" or parsing fails first.
     */
    public static ads_data_parcels ads_data;
    /**
     * Fallback Facebook app id used when the fetch fails or the server sends an empty fb_app_id; a
     * non-empty value from the response replaces it before the SDKs are initialised again.
     */
    String fbappid = "fb_app_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature request that follows has to come before setContentView, since Android
        // rejects feature requests once content has been added.
        super.onCreate(savedInstanceState);
        // Hide the title bar and show the splash screen fullscreen
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.splashactivity); // splash screen layout
        // Created before the runnables and the fetch, which both use cd and pre_data.
        cd = new ConnectionDetector(Splash.this);
        pre_data = new PrefManager_data(Splash.this);

        // The SDKs are initialised here with a fixed id and again in each outcome of get_ad_data
        // with fbappid, so ad SDK setup does not wait for the network.
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        FacebookSdk.sdkInitialize(Splash.this);
        AudienceNetworkAds.initialize(Splash.this);

        // Navigation is wrapped in a second Handler post, so Start is opened on a later pass of
        // the main looper than the one that ran this runnable; finish() after startActivity
        // removes the splash from the back stack.
        goToStart = new Runnable() {
            @Override
            public void run() {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Splash.this, Start.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        };

        // Picks the next screen when the splash wait ends: online with advertise_size 0 opens
        // Start, online with advertise_size above 0 opens Skip, and offline always opens Start.
        // Example: offline, advertise_size 4 still gives Start.
        connectionCheck = new Runnable() {
            @Override
            public void run() {
                if (cd.isConnectingToInternet()) {
                    if (advertise_size == 0) {
                        new Handler().post(goToStart);
                    } else {
                        // finish() only marks the activity to close, so the startActivity call
                        // after it still runs.
                        finish();
                        Intent intent = new Intent(Splash.this, Skip.class);
                        startActivity(intent);

                    }
                } else {
                    new Handler().post(goToStart);
                }

            }
        };
        // With a permission missing, nothing else happens here and the flow resumes in
        // onRequestPermissionsResult. With all granted, an online device probes the host and an
        // offline one waits SPLASH_DISPLAY_LENGTH before connectionCheck decides.
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 200);


        } else {


            if (cd.isConnectingToInternet()) {
                new RetrieveFeedTask().execute();

            } else {
                // After 3000 ms connectionCheck checks the connection again; if it is still down
                // Start opens, and if it came up it uses whatever advertise_size holds, which is 0
                // unless a fetch earlier in this process set it.
                new Handler().postDelayed(connectionCheck,
                        SPLASH_DISPLAY_LENGTH);

            }
        }

    }

    /**
     * Returns false at the first permission not granted; a null context, a null array or an empty
     * array skips the loop and returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Only code 200 is handled, and only the first entry of grantResults decides, which is
     * READ_EXTERNAL_STORAGE given the order of PERMISSIONS. An empty result array, as when the
     * request is interrupted, falls into the denied branch. When granted but offline, Start opens
     * at once rather than after the splash wait.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 200:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (cd.isConnectingToInternet()) {
                        new RetrieveFeedTask().execute();
                    } else {
                        new Handler().post(goToStart);
                    }


                } else {
                    Toast.makeText(this, "PERMISSIONS Denied", Toast.LENGTH_LONG)
                            .show();
                    // The app still moves on, to Start, as when the ad configuration is not fetched.
                    new Handler().postDelayed(goToStart, SPLASH_DISPLAY_LENGTH);
                }
                break;

        }
    }

    // Fetches the ad configuration from the server and stores it
    public void get_ad_data() {

        // The request is only built here; it is sent by queue.add at the end of the method, and
        // Volley delivers both listeners on the main thread, so they may post Handlers and start
        // activities directly.
        String URL = Utils.main_api_adver;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The raw body is saved before any parsing, so it is kept in preferences even when
                // the JSON turns out malformed and the catch below runs.
                pre_data.setJsonData(response);

                try {
                    // Any missing key or wrong type throws out to the catch, which opens Start
                    // after 1500 ms; preference writes made before the throw stay in place.
                    JSONObject mainObj = new JSONObject(response);
                    // getString throws when fb_app_id is absent, sending control to the catch; an
                    // empty value keeps the current fbappid.
                    if (!mainObj.getString("fb_app_id").equals("")){
                        fbappid = mainObj.getString("fb_app_id");
                    }
                    // This runs before status is checked, so the fetched id is applied even when
                    // the status is not "1".
                    FacebookSdk.setApplicationId(fbappid);
                    FacebookSdk.sdkInitialize(Splash.this);
                    AudienceNetworkAds.initialize(Splash.this);

                    // Status is compared as text, so only the value "1" leads to parsing the ad
                    // groups; any other value opens Start after 1500 ms.
                    if (mainObj.getString("status").equals("1")) {
                        JSONArray adjsonArray = mainObj.getJSONArray("priority");
                        // Every priority entry writes the same preference keys and replaces
                        // ads_data, advertise_size and the All_Banner_Data lists, so after the
                        // loop only the last entry's values remain. Example: with two entries, the
                        // second one's app_info flags are the ones check_for_ad reads.
                        for (int n = 0; n < adjsonArray.length(); n++) {
                            JSONObject obj = adjsonArray.getJSONObject(n);
                            pre_data.setApp_id(obj.getString("app_id"));
                            JSONObject info_obj = obj.getJSONObject("app_info");
                            pre_data.setApp_web_banner(info_obj.getString("app_web_banner"));
                            pre_data.setApp_web_inter(info_obj.getString("app_web_inter"));
                            pre_data.setApp_web_native(info_obj.getString("app_web_native"));
                            pre_data.setApp_fb_banner_ads(info_obj.getString("app_Fb_Banner_ads"));
                            pre_data.setApp_Fb_Inter_ads(info_obj.getString("app_Fb_Inter_ads"));
                            pre_data.setApp_Fb_Full_Native_ads(info_obj.getString("app_Fb_Full_Native_ads"));
                            pre_data.setApp_Fb_Native_Banner_ads(info_obj.getString("app_Fb_Native_Banner_ads"));
                            pre_data.setApp_Fb_Reward_Video_ads(info_obj.getString("app_Fb_Reward_Video_ads"));
                            pre_data.setApp_Fb_Medium_Rectangle_ads(info_obj.getString("app_Fb_Medium_Rectangle_ads"));
                            pre_data.setApp_Admb_Banner_ads(info_obj.getString("app_Admb_Banner_ads"));
                            pre_data.setApp_Admb_Inter_ads(info_obj.getString("app_Admb_Inter_ads"));
                            pre_data.setApp_Admb_Native_ads(info_obj.getString("app_Admb_Native_ads"));
                            pre_data.setApp_Admb_Native_Banner_ads(info_obj.getString("app_Admb_Native_Banner_ads"));
                            pre_data.setApp_Admb_Medium_Rectangle_ads(info_obj.getString("app_Admb_Medium_Rectangle_ads"));
                            pre_data.setApp_Admb_Reward_Video_ads(info_obj.getString("app_Admb_Reward_Video_ads"));
                            pre_data.setApp_Startup_Banner_ads(info_obj.getString("app_Startup_Banner_ads"));
                            pre_data.setApp_Startup_Native_ads(info_obj.getString("app_Startup_Native_ads"));
                            pre_data.setApp_Startup_Inter_ads(info_obj.getString("app_Startup_Inter_ads"));
                            pre_data.setApp_Cust_Banner_ads(info_obj.getString("app_Cust_Banner_ads"));
                            pre_data.setApp_Cust_Inter_ads(info_obj.getString("app_Cust_Inter_ads"));
                            pre_data.setApp_Cust_Native_ads(info_obj.getString("app_Cust_Native_ads"));
                            pre_data.setApp_Cust_Native_Banner_ads(info_obj.getString("app_Cust_Native_Banner_ads"));

                            // The nineteen values are passed by position and read again from
                            // info_obj rather than from pre_data, so their order must match the
                            // app_info constructor.
                            app_info info_data = new app_info(info_obj.getString("app_Fb_Banner_ads"), info_obj.getString("app_Fb_Inter_ads"), info_obj.getString("app_Fb_Full_Native_ads"), info_obj.getString("app_Fb_Native_Banner_ads"),
                                    info_obj.getString("app_Fb_Reward_Video_ads"), info_obj.getString("app_Fb_Medium_Rectangle_ads"), info_obj.getString("app_Admb_Banner_ads"),
                                    info_obj.getString("app_Admb_Inter_ads"), info_obj.getString("app_Admb_Native_ads"), info_obj.getString("app_Admb_Native_Banner_ads"),
                                    info_obj.getString("app_Admb_Reward_Video_ads"), info_obj.getString("app_Admb_Medium_Rectangle_ads"), info_obj.getString("app_Startup_Banner_ads"),
                                    info_obj.getString("app_Startup_Native_ads"), info_obj.getString("app_Startup_Inter_ads"), info_obj.getString("app_Cust_Banner_ads"),
                                    info_obj.getString("app_Cust_Inter_ads"), info_obj.getString("app_Cust_Native_ads"), info_obj.getString("app_Cust_Native_Banner_ads"));
                            // A fresh list per priority entry, so groups from different entries
                            // are never merged.
                            List<adver_p> adver_pList = new ArrayList<>(); // adver_priority list

                            JSONArray adver_jsonArray = obj.getJSONArray("adver_p");
                            // An empty adver_p array sets this to 0, which makes connectionCheck
                            // open Start even when status was "1".
                            advertise_size = adver_jsonArray.length();
                            for (int i = 0; i < adver_jsonArray.length(); i++) {
                                JSONObject adver_objects = adver_jsonArray.getJSONObject(i);
                                List<type_p> type_pList = new ArrayList<>(); // type_priority list

                                // Android's getString turns numbers into text and a JSON null into
                                // the text null, which is why view_id is also compared with that
                                // spelling below.
                                String Ad_p_id = adver_objects.getString("Ad_p_id");
                                String adver_priority = adver_objects.getString("adver_priority");
                                String priority = adver_objects.getString("priority");
                                String Type = adver_objects.getString("Type");
                                String Type_priority = adver_objects.getString("Type_priority");
                                // Type decides the prefix of the id and priority keys read for
                                // each item: I, B, N, NB and MR have their own branches, and any
                                // other Type falls into the last branch, which needs RV_id and
                                // RV_priority or throws into the catch.
                                if (Type.equals("I")) {
                                    JSONArray type_P_jsonArray = adver_objects.getJSONArray("type_p");
                                    for (int j = 0; j < type_P_jsonArray.length(); j++) {
                                        JSONObject Obj = type_P_jsonArray.getJSONObject(j);
                                        String I_id = Obj.getString("I_id");
                                        String type_priority = Obj.getString("Type_priority");
                                        String adver_id = Obj.getString("adver_id");
                                        String view_id = Obj.getString("view_id");
                                        String apps = "0";
                                        View_t view_t = null;
                                        // For view_id "0", "null" or empty, apps stays "0",
                                        // view_detail is not read and may be absent, and View_t
                                        // holds eight "0" values; any other view_id makes apps and
                                        // view_detail required.
                                        if (view_id.equals("0")||view_id.equals("null")||view_id.equals("")){
                                            view_t = new View_t("0","0","0","0","0","0","0","0");
                                        }else {
                                            apps = Obj.getString("apps");
                                            JSONObject breaking_object = Obj.getJSONObject("view_detail");
                                            // Arguments follow the same eight-field order the
                                            // other branches build from named locals.
                                            view_t = new View_t(breaking_object.getString("view_id"),breaking_object.getString("view"),breaking_object.getString("app_id"),
                                                    breaking_object.getString("is_banner"),breaking_object.getString("is_intertial"),breaking_object.getString("is_native_banner"),
                                                    breaking_object.getString("is_native_intertial"),breaking_object.getString("shown_app_id"));
                                        }

                                        String I_priority = Obj.getString("I_priority");
                                        // The advertise object is required for every item; its
                                        // adv_name is what check_for_ad later compares with the
                                        // advertise_constants names to choose an SDK loader.
                                        JSONObject advertise_obj = Obj.getJSONObject("advertise");
                                        String adv_name = advertise_obj.getString("adv_name");
                                        String adv_type = advertise_obj.getString("adv_type");
                                        String ad_key = advertise_obj.getString("ad_key");
                                        String adv_id = advertise_obj.getString("adv_id");
                                        adv_data advertise_data = new adv_data(adv_id, adv_name, adv_type, ad_key);


                                        // Only the id and priority values differ by prefix between
                                        // branches; the other constructor arguments are the same
                                        // in all of them.
                                        type_pList.add(new type_p(I_id, type_priority, adver_id, view_id,apps,I_priority,advertise_data,view_t));

                                    }
                                }
                                else if (Type.equals("B")) {
                                    JSONArray type_B_jsonArray = adver_objects.getJSONArray("type_p");
                                    for (int j = 0; j < type_B_jsonArray.length(); j++) {
                                        JSONObject Obj = type_B_jsonArray.getJSONObject(j);
                                        String B_id = Obj.getString("B_id");
                                        String type_priority = Obj.getString("Type_priority");
                                        String adver_id = Obj.getString("adver_id");
                                        String view_id = Obj.getString("view_id");
                                        View_t view_t = null;
                                        String apps = "0";
                                        if(view_id.equals("0")||view_id.equals("null")||view_id.equals("")){
                                            view_t = new View_t("0","0","0","0","0", "0","0","0");

                                        }else {
                                            apps = Obj.getString("apps");
                                            JSONObject breaking_object = Obj.getJSONObject("view_detail");
                                            String view_id_ = breaking_object.getString("view_id");
                                            String shown_app_id = breaking_object.getString("shown_app_id");
                                            String view = breaking_object.getString("view");
                                            String app_id = breaking_object.getString("app_id");
                                            String is_banner = breaking_object.getString("is_banner");
                                            String is_intertial = breaking_object.getString("is_intertial");
                                            String is_native_banner = breaking_object.getString("is_native_banner");
                                            String is_native_intertial = breaking_object.getString("is_native_intertial");

                                            view_t = new View_t(view_id_,view,app_id,is_banner,is_intertial,is_native_banner,is_native_intertial,shown_app_id);
                                        }

                                        String B_priority = Obj.getString("B_priority");
                                        JSONObject advertise_obj = Obj.getJSONObject("advertise");
                                        String adv_name = advertise_obj.getString("adv_name");
                                        String adv_type = advertise_obj.getString("adv_type");
                                        String ad_key = advertise_obj.getString("ad_key");
                                        String adv_id = advertise_obj.getString("adv_id");

                                        adv_data advertise_data = new adv_data(adv_id, adv_name, adv_type, ad_key);



                                        type_pList.add(new type_p(B_id, type_priority, adver_id, view_id, apps,B_priority,advertise_data,view_t));


                                    }
                                }
                                else if (Type.equals("N")) {
                                    JSONArray type_N_jsonArray = adver_objects.getJSONArray("type_p");
                                    for (int j = 0; j < type_N_jsonArray.length(); j++) {
                                        JSONObject Obj = type_N_jsonArray.getJSONObject(j);
                                        String N_id = Obj.getString("N_id");
                                        String type_priority = Obj.getString("Type_priority");
                                        String adver_id = Obj.getString("adver_id");
                                        String view_id = Obj.getString("view_id");
                                        View_t view_t = null;
                                        String apps = "0";
                                        if (view_id.equals("0")||view_id.equals("null")||view_id.equals("")){
                                            view_t = new View_t("0","0","0","0","0", "0","0","0");
                                        }else {
                                            apps = Obj.getString("apps");
                                            JSONObject breaking_object = Obj.getJSONObject("view_detail");
                                            String view_id_ = breaking_object.getString("view_id");
                                            String shown_app_id = breaking_object.getString("shown_app_id");
                                            String view = breaking_object.getString("view");
                                            String app_id = breaking_object.getString("app_id");
                                            String is_banner = breaking_object.getString("is_banner");
                                            String is_intertial = breaking_object.getString("is_intertial");
                                            String is_native_banner = breaking_object.getString("is_native_banner");
                                            String is_native_intertial = breaking_object.getString("is_native_intertial");

                                            view_t = new View_t(view_id_,view,app_id,is_banner,is_intertial,is_native_banner,is_native_intertial,shown_app_id);
                                        }

                                        String N_priority = Obj.getString("N_priority");
                                        JSONObject advertise_obj = Obj.getJSONObject("advertise");
                                        String adv_name = advertise_obj.getString("adv_name");
                                        String adv_type = advertise_obj.getString("adv_type");
                                        String ad_key = advertise_obj.getString("ad_key");
                                        String adv_id = advertise_obj.getString("adv_id");

                                        adv_data advertise_data = new adv_data(adv_id, adv_name, adv_type, ad_key);


                                        type_pList.add(new type_p(N_id, type_priority, adver_id, view_id, apps, N_priority,advertise_data,view_t));

                                    }
                                }else if (Type.equals("NB")) {
                                    JSONArray type_NB_jsonArray = adver_objects.getJSONArray("type_p");
                                    for (int j = 0; j < type_NB_jsonArray.length(); j++) {
                                        JSONObject Obj = type_NB_jsonArray.getJSONObject(j);
                                        String NB_id = Obj.getString("NB_id");
                                        String type_priority = Obj.getString("Type_priority");
                                        String adver_id = Obj.getString("adver_id");
                                        String view_id = Obj.getString("view_id");
                                        View_t view_t = null;
                                        String apps = "0";
                                        if (view_id.equals("0")||view_id.equals("null")||view_id.equals("")){
                                            view_t = new View_t("0","0","0","0","0", "0","0","0");
                                        }else {
                                            apps = Obj.getString("apps");
                                            JSONObject breaking_object = Obj.getJSONObject("view_detail");
                                            String view_id_ = breaking_object.getString("view_id");
                                            String shown_app_id = breaking_object.getString("shown_app_id");
                                            String view = breaking_object.getString("view");
                                            String app_id = breaking_object.getString("app_id");
                                            String is_banner = breaking_object.getString("is_banner");
                                            String is_intertial = breaking_object.getString("is_intertial");
                                            String is_native_banner = breaking_object.getString("is_native_banner");
                                            String is_native_intertial = breaking_object.getString("is_native_intertial");

                                            view_t = new View_t(view_id_,view,app_id,is_banner,is_intertial,is_native_banner,is_native_intertial,shown_app_id);
                                        }

                                        String NB_priority = Obj.getString("NB_priority");
                                        JSONObject advertise_obj = Obj.getJSONObject("advertise");
                                        String adv_name = advertise_obj.getString("adv_name");
                                        String adv_type = advertise_obj.getString("adv_type");
                                        String ad_key = advertise_obj.getString("ad_key");
                                        String adv_id = advertise_obj.getString("adv_id");

                                        adv_data advertise_data = new adv_data(adv_id, adv_name, adv_type, ad_key);



                                        type_pList.add(new type_p(NB_id, type_priority, adver_id, view_id, apps, NB_priority,advertise_data,view_t));

                                    }
                                }
                                else  if (Type.equals("MR")) {
                                    JSONArray type_MR_jsonArray = adver_objects.getJSONArray("type_p");
                                    for (int j = 0; j < type_MR_jsonArray.length(); j++) {
                                        JSONObject Obj = type_MR_jsonArray.getJSONObject(j);
                                        String MR_id = Obj.getString("MR_id");
                                        String type_priority = Obj.getString("Type_priority");
                                        String adver_id = Obj.getString("adver_id");
                                        String view_id = Obj.getString("view_id");
                                        View_t view_t = null;
                                        String apps = "0";
                                        if (view_id.equals("0")||view_id.equals("null")||view_id.equals("")){
                                            view_t = new View_t("0","0","0","0","0", "0","0","0");
                                        }else {
                                            apps = Obj.getString("apps");
                                            JSONObject breaking_object = Obj.getJSONObject("view_detail");
                                            String view_id_ = breaking_object.getString("view_id");
                                            String shown_app_id = breaking_object.getString("shown_app_id");
                                            String view = breaking_object.getString("view");
                                            String app_id = breaking_object.getString("app_id");
                                            String is_banner = breaking_object.getString("is_banner");
                                            String is_intertial = breaking_object.getString("is_intertial");
                                            String is_native_banner = breaking_object.getString("is_native_banner");
                                            String is_native_intertial = breaking_object.getString("is_native_intertial");

                                            view_t = new View_t(view_id_,view,app_id,is_banner,is_intertial,is_native_banner,is_native_intertial,shown_app_id);
                                        }

                                        String MR_priority = Obj.getString("MR_priority");
                                        JSONObject advertise_obj = Obj.getJSONObject("advertise");
                                        String adv_name = advertise_obj.getString("adv_name");
                                        String adv_type = advertise_obj.getString("adv_type");
                                        String ad_key = advertise_obj.getString("ad_key");
                                        String adv_id = advertise_obj.getString("adv_id");

                                        adv_data advertise_data = new adv_data(adv_id, adv_name, adv_type, ad_key);


                                        type_pList.add(new type_p(MR_id, type_priority, adver_id, view_id,apps,MR_priority,advertise_data,view_t));

                                    }
                                }
                                else {
                                    // Reached for every Type not matched above, so an unknown Type
                                    // is treated as reward video if its items carry RV_id and
                                    // RV_priority.
                                    JSONArray type_RV_jsonArray = adver_objects.getJSONArray("type_p");
                                    for (int j = 0; j < type_RV_jsonArray.length(); j++) {
                                        JSONObject Obj = type_RV_jsonArray.getJSONObject(j);
                                        String RV_id = Obj.getString("RV_id");
                                        String type_priority = Obj.getString("Type_priority");
                                        String adver_id = Obj.getString("adver_id");
                                        String view_id = Obj.getString("view_id");
                                        View_t view_t = null;
                                        String apps = "0";

                                        if (view_id.equals("0")||view_id.equals("null")||view_id.equals("")){
                                            view_t = new View_t("0","0","0","0","0", "0","0","0");
                                        }else {
                                            apps = Obj.getString("apps");
                                            JSONObject breaking_object = Obj.getJSONObject("view_detail");
                                            String view_id_ = breaking_object.getString("view_id");
                                            String shown_app_id = breaking_object.getString("shown_app_id");
                                            String view = breaking_object.getString("view");
                                            String app_id = breaking_object.getString("app_id");
                                            String is_banner = breaking_object.getString("is_banner");
                                            String is_intertial = breaking_object.getString("is_intertial");
                                            String is_native_banner = breaking_object.getString("is_native_banner");
                                            String is_native_intertial = breaking_object.getString("is_native_intertial");

                                            view_t = new View_t(view_id_,view,app_id,is_banner,is_intertial,is_native_banner,is_native_intertial,shown_app_id);
                                        }



                                        String RV_priority = Obj.getString("RV_priority");
                                        JSONObject advertise_obj = Obj.getJSONObject("advertise");
                                        String adv_name = advertise_obj.getString("adv_name");
                                        String adv_type = advertise_obj.getString("adv_type");
                                        String ad_key = advertise_obj.getString("ad_key");
                                        String adv_id = advertise_obj.getString("adv_id");


                                        adv_data advertise_data = new adv_data(adv_id, adv_name, adv_type, ad_key);


                                        type_pList.add(new type_p(RV_id, type_priority, adver_id, view_id, apps, RV_priority,advertise_data,view_t));

                                    }
                                }

                                // One adver_p per array entry whatever the branch, holding its
                                // items in JSON order.
                                adver_pList.add(new adver_p(Ad_p_id,adver_priority,priority,Type,Type_priority,type_pList));




                            }


                            //exit_list

                            JSONArray exit_jsonArray = mainObj.getJSONArray("exit_ads");

                            // exit_ads is read from the top-level object, not the priority entry,
                            // so the same list is rebuilt on each pass; a missing exit_ads key
                            // throws into the catch.
                            List<Exit_ads> exit_adsList = new ArrayList<>(); // exit ads list
                            for (int j = 0; j < exit_jsonArray.length(); j++) {

                                JSONObject Obj = exit_jsonArray.getJSONObject(j);
                                String exit_id = Obj.getString("exit_id");
                                String view_id = Obj.getString("view_id");
                                String enabled = Obj.getString("enabled");
                                String app_id_ = Obj.getString("app_id");
                                exit_adsList.add(new Exit_ads(exit_id
                                        , view_id, enabled, app_id_));

                            }
                            // The static list is replaced rather than appended to, so repeated
                            // fetches do not pile up entries.
                            All_Banner_Data.exit_add_list = exit_adsList;

                            //all data in a parcelable
                            ads_data = new ads_data_parcels(obj.getString("priority_id"), obj.getString("app_id"), obj.getString("adver_priority"), adver_pList, exit_adsList, info_data);

                            // The six lists are recreated here and filled with the same Type rules
                            // as the parse, with anything not I, B, N, NB or MR going to reward
                            // video. Example: groups typed I, B and X give one interstitial, one
                            // banner and one reward video group.
                            All_Banner_Data.list_Banner_ads = new ArrayList<>();
                            All_Banner_Data.list_intertial_ads = new ArrayList<>();
                            All_Banner_Data.list_native_ads = new ArrayList<>();
                            All_Banner_Data.list_native_banner_ads = new ArrayList<>();
                            All_Banner_Data.list_medium_rectangle_ads = new ArrayList<>();
                            All_Banner_Data.list_reward_video_ads = new ArrayList<>();
                            for (int q = 0; q < ads_data.getAdver_pList().size(); q++) {
                                if (ads_data.getAdver_pList().get(q).getType().equals("I")) {
                                    All_Banner_Data.list_intertial_ads.add(ads_data.getAdver_pList().get(q));
                                } else if (ads_data.getAdver_pList().get(q).getType().equals("B")) {
                                    All_Banner_Data.list_Banner_ads.add(ads_data.getAdver_pList().get(q));
                                } else if (ads_data.getAdver_pList().get(q).getType().equals("N")) {
                                    All_Banner_Data.list_native_ads.add(ads_data.getAdver_pList().get(q));
                                } else if (ads_data.getAdver_pList().get(q).getType().equals("NB")) {
                                    All_Banner_Data.list_native_banner_ads.add(ads_data.getAdver_pList().get(q));
                                } else if (ads_data.getAdver_pList().get(q).getType().equals("MR")) {
                                    All_Banner_Data.list_medium_rectangle_ads.add(ads_data.getAdver_pList().get(q));
                                } else {
                                    All_Banner_Data.list_reward_video_ads.add(ads_data.getAdver_pList().get(q));
                                }
                            }
                            pre_data.setInter_size(All_Banner_Data.list_intertial_ads.size());

                        }
                        // This runs once, after the priority loop, so it preloads the last entry's
                        // interstitials and schedules one navigation, also for an empty array.
                        check_for_ad();

                    } else {
                        // With a status other than "1" the ad lists are not rebuilt and
                        // connectionCheck is not used, so this path only ever opens Start.
                        new Handler().postDelayed(new Runnable() {
                                                      @Override
                                                      public void run() {

                                                          Intent i = new Intent(Splash.this,
                                                                  Start.class);
                                                          startActivity(i);
                                                          // close this activity
                                                          finish();

                                                      }


                                                  }
                                ,1500);
                    }
                } catch (Exception e) {

                    // Also reached by exceptions thrown in check_for_ad, since it runs inside the
                    // try; fbappid may already hold the fetched id if it was read before the
                    // failure.
                    FacebookSdk.setApplicationId(fbappid);
                    FacebookSdk.sdkInitialize(Splash.this);
                    AudienceNetworkAds.initialize(Splash.this);
                    new Handler().postDelayed(new Runnable() {
                                                  @Override
                                                  public void run() {

                                                      Intent i = new Intent(Splash.this,
                                                              Start.class);
                                                      startActivity(i);
                                                      // close this activity
                                                      finish();

                                                  }


                                              }
                            ,1500);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Runs once Volley gives up after its retries, or on an error status; it falls
                // back the same way as the catch above.
                FacebookSdk.setApplicationId(fbappid);
                FacebookSdk.sdkInitialize(Splash.this);
                AudienceNetworkAds.initialize(Splash.this);
                new Handler().postDelayed(new Runnable() {
                                              @Override
                                              public void run() {

                                                  Intent i = new Intent(Splash.this,
                                                          Start.class);
                                                  startActivity(i);
                                                  // close this activity
                                                  finish();

                                              }


                                          }
                        ,1500);

            }
        });
        // Each attempt waits up to 60000 ms; with Volley's default of one retry and a backoff
        // multiplier of 1, the retry waits 120000 ms, so a silent server keeps the splash up far
        // longer than SPLASH_DISPLAY_LENGTH.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new queue per call; Volley.newRequestQueue starts it, so add sends the request right
        // away.
        RequestQueue queue = Volley.newRequestQueue(Splash.this);
        queue.add(stringRequest);

    }

    // Preloads the interstitial ads and schedules the next screen
    public void check_for_ad() {

        // preload interstitials if any are configured
        if (All_Banner_Data.list_intertial_ads.size() != 0) {

            // Every item of every interstitial group is loaded, not just the first. adv_name is
            // compared case-insensitively with three constants, each tied to one Intertial_44
            // loader given the item's ad_key; items with any other name are skipped.
            for (int q = 0; q < All_Banner_Data.list_intertial_ads.size(); q++) {
                for (int j = 0; j < All_Banner_Data.list_intertial_ads.get(q).getType_pList().size(); j++) {
                    if (All_Banner_Data.list_intertial_ads.get(q).getType_pList().get(j).getAdvertise_ob().getAdv_name().equalsIgnoreCase(advertise_constants.Fb_Inter)) { //fb
                        adv_data adv_ob = All_Banner_Data.list_intertial_ads.get(q).getType_pList().get(j).getAdvertise_ob();
                        Intertial_44.loadFbInterstitialAd(Splash.this, adv_ob.getAd_key());
                    } else if (All_Banner_Data.list_intertial_ads.get(q).getType_pList().get(j).getAdvertise_ob().getAdv_name().equalsIgnoreCase(advertise_constants.Admb_Inter)) {
                        adv_data adv_ob = All_Banner_Data.list_intertial_ads.get(q).getType_pList().get(j).getAdvertise_ob();
                        Intertial_44.displayAdmobInter(Splash.this, adv_ob.getAd_key());
                    } else if (All_Banner_Data.list_intertial_ads.get(q).getType_pList().get(j).getAdvertise_ob().getAdv_name().equalsIgnoreCase(advertise_constants.Startup_Inter)) {
                        adv_data adv_ob = All_Banner_Data.list_intertial_ads.get(q).getType_pList().get(j).getAdvertise_ob();
                        Intertial_44.StartAppLoadAds(Splash.this, adv_ob.getAd_key());

                    }
                }
            }

        }


        // The flags read here come from the last priority entry stored by get_ad_data. If all four
        // interstitial flags are "false" in any case, Start opens after 1500 ms; otherwise
        // connectionCheck runs after 3000 ms. Example: Fb "true" and the rest "false" lead to
        // connectionCheck, which opens Skip when advertise_size is above 0. Only the Startup
        // getter is checked for null before the others are called.
        if (pre_data.getApp_Startup_Inter_ads() != null) {

            if (pre_data.getApp_Startup_Inter_ads().equalsIgnoreCase("false") && pre_data.getApp_Admb_Inter_ads().equalsIgnoreCase("false") && pre_data.getApp_Cust_Inter_ads().equalsIgnoreCase("false")
                    && pre_data.getApp_Fb_Inter_ads().equalsIgnoreCase("false")) {
                //start main activity directly
                new Handler().postDelayed(new Runnable() {
                                              @Override
                                              public void run() {

                                                  Intent i = new Intent(Splash.this,
                                                          Start.class);
                                                  startActivity(i);
                                                  // close this activity
                                                  finish();

                                              }


                                          }
                        ,1500);
            } else {
                // The longer wait gives the preloads started above time to run before Skip or
                // Start opens.
                new Handler().postDelayed(connectionCheck,
                        SPLASH_DISPLAY_LENGTH);
            }

        } else {
            // No priority entry was ever stored: connectionCheck picks the screen after the wait.
            new Handler().postDelayed(connectionCheck,
                    SPLASH_DISPLAY_LENGTH);
        }

    }

    /**
     * Runs the reachability probe on a background thread because the name lookup and isReachable
     * both block, and they must not run on the main thread.
     */
    class RetrieveFeedTask extends AsyncTask<Void, Void, Boolean> {


        private Exception exception;

        /**
         * The boolean from isReachable is not used: the task reports true whenever the lookup and
         * the probe, with its 1500 ms timeout, throw nothing, and false only when one throws, for
         * example on an unknown host.
         */
        protected Boolean doInBackground(Void... urls) {
            try {
                InetAddress.getByName(Utils.host)
                        .isReachable(1500);
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * Runs on the main thread, so get_ad_data and the Handler posts can be called directly; a
         * failed probe opens Start after SPLASH_DISPLAY_LENGTH without fetching.
         */
        protected void onPostExecute(Boolean result) {
            if (result) {
                get_ad_data();
            } else {
                new Handler().postDelayed(
                        goToStart,
                        SPLASH_DISPLAY_LENGTH);


            }
        }
    }
}
