/*
 * Binds a list of SubItem entries to head cards, each showing a title, a cover image and a
 * favourite toggle. Tapping the card or its Play button stores the item in Constans.library and
 * then opens MainActivity, which can read it from there. The favourite icon and the toggle both
 * query and update the DAO reached through the static AllCategorias.favoriteDatabaseMovie, so that
 * database must be set up before any card is bound.
 */
package info.lorsadex.yourhash.AdapterFrament;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import info.lorsadex.yourhash.Array.FavoriteListMovie;
import info.lorsadex.yourhash.Array.SubItem;
import info.lorsadex.yourhash.Constans;
import info.lorsadex.yourhash.Fragment.AllCategorias;
import info.lorsadex.yourhash.MainActivity;
import info.lorsadex.yourhash.R;

import java.util.ArrayList;

public class MyAdapterHead extends RecyclerView.Adapter<MyAdapterHead.MyViewHolder> {
    private Context _Con = null;
    private Context mContext;
    private ArrayList<SubItem> mData;
    private MyViewHolder holder;
    private int position;
    private int resource;

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * show up after the next notify call.
     */
    public MyAdapterHead(Context mContext, ArrayList<SubItem> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    /**
     * Inflates cardview_head without attaching it to the parent, because RecyclerView adds the row
     * itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout;
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        layout = mInflater.inflate(R.layout.cardview_head, parent, false);

        MyViewHolder vHolder = new MyViewHolder(layout);
        return vHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        this.holder = holder;
        this.position = position;
        holder.tv_book_title.setText(mData.get(position).getTitle());
        // An isFavorite result of 1 marks the id as stored, and any other value, including 0,
        // shows the add icon. The icon is set on every bind because a recycled holder still
        // carries the icon of its previous item.
        if (AllCategorias.favoriteDatabaseMovie.favoriteDaoMovie().isFavorite(mData.get(position).getId()) == 1) {
            holder.addFavorite.setImageResource(R.drawable.ic_check_black_24dp);
        } else {
            holder.addFavorite.setImageResource(R.drawable.ic_add_black_24dp);
        }

        // The listener captures the position passed to this bind, so it reads the item that was
        // shown when the row was last bound.
        holder.cardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MainActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when mContext is not an
                // Activity, such as an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Set before startActivity so the chosen item is already in place when
                // MainActivity starts.
                Constans.library =  mData.get(position);

                mContext.startActivity(intent);
            }
        });

        // The Play button runs the same steps as tapping the card.
        holder.Play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                Constans.library =  mData.get(position);

                mContext.startActivity(intent);
            }
        });

        holder.addFavorite.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Copies every field of the bound item into a new favourite record, which
                        // is what addData or delete receives.
                        FavoriteListMovie mListFavoriteMovie = new FavoriteListMovie();
                        mListFavoriteMovie.setId(mData.get(position).getId());
                        mListFavoriteMovie.setTitle(mData.get(position).getTitle());
                        mListFavoriteMovie.setUrlServer(mData.get(position).getUrlServer());
                        mListFavoriteMovie.setDescription(mData.get(position).getDescription());
                        mListFavoriteMovie.setImagenPortada(mData.get(position).getImagenPortada());
                        mListFavoriteMovie.setImage(mData.get(position).getImage());
                        mListFavoriteMovie.setType(mData.get(position).getType());
                        mListFavoriteMovie.seturlCapitulos(mData.get(position).getUrlCapitulos());
                        mListFavoriteMovie.setcantidadTemporada(mData.get(position).getCantidadTemporada());
                        mListFavoriteMovie.setListaCategorias(mData.get(position).getListaCategorias());
                        // Reads the stored state again at click time instead of trusting the icon,
                        // so the toggle follows the database. For example, an item that is not
                        // stored yet (result 0) is added and shows the check icon, and a second
                        // tap finds 1 and deletes it.
                        if (AllCategorias.favoriteDatabaseMovie.favoriteDaoMovie().isFavorite(mData.get(position).getId()) != 1) {
                            holder.addFavorite.setImageResource(R.drawable.ic_check_black_24dp);

                            AllCategorias.favoriteDatabaseMovie.favoriteDaoMovie().addData(mListFavoriteMovie);
                        } else {
                            holder.addFavorite.setImageResource(R.drawable.ic_add_black_24dp);

                            AllCategorias.favoriteDatabaseMovie.favoriteDaoMovie().delete(mListFavoriteMovie);
                        }
                    }
                });




        // The length of the image string decides which picture is loaded. getImage must not return
        // null here, because toString is called on it outside the try block.
        int lenImage = mData.get(position).getImage().toString().length();

try {

    // For example, an empty image string gives a length of 0, so the cover from getImagenPortada
    // is loaded instead.
    if (lenImage != 0 ){


        // Picasso shows themartian while loading and on failure, and scales the picture to 300 by
        // 450 pixels before placing it in the thumbnail. Exceptions thrown while building either
        // request are caught below and ignored.
        Picasso.get().load(mData.get(position).getImage()).placeholder(R.drawable.themartian).error(R.drawable.themartian).resize(300, 450).into(holder.img_book_thumbnail);
    }else{
    Picasso.get().load(mData.get(position).getImagenPortada()).placeholder(R.drawable.themartian).error(R.drawable.themartian).resize(300, 450).into(holder.img_book_thumbnail);
}
}catch (Exception e) {

}

}



    /**
     * Every item in mData gets a row, with no cap, and an empty list shows none.
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Looks up each child view once when the holder is created, so binding does not search the
     * layout again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_book_title;
        ImageView img_book_thumbnail;
        CardView cardView;
        ImageView addFavorite;
        Button Play;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_book_title = itemView.findViewById(R.id.book_title_id);
            img_book_thumbnail = itemView.findViewById(R.id.book_img_id);
            cardView = itemView.findViewById(R.id.cardview_id);
            addFavorite = itemView.findViewById(R.id.addFavorite);
            Play = itemView.findViewById(R.id.play);

        }
    }

}
