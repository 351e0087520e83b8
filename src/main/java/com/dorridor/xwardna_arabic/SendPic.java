/*
 * Activity that shows the send-picture screen and turns its privacy TextView into a tappable
 * privacy policy link. The HTML anchor is parsed into spans with Html.fromHtml.
 */
package com.dorridor.xwardna_arabic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SendPic extends AppCompatActivity {

    private AdView mAdView;
    private InterstitialAd mInterstitialAd ;

    TextView textView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_pic);

        textView = findViewById(R.id.privacy);
        textView.setText(Html.fromHtml("<a href=\"http://recipes.example/apps/foodku/privacy_policy.html\">Privacy Policy</a>"));
        // Without LinkMovementMethod the anchor is drawn as a link, but tapping it does not open
        // it.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
