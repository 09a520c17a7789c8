/*
 * Shows two parallel lists as rows of a RecyclerView. names gives the row count and each row's
 * title, while images holds drawable resource ids that are decoded and resized to fixed dimensions
 * each time a row is bound. Row clicks go to one static listener that setListener installs for
 * every adapter instance.
 */
package com.dalbeza.sundarkand;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ItemAdapter extends RecyclerView.Adapter {
    /**
     * Both lists are read by the same position, so images needs at least as many Integer resource
     * ids as names has entries; the row count comes from names alone.
     */
    ArrayList names, images;
    Context context;
    /**
     * Static, so the last listener set through any adapter serves every holder. setListener must
     * be called before a row is clicked, because onClick uses it without a check.
     */
    private static OnItemClickListener listener;

    public ItemAdapter(Context context, ArrayList names, ArrayList images) {
        this.context = context;
        this.names = names;
        this.images = images;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    void setListener(OnItemClickListener listener){
        ItemAdapter.listener = listener;
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // A fresh bitmap is decoded from resources on every bind; the (int) cast needs each images
        // element to be an Integer.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), (int)images.get(position));
        // getDimension returns pixels as a float, and the cast truncates it, so 120.7 becomes 120.
        int newWidth = (int) context.getResources().getDimension(R.dimen.rvItemWidthF);
        int newHeight = (int) context.getResources().getDimension(R.dimen.rvItemHeightH);
        bitmap = MA.scaleBitmap(bitmap, newWidth, newHeight);
        itemHolder.image.setImageBitmap(bitmap);
        itemHolder.title.setText((CharSequence)names.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false);
        return new ItemViewHolder(view);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private final ImageView image;
        private final TextView title;

        ItemViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.sundarkandIB);
            title = itemView.findViewById(R.id.titleT);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAbsoluteAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is
            // no longer bound to an item, and that value is passed on unchanged.
            listener.onItemClick(v, getAbsoluteAdapterPosition());
        }
    }
}
