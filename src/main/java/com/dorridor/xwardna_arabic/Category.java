/*
 * Lists ten fixed food categories, each an image with a numeric label, and opens the Food screen
 * for the tapped one. The tapped row's label string is sent as the foodcategory extra, and Food
 * passes that value to its database query, so the labels here decide which recipes appear.
 */
package com.dorridor.xwardna_arabic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

public class Category extends AppCompatActivity {
    private CategoryAdapter mAdapter;
    private ListView listView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        listView = findViewById(R.id.androidList);
        // A null divider removes the separator lines between rows.
        listView.setDivider(null);
        ArrayList<Category_Items> categoryList = new ArrayList<>();

        // Labels run from "1" to "10" in the same order as drawables ff01 to ff10, so a tap on the
        // third row sends "3".
        categoryList.add(new Category_Items(R.drawable.ff01,"1"));
        categoryList.add(new Category_Items(R.drawable.ff02,"2"));
        categoryList.add(new Category_Items(R.drawable.ff03,"3"));
        categoryList.add(new Category_Items(R.drawable.ff04,"4"));
        categoryList.add(new Category_Items(R.drawable.ff05,"5"));
        categoryList.add(new Category_Items(R.drawable.ff06,"6"));
        categoryList.add(new Category_Items(R.drawable.ff07,"7"));
        categoryList.add(new Category_Items(R.drawable.ff08,"8"));
        categoryList.add(new Category_Items(R.drawable.ff09,"9"));
        categoryList.add(new Category_Items(R.drawable.ff10,"10"));
        mAdapter = new CategoryAdapter( this,categoryList);
        listView.setAdapter(mAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Position i indexes categoryList directly, so list order must match the adapter
                // order.
                String category = String.valueOf(categoryList.get(i).getmCategory());
                Intent intent=new Intent(Category.this,Food.class);
                Log.d("sss", "hhhh"+ category);
                // The key foodcategory must match the one Food reads back with getStringExtra.
                intent.putExtra("foodcategory",category);
                startActivity(intent);
            }
        });
    }
}
