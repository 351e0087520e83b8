/*
 * Binds each recipe to a row of activity_food_list, showing its title and an image found by name
 * at run time. Rows are recycled through convertView, so both views are set on every call.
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

public class FoodAdapter extends ArrayAdapter<Food_Items> {
    private Context mContext;
    private List<Food_Items> foodsList = new ArrayList<>();
    public FoodAdapter(@NonNull Context context, @SuppressLint("SupportAnnotationUsage") @LayoutRes ArrayList<Food_Items>lis){
        super(context, 0 , lis);

        mContext = context;
        foodsList = lis;
    }
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View listItem = convertView;
        if(listItem == null)
            listItem = LayoutInflater.from(mContext).inflate(R.layout.activity_food_list,parent,false);

        Food_Items currentFood = foodsList.get(position);
        ImageView image = listItem.findViewById(R.id.imgf);
        // The stored image value is a name suffix: "12" gives drawable/a12, which is looked up in
        // this app's package.
        String path="drawable/" + "a" + currentFood.getmImageDrawable();
        // getIdentifier returns 0 when no drawable has that name, and setImageResource(0) leaves
        // the view with no image.
        int imageResource = mContext.getResources().getIdentifier(path, null, mContext.getPackageName());
        image.setImageResource(imageResource);
        TextView name = listItem.findViewById(R.id.txtf);
        name.setText(currentFood.getmFoodName());



        return listItem;
    }
}
