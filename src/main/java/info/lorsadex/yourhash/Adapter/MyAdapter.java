/*
 * Inflates one card per item, sets its title and loads its image with Picasso. On tap it stores
 * the item in the static Constans.library and starts MainActivity. The item travels through that
 * shared static field rather than as an intent extra, so MainActivity has to read it from there,
 * and every tap overwrites it.
 */
package info.lorsadex.yourhash.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import info.lorsadex.yourhash.Array.SubItem;
import info.lorsadex.yourhash.Constans;
import info.lorsadex.yourhash.MainActivity;
import info.lorsadex.yourhash.R;

import java.util.ArrayList;

/**
 * A home row, the estrenos (Avance) one and the genre rows alike: up to eight SubItem entries in cardveiw_item_book cards. Tapping a card opens
 * MainActivity with that item.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
    private Context mContext;
    private ArrayList<SubItem> mData;

    public MyAdapter(Context mContext, ArrayList<SubItem> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached to it, so RecyclerView can size the card
        // from the parent's layout params.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cardveiw_item_book, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.tv_book_title.setText(mData.get(position).getTitle());
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MainActivity.class);
                // NEW_TASK is needed because mContext may not be an Activity, and starting an
                // activity from a context that is not an Activity requires this flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Set before startActivity so that MainActivity finds the item when it is created.
                Constans.library = mData.get(position);
                mContext.startActivity(intent);
            }
        });
        try {
            // The resize is in pixels, 300 wide by 450 high; the themartian drawable shows while
            // the image loads and stays if the load fails.
            Picasso.get().load(mData.get(position).getImage()).placeholder(R.drawable.themartian).error(R.drawable.themartian).resize(300, 450).into(holder.img_book_thumbnail);
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // Caps the row at eight cards: a list of twelve items shows only the first eight, and an
        // empty list shows none.
        return Math.min(mData.size(), 8);
    }

    /**
     * Caches the title, image and card views found by id, so binding a card needs no view lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_book_title;
        ImageView img_book_thumbnail;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_book_title = itemView.findViewById(R.id.book_title_id);
            img_book_thumbnail = itemView.findViewById(R.id.book_img_id);
            cardView = itemView.findViewById(R.id.cardview_id);
        }
    }
}
