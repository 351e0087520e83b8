package com.dorridor.xwardna_arabic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists ten fixed categories and opens Food for the one tapped.
 */
public class Category extends AppCompatActivity {
    private CategoryAdapter mAdapter;
    private ListView listView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        listView = findViewById(R.id.androidList);
        listView.setDivider(null);
        // The label string of each item is the key passed on as "foodcategory".
        ArrayList<Category_Items> moviesList = new ArrayList<>();

        moviesList.add(new Category_Items(R.drawable.ff01,"1"));
        moviesList.add(new Category_Items(R.drawable.ff02,"2"));
        moviesList.add(new Category_Items(R.drawable.ff03,"3"));
        moviesList.add(new Category_Items(R.drawable.ff04,"4"));
        moviesList.add(new Category_Items(R.drawable.ff05,"5"));
        moviesList.add(new Category_Items(R.drawable.ff06,"6"));
        moviesList.add(new Category_Items(R.drawable.ff07,"7"));
        moviesList.add(new Category_Items(R.drawable.ff08,"8"));
        moviesList.add(new Category_Items(R.drawable.ff09,"9"));
        moviesList.add(new Category_Items(R.drawable.ff10,"10"));
        mAdapter = new CategoryAdapter( this,moviesList);
        listView.setAdapter(mAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Position i indexes moviesList directly, so list order must match the adapter
                // order.
                String Tempho = String.valueOf(moviesList.get(i).getmCategory());
                Intent intent=new Intent(Category.this,Food.class);
                Log.d("sss", "hhhh"+ Tempho);
                // Food reads this extra under the same key; the two names must stay in step.
                intent.putExtra("foodcategory",Tempho);
                startActivity(intent);
            }
        });
    }
}
