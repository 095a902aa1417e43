package com.cs.fifteenauguststatus2018.Model;

/**
 * One video of the API's list: its name and the URL of its file.
 */
public class model {

    private String title;
    private String url;
    private boolean iscurrentclick;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIscurrentclick(boolean iscurrentclick) {
        this.iscurrentclick = iscurrentclick;
    }
}
