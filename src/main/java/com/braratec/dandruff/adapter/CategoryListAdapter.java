/*
 * Turns a list of remedies into RecyclerView cards. onCreateViewHolder inflates item_category, and
 * the ViewHolder finds its three views once. onBindViewHolder then fills a holder's name and
 * thumbnail for a position and wires the tap. The listener is a field read only when a tap
 * happens, so it may be set before or after binding, and taps do nothing while it is null. The
 * list is kept by reference, so a caller that changes it must also notify the adapter.
 */
package com.braratec.dandruff.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braratec.dandruff.R;
import com.braratec.dandruff.model.StickerCategoryModule;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * One card a remedy: its thumbnail from assets/CategoryThumb and its name. A tap on the card's
 * LinThumb view goes to the listener with the card's adapter position.
 */
public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ViewHolder> {

    private Context context;
    private List<StickerCategoryModule> categoryList;
    private RecyclerViewItemClickListener listener;

    public CategoryListAdapter(Context context, List<StickerCategoryModule> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
    }

    /**
     * Replaces any earlier listener; passing null turns taps off.
     */
    public void setonRecycleViewItemClickListnerFiles(RecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        StickerCategoryModule module = categoryList.get(position);
        holder.TxtName.setText(module.getCat_category());
        try {
            // If the asset cannot be opened, the IOException is only logged and the ImageView
            // keeps whatever drawable it already had.
            InputStream ims = context.getAssets().open("CategoryThumb/" + module.getCat_thumb());
            holder.ImgThumb.setImageDrawable(Drawable.createFromStream(ims, null));
            ims.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        holder.LinThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, not captured at bind time, so it follows
                    // the row if items move. It can be RecyclerView.NO_POSITION if the row was
                    // removed before the tap.
                    listener.onItemClick(holder.getAdapterPosition(), v, "thumb", false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout LinThumb;
        ImageView ImgThumb;
        TextView TxtName;

        ViewHolder(View itemView) {
            super(itemView);
            LinThumb = itemView.findViewById(R.id.LinThumb);
            ImgThumb = itemView.findViewById(R.id.ImgThumb);
            TxtName = itemView.findViewById(R.id.TxtName);
        }
    }
}
