/*
 * Shows one shared image with its user name, view count and average rating. It records a view on
 * the server when opened and posts the user's rating whenever the rating bar changes. All values
 * arrive as string extras, and Picasso loads the image. Both server calls use one Volley queue,
 * which must exist before postViews runs. The view reply uses ratingBar, which is found later in
 * onCreate; this works because Volley delivers replies on the main thread after onCreate returns.
 */
package com.dorridor.xwardna_arabic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageDetail extends AppCompatActivity {
    private RequestQueue requestQueue;
    private com.google.android.gms.ads.AdView mAdView;
    boolean isImageFitToScreen;
    public RatingBar ratingBar;


    /**
     * imageID is kept in a field because the getParams of postViews reads it when the request body
     * is built, not when the request is queued.
     */
    public String imageID;
    public String rateNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        requestQueue = Volley.newRequestQueue(this);
        Intent intent=getIntent();
       final String imageURL = intent.getStringExtra("imageURL");
        String userName = intent.getStringExtra("userName");
        String views = intent.getStringExtra("views");
        String rates = intent.getStringExtra("rates");

         rateNo = intent.getStringExtra("rateNo");
        imageID = intent.getStringExtra("imageID");

        // Only queues the request, so its reply cannot arrive before the views below are found.
        postViews();

        Log.d("g", "imageID"+imageID);




        ImageView imageView = findViewById(R.id.imageView);
        TextView userNameView = findViewById(R.id.userName);
        TextView viewsView = findViewById(R.id.detailViews);
        TextView ratesView = findViewById(R.id.detailRates);
        ratingBar = findViewById(R.id.detailRatingBar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            // The flag b is not checked, so this runs for rating changes made by code as well as
            // by touch, including the setRating in the reply to postViews. Each change posts the
            // new value.
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {

                Toast.makeText(ImageDetail.this, "\u0626\u0647\u200c\u0633\u062a\u06ce\u0631\u0647\u200c " + v, Toast.LENGTH_SHORT).show();
                postRates(imageID,String.valueOf(v));

            }
        });


        Picasso.get().
                load(imageURL)
                .fit()
                .centerInside()
                .into(imageView);
        userNameView.setText(" \u0645\u064f\u0631\u0633\u0644 \u0645\u0646 \u0642\u0650\u0628\u0644 "+userName);
        viewsView.setText(views+" \u0645\u0634\u0627\u0647\u062f\u0629\u200c");
        // Float.valueOf throws on a null or non-numeric rates extra; "3.46" is shown as "3.5",
        // with the default locale's decimal mark.
        String rateText = String.format("%.1f",Float.valueOf(rates));
        ratesView.setText(" \u0645\u0646 "+rateNo + " \u0627\u0635\u0648\u0627\u062a " +rateText);


        MobileAds.initialize(this, "ca-app-pub-0000000000000000/0000000000");
        mAdView = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);



    }


    /**
     * Sends a rating for an image as form fields; the reply is only logged.
     */
    public void postRates(final String imageID, final String rates){

        StringRequest postRequest = new StringRequest(Request.Method.POST,
                "https://recipes.example/apps/foodku/food.php?type=3",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // response

                        Log.d("Response_postRates",  response);
                    }
                },
                new Response.ErrorListener()
                {
                    // On any network or server error the screen's layout is replaced by
                    // activity_images, which drops the views found in onCreate, and the error is
                    // logged.
                    @Override
                    public void onErrorResponse(VolleyError error){
                        // error
                        setContentView(R.layout.activity_images);
                        Log.d("Error.Response", "Error");
                    }
                }

        ) {
            @Override
            protected Map<String, String> getParams()
            {
                // Volley calls getParams while it builds the request body, so
                // MainActivity.androidId is read at that moment.
                Log.d("g", "Tester"+MainActivity.androidId);
                Map<String, String>  params = new HashMap<String, String>();
                params.put("imageID", imageID);
                params.put("codeID", MainActivity.androidId);
                params.put("rate", rates);
                params.put("phone_type", "android");

                return params;
            }
        };
        requestQueue.add(postRequest);


    }




    /**
     * Reports a view of imageID, then sets the rating bar from the reply. Apart from the missing
     * rate field, only the type query value differs from the request in postRates.
     */
    public void postViews(){

        StringRequest postRequest = new StringRequest(Request.Method.POST,
                "https://recipes.example/apps/foodku/food.php?type=2",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // response

                        Log.d("Response_postViews",  response);
                        JSONObject json;

                        try {
                            json = new JSONObject(response);
                            // Expects a body such as {"tracks":{"items":[{"rate":"4.2"}]}}. Only
                            // the first item is read, and a missing key or an empty array throws
                            // JSONException.
                            JSONArray items = json.getJSONObject("tracks").getJSONArray("items");

                              String rate = items.getJSONObject(0).getString("rate");

                                Log.d("g", "ggg"+rate);


                                // A non-numeric rate, such as an empty one, throws
                                // NumberFormatException, which the catch below logs too.
                                float rating = Float.valueOf(rate);
                            // A rate of 0 or below leaves the bar at its layout default, so "0"
                            // and "-1" change nothing.
                            if (rating > 0) {
                                ratingBar.setRating(rating);
                            }

                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                        }








                    }
                },
                new Response.ErrorListener()
                {
                    // As in postRates, the layout is replaced by activity_images and the failure
                    // is logged.
                    @Override
                    public void onErrorResponse(VolleyError error){
                        // error
                        setContentView(R.layout.activity_images);
                        Log.d("Error.Response", "Error");
                    }
                }

        ) {
            @Override
            protected Map<String, String> getParams()
            {
                Log.d("g", "Tester"+MainActivity.androidId);
                Map<String, String>  params = new HashMap<String, String>();
                params.put("imageID", imageID);
                params.put("codeID", MainActivity.androidId);
                params.put("phone_type", "android");
                return params;
            }
        };
        requestQueue.add(postRequest);


    }


}
