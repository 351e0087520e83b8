/*
 * Holds one recipe as the database handler returns it: a numeric id, category, title, image name
 * suffix, ingredients and preparation text. Food copies every field except the category into the
 * extras it sends to FoodDetail.
 */
package com.dorridor.xwardna_arabic;

import android.support.v7.app.AppCompatActivity;

public class Food_Items extends AppCompatActivity {
    /**
     * Kept as a string because it is appended to the prefix drawable/a instead of being used as a
     * resource id.
     */
    private String mImageDrawable;
    private String category;
    private String mFoodName;
    private int mID;
    private String ingredient;
    private String process;


    public Food_Items(int iD,String foodCategory, String foodName, String imageDrawable, String Ingredient, String Process){
        mImageDrawable = imageDrawable;
        category= foodCategory;
        mFoodName =foodName;
        mID=iD;
        ingredient=Ingredient;
        process=Process;
    }

    public String getmFoodName(){
        return mFoodName;
    }

    public void setmFoodName(String foodName){
        mFoodName = foodName;
    }
    public String getmImageDrawable(){
        return mImageDrawable;
    }

    public void setmImageDrawable(String imageDrawable){
        mImageDrawable = imageDrawable;
    }
    public String getIngredient(){
        return ingredient;
    }

    public void setIngredient(String Ingredient){
        ingredient = Ingredient;
    }
    public String getProcess(){
        return process;
    }

    public void setProcess(String Process){
        process = Process;
    }
    public int getmID(){
        return mID;
    }

    public void setmID(int iD){
        mID = iD;
    }
    public String getmCategory(){
        return category;
    }

    public void setmCategory(String foodCategory){
        category = foodCategory;
    }

}
