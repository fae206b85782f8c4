/*
 * Shows each stored favourite as a card with its title and cover. A tap rebuilds the favourite as
 * a SubItem in Constans.library and then starts MainActivity, which reads that field as the item
 * to show. The adapter draws straight from the list it was given, so a caller that changes the
 * list must notify the adapter itself.
 */
package info.lorsadex.yourhash.AdapterFrament;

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

import info.lorsadex.yourhash.Array.FavoriteListMovie;
import info.lorsadex.yourhash.Array.SubItem;
import info.lorsadex.yourhash.Constans;
import info.lorsadex.yourhash.MainActivity;
import info.lorsadex.yourhash.R;

import java.util.List;

/**
 * The stored favourites in cardveiw_item_book cards. Tapping a card opens MainActivity with the
 * favourite as the chosen item.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.MyViewHolder> {
    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder read it on every call, so
     * its size and order decide the cards.
     */
    private List<FavoriteListMovie> favoriteLists;
    private Context context;

    public FavoriteAdapter(List<FavoriteListMovie> favoriteLists, Context context) {
        this.favoriteLists = favoriteLists;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.cardveiw_item_book, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Final so the click listener below can capture the favourite bound at this moment.
        final FavoriteListMovie fav = favoriteLists.get(position);
        holder.tv_book_title.setText(fav.getTitle());
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context may be the application's, so the activity needs a task of its own.
                Intent intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Every field of the favourite is copied into a new SubItem, so MainActivity gets
                // the same type whether the card came from a feed or from the database. It is set
                // before startActivity because MainActivity reads it in onCreate.
                Constans.library = new SubItem(fav.getId(), fav.getImage(), fav.getImagenPortada(), fav.getTitle(),
                        fav.getDescription(), fav.getUrlServer(), fav.geturlCapitulos(), fav.getcantidadTemporada(),
                        fav.getType(), fav.getListaCategorias());
                context.startActivity(intent);
            }
        });
        try {
            // The cover is scaled to 300 by 450 pixels, and the bundled drawable shows while
            // loading and on failure. Any exception thrown here is dropped, so the card still
            // shows its title.
            Picasso.get().load(fav.getImage()).placeholder(R.drawable.themartian).error(R.drawable.themartian).resize(300, 450).into(holder.img_book_thumbnail);
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return favoriteLists.size();
    }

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
