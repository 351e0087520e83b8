/*
 * Shows the food items of one user chosen on the Users screen and opens ImageDetail for a tapped
 * item. onCreate reads the user id from the launching intent. It then queues a POST reporting the
 * device id and a GET for that user's items on one Volley queue, and the two finish in either
 * order. The GET fills imageArray and binds an Image_Item_Adapter whose clicks come back to
 * OnItemClick. A failed POST rebuilds the layout and shows a dialog, and each onResume loads a new
 * interstitial that a click may show.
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

public class UserDetail extends AppCompatActivity implements Image_Item_Adapter.OnItemClickListener {

    /**
     * Extra keys for ImageDetail. They are the same strings Top10Food uses, so the detail screen
     * reads them the same way from either caller.
     */
    public static final String IMAGE_URL = "imageURL";
    public static final String USER_NAME = "userName";
    public static final String VIEWS = "views";
    public static final String RATES = "rates";
    public static final String IMAGE_ID = "imageID";
    public static final String RATE_NO = "rateNo";

    private RecyclerView mRecyclerView;
    private Image_Item_Adapter mAdapter;
    private ArrayList<Image_items> imageArray;
    private RequestQueue requestQueue;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Set in onCreate before parseJSON builds its URL from it.
     */
    public String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        imageArray = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(this);

        // Extras are read under the keys that Users.OnItemClick writes them with, so these
        // constants have to stay the ones Users defines.
        Intent detailIntent = getIntent();
        // userId may be null if the extra is missing; the URL would then end in the text "null".
        userId = detailIntent.getStringExtra(Users.ID_USER);
        String name = detailIntent.getStringExtra(Users.USER_NAME);
        String stars = detailIntent.getStringExtra(Users.STARS);
        Log.d("g", "imageID" + userId);
        // userId has to be assigned above before this call, because parseJSON reads it when it
        // builds the URL.
        getID();
        parseJSON();

        MobileAds.initialize(this, "ca-app-pub-0000000000000000/0000000000");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest1);

    }


    /**
     * Fetches the items for userId. userId is added to the URL as is, without encoding, so it must
     * already be URL-safe.
     */
    private void parseJSON() {
        // For userId "42", the query becomes type=8&userid=42. The response is read as
        // tracks.items, and each item needs user_name, url, views, rated, id and sum. One missing
        // key throws, which stops the loop before the adapter is built.
        String url = "https://foodapp.example/apps/foodku/food.php?type=8&userid="+userId;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject jsonObject = response.getJSONObject("tracks");
                            JSONArray jsonArray = jsonObject.getJSONArray("items");
                            for(int i = 0;i < jsonArray.length();i++){
                                JSONObject item = jsonArray.getJSONObject(i);
                                String user_name = item.getString("user_name");
                                String url = item.getString("url");
                                String views = item.getString("views");
                                String rated = item.getString("rated");
                                String id = item.getString("id");
                                String sum = item.getString("sum");

                                imageArray.add(new Image_items(url, user_name,views,rated,id,sum));

                            }
                            // The adapter gets imageArray itself, the same list that OnItemClick
                            // indexes by position.
                            mAdapter = new Image_Item_Adapter(UserDetail.this, imageArray);
                            mRecyclerView.setAdapter(mAdapter);
                            mAdapter.SetOnItemClickListener(UserDetail.this);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }}, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();

                    }
                });
        requestQueue.add(request);
    }

    @Override
    public void OnItemClick(int position) {
        Intent detailIntent = new Intent(this, ImageDetail.class);
        Image_items clickedItem = imageArray.get(position);

        detailIntent.putExtra(IMAGE_URL, clickedItem.getImageURL());
        detailIntent.putExtra(USER_NAME, clickedItem.getUserName());
        detailIntent.putExtra(VIEWS, clickedItem.getViews());
        detailIntent.putExtra(RATES, clickedItem.getRates());
        detailIntent.putExtra(IMAGE_ID, clickedItem.getImageID());
        detailIntent.putExtra(RATE_NO, clickedItem.getRateNo());
        startActivity(detailIntent);

        // show the interstitial on roughly one click in four
        Random rand = new Random();
        // (4 - 0) + 0 is 4, so lll ranges from 0 to 3, and the ad path below runs only when it is
        // 1.
        int lll = rand.nextInt((4 - 0) + 0);
        Log.d("GGG","lll"+lll);
        Log.d("tt","Sam");

        if(lll == 1) {
            // mInterstitialAd is set in onResume, which comes before any click; isLoaded stays
            // false until that load ends.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "ad couldn't be loaded");
            }
        }

    }

    /**
     * Sends the device id and platform over https, as the other screens do.
     */
    public void getID() {

        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://foodapp.example/apps/foodku/food.php?type=1",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Setting the layout again makes a new recycler, so the items are bound
                        // to it again, whether they arrived already or arrive afterwards.
                        setContentView(R.layout.activity_images);
                        // The earlier reference belonged to the replaced layout. mAdapter is still
                        // null here if the list has not come yet, and a later response then sets
                        // its adapter on this recycler through the field.
                        mRecyclerView = findViewById(R.id.recycler_view);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(UserDetail.this));
                        mRecyclerView.setAdapter(mAdapter);
                        openDialog();
                        Log.d("Error.Response", "Error");
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams()
            {
                // Volley calls this when it builds the body, so androidId is read at send time,
                // not when getID runs.
                Log.d("g","Alex"+ MainActivity.androidId);
                Map<String, String>  params = new HashMap<>();

                params.put("uuid", MainActivity.androidId);
                params.put("phone_type", "android");
                return params;
            }
        };
        requestQueue.add(postRequest);
    }

    public void openDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("\u0626\u0647\u200c\u0645 \u0628\u0647\u200c\u0634\u0647\u200c \u067e\u06ce\u0648\u06cc\u0633\u062a\u06cc \u0628\u0647\u200c \u0626\u06cc\u0646\u062a\u0647\u200c\u0631\u0646\u06ce\u062a\u0647\u200c");
        builder
                .setPositiveButton("\u0628\u0627\u0634\u0647\u200c", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Toast.makeText(UserDetail.this, "\u062a\u0643\u0627\u06cc\u0647\u200c \u0626\u06cc\u0646\u062a\u0647\u200c\u0631\u0646\u06ce\u062a\u0647\u200c\u0643\u0647\u200c\u062a \u0628\u0643\u0647\u200c\u0631\u0647\u200c\u0648\u0647\u200c \u0648 \u062c\u0627\u0631\u06ce\u0643\u06cc \u062a\u0631 \u0647\u0647\u200c\u0648\u06b5 \u0628\u062f\u0647\u200c", Toast.LENGTH_LONG).show();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    @Override
    public void onResume() {
        super.onResume();
        // A new ad is made and loaded on every resume, so coming back from ImageDetail starts a
        // fresh load.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

}
