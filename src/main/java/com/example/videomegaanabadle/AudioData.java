/*
 * Holds one audio file's data: name, path, duration and size as strings, a position, a selection
 * flag and an album id, all set in the constructor. Only the selection flag has a setter.
 */
package com.example.videomegaanabadle;

public class AudioData {

	
	
	public String Audioname, Audiopath,ADuration,ASize;
	public int Aposition;
	/**
	 * Boxed, so it may be null here, but AudioAd unboxes it to build the album-art URI.
	 */
	public Long album_id;
	public boolean AChecked = false; 

	public AudioData(String audioName, String audioPath, String duration,
			String size, int position, boolean checked,Long album_id) {
		Audioname = audioName;
		Audiopath = audioPath;
		ADuration = duration;
		ASize = size;
		Aposition = position;
		AChecked = checked;
		this.album_id=album_id;
	}

	public String getAudioName() {
		return Audioname;
	}

	public String getAudioPath() {
		return Audiopath;
	}

	public String getDuration() {
		return ADuration;
	}

	public String getSize() {
		return ASize;
	}

	public int getPosition() {
		return Aposition;
	}

	public boolean isSelected() {
		return AChecked;
	}

	public void setSelected(boolean mChecked) {
		AChecked = mChecked;
	}
	
	public Long getAlbumid() {
		return album_id;
	}
}
