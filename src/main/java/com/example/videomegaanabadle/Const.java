package com.example.videomegaanabadle;

/**
 * Paths handed between screens: the video picked in Main and the mix that Save shows.
 */
public class Const {
    public static String pickedVideo;
    public static String videopath;
}
