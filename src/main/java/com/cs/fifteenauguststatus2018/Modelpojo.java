package com.cs.fifteenauguststatus2018;

/**
 * One store app of the home screen's rows: its icon, the store URL opened on tap and its label.
 */
public class Modelpojo {

    private int image;
    private String song_url;
    private String name;

    public Modelpojo(int image, String song_url, String name) {
        this.image = image;
        this.song_url = song_url;
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public String getSong_url() {
        return song_url;
    }

    public String getName() {
        return name;
    }
}
