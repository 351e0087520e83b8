package com.dorridor.xwardna_arabic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the social media screen; all content comes from the layout.
 */
public class SocialMedia extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppTest expects the layout's first view to be a TextView showing R.string.social_media.
        setContentView(R.layout.activity_social_media);
    }
}
