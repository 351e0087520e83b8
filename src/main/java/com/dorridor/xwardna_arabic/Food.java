/*
 * Shows the recipes of one category and opens FoodDetail for the tapped one. The category comes
 * from the foodcategory extra set by Category. MyDBHandler.loadHandler turns it into a list of
 * Food_Items for FoodAdapter. A tap sends the recipe's id, image name, title and combined text as
 * string extras.
 */
package com.dorridor.xwardna_arabic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class Food extends AppCompatActivity {
    private FoodAdapter mAdapter;
    private ListView foodList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food);
        foodList = findViewById(R.id.lstt);
        Intent intent=getIntent();
        // A missing extra gives null, which is passed to loadHandler unchanged.
        String category = intent.getStringExtra("foodcategory");

        // Passes the handler's own version, as FoodDetail does.
        final MyDBHandler dbHandler = new MyDBHandler(this,null,null,MyDBHandler.DATABASE_VERSION);
        mAdapter = new FoodAdapter( this,dbHandler.loadHandler(category));
        foodList.setAdapter(mAdapter);
        foodList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Each get(i) calls loadHandler again, so position i must still point to the same
                // recipe as in the list the adapter shows.
                String ID = String.valueOf(dbHandler.loadHandler(category).get(i).getmID());
                String foodImage = String.valueOf(dbHandler.loadHandler(category).get(i).getmImageDrawable());
                String foodName = String.valueOf(dbHandler.loadHandler(category).get(i).getmFoodName());
                // The details text joins two fixed headings with the ingredient and process
                // strings, separated by blank lines, and FoodDetail shows it unchanged.
                String foodDetails = "\u0627\u0644\u0645\u0642\u0627\u062f\u06cc\u0631: \n" + dbHandler.loadHandler(category).get(i).getIngredient()+ "\n\n" +
                                        "\u0637\u0631\u06cc\u0642\u0629 \u0627\u0644\u0639\u0645\u0644 : \n" + dbHandler.loadHandler(category).get(i).getProcess();
                Intent intent=new Intent(Food.this,FoodDetail.class);
                intent.putExtra("foodid", ID);
                intent.putExtra("foodimage", foodImage);
                intent.putExtra("foodname", foodName);
                intent.putExtra("fooddetails", foodDetails);
                startActivity(intent);

            }
        });

    }





}
