/*
 * Binds each category item to a row of the activity_category_list layout, taking the image from
 * its drawable id and the text from its label. Rows are recycled through convertView, so both
 * views are set again on every call.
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

public class CategoryAdapter extends ArrayAdapter<Category_Items> {
    private Context mContext;
    private List<Category_Items> categoryList = new ArrayList<>();
    public CategoryAdapter(@NonNull Context context, @SuppressLint("SupportAnnotationUsage") @LayoutRes ArrayList<Category_Items>list){
        // The 0 resource is never used, because getView inflates its own layout.
        super(context, 0 , list);

        mContext = context;
        categoryList = list;
    }
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View listItem = convertView;
        // A recycled row is reused as it is, so a layout is inflated only when convertView is
        // null.
        if(listItem == null)
            listItem = LayoutInflater.from(mContext).inflate(R.layout.activity_category_list,parent,false);

        // Reads from the list given to the constructor, so position must stay below its size.
        Category_Items currentCategory = categoryList.get(position);
        ImageView image = listItem.findViewById(R.id.img);
        image.setImageResource(currentCategory.getmImageDrawable());

        TextView name = listItem.findViewById(R.id.txt);
        name.setText(currentCategory.getmCategory());



        return listItem;
    }
}
