package com.cs.fifteenauguststatus2018.Model;

/**
 * One saved text of DatabaseHandler; it may hold HTML.
 */
public class ModelItem {

    private String str_sar;

    public ModelItem(String str_sar) {
        this.str_sar = str_sar;
    }

    public String getStr_sar() {
        return str_sar;
    }
}
