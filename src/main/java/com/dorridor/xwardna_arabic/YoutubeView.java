/*
 * Holds one video URL, set at construction and read back through getVideoUrl.
 */
package com.dorridor.xwardna_arabic;

public class YoutubeView {

    String videoUrl;

    public YoutubeView(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
