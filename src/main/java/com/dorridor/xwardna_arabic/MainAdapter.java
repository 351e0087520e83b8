/*
 * Adapter for the main menu grid that loads a fixed drawable into each cell according to its
 * position. The Main_items strings are used only in a log line. A tap on a cell goes to the
 * registered OnItemClickListener with the cell's current adapter position, and MainActivity maps
 * that position to a screen.
 */
package com.dorridor.xwardna_arabic;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ItemViewHolder> {

    private OnItemClickListener mListener;

    public interface  OnItemClickListener{

        void OnItemClick(int position);

    }

    /**
     * Must be called after construction; until then a tap passes the null check and does nothing.
     */
    public void SetOnItemClickListener(OnItemClickListener listener){

        mListener = listener;
    }

    private Context mContext;
    private ArrayList<Main_items> main_items_array;

    public MainAdapter(Context context, ArrayList<Main_items> main_items){
        mContext=context;
        main_items_array=main_items;


    }


    @TargetApi(Build.VERSION_CODES.O)
    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each cell is inflated from the activity_main layout, which must contain the person_photo
        // ImageView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_main, parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        Log.d("hh", "imageURL"+main_items_array.get(position).getImageURL()+","+position);


        // Only positions 0 to 7 have a drawable; any other position matches no case and loads
        // nothing into the cell.
        switch (position){
            case 0:
                Picasso.get().load(R.drawable.f01)
                        .into(holder.mImageView);
                break;
            case 1:
                Picasso.get().load(R.drawable.f02)
                        .into(holder.mImageView);
                break;
            case 2:
                Picasso.get().load(R.drawable.f03)
                        .into(holder.mImageView);
                break;

            case 3:
                Picasso.get().load(R.drawable.f04)
                        .into(holder.mImageView);
                break;
            case 4:
                Picasso.get().load(R.drawable.f05)
                        .into(holder.mImageView);
                break;
            case 5:
                Picasso.get().load(R.drawable.f06)
                        .into(holder.mImageView);
                break;
            case 6:
                Picasso.get().load(R.drawable.f07)
                        .into(holder.mImageView);
                break;
            case 7:
                Picasso.get().load(R.drawable.f08)
                        .into(holder.mImageView);
                break;
        }

    }

    @Override
    public int getItemCount() {
        // The count follows the list's size, so a list longer than eight gives cells with no
        // matching case.
        return main_items_array.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{
        public ImageView mImageView;


        @RequiresApi(api = Build.VERSION_CODES.O)
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.person_photo);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener != null){
                        // getAdapterPosition can be NO_POSITION while a layout update is pending,
                        // so such taps are dropped.
                        int position = getAdapterPosition();

                        if(position != RecyclerView.NO_POSITION){
                            mListener.OnItemClick(position);
                        }
                    }
                }
            });
        }
    }
}
