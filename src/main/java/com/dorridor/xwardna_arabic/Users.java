/*
 * Shows a ranked list of users fetched from the server and opens UserDetail for the user who is
 * tapped. onCreate sets up the recycler and a Volley queue, then queues a POST that reports the
 * device id and a GET for the ranking. The two requests run asynchronously. The GET's response
 * fills userArray with names prefixed by rank and binds a UserAdapter whose clicks return to
 * OnItemClick. A failed POST rebuilds the layout and shows a dialog.
 */
package com.dorridor.xwardna_arabic;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Users extends AppCompatActivity implements UserAdapter.OnItemClickListener {

    /**
     * Extra keys that OnItemClick writes and UserDetail reads through these same constants.
     */
    public static final String USER_NAME = "userName";
    public static final String ID_USER = "id";
    public static final String STARS = "stars";

    private RecyclerView rRecyclerView;
    private UserAdapter mAdapter;
    /**
     * Filled in response order, so index i holds the user ranked i+1; OnItemClick reads it by
     * adapter position.
     */
    private ArrayList<User_Items> userArray;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_users);
        rRecyclerView = findViewById(R.id.recycler_view1);
        rRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        userArray = new ArrayList<>();
        // One queue, created before getID and parseJSON, which both add to it.
        requestQueue = Volley.newRequestQueue(this);

        getID();
        parseJSON();

    }


    /**
     * Expects tracks.items, with user_name, id and stars on each item. A missing key throws and
     * stops the loop, so the adapter is never built and nothing is shown. Network errors are only
     * printed.
     */
    private void parseJSON() {
        String url = "https://foodapp.example/apps/foodku/food.php?type=6";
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

                                String id = item.getString("id");
                                String stars = item.getString("stars");

                                // prefix each name with its rank
                                user_name = (i+1) + "- " + user_name;
                                // The constructor order is name, id, stars, which differs from the
                                // order the fields are read above.
                                userArray.add(new User_Items(user_name, id, stars));

                            }
                            // Built only after every item is added; it reads userArray itself, the
                            // same list OnItemClick indexes.
                            mAdapter = new UserAdapter(Users.this, userArray);
                            rRecyclerView.setAdapter(mAdapter);
                            mAdapter.SetOnItemClickListener(Users.this);

                            // Draws a divider between rows of the vertical list.
                            rRecyclerView.addItemDecoration(new DividerItemDecoration(rRecyclerView.getContext(),
                                    DividerItemDecoration.VERTICAL));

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

    /**
     * Posts the device id and platform; a reply is only logged, and a failure takes the dialog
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
                        // This error path resets the layout, binds the ranking to its new
                        // recycler, and shows the no-connection dialog, as the other screens do.
                        setContentView(R.layout.activity_users);
                        // setContentView replaced the views, so the lookup is done again. If the
                        // ranking has not arrived, mAdapter is null here, and a later response
                        // sets its adapter on this recycler through the updated field.
                        rRecyclerView = findViewById(R.id.recycler_view1);
                        rRecyclerView.setLayoutManager(new LinearLayoutManager(Users.this));
                        rRecyclerView.setAdapter(mAdapter);
                        openDialog();
                        Log.d("Error.Response", "Error");
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams()
            {
                // Volley calls this when it builds the body, so androidId is read at send time.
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
                        Toast.makeText(Users.this, "\u062a\u0643\u0627\u06cc\u0647\u200c \u0626\u06cc\u0646\u062a\u0647\u200c\u0631\u0646\u06ce\u062a\u0647\u200c\u0643\u0647\u200c\u062a \u0628\u0643\u0647\u200c\u0631\u0647\u200c\u0648\u0647\u200c \u0648 \u062c\u0627\u0631\u06ce\u0643\u06cc \u062a\u0631 \u0647\u0647\u200c\u0648\u06b5 \u0628\u062f\u0647\u200c", Toast.LENGTH_LONG).show();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    @Override
    public void OnItemClick(int position) {
        Intent detailIntent = new Intent(this, UserDetail.class);
        User_Items clickedItem = userArray.get(position);

        detailIntent.putExtra(ID_USER, clickedItem.getID());
        detailIntent.putExtra(USER_NAME, clickedItem.getName());
        detailIntent.putExtra(STARS, clickedItem.getStars());
        startActivity(detailIntent);
    }

}
