/*
 * Lets the user pick one audio file from the device's external media store and hands the choice
 * back to AddAudio through its static fields. onCreate sets up the toolbar and the image loader,
 * then starts loadCursordata. That task queries MediaStore off the UI thread behind a progress
 * dialog and binds the filled audioDataList to an AudioAd adapter when done. callIntent reads the
 * chosen entry by position, writes its name and path into AddAudio with status 1 and closes with
 * RESULT_OK.
 */
package com.example.videomegaanabadle;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralrirex.app_advertise.AddUtils_1.All_Banner_Data;
import com.ralrirex.app_advertise.AddUtils_1.ConnectionDetector;
import com.ralrirex.app_advertise.AddUtils_1.Intertial_44;
import com.ralrirex.app_advertise.AddUtils_1.Native_banner_1;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SelectAudio extends AppCompatActivity {

    Toolbar toolbar;
    SharedPreferences spref;
    int ads_const;
    ArrayList<AudioData> audioDataList;
    ListView listview_music;
    AudioAd audioAdapter;
    Context context;
    ImageLoader imgLoader;
    RelativeLayout layout;

    int ad_code;

    private ConnectionDetector cd;
    private RelativeLayout rl_ad;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_audio);
        audioDataList = new ArrayList<AudioData>();

        context = SelectAudio.this;
        spref = getSharedPreferences("pref_ads", Context.MODE_PRIVATE);
        ads_const = spref.getInt("ads_const", 0);

        cd = new ConnectionDetector(SelectAudio.this);

        // Intertial_44 keeps its context in a static field, so each screen that uses it assigns
        // itself here; the last screen to do so is the one it holds.
        Intertial_44.newContext = SelectAudio.this;

        rl_ad = findViewById(R.id.rl_ad);
        ImageView img_banner = findViewById(R.id.img_banner);
        // The shared static counter is bumped before the constructor call, so Native_banner_1
        // receives the new count rather than the previous one.
        All_Banner_Data.ads_count_native_banner++;
        new Native_banner_1(0, SelectAudio.this, img_banner, rl_ad, All_Banner_Data.ads_count_native_banner);

        toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() is backed by the toolbar only after setSupportActionBar, so these
        // calls must stay below it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        initImageLoader();
        listview_music = findViewById(R.id.listview_music);

        // imgLoader and listview_music must both be set before this task starts, since
        // onPostExecute passes imgLoader to the adapter and sets the adapter on listview_music.
        new loadCursordata().execute();

    }



    /**
     * The exponent is the integer part of log base unit of bytes and picks the prefix at index exp
     * - 1. For example, 1500 with si true gives exp 1 and prefix "k", so "1.5 kB"; 1536 with si
     * false gives "1.5 KiB". Anything below the unit, negatives included, skips the prefix, so 999
     * gives "999 B".
     */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * Configures the singleton ImageLoader for this screen: images are cached in memory and on
     * disk, decoded as RGB_565 (2 bytes per pixel instead of 4) and faded in over 400 ms.
     * WeakMemoryCache lets the memory cache drop bitmaps under pressure.
     */
    private void initImageLoader() {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .cacheOnDisc()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(400))
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                this.getApplicationContext())
                .memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(defaultOptions).build();

        imgLoader = ImageLoader.getInstance();
        imgLoader.init(config);

    }

    /**
     * The result travels through AddAudio's static fields, not through a result Intent, so the
     * caller must read those fields. position must index audioDataList: an out-of-range value
     * throws from the log calls, which sit outside the try.
     */
    public void callIntent(int position) {
        Log.e("print", "File name :" + audioDataList.get(position).getAudioName());
        Log.e("print", "File path :" + audioDataList.get(position).getAudioPath());

        try {

            AddAudio.status = 1;
            AddAudio.audio_name = audioDataList.get(position).getAudioName();
            AddAudio.audio_path = audioDataList.get(position).getAudioPath();
            setResult(RESULT_OK);
            finish();
        } catch (Exception e) {

        }

    }

    /**
     * Back closes with no result set, so the caller sees RESULT_CANCELED unless callIntent ran
     * first.
     */
    @Override
    public void onBackPressed() {
        finish();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;

            case R.id.rate:
                // Both online actions check isOnline first and show a centered toast instead when
                // offline; every handled case returns true so the event is consumed.
                if (isOnline()) {
                    Intent in = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getApplicationContext().getPackageName()));
                    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(in);
                } else {
                    Toast t = Toast.makeText(getApplicationContext(),
                            "No Internet Connection..", Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.CENTER, 0, 0);
                    t.show();
                }
                return true;

            case R.id.share:
                if (isOnline()) {
                    // The shared text embeds the store URL built from getPackageName();
                    // createChooser makes the user pick a target each time.
                    Intent sendInt = new Intent(Intent.ACTION_SEND);
                    sendInt.setType("text/plain");
                    sendInt.putExtra(
                            Intent.EXTRA_TEXT,
                            "Hi! I'm using a Video Me Gaane Badle application. Check it out:"
                                    + "http://play.google.com/store/apps/details?id="
                                    + getApplicationContext().getPackageName());
                    sendInt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(sendInt,
                            "Share with Friends"));
                } else {
                    Toast t = Toast.makeText(getApplicationContext(),
                            "No Internet Connection..", Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.CENTER, 0, 0);
                    t.show();
                }
                return true;

            case R.id.change_consent:
                Intent aboutIntent = new Intent(SelectAudio.this, About.class);
                aboutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(aboutIntent);
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * An active network that is still connecting already counts as online; no active network
     * (null) gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;

    }


    /**
     * onPreExecute and onPostExecute run on the UI thread, with doInBackground between them off
     * it. The dialog is not cancelable, so the user waits until onPostExecute dismisses it.
     */
    class loadCursordata extends AsyncTask<Void, Void, Boolean> {

        Cursor ecursor = null;
        ProgressDialog pd = null;

        @Override
        public void onPreExecute() {
            pd = new ProgressDialog(SelectAudio.this);
            pd.setMessage("Loading Audio...");
            pd.setCancelable(false);
            pd.show();
        }

        /**
         * Runs off the UI thread and only appends to audioDataList; the list is not handed to an
         * adapter until onPostExecute, so nothing reads it while it grows.
         */
        @Override
        public Boolean doInBackground(Void... params) {


            // With no selection, every audio row in external storage is returned, newest first by
            // DATE_ADDED.
            ecursor = managedQuery(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Audio.AudioColumns._ID,
                            MediaStore.Audio.AudioColumns.DATA,
                            MediaStore.Audio.AudioColumns.DISPLAY_NAME,
                            MediaStore.Audio.AudioColumns.SIZE,
                            MediaStore.Audio.Media.DURATION,
                            MediaStore.Audio.Media.DATE_ADDED,
                            MediaStore.Audio.AlbumColumns.ALBUM,
                            MediaStore.Audio.AlbumColumns.ALBUM_ID}, null, null,
                    MediaStore.Audio.Media.DATE_ADDED + " DESC");

            // On an empty result moveToFirst is false, the loop is skipped, and the adapter later
            // receives an empty list.
            if (ecursor.moveToFirst()) {
                do {

                    String title = ecursor
                            .getString(ecursor
                                    .getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                    String path = ecursor
                            .getString(ecursor
                                    .getColumnIndex(MediaStore.Audio.Media.DATA));
                    long duration = ecursor
                            .getLong(ecursor
                                    .getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                    // Splits the duration into whole minutes and leftover seconds: 125000 ms is 2
                    // minutes and 125 - 120 = 5 seconds, giving "02:05". Minutes are not wrapped
                    // into hours, so 3725000 ms shows as "62:05".
                    String duration_on_sd_card = String.format(
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(duration),
                            TimeUnit.MILLISECONDS.toSeconds(duration)
                                    - TimeUnit.MINUTES
                                    .toSeconds(TimeUnit.MILLISECONDS
                                            .toMinutes(duration)));
                    int fileSize = ecursor
                            .getInt(ecursor
                                    .getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.SIZE));
                    String size_on_sd_card = humanReadableByteCount(fileSize, true);
                    Long album_id = ecursor.getLong(ecursor
                            .getColumnIndexOrThrow(MediaStore.Audio.AlbumColumns.ALBUM_ID));
                    // Each row becomes one AudioData built from the formatted duration and size
                    // strings, fixed 0 and false, and the album id.
                    audioDataList.add(new AudioData(title, path, duration_on_sd_card, size_on_sd_card, 0, false, album_id));

                } while (ecursor.moveToNext());
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }

            // The adapter is created only here, once loading ends, and reads the imgLoader
            // configured in onCreate.
            audioAdapter = new AudioAd(SelectAudio.this, audioDataList, imgLoader);
            listview_music.setAdapter(audioAdapter);


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop() must come before release(); once released, that player instance can't be used
        // again. Only this screen's adapter made the player that it stops; before the list loads,
        // there is none.
        if (audioAdapter != null) {
            AudioAd.mPlayer.stop();
            AudioAd.mPlayer.release();
        }
    }
}
