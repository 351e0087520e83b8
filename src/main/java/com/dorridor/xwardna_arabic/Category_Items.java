/*
 * Holds one category row: a drawable resource id and the label that CategoryAdapter shows and
 * Category sends on to Food.
 */
package com.dorridor.xwardna_arabic;

import android.support.v7.app.AppCompatActivity;

public class Category_Items extends AppCompatActivity {
    private int mImageDrawable;
    private String category;


    public Category_Items(int imageDrawable, String Category){
        mImageDrawable = imageDrawable;
        category=Category;
    }

    public int getmImageDrawable(){
        return mImageDrawable;
    }

    public void setmImageDrawable(int imageDrawable){
        mImageDrawable = imageDrawable;
    }


    public String getmCategory(){
        return category;
    }

    public void setmCategory(String Category){
        category = Category;
    }
}
