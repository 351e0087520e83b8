/*
 * Builds the video list in code rather than in the layout. After inflating the screen it reads the
 * videos string array and, in array order, wraps each entry in a YoutubeView. It loads that
 * object's getVideoUrl into a new WebView with JavaScript on, and appends the WebView to the
 * videos LinearLayout. Each one spans the full width and is given a 16:9 height.
 */
package com.dorridor.xwardna_arabic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * Lists the videos of the videos array, each played in its own WebView.
 */
public class YoutubeVideo extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_video);
        LinearLayout videoList = findViewById(R.id.videos);

        // Children are appended in array order, so child i of the videos layout plays entry i; the
        // videos test relies on this order.
        for (String url : getResources().getStringArray(R.array.videos)) {
            YoutubeView video = new YoutubeView(url);
            WebView webView = new WebView(this);
            webView.getSettings().setJavaScriptEnabled(true);
            // Height example: on a screen 1080 px wide, 1080 * 9 / 16 = 607 px, since integer
            // division drops the .5.
            webView.loadUrl(video.getVideoUrl());
            // 16:9, the shape of a video.
            videoList.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDisplayMetrics().widthPixels * 9 / 16);
        }
    }
}
