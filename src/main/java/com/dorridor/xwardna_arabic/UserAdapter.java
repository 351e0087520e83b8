/*
 * Binds a list of User_Items to rows that show the star count and the name. Taps on a row are
 * reported by adapter position to a listener that is set after construction. The adapter reads the
 * list passed to its constructor directly, so changes to that list have to be followed by a notify
 * call.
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
import android.widget.TextView;

import java.util.ArrayList;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ItemViewHolder> {
    private ArrayList<User_Items> user_items_array;

    private Context mContext;
    private OnItemClickListener mListener;

    /**
     * Clicks read mListener at tap time, so a listener set after rows exist still takes effect,
     * and taps made before it is set are ignored.
     */
    public void SetOnItemClickListener (OnItemClickListener listener) {
        mListener = listener;
    }

    public UserAdapter(Context context, ArrayList<User_Items> array) {
        mContext = context;
        user_items_array = array;
    }

    @NonNull
    @Override
    @TargetApi(Build.VERSION_CODES.O)
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false lets the RecyclerView add the row itself, while parent still supplies
        // the layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_users_item, parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        User_Items currentItem = user_items_array.get(position);

        String stars = currentItem.getStars();
        String name = currentItem.getName();


        holder.stars.setText(stars);
        holder.username.setText(name);

    }

    @Override
    public int getItemCount() {
        return user_items_array.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder  {

        public TextView stars, username;

        @RequiresApi(api = Build.VERSION_CODES.O)
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            stars = itemView.findViewById(R.id.stars);
            username = itemView.findViewById(R.id.userName);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        int position = getAdapterPosition();
                        // NO_POSITION comes back when the row has been removed, or when the data
                        // changed and layout has not yet run, so such taps are dropped.
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.OnItemClick(position);
                        }
                    }
                }
            });
        }
    }

    public interface  OnItemClickListener {
        void OnItemClick(int position);
    }

}
