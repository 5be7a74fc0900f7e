/*
 * Reads the video URL from the intent, then either finishes at once or shows a full-screen
 * VideoView that streams it with standard controls and finishes when it completes.
 */
package com.elbenia.mindworks.activities;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbenia.mindworks.R;

/**
 * Plays the onboarding video ("VideoUrl") full screen and returns when it ends; without a URL it
 * returns at once.
 */
public class BoardingOnVideoActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {

    @BindView(R.id.activity_boarding_on_video_video_view)
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String videoUrl = getIntent().getStringExtra("VideoUrl");
        // Both a null and an empty string count as no URL; finishing before setContentView means
        // no layout is inflated and nothing is bound.
        if (TextUtils.isEmpty(videoUrl)) {
            finish();
            return;
        }
        // Keep-screen-on stops the display from sleeping during a long video with no touches.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_boarding_on_video);
        ButterKnife.bind(this);
        MediaController mediaController = new MediaController(this);
        // Anchoring places the control bar over the video view.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setOnCompletionListener(this);
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.start();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        finish();
    }
}
