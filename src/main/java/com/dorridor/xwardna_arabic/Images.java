/*
 * Shows a scrolling list of server-supplied image entries and opens a detail screen for the tapped
 * one. onCreate queues two Volley requests on one shared queue: getID posts the device id held in
 * MainActivity.androidId, and parseJSON fetches the list. Their responses can arrive in either
 * order, so both callbacks bind mAdapter to whichever mRecyclerView is current. OnItemClick reads
 * imageArray by adapter position, passes the entry's fields to ImageDetail as extras, and on about
 * one tap in four shows the interstitial that onResume created.
 */
package com.dorridor.xwardna_arabic;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Images extends AppCompatActivity implements Image_Item_Adapter.OnItemClickListener {
    private RequestQueue requestQueue;
    private RecyclerView mRecyclerView;
    private Image_Item_Adapter mAdapter;
    private ArrayList<Image_items> imageArray;
    /**
     * These six constants are the extra keys under which OnItemClick puts the selected entry's
     * fields into the ImageDetail intent.
     */
    public static final String IMAGE_URL = "imageURL";
    public static final String USER_NAME = "userName";
    public static final String VIEWS = "views";
    public static final String RATES = "rates";
    public static final String RATE_NO = "rateNo";
    public static final String IMAGE_ID = "imageID";
    private AdView mAdView;
    /**
     * Created in onResume, which runs after onCreate and before any tap, so OnItemClick sees a
     * non-null instance.
     */
    private InterstitialAd mInterstitialAd ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        imageArray = new ArrayList<>();

        requestQueue = Volley.newRequestQueue(this);
        // Both requests only go onto the queue here; nothing waits for getID to finish before
        // parseJSON is sent.
        getID();
        parseJSON();



        MobileAds.initialize(this, "ca-app-pub-0000000000000000/0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    private void parseJSON() {
        String url = "https://recipes.example/apps/foodku/food.php";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The response must have the shape {"tracks":{"items":[...]}}; a
                            // missing key throws JSONException, and then no adapter is created.
                            JSONObject json = response.getJSONObject("tracks");
                            JSONArray jsonArray = json.getJSONArray("items");
                            // Each field is read with getString, so one entry lacking a key stops
                            // the loop, and entries added before it stay in imageArray unshown.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject track = jsonArray.getJSONObject(i);
                                String user_name = track.getString("user_name");
                                String url = track.getString("url");
                                String views = track.getString("views");
                                String rated = track.getString("rated");
                                String id = track.getString("id");
                                String sum = track.getString("sum");
                                imageArray.add(new Image_items(url, user_name, views, rated, id,sum));
                            }
                            // The adapter is built once, after the loop, over the same list that
                            // OnItemClick indexes, so a list position equals an imageArray index.
                            mAdapter = new Image_Item_Adapter(Images.this, imageArray);
                            mRecyclerView.setAdapter(mAdapter);
                            mAdapter.SetOnItemClickListener(Images.this);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        requestQueue.add(request);
    }

    @Override
    public void OnItemClick(int position) {
        Intent intent = new Intent(Images.this, ImageDetail.class);
        // position comes from the adapter's click handler, which is built over imageArray, so it
        // is a valid index here.
        Image_items image_items = imageArray.get(position);
        intent.putExtra(IMAGE_URL, image_items.getImageURL());
        intent.putExtra(USER_NAME, image_items.getUserName());
        intent.putExtra(VIEWS, image_items.getViews());
        intent.putExtra(RATES, image_items.getRates());
        intent.putExtra(IMAGE_ID, image_items.getImageID());
        intent.putExtra(RATE_NO, image_items.getRateNo());

        startActivity(intent);
        Random rn = new Random();
        // nextInt(4) yields 0 to 3, so roll == 1 holds for about one tap in four.
        int roll = rn.nextInt(4);
        Log.d("GGG","lll"+roll);
        Log.d("tt","Aran");
        if (roll ==1){

            // The interstitial is shown only when a load completes after this listener is
            // attached, not at the moment of the tap.
            mInterstitialAd.setAdListener(new AdListener(){

                @Override
                public void onAdLoaded() {
                    mInterstitialAd.show();
                }
            });
        }
    }

    /**
     * Posts form fields uuid and phone_type; a successful reply is only logged, while an error
     * rebuilds the list screen and opens the dialog.
     */
    public void getID() {
        String url1 = "https://recipes.example/apps/foodku/food.php?type=1";
        StringRequest postRequest = new StringRequest(Request.Method.POST,  url1,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("Response", response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Resetting the layout makes a new RecyclerView, so the list is bound to
                        // it again, whether parseJSON has already succeeded or does so later.
                        setContentView(R.layout.activity_images);
                        mRecyclerView = findViewById(R.id.recycler_view);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(Images.this));
                        mRecyclerView.setAdapter(mAdapter);
                        openDialog();
                        Log.d("Error.Response", "Error");
                    }
                }
        )
        {
            @Override
            protected Map<String, String> getParams() {
                // androidId is a static that MainActivity.onCreate fills from
                // Settings.Secure.ANDROID_ID.
                Log.d("g","Baran= "+MainActivity.androidId);
                Map<String, String> params = new HashMap<>();
                params.put("uuid", MainActivity.androidId);

                params.put("phone_type", "android");
                return params;
            }
        };
        requestQueue.add(postRequest);

    }

    /**
     * Shows a one-button alert; pressing the button shows a long Toast and lets the dialog close.
     */
    public void openDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("\u06cc\u062d\u062a\u0627\u062c \u0644\u0644\u0627\u0646\u062a\u0631\u0646\u06cc\u062a\u200c");

        builder.setPositiveButton("\u0628\u0627\u0634\u0647\u200c", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Toast.makeText(Images.this, "\u200c", Toast.LENGTH_LONG).show();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onResume(){
        super.onResume();
        // A new interstitial is made and loaded on every resume, so returning from ImageDetail
        // starts a fresh load for the next tap.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }
}
