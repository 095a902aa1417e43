package com.cs.fifteenauguststatus2018;

/**
 * One store app of the home screen's rows: its icon, the store URL opened on tap and its label.
 */
public class Modelpojo {

    private int image;
    private String store_url;
    private String name;

    public Modelpojo(int image, String store_url, String name) {
        this.image = image;
        this.store_url = store_url;
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public String getStore_url() {
        return store_url;
    }

    public String getName() {
        return name;
    }
}
