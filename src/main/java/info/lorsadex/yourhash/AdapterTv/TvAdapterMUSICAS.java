/*
 * Presents TV channel entries as cards in a RecyclerView and hands the tapped stream to an
 * external video player. The constructor uses the passed list for display and saves a copy for
 * searching. The filter rebuilds the displayed list from that copy by matching on title or
 * category. A tap copies the item's fields into static Constans fields and then calls Play. Play
 * sends a video intent restricted to one player package, and InstallApp links to its store page
 * when that package is missing. Constans.Title must be set first, because Play reads it for the
 * title extra.
 */
package info.lorsadex.yourhash.AdapterTv;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import info.lorsadex.yourhash.Array.ArrayTv;
import info.lorsadex.yourhash.Constans;
import info.lorsadex.yourhash.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TvAdapterMUSICAS extends RecyclerView.Adapter<TvAdapterMUSICAS.MyViewHolder> implements Filterable {
    private Context _Con = null;
    private int resource;
    private MyViewHolder holder;
    /**
     * These four fields are overwritten on every bind by the latest holder and position; each
     * click listener keeps its own captured position instead.
     */
    private int position;


    private Context mContext ;
    /**
     * This is the caller's own list object, so filtering clears and refills it in place and the
     * caller sees the change.
     */
    private ArrayList<ArrayTv> mData ;
    /**
     * Copy taken once at construction; every search reads from it, so an empty query restores the
     * items present at construction, even after earlier filters removed some from mData.
     */
    private ArrayList<ArrayTv> mDataSeah ;




    public TvAdapterMUSICAS(Context mContext, ArrayList<ArrayTv> mData) {
        this.mContext = mContext;
        this.mData = mData;
        mDataSeah = new ArrayList<>(mData);
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view;
        LayoutInflater mInflater = LayoutInflater.from(mContext);


        // attachToRoot is false because the parent is given only for layout parameters;
        // RecyclerView attaches the view itself.
        view = mInflater.inflate(R.layout.cardveiw_tv,parent,false);
        MyViewHolder vHolder = new MyViewHolder(view);

        return vHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int ItemCampaign) {
        this.holder = holder;
        position = ItemCampaign;

        holder.tv_book_title.setText(mData.get(ItemCampaign).getTitle());
        // The listener captures this bind's position and reads mData only when clicked, so it acts
        // on the item at that index at click time.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields go into static Constans before Play is called, because Play reads
                // Constans.Title for the title extra.
                Constans.Title = (mData.get(ItemCampaign).getTitle());
                Constans.UrlPlayTv = mData.get(ItemCampaign).getUrl();
                Constans.Image = mData.get(ItemCampaign).getImage();

                Constans.Categoria = mData.get(ItemCampaign).getCategoria();
                Play(Constans.UrlPlayTv);

            }
        });



        try {
            // Picasso shows the placeholder while loading and the same drawable if the load fails;
            // the catch ignores anything thrown while starting the request.
            Picasso.get().load(mData.get(ItemCampaign).getImage())
                    .placeholder(R.drawable.themartian)
                    .error(R.drawable.themartian)
                    .into(holder.img_book_thumbnail);
        } catch (Exception e) {

        }
    }



    @Override
    public int getItemCount() {
        // Counts the displayed list, so the count shrinks during a search.
        return mData.size();
    }

    @Override
    public Filter getFilter() {
        return seashFilter;
    }

    // Matches items by title or category against the unfiltered copy
    private Filter seashFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<ArrayTv> filterDataList = new ArrayList<>();
            // A null or empty query returns the full saved copy.
            if (constraint == null || constraint.length() == 0) {
                filterDataList.addAll(mDataSeah);
            } else {
                // For example, the query " Pop " becomes "pop" and matches the title "Pop Hits" or
                // any category containing "pop". A query of only spaces passes the empty check but
                // trims to "", and every string contains "", so every item matches.
                String fillterSeah = constraint.toString().toLowerCase().trim();

                for (ArrayTv item : mDataSeah) {
                    if (item.getTitle().toLowerCase().contains(fillterSeah)) {
                        filterDataList.add(item);
                    } else if (item.getCategoria().toLowerCase().contains(fillterSeah)) {
                        filterDataList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filterDataList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Refills the same list rather than replacing the reference, so getItemCount and
            // onBindViewHolder see the results; notifyDataSetChanged then redraws every row.
            mData.clear();
            mData.addAll((Collection<? extends ArrayTv>) results.values);

            notifyDataSetChanged();
        }
    };


    public void Play(String urlPlayTv) {

        try {
            Intent MediaPlayer =  new Intent(Intent.ACTION_VIEW );

            MediaPlayer.setDataAndType(Uri.parse(urlPlayTv), "video/*");
            MediaPlayer.setPackage("info.apprdservice.mediaplayerplus");
            MediaPlayer.putExtra("subtitle","http://subtitleserver.com/subtitlefile.srt");
            MediaPlayer.putExtra("title",Constans.Title);
            MediaPlayer.putExtra("poster","http://posterurl");

            // request headers for the stream
            Bundle bundle = new Bundle();
            bundle.putString("Referer","http://somereferrer");
            bundle.putString("Cookie","some cookie");
            bundle.putString("User-Agent","user agent string");
            // One header bundle is attached under two extra keys, so a player that reads either
            // key finds it.
            MediaPlayer.putExtra("android.media.intent.extra.HTTP_HEADERS",bundle);
            MediaPlayer.putExtra("headers",bundle);
            MediaPlayer.putExtra("secure_uri",true);


            try {
                mContext.startActivity(MediaPlayer);
            } catch (ActivityNotFoundException e) {
                InstallApp();
            }


        } catch (Exception e) {
            // Any other failure while building or starting the intent is only logged, and the user
            // sees nothing.
            e.printStackTrace();
        }


    }

    /**
     * Offers the player's store page; the negative button adds nothing beyond the dialog's default
     * dismissal.
     */
    public void InstallApp(){
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.setTitle("Instalar Reproductor");
        alertDialog.setMessage("Para reproducir favor descargar Media Player");

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"Descarggar",new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface Dialog, int WHAT){
                Intent FproMerca = new Intent(Intent.ACTION_VIEW);
                // The market: scheme opens a store app; if no app handles it, the exception is
                // caught and only logged.
                FproMerca.setData(Uri.parse("market://details?id=info.apprdservice.mediaplayerplus"));
                try { mContext.startActivity(FproMerca); } catch (ActivityNotFoundException e) { e.printStackTrace(); }
            }
        });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,"No",new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface Dialog, int WHAT){

            }
        });
        alertDialog.show();
    }


    public void PlayTv(){

    }




    public static class MyViewHolder  extends RecyclerView.ViewHolder {


        CardView cardView ;
        ImageView img_book_thumbnail;
        TextView tv_book_title;





        /**
         * Looks up the three card views once per inflated layout, so binding does not search the
         * view tree again.
         */
        public MyViewHolder (View itemView) {
            super(itemView);

            tv_book_title = itemView.findViewById(R.id.book_title_id);
            img_book_thumbnail = itemView.findViewById(R.id.book_img_id);
            cardView = itemView.findViewById(R.id.cardview_id);


        }
    }

}
