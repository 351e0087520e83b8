/*
 * Shows a list of food items fetched from the server as JSON and opens ImageDetail for the item
 * the user taps. onCreate sets up the recycler and one Volley queue, then queues a POST that
 * reports the device id and a GET that fetches the list. Both requests run asynchronously and may
 * finish in either order. The GET's response fills imageArray and binds a new Image_Item_Adapter,
 * which calls back into OnItemClick. A failed POST rebuilds the layout and shows a dialog, and
 * onResume loads a fresh interstitial that a click may show.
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

public class Top10Food extends AppCompatActivity implements Image_Item_Adapter.OnItemClickListener {

    /**
     * Intent extra keys under which OnItemClick passes the tapped item's fields to ImageDetail;
     * the receiving screen has to read these same strings.
     */
    public static final String IMAGE_URL = "imageURL";
    public static final String USER_NAME = "userName";
    public static final String VIEWS = "views";
    public static final String RATES = "rates";
    public static final String IMAGE_ID = "imageID";
    public static final String RATE_NO = "rateNo";

    private RecyclerView mRecyclerView;
    private Image_Item_Adapter mAdapter;
    /**
     * Filled only by the list response and read by position in OnItemClick, so its order has to
     * match the rows the adapter shows.
     */
    private ArrayList<Image_items> imageArray;
    /**
     * One queue for this screen, created in onCreate before either request is sent, since both
     * parseJSON and getID add to it.
     */
    private RequestQueue requestQueue;

    private AdView mAdView;
    /**
     * Created anew in each onResume, which runs after onCreate, so it is set before any item can
     * be clicked.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        imageArray = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(this);

        // Both calls only queue requests and return at once; nothing here waits on the server.
        getID();
        parseJSON();

        MobileAds.initialize(this, "ca-app-pub-0000000000000000/0000000000");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest1);

    }


    /**
     * Expects an object with tracks.items, an array of objects that each hold user_name, url,
     * views, rated, id and sum. A missing key throws JSONException, which stops the loop; the
     * adapter is then never created and the list stays empty on screen, though items parsed before
     * the failure remain in imageArray. A network error is only printed.
     */
    private void parseJSON() {
        String url = "https://foodapp.example/apps/foodku/food.php?type=4";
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

                                // Argument order matters: url comes before user_name here, unlike
                                // the order of the reads above.
                                imageArray.add(new Image_items(url, user_name,views,rated,id,sum));

                            }
                            // The adapter is built only after the whole array is filled, and it is
                            // given imageArray itself, the list that OnItemClick indexes by
                            // position.
                            mAdapter = new Image_Item_Adapter(Top10Food.this, imageArray);
                            mRecyclerView.setAdapter(mAdapter);
                            mAdapter.SetOnItemClickListener(Top10Food.this);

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
        // The detail screen is started whether or not an ad is shown below.
        startActivity(detailIntent);

        // show the interstitial on roughly one click in four
        Random rand = new Random();
        int roll = rand.nextInt(4);
        Log.d("GGG","lll"+roll);
        Log.d("tt","Sam");

        if(roll == 1) {
            // isLoaded stays false until the load begun in onResume completes, so a click made
            // soon after resuming only logs.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "ad couldn't be loaded");
            }
        }

    }

    /**
     * Posts the device id and platform; a reply is only logged, and any failure takes the dialog
     * path below.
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
                        // Resetting the content view makes a new recycler, so the items are
                        // bound to it again, whether they arrived already or arrive later.
                        setContentView(R.layout.activity_images);
                        // If the list has not arrived yet, mAdapter is still null here, and the
                        // new recycler shows nothing until parseJSON's response sets an adapter on
                        // it through the updated field.
                        mRecyclerView = findViewById(R.id.recycler_view);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(Top10Food.this));
                        mRecyclerView.setAdapter(mAdapter);
                        openDialog();
                        Log.d("Error.Response", "Error");
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams()
            {
                // Volley calls this when it builds the request body, so MainActivity.androidId is
                // read at send time, not when getID is called.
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
                        Toast.makeText(Top10Food.this, "\u062a\u0643\u0627\u06cc\u0647\u200c \u0626\u06cc\u0646\u062a\u0647\u200c\u0631\u0646\u06ce\u062a\u0647\u200c\u0643\u0647\u200c\u062a \u0628\u0643\u0647\u200c\u0631\u0647\u200c\u0648\u0647\u200c \u0648 \u062c\u0627\u0631\u06ce\u0643\u06cc \u062a\u0631 \u0647\u0647\u200c\u0648\u06b5 \u0628\u062f\u0647\u200c", Toast.LENGTH_LONG).show();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    @Override
    public void onResume() {
        super.onResume();
        // A new ad object is made and loaded on every resume, including a return from ImageDetail,
        // so each return starts a fresh load.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

}
