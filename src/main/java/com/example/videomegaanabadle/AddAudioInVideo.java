/*
 * Lets the user preview a picked video, mark a time range on a slider, pick an audio file and its
 * own range, then save an MP4 whose picture is the chosen video range and whose sound is the
 * chosen audio. The video path comes from Const.pickedVideo, and the audio choice comes back
 * through the static AddAudio fields after SelectAudio returns with request 102. A VideoView plays
 * the video while a separate MediaPlayer plays the audio, and StateObserver polls every 50 ms to
 * move both sliders' playing markers and to stop both once the video passes the right thumb.
 * Saving reads the range from videoPlayerState and runs FFmpeg asynchronously. On success it scans
 * the new file, stores it in Const.videopath and opens Save, through Intertial_44.AdShowQue when
 * online or directly otherwise.
 */
package com.example.videomegaanabadle;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.ParseException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.example.videomegaanabadle.ffmpeg.Utilities;
import com.ralrirex.app_advertise.AddUtils_1.All_Banner_Data;
import com.ralrirex.app_advertise.AddUtils_1.ConnectionDetector;
import com.ralrirex.app_advertise.AddUtils_1.Intertial_44;
import com.ralrirex.app_advertise.AddUtils_1.Native_banner_1;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class AddAudioInVideo extends AppCompatActivity {

    ImageView imgScreen;
    TextView txt_filename;
    RelativeLayout layout;
    VideoView videoView;
    ImageView videoControlBtn;
    TextView txt_leftpointer;
    TextView txt_rightpointer;
    /**
     * Flipped by the play button to choose its icon; whether the video plays is decided by
     * videoView.isPlaying() in performVideoViewClick, not by this flag.
     */
    Boolean playing = false;
    /**
     * Whole seconds, set only when saving: videoPlayerState's duration divided by 1000.
     */
    int duration;
    int start;
    /**
     * Read from the "pref_ads" preferences under "ads_const", defaulting to 0 when absent.
     */
    int ads_const;
    VideoSliceSeekBar videoSliceSeekBar;
    SharedPreferences spref;
    Context mContext;
    public ProgressDialog dialog;
    /**
     * Holds the output folder first, then the full path of the file FFmpeg writes.
     */
    public String outputPath;
    public String output;
    /**
     * Audio player for the picked track; null until an audio is picked, and set back to null when
     * the music is removed or the activity is destroyed.
     */
    MediaPlayer mPlayer;
    AudioSliceSeekBar audioSliceSeekbar;
    TextView tvAudTitle;
    TextView tvStartAudio;
    TextView tvEndAudio;
    LinearLayout lin_audio_select;
    CardView lin_addmusic;
    CardView lin_otheraddmusic;
    CardView lin_otherremovemusic;
    /**
     * Left thumb of the video slider captured just before SelectAudio opens; after a pick it puts
     * the slider back at that point and is where the playing marker starts.
     */
    public static int startPos;
    Toolbar toolbar;
    /**
     * First FFmpeg input when saving; assigned from Const.pickedVideo in onCreate.
     */
    private String videoPath;

    private ConnectionDetector cd;
    private RelativeLayout rl_ad;

    private static final String TAG = "HELOO";

    /**
     * Holds the video filename and the start/stop that follow the slider thumbs; replaced by the
     * retained instance after a configuration change.
     */
    public VideoPlayerState videoPlayerState = new VideoPlayerState();
    public StateObserver videoStateObserver = new StateObserver();

    Context context;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_add_audio_in_video);
        context = this;


        toolbar = findViewById(R.id.toolBar);

        cd = new ConnectionDetector(this);

        Intertial_44.newContext = this;
        rl_ad = findViewById(R.id.rl_ad);
        ImageView img_banner = findViewById(R.id.img_banner);
        // The counter is raised before it is passed, so each opening of this screen hands
        // Native_banner_1 a new count.
        All_Banner_Data.ads_count_native_banner++;

        new Native_banner_1(0,this,img_banner,rl_ad,All_Banner_Data.ads_count_native_banner);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Status 1 marks a picked audio elsewhere in this class, so clearing status and path here
        // keeps a pick from an earlier visit out of this screen and out of saving.
        AddAudio.status = 0;
        AddAudio.audio_path = "";
        playing = false;

        mContext = AddAudioInVideo.this;
        spref = getSharedPreferences("pref_ads", Context.MODE_PRIVATE);
        ads_const = spref.getInt("ads_const", 0);

        lin_addmusic = findViewById(R.id.lin_addmusic);
        lin_otheraddmusic = findViewById(R.id.lin_otheraddmusic);
        lin_otherremovemusic = findViewById(R.id.lin_otherremovemusic);
        lin_audio_select = findViewById(R.id.lin_audio_select);
        txt_filename = findViewById(R.id.txt_filename);
        txt_leftpointer = findViewById(R.id.left_pointer);
        txt_rightpointer = findViewById(R.id.right_pointer);
        videoSliceSeekBar = findViewById(R.id.seekBar1);
        videoView = findViewById(R.id.videoView1);

        imgScreen = findViewById(R.id.ivScreen);
        videoControlBtn = findViewById(R.id.btnPlayVideo);

        tvAudTitle = findViewById(R.id.audio_name);
        tvStartAudio = findViewById(R.id.tvStartAudio);
        tvEndAudio = findViewById(R.id.tvEndAudio);
        audioSliceSeekbar = findViewById(R.id.audioSeekBar);

        // A state object kept across a configuration change replaces the fresh one; without one,
        // the picked video path starts a new state and the views and listeners are wired up.
        Object retained = getLastNonConfigurationInstance();
        if (retained != null) {
            videoPlayerState = (VideoPlayerState) retained;
        } else {
            videoPlayerState.setFilename(Const.pickedVideo);
            // Only the last path segment is shown, e.g. "/storage/Movies/clip.mp4" gives
            // "clip.mp4".
            String arr[] = Const.pickedVideo.split("/");
            txt_filename.setText(arr[arr.length - 1]);

            videoPath = Const.pickedVideo;
            initVideoView();


            lin_addmusic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records where the video range starts so onActivityResult can put the slider
                    // back there once the audio pick returns.
                    startPos = videoSliceSeekBar.getLeftProgress();
                    Intent obj = new Intent(AddAudioInVideo.this, SelectAudio.class);
                    startActivityForResult(obj, 102);
                }
            });

            // Same flow as the first add-music card: remember the left thumb, then open
            // SelectAudio with request 102.
            lin_otheraddmusic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startPos = videoSliceSeekBar.getLeftProgress();
                    Intent obj = new Intent(AddAudioInVideo.this, SelectAudio.class);
                    startActivityForResult(obj, 102);
                }
            });


            lin_otherremovemusic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back to the no-audio layout. The empty audio_path set below also makes
                    // saving do nothing, since save runs only for a non-empty path.
                    lin_addmusic.setVisibility(View.VISIBLE);
                    lin_audio_select.setVisibility(View.GONE);
                    AddAudio.status = 0;

                    if (videoView != null && videoView.isPlaying()) {
                        videoView.pause();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                            videoControlBtn.setBackground(getResources().getDrawable(R.drawable.play_icon));
                        playing = false;
                    }

                    AddAudio.audio_path = "";


                    // for audio
                    if (mPlayer != null) {
                        // The player is stopped and released and the field cleared, so the play
                        // button and the observer no longer drive any audio.
                        mPlayer.stop();
                        mPlayer.release();
                        mPlayer = null;
                    }
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                            videoControlBtn.setBackground(getResources().getDrawable(R.drawable.play_icon));

                    }
                }
            });
        }

        // Any failure while loading the thumbnail is ignored, and the preview image keeps whatever
        // the layout gave it.
        try {
            loadVideoThumbnail(getApplicationContext(), videoPlayerState.getFilename());
        } catch (Exception e) {
        }

    }


    @Override
    public void onBackPressed() {
        finish();
    }

    private void initVideoView() {
        Log.i("jj", "initVideoView: ");
        videoView = findViewById(R.id.videoView1);


        // At the end of playback the thumbnail overlay comes back and the button background
        // returns to the play icon.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                imgScreen.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)

                    videoControlBtn.setBackground(getResources().getDrawable(R.drawable.play_icon));
            }
        });

        // Runs each time the video finishes preparing: it hooks the slider to the preview and
        // resets the range to the whole clip.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mediaPlayer) {
                videoSliceSeekBar.setSeekBarChangeListener(new VideoSliceSeekBar.SeekBarChangeListener() {
                    @Override
                    public void SeekBarValueChanged(int leftThumb, int rightThumb) {


                        // While the left thumb is dragged, the video preview seeks to it.
                        if (videoSliceSeekBar.getSelectedThumb() == VideoSliceSeekBar.SELECT_THUMB_LEFT) {
                            videoView.seekTo(videoSliceSeekBar.getLeftProgress());

                        }

                        // Both labels show mm:ss of the thumbs, e.g. 65000 ms shows as "01:05".
                        txt_leftpointer.setText(formatTimeUnit(leftThumb, true));
                        txt_rightpointer.setText(formatTimeUnit(rightThumb, true));
                        // Saving reads start and stop from this state, so the exported range is
                        // always whatever the thumbs last reported.
                        videoPlayerState.setStart(leftThumb);
                        videoPlayerState.setStop(rightThumb);

                        // While audio is playing, any thumb change restarts it from its own left
                        // thumb, so the audio starts again from the beginning of its range.
                        if (mPlayer != null && mPlayer.isPlaying()) {
                            mPlayer.seekTo(audioSliceSeekbar.getLeftProgress());
                            audioSliceSeekbar.videoPlayingProgress(audioSliceSeekbar.getLeftProgress());
                            mPlayer.start();
                        }
                    }
                });

                // Range is 0 to the full duration in milliseconds with no minimum gap, so both
                // thumbs may meet.
                videoSliceSeekBar.setMaxValue(mediaPlayer.getDuration());
                videoSliceSeekBar.setLeftProgress(0);
                videoSliceSeekBar.setRightProgress(mediaPlayer.getDuration());
                videoSliceSeekBar.setProgressMinDiff(0);

                if (AddAudio.status != 1) {
                    Log.i("jj", "onPrepared: ");
                    videoSliceSeekBar.setMaxValue(mediaPlayer.getDuration());
                    videoSliceSeekBar.setLeftProgress(0);
                    videoSliceSeekBar.setRightProgress(mediaPlayer.getDuration());
                    videoSliceSeekBar.setProgressMinDiff(0);

                }
            }
        });
        // Starts preparing the file; the prepared listener above runs once it is ready.
        videoView.setVideoPath(videoPlayerState.getFilename());

        videoControlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The audio is started before the toggle so performVideoViewClick sees it playing:
                // when the video is paused both start together from their left thumbs, and when it
                // is playing both pause.
                if (mPlayer != null)
                    mPlayer.start();
                // The first press hides the thumbnail overlay so the VideoView becomes visible.
                if (imgScreen.getVisibility() == View.VISIBLE) {
                    videoControlBtn.setVisibility(View.VISIBLE);
                    imgScreen.setVisibility(View.GONE);
                }
                if (playing) {

                    videoControlBtn.setImageResource(R.drawable.play_icon);

                    playing = false;
                } else {
                    videoControlBtn.setImageResource(R.drawable.pause_icon);
                    playing = true;
                }

                performVideoViewClick();

            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                imgScreen.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    videoControlBtn.setBackground(getResources().getDrawable(R.drawable.play_icon));
            }
        });
    }


    /**
     * Gives whole minutes and leftover seconds, each padded to two digits: 125000 ms is 2 minutes
     * and 125 - 120 = 5 seconds, so "02:05". Minutes are not wrapped into hours, so 3725000 ms
     * gives "62:05".
     */
    public static String formatTimeUnit(long millis, boolean isForVideo) throws ParseException {
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }

    /**
     * Toggles playback. Play always begins at the video slider's left thumb, not where it last
     * paused, and the audio, when playing, is sent back to its own left thumb at the same moment.
     */
    public void performVideoViewClick() {
        if (videoView.isPlaying()) {
            videoView.pause();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                videoControlBtn.setBackground(getResources().getDrawable(R.drawable.play_icon));

            // While paused, the slider gets setSliceBlocked(true) and its playing marker is
            // removed.
            videoSliceSeekBar.setSliceBlocked(true);
            videoSliceSeekBar.removeVideoStatusThumb();
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.pause();
            }
        } else {
            videoView.seekTo(videoSliceSeekBar.getLeftProgress());
            videoView.start();
            videoSliceSeekBar.videoPlayingProgress(videoSliceSeekBar.getLeftProgress());
            // Starts the 50 ms polling that moves the markers and stops playback at the right
            // thumb.
            videoStateObserver.startVideoProgressObserving();

            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.seekTo(audioSliceSeekbar.getLeftProgress());
                audioSliceSeekbar.videoPlayingProgress(audioSliceSeekbar.getLeftProgress());
                mPlayer.start();
            }
            videoControlBtn.setImageResource(R.drawable.pause_icon);
        }
    }

    @Override
    public void onResume() {
        super.onResume();


        // Playback resumed by the system is paused again, so the user always restarts it with the
        // button.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            videoControlBtn.setImageResource(R.drawable.play_icon);

        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // The thumbnail overlay covers the video while the screen is away.
        imgScreen.setVisibility(View.VISIBLE);
        // The added audio pauses with the screen; the play button starts it again.
        if (mPlayer != null && mPlayer.isPlaying())
            mPlayer.pause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            // Frees the audio player's native resources; the VideoView manages its own player.
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving the screen as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    // A result from request 101 passes OK on to this screen's caller and closes
                    // it.
                    setResult(RESULT_OK);
                    finish();
                    break;


                case 102:
                    // Status 1 means SelectAudio stored a track in AddAudio.audio_name and
                    // audio_path.
                    if (AddAudio.status == 1) {
                        audioSliceSeekbar.removeVideoStatusThumb();
                        // Any earlier player is released before the new one replaces it, so two
                        // tracks never play at once.
                        if (mPlayer != null)
                            mPlayer.release();
                        mPlayer = new MediaPlayer();
                        playing = false;
                        lin_addmusic.setVisibility(View.GONE);
                        lin_audio_select.setVisibility(View.VISIBLE);
                        try {
                            tvAudTitle.setText(AddAudio.audio_name);
                            // Prepared synchronously on the main thread; if the path is bad the
                            // exception is only printed and the player stays unprepared.
                            mPlayer.setDataSource(AddAudio.audio_path);
                            mPlayer.prepare();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {


                                // Local listener class; the audio slider is wired to it once the
                                // player is ready, then spans 0 to the track length.
                                audioSliceSeekbar.setSeekBarChangeListener(new AudioSeekListener());

                                audioSliceSeekbar.setMaxValue(mediaPlayer.getDuration());
                                audioSliceSeekbar.setLeftProgress(0);
                                audioSliceSeekbar.setRightProgress(mediaPlayer.getDuration());
                                audioSliceSeekbar.setProgressMinDiff(0);
                                tvStartAudio.setText("00:00");
                                try {

                                    // End label shows the track length, e.g. 95000 ms gives
                                    // "01:35".
                                    tvEndAudio.setText(formatTimeUnit(mediaPlayer.getDuration(), true));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            class AudioSeekListener implements AudioSliceSeekBar.SeekBarChangeListener {


                                @Override
                                public void SeekBarValueChanged(int leftThumb, int rightThumb) {

                                    // Dragging the audio's left thumb seeks the audio preview
                                    // there.
                                    if (audioSliceSeekbar.getSelectedThumb() == AudioSliceSeekBar.SELECT_THUMB_LEFT) {
                                        mPlayer.seekTo(audioSliceSeekbar.getLeftProgress());
                                    }

                                    tvStartAudio.setText(formatTimeUnit(leftThumb, true));
                                    tvEndAudio.setText(formatTimeUnit(rightThumb, true));

                                    // While video plays, each audio-range change restarts the
                                    // video at its left thumb and the marker at startPos, so the
                                    // two streams line up again.
                                    if (videoView != null && videoView.isPlaying()) {
                                        videoView.seekTo(videoSliceSeekBar.getLeftProgress());
                                        Log.i("jj", "onActivityResult: " + startPos + " " + videoSliceSeekBar.getLeftProgress());
                                        videoSliceSeekBar.videoPlayingProgress(startPos);
                                        videoStateObserver.startVideoProgressObserving();
                                    }
                                }

                            }
                        });

                        // mute the original video track while the chosen audio plays
                        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                // Volume 0 on left and right silences the video's own sound when
                                // this listener runs. It replaces the listener set in
                                // initVideoView, so such a prepare no longer resets the video
                                // slider.
                                mediaPlayer.setVolume(0, 0);
                            }
                        });

                        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                // Returning true marks the error as handled, so MediaPlayer does
                                // not go on to call a completion listener.
                                return true;
                            }
                        });

                        // Puts the video slider back at the position saved before SelectAudio
                        // opened. One poll then runs; with the video stopped it unblocks the
                        // slider and removes the marker.
                        if (videoView != null && !videoView.isPlaying()) {
                            videoSliceSeekBar.setLeftProgress(startPos);
                            videoView.seekTo(videoSliceSeekBar.getLeftProgress());
                            videoSliceSeekBar.videoPlayingProgress(startPos);
                            videoStateObserver.startVideoProgressObserving();
                        }

                    } else {
                        // A return without a picked track resets to the no-audio layout. INVISIBLE
                        // keeps the audio panel's space, while removing music uses GONE.
                        videoControlBtn.setImageResource(R.drawable.play_icon);
                        playing = false;
                        AddAudio.status = 0;
                        AddAudio.audio_path = "";
                        lin_addmusic.setVisibility(View.VISIBLE);
                        lin_audio_select.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
        }

    }

    /**
     * Handler created with the activity, on the thread that builds it; each message is one poll of
     * both players' positions.
     */
    private class StateObserver extends Handler {
        private boolean alreadyStarted = false;
        /**
         * Reposting goes through this runnable, so each later poll runs as an empty message 0
         * after a 50 ms delay.
         */
        private Runnable observerWork = () -> sendEmptyMessage(0);

        /**
         * The flag keeps repeated start calls from running two polling chains at once.
         */
        public void startVideoProgressObserving() {
            if (!alreadyStarted) {
                alreadyStarted = true;
                sendEmptyMessage(0);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Cleared first; a poll reposted below sets it again, so a start call while that poll
            // is pending queues nothing.
            alreadyStarted = false;
            // Moves the video slider's playing marker to the current video position in
            // milliseconds.
            videoSliceSeekBar.videoPlayingProgress(videoView.getCurrentPosition());
            if (mPlayer != null && mPlayer.isPlaying()) {
                audioSliceSeekbar.videoPlayingProgress(mPlayer.getCurrentPosition());
            }
            // Polling continues only while the video plays and is still before the right thumb,
            // e.g. right thumb 8000 and position 8010 takes the stop branch.
            if (videoView.isPlaying() && videoView.getCurrentPosition() < videoSliceSeekBar.getRightProgress()) {
                alreadyStarted = true;
                postDelayed(observerWork, 50);
            } else {
                // At or past the right thumb the video is paused, so preview stops at the range
                // end instead of the clip end.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        videoControlBtn.setBackground(getResources().getDrawable(R.drawable.play_icon));
                    playing = false;
                }
                // Slicing is allowed again and the playing marker is removed once playback stops.
                videoSliceSeekBar.setSliceBlocked(false);
                videoSliceSeekBar.removeVideoStatusThumb();

                // The audio is paused with the video and its slider released, but only if it is
                // still playing.
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.pause();
                    audioSliceSeekbar.setSliceBlocked(false);
                    audioSliceSeekbar.removeVideoStatusThumb();
                }
            }
        }
    }

    /**
     * Finds MediaStore video rows whose DATA column contains the path, newest _ID first, and shows
     * the first row's mini thumbnail. With no matching row the image is left unchanged.
     */
    public void loadVideoThumbnail(Context context, String path) {

        String[] projection = {
                MediaStore.Video.VideoColumns._ID,
                MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.VideoColumns.DISPLAY_NAME,
                MediaStore.Video.VideoColumns.SIZE,
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.Video.VideoColumns.DATE_ADDED,
                MediaStore.Video.VideoColumns.ALBUM};

        String selection = MediaStore.Video.VideoColumns.DATA + " " + " like ?";
        // LIKE with % on both sides matches any stored path containing this one; a % or _ inside
        // the path also acts as a wildcard.
        String selection_values[] = {"%" + path + "%"};
        String sortOrder = MediaStore.Video.VideoColumns._ID + " DESC";
        // managedQuery ties the cursor's lifetime to this activity.
        Cursor cursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                selection, selection_values, sortOrder);
        if (cursor.moveToFirst()) {

            imgScreen.setImageBitmap(MediaStore.Video.Thumbnails.getThumbnail(getContentResolver(),
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)),
                    MediaStore.Video.Thumbnails.MINI_KIND, null));

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_save, which holds the savevideo item handled below.
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The toolbar's up arrow closes the screen without saving.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        if (id == R.id.savevideo) {

            // Both players are paused so preview does not run while FFmpeg works.
            if (videoView != null && videoView.isPlaying()) {
                videoView.pause();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    videoControlBtn.setBackground(getResources().getDrawable(R.drawable.play_icon));
            }
            if (mPlayer != null)
                mPlayer.pause();

            // Milliseconds are cut to whole seconds, e.g. a start of 12750 ms becomes 12 and a
            // duration of 5999 ms becomes 5.
            start = videoPlayerState.getStart() / 1000;
            duration = videoPlayerState.getDuration() / 1000;

            // Audio start in milliseconds from the audio slider, or 0 without one; divided by 1000
            // below like the video times.
            int startProgress = audioSliceSeekbar != null ? audioSliceSeekbar.getLeftProgress() : 0;
            Utilities.MinTime = start;
            Utilities.TotalTime = duration;
            Utilities.AudioStartTime = startProgress / 1000;
            // The audio length taken equals the video range length, so both inputs cover the same
            // number of seconds.
            Utilities.AudioTotalTime = duration;

            // Saving runs only when an audio path is set; otherwise the item does nothing but
            // still counts as handled.
            if (AddAudio.audio_path != null && !AddAudio.audio_path.isEmpty()) {


                // Output folder sits at the top of external storage, named by the folder_name
                // string, and is created if missing.
                outputPath = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/" +
                        getResources().getString(R.string.folder_name);


                File folder = new File(outputPath);

                // have the object build the directory structure, if needed.
                if (!folder.exists()) {
                    folder.mkdirs();
                }


                // The file name is Mix_ plus the current time in milliseconds, e.g.
                // Mix_1700000000000.mp4, so saves do not overwrite each other.
                outputPath = folder.getAbsolutePath()
                        + "/Mix_" + System.currentTimeMillis()
                        + ".mp4";

                dialog = new ProgressDialog(this);
                dialog.setMessage("Processing...");
                // Not cancelable, so the user cannot leave the dialog while FFmpeg runs; only the
                // callback dismisses it.
                dialog.setCancelable(false);
                dialog.show();

                // Each -ss/-t pair before an -i trims that input, so the video uses start for
                // duration seconds and the audio AudioStartTime for the same length. The video
                // stream is copied without re-encoding, the audio is encoded to AAC, -map takes
                // input 0's first video and input 1's first audio, and the last -t caps output
                // length.
                FFmpeg.executeAsync(new String[]{"-ss", "" + start, "-t", "" + duration, "-i", videoPath, "-ss", "" + Utilities.AudioStartTime, "-t", "" + Utilities.AudioTotalTime, "-i", AddAudio.audio_path, "-c:v", "copy", "-c:a", "aac", "-strict", "-2", "-map", "0:v:0", "-map", "1:a:0", "-t", "" + duration, outputPath}, new ExecuteCallback() {
                    @Override
                    public void apply(long executionId, int returnCode) {
                        Log.d(TAG, String.format("FFmpeg process exited with rc %d.", returnCode));
                        Log.d(TAG, "FFmpeg process output:");

                        Config.printLastCommandOutput(Log.INFO);
                        // Any non-success code closes the dialog, shows "Saving failed" and leaves
                        // the user on this screen.
                        if (returnCode != Config.RETURN_CODE_SUCCESS) {
                            dialog.dismiss();
                            Toast.makeText(AddAudioInVideo.this, "Saving failed", Toast.LENGTH_SHORT).show();
                            return;
                        }


                        // Asks the media scanner to index the new file so the device's media store
                        // can list it; both callbacks do nothing.
                        MediaScannerConnection.scanFile(AddAudioInVideo.this, new String[]{outputPath},
                                null, new MediaScannerConnection.MediaScannerConnectionClient() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {

                                    }

                                    @Override
                                    public void onMediaScannerConnected() {

                                    }
                                });
                         output = outputPath;
                        if (dialog.isShowing())
                            dialog.dismiss();
                        // Save reads the finished file's path from Const.videopath.
                        Const.videopath = output;
                        All_Banner_Data.ads_count_Inter++;
                        // Online, the ad helper is handed Save.class to open; offline, Save opens
                        // directly and this screen finishes.
                        if (cd.isConnectingToInternet())
                            Intertial_44.AdShowQue(0,AddAudioInVideo.this,AddAudioInVideo.this,Save.class,"",All_Banner_Data.ads_count_Inter);
                        else {
                            startActivity(new Intent(AddAudioInVideo.this, Save.class));
                            finish();
                        }

                    }
                });
            }
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

}
