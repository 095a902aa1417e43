/*
 * Looks up one video in ListofVideoActivity's shared static list, using the position that list
 * passed as a String extra. It shows the video's title and hands its URL to the BetterVideoPlayer
 * view, and it pauses playback whenever the screen leaves the foreground.
 */
package com.cs.fifteenauguststatus2018.Activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.cs.fifteenauguststatus2018.Model.model;
import com.cs.fifteenauguststatus2018.R;
import com.halilibo.bettervideoplayer.BetterVideoPlayer;

/**
 * Plays the video of ListofVideoActivity.al_cat_list at the "position" extra, a String, with its
 * title above it.
 */
public class PlayVdoActivity extends AppCompatActivity {

    BetterVideoPlayer bvp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_vdo);

        // The extra is a decimal String, so "1" selects index 1 of the shared list, and the list
        // must still hold that entry when this screen starts.
        model item = ListofVideoActivity.al_cat_list.get(Integer.parseInt(getIntent().getStringExtra("position")));
        ((TextView) findViewById(R.id.tv_currentplay)).setText(item.getTitle());
        bvp = findViewById(R.id.bvp);
        bvp.setSource(Uri.parse(item.getUrl()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        bvp.pause();
    }
}
