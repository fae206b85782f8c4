/*
 * Lists TV entries in a RecyclerView, supports text search over them, and starts an external video
 * player for the tapped entry. Binding sets a card's title, its Picasso thumbnail and a click
 * listener. A click stores the entry's fields in static Constans fields and passes its URL to
 * Play. Play targets one fixed player package, and InstallApp shows a download prompt when that
 * player cannot be started. Searching reads a constructor-time copy of the list and replaces the
 * contents of the shown list with the matches.
 */
package info.lorsadex.yourhash.AdapterTv;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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
import java.util.List;

public class TvAdapterSALVADOR extends RecyclerView.Adapter<TvAdapterSALVADOR.MyViewHolder> implements Filterable {
    private Context mContext ;
    /**
     * Same object the caller passed in; the filter clears and refills it, so a search also alters
     * the caller's list.
     */
    private ArrayList<ArrayTv> mData;
    /**
     * Snapshot taken once and never modified; because searches always scan it, clearing the query
     * restores entries that mData has lost.
     */
    private ArrayList<ArrayTv> mDataSeah;
    private MyViewHolder holder;
    private int resource;
    private Context _Con = null;
    private int position;
    public TvAdapterSALVADOR(Context mContext, ArrayList<ArrayTv> mData){
        this.mContext = mContext;
        this.mData = mData;
        this.mDataSeah = new ArrayList<ArrayTv>(mData);
    }
    @Override
    public TvAdapterSALVADOR.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // attachToRoot false leaves attaching to RecyclerView, while parent still supplies the
        // layout params.
        v= LayoutInflater.from(mContext).inflate(R.layout.cardveiw_tv,parent,false);
        MyViewHolder vHolder = new MyViewHolder(v);
        return vHolder;
    }
    /**
     * Reads from mData, so after a search the position refers to the filtered list, not the
     * original order.
     */
    @Override
    public void onBindViewHolder(TvAdapterSALVADOR.MyViewHolder holder, final int position) {
        this.holder = holder;
        this.position = position;

        holder.tv_book_title.setText(mData.get(position).getTitle());

        // A recycled holder gets a new listener on each bind, replacing the one set for its
        // previous entry.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onClick(View v) {
                // Assigned before Play because Play takes the intent's title from Constans.Title.
                Constans.Title = mData.get(position).getTitle();
                Constans.UrlPlayTv = mData.get(position).getUrl();
                Constans.Image = mData.get(position).getImage();
                Constans.Categoria = mData.get(position).getCategoria();
                Play(Constans.UrlPlayTv);
            }
        });
        try{
            // One drawable covers both loading and failure; exceptions thrown while setting up the
            // request are discarded and the ImageView keeps whatever it showed.
            Picasso.get().load(mData.get(position).getImage()).placeholder(R.drawable.themartian).error(R.drawable.themartian).into(holder.img_book_thumbnail);
        } catch (Exception ex){}

    }
    /**
     * After a search this counts only the matches in mData.
     */
    @Override
    public int getItemCount() { return mData.size(); }

    /**
     * Always hands back the same filter object.
     */
    @Override
    public Filter getFilter() {
        return seashFilter;
    }

    /**
     * performFiltering runs off the main thread and publishResults on it, following
     * android.widget.Filter; only the latter changes mData.
     */
    private Filter seashFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<ArrayTv> filteredList = new ArrayList<>();

            // An empty or null query copies the whole snapshot back.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(mDataSeah);
            } else {
                // Trim applies to the query alone, so "  Canal " searches for "canal" within
                // lowercased titles and categories.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (ArrayTv item : mDataSeah) {
                    // Category is tested only if the title misses, so an entry matching on both is
                    // still added once.
                    if (item.getTitle().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    } else if (item.getCategoria().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // mData is emptied and refilled in place, keeping the caller's reference valid, then
            // notifyDataSetChanged rebinds the visible cards.
            mData.clear();
            mData.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };


    /**
     * Finds the three card views once when the card is inflated.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_book_title ;
        ImageView img_book_thumbnail ;
        CardView cardView ;
        @SuppressLint("ResourceAsColor")
        public MyViewHolder(View itemView) {
            super(itemView) ;
            tv_book_title = itemView.findViewById(R.id.book_title_id) ;
            img_book_thumbnail = itemView.findViewById(R.id.book_img_id) ;
            cardView = itemView.findViewById(R.id.cardview_id);
        }
    }

    public void Play(String Prando) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(Prando),
                    "video/*");
            intent.setPackage("info.apprdservice.mediaplayerplus");
            intent.putExtra("subtitle", "http://subtitleserver.com/subtitlefile.srt");
            intent.putExtra("title",Constans.Title);
            intent.putExtra("poster","http://posterurl");
            // This Bundle is put into the intent under two separate extra keys.
            Bundle bundle = new Bundle();
            bundle.putString("Referer","http://somereferrer");
            bundle.putString("Cookie", "some cookie");
            bundle.putString("User-Agent", "user agent string");
            intent.putExtra("android.media.intent.extra.HTTP_HEADERS", bundle);
            intent.putExtra("headers", bundle);
            intent.putExtra("secure_uri", true);
            try {
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                InstallApp();
            }
        } catch (Exception e) {e.printStackTrace();}
    }
    /**
     * Positive button opens a market: URI for the player, logging the failure if nothing handles
     * it; negative button only lets the dialog close.
     */
    public void InstallApp() {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.setTitle("Instalar Reproductor");
        alertDialog.setMessage("Para reproducir favor descargar Media Player");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Descarggar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent viewIntent =new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=info.apprdservice.mediaplayerplus"));
                try { mContext.startActivity(viewIntent); } catch (ActivityNotFoundException e) { e.printStackTrace(); }
            }});
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {}});
        alertDialog.show();
    }
    public void PlayTv() {
    }



}
