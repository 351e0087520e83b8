/*
 * Builds a full recipe view for each list position by inflating activity_food_detail, the layout
 * FoodDetail also uses. It fills the image, title and text views from a Food_Items entry. The
 * image is looked up by name at run time, and the text joins the ingredient and process strings
 * with fixed separators.
 */
package com.dorridor.xwardna_arabic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FoodDetail_Adapter extends ArrayAdapter<Food_Items> {
    private Context mContext;
    private List<Food_Items> foodsList = new ArrayList<>();
    public FoodDetail_Adapter(@NonNull Context context, @SuppressLint("SupportAnnotationUsage") @LayoutRes ArrayList<Food_Items>lis){
        // The 0 resource is never used, because getView inflates its own layout.
        super(context, 0 , lis);

        mContext = context;
        foodsList = lis;
    }
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View listItem = convertView;
        if(listItem == null)
            listItem = LayoutInflater.from(mContext).inflate(R.layout.activity_food_detail,parent,false);

        Food_Items currentFood = foodsList.get(position);


        ImageView image = listItem.findViewById(R.id.imgg);
        // An image value of "7" gives the lookup name drawable/a7, and getIdentifier returns 0
        // when no such drawable exists.
        String path="drawable/" + "a" + currentFood.getmImageDrawable();
        int imageResource = mContext.getResources().getIdentifier(path, null, mContext.getPackageName());
        image.setImageResource(imageResource);
        TextView name = listItem.findViewById(R.id.txxt);
        name.setText(currentFood.getmFoodName());



        TextView det = listItem.findViewById(R.id.tttx);
        det.setText(currentFood.getIngredient()+" \n  kkkkkkkkkkk "+ currentFood.getProcess() + "kkkkkkkhhhh");

        return listItem;
    }
}
