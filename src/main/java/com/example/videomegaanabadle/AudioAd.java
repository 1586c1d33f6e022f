/*
 * Backs a list of audio files: each row shows a name, a duration and an album-art thumbnail, with
 * a play button that drives one MediaPlayer held in a static field. getView builds every row from
 * audioList and wires the button to playSong and to the remembered index pos. A tap on the row
 * itself goes to the host activity's callIntent. After a play, stop or completion,
 * notifyDataSetChanged reruns getView, which sets each row's icon from pos and from whether the
 * player is playing.
 */
package com.example.videomegaanabadle;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class AudioAd extends BaseAdapter {

	Context ctx;
	ImageLoader imageLoader = null;
	LayoutInflater inflater;
	/**
	 * Static, so all adapter instances share one player; each new adapter replaces it with a fresh
	 * idle player, and playSong swaps it for one built per file.
	 */
	public static MediaPlayer mPlayer;

	/**
	 * A separate list filled from the caller's list, so later adds or removes on the caller's list
	 * don't change the row count.
	 */
	ArrayList<AudioData> audioList;

	/**
	 * Per-row view references, stored as the row's tag.
	 */
	public class ViewHolder {
		boolean paused = true;
		TextView fileduration, filesize, audioName;
		ImageView img_thumbnail;
		LinearLayout ll_background;
		ImageView imgbtn_play;
	}

	public AudioAd(Context context, ArrayList<AudioData> audios,
			ImageLoader loader) {
		this.ctx = context;
		this.imageLoader = loader;
		audioList = new ArrayList<AudioData>();
		audioList.addAll(audios);
		inflater = LayoutInflater.from(ctx);
		mPlayer = new MediaPlayer();
	}

	/**
	 * Index of the row whose button last started or stopped a song (0 until then); with
	 * mPlayer.isPlaying() it decides which row shows the pause icon.
	 */
	int pos;
	
	@Override
	public int getCount() {
		return audioList.size();
		
	}

	@Override
	public AudioData getItem(int position) {
		audioList.get(position);
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The id is the index itself, so ids shift if audioList changes order.
		return position;
	}

	@Override
	public View getView(final int position, View row, ViewGroup parent) {

		final ViewHolder viewHolder = new ViewHolder();
		// The passed-in row is not reused; each call inflates a new row, so the click listeners
		// below always capture this call's position and ViewHolder.
		row = inflater.inflate(R.layout.row_audio, null);

		viewHolder.audioName = row
				.findViewById(R.id.txt_addaduio_name);
		viewHolder.img_thumbnail = row
				.findViewById(R.id.img_addmusicicon);
		viewHolder.ll_background = row
				.findViewById(R.id.lin_addmusic_background);
		viewHolder.fileduration = row.findViewById(R.id.txt_addaduio_time);

		viewHolder.imgbtn_play = row.findViewById(R.id.img_addmusic_play);
		row.setTag(viewHolder);
		
		
		// Each built row replays the item animation, starting 100 ms late.
		Animation animation = AnimationUtils.loadAnimation(ctx,R.anim.item_anim);
		animation.setStartOffset(100);
		row.setAnimation(animation);
		animation.start();

		viewHolder.audioName.setText(audioList.get(position).getAudioName());
		
		
		viewHolder.fileduration.setText(audioList.get(position).getDuration());
		Uri myFileUri=Uri.parse("content://media/external/audio/albumart");
		String name=ContentUris.withAppendedId(myFileUri, audioList.get(position).getAlbumid()).toString();
		
		// Loads the art sampled down by a power of two and cached in memory and on disk, then
		// scaled to 150x150 and drawn rounded with radius 100; a failed load shows music_icon.
		imageLoader.displayImage(name,viewHolder.img_thumbnail,
				new DisplayImageOptions.Builder()

				.showImageOnFail(R.drawable.music_icon).cacheInMemory(true)
				.resetViewBeforeLoading(true).cacheInMemory().cacheOnDisc()
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888).delayBeforeLoading(100)
				.displayer(new RoundedBitmapDisplayer(100))
				.postProcessor(new BitmapProcessor() {

					@Override
					public Bitmap process(Bitmap bmp) {
						return Bitmap.createScaledBitmap(bmp, 150, 150, false);
					}
				}).build());

		Log.e("", "" + "Position :" + position + " Value"
				+ audioList.get(position).isSelected());
		
		// Every row first gets the play icon; only the check below can switch it to pause.
		switch (position % 10) {
		case 0:
			viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
			break;
		case 1:
			viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
			break;
		case 2:
			viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
			break;
		case 3:
			viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
			break;
		case 4:
			viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
			break;
		case 5:
			viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
			break;
		case 6:
			viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
			break;
		case 7:
			viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
			break;
		case 8:
			viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
			break;
		case 9:
			viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
		case 10:
			viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
		
		}
		
			
			// Only the row at pos shows pause, and only while the player is playing, so at most
			// one row shows it after a redraw.
			if(mPlayer.isPlaying() && position == this.pos){
				switch (position % 10) {
				case 0:
					viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
					break;
				case 1:
					viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
					break;
				case 2:
					viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
					break;
				case 3:
					viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
					break;
				case 4:
					viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
					break;
				case 5:
					viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
					break;
				case 6:
					viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
					break;
				case 7:
					viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
					break;
				case 8:
					viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
					break;
				case 9:
					viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
				case 10:
					viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
				
				}
				viewHolder.imgbtn_play.setImageResource(R.drawable.ic_pause);
			}
			
			viewHolder.imgbtn_play
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Three cases: nothing playing starts this row's song; this row
							// playing stops it; another row playing switches songs.
							if (!mPlayer.isPlaying()) {
								playSong(position);
								pos = position;
								viewHolder.imgbtn_play
								.setImageResource(R.drawable.ic_pause);
								

							} else {
								if(position == pos){
									switch (position % 10) {
									case 0:
										viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
										break;
									case 1:
										viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
										break;
									case 2:
										viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
										break;
									case 3:
										viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
										break;
									case 4:
										viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
										break;
									case 5:
										viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
										break;
									case 6:
										viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
										break;
									case 7:
										viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
										break;
									case 8:
										viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
										break;
									case 9:
										viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
									case 10:
										viewHolder.imgbtn_play.setImageResource(R.drawable.ic_play);
									
									}
									pos = position;
									// A stopped player reports isPlaying false, so the next tap on
									// any row takes the first branch and calls playSong, which
									// resets it.
									mPlayer.stop();
								}else{
									
									// ListView rebuilds rows only after this handler returns, when
									// pos and the new player are already set, so the new row gets
									// pause and the old one gets play.
									AudioAd.this.notifyDataSetChanged();
									
									playSong(position);
									
									pos = position;
								}
								
								
							}
						}
					});
		
		// ctx must be a SelectAudio, or this cast throws ClassCastException on the first row tap.
		row.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((SelectAudio)ctx).callIntent(position);
				
			}
		});
		
		

		return row;
	}

	/**
	 * Swaps the shared player for one built for the file at index pos, releasing the old one; pos
	 * must be within audioList. A file the player can't open leaves a new idle player, playing
	 * nothing.
	 */
	public void playSong(int pos) {
		// The old player is reset and released before it is replaced, so its resources go away
		// even when the new file fails to open.
		mPlayer.reset();

		mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mPlayer.release();

		// MediaPlayer.create returns an already-prepared player, or null when the file can't be
		// opened.
		mPlayer = MediaPlayer.create(this.ctx, Uri.fromFile(new File(audioList.get(pos).getAudioPath())));
		if (mPlayer == null) {
			mPlayer = new MediaPlayer();
			return;
		}

		// stop takes the player to the Stopped state, prepare brings it back to Prepared, and only
		// then may start run; a failure is only logged, leaving the player silent.
		try {
			if (mPlayer != null) {
				mPlayer.stop();
			}
			mPlayer.prepare();
			mPlayer.start();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {
				if (mp != null) {
					mp.start();
				}
			}
		});
		// At the end of a track the player is no longer playing, so the redraw puts the play icon
		// back on every row.
		mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			public void onCompletion(MediaPlayer mp) {
				
			AudioAd.this.notifyDataSetChanged();
				
			}
		});

	}

}
