/*
 * Shows one recipe from the extras that Food sends: the title, a scrollable details text and an
 * image found by name, with a banner ad below. Every value shown comes from the intent; none is
 * read back from the database here.
 */
package com.dorridor.xwardna_arabic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class FoodDetail extends AppCompatActivity {
    AdView mAdView;
    TextView detailView;

    TextView textView;
    ImageView imageView;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        setContentView(R.layout.activity_food_detail);
        textView = findViewById(R.id.txxt);
        imageView = findViewById(R.id.imgg);
        detailView = findViewById(R.id.tttx);
        // ScrollingMovementMethod lets the details text scroll inside its own view when it is
        // longer than the space it has.
        detailView.setMovementMethod(new ScrollingMovementMethod());


        MobileAds.initialize(this, "ca-app-pub-0000000000000000/0000000000");

        mAdView = findViewById(R.id.adView3);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent intent=getIntent();
        String foodName=intent.getStringExtra("foodname");
        textView.setText(foodName);
        String foodDetail=intent.getStringExtra("fooddetails");
        detailView.setText(foodDetail);
        String foodImage=intent.getStringExtra("foodimage");
   // The image extra is a name suffix, so "12" resolves to drawable/a12 and a null extra gives
   // drawable/anull. When no drawable matches, getIdentifier returns 0 and the view stays empty.
   String path="drawable/" + "a" + foodImage;
      int imageResource = context.getResources().getIdentifier(path, null, context.getPackageName());
      imageView.setImageResource(imageResource);
Log.d("qqq","ttt"+foodImage );

        MyDBHandler dbHandler = new MyDBHandler(this,null,null,MyDBHandler.DATABASE_VERSION);
    }
}
