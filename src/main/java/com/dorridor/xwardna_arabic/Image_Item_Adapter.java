/*
 * Feeds a RecyclerView with image cards, each showing the picture, user name, rating as stars and
 * a view count. Taps are reported through a listener interface that the host sets with
 * SetOnItemClickListener. Each ViewHolder forwards a click with the item's adapter position, which
 * the host can use to index the list it passed in.
 */
package com.dorridor.xwardna_arabic;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Image_Item_Adapter extends RecyclerView.Adapter<Image_Item_Adapter.ItemViewHolder> {

    private Context mContext;
    private ArrayList<Image_items> image_items_array;
    private OnItemClickListener mListener;

    public interface OnItemClickListener{
        void OnItemClick(int position);
    }
    /**
     * Can be set before or after binding, because each click reads mListener at that moment;
     * passing null turns taps off.
     */
    public void SetOnItemClickListener (OnItemClickListener listener){
        mListener = listener;

    }
    public Image_Item_Adapter (Context context, ArrayList<Image_items> list){
        mContext=context;
        image_items_array=list;

    }
    @TargetApi(Build.VERSION_CODES.O)
    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.activity_image_items,viewGroup,false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Image_Item_Adapter.ItemViewHolder itemViewHolder, int i) {
        Image_items currentItem = image_items_array.get(i);
        String imageURL = currentItem.getImageURL();
        String userName = currentItem.getUserName();
        String views = currentItem.getViews();
        String rates = currentItem.getRates();


        itemViewHolder.userName.setText(userName);
        // Float.parseFloat throws on a null or non-numeric rates string, so every item needs a
        // number such as "3.5".
        itemViewHolder.rates.setRating(Float.parseFloat(rates));
        // The view count is followed by a fixed label.
        itemViewHolder.views.setText(views+" \u0645\u0634\u0627\u0647\u062f\u0629\u200c");
        Picasso.get().
                load(imageURL)
                .fit()
                .centerInside()
                .into(itemViewHolder.mImageView);

    }

    @Override
    public int getItemCount() {
        // The count follows the list that was passed in, so changes to that list show only after a
        // notify call.
        return image_items_array.size();
    }
    public class ItemViewHolder extends RecyclerView.ViewHolder{
        public ImageView mImageView;
        public TextView userName;
        public RatingBar rates;
        public TextView views;
        public TextView imageID;

        @RequiresApi(api = Build.VERSION_CODES.O)
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            mImageView = itemView.findViewById(R.id.food_image);
            userName = itemView.findViewById(R.id.member_name);
            views = itemView.findViewById(R.id.main_views);
            rates = itemView.findViewById(R.id.rated);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION while the item is being removed or
                    // before layout catches up, and such taps are dropped.
                    if (mListener != null){
                        int position = getAdapterPosition();
                        if (position!= RecyclerView.NO_POSITION){
                            mListener.OnItemClick(position);

                        }
                    }
                }
            });
        }
    }
}
