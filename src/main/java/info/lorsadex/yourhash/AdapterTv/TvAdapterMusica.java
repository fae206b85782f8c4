/*
 * Shows a list of TV entries as cards, each with a title and a thumbnail, lets the user search
 * them, and opens a tapped entry in an external video player. The constructor keeps the caller's
 * list as the displayed list and copies it into a search snapshot. The filter rebuilds the
 * displayed list from that snapshot on each query. A tap writes the entry's title, URL, image and
 * category into the shared Constans fields. Play then sends the URL to one named player package,
 * and InstallApp offers that package's store page when it is missing.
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
import java.util.List;

public class TvAdapterMusica extends RecyclerView.Adapter<TvAdapterMusica.MyViewHolder> implements Filterable{

    private Context mContext,_Con=null;
    private ArrayList<ArrayTv> mData;
    private int position;
    private MyViewHolder holder;
    private int resource;
    /**
     * Full list used as the search source; performFiltering always reads from here, so narrowing
     * and then widening a query brings entries back.
     */
    private ArrayList<ArrayTv> mDataSeah;

    public TvAdapterMusica(Context mContext, ArrayList<ArrayTv> mData) {
        this.mContext = mContext;
        this.mData = mData;
        // The ArrayList copy constructor builds a separate list holding the same items, so
        // clearing mData during filtering leaves this snapshot intact.
        mDataSeah = new ArrayList<ArrayTv>(mData);


    }
    @Override
    public TvAdapterMusica.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        view = mInflater.inflate(R.layout.cardveiw_tv,parent,false);

        return new TvAdapterMusica.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TvAdapterMusica.MyViewHolder holder, final int position) {
        this.holder = holder;
        // Overwritten on every bind; the click listener uses the captured final parameter instead,
        // so each card keeps its own index.
        this.position = position;
        holder.tv_book_title.setText(mData.get(position).getTitle());

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // All four Constans fields are written before Play is called because Play reads
                // Constans.Title for the player's title extra.
                Constans.Title = mData.get(position).getTitle();
                Constans.UrlPlayTv = mData.get(position).getUrl();
                Constans.Image = mData.get(position).getImage();
                Constans.Categoria= mData.get(position).getCategoria();
                Play(Constans.UrlPlayTv);

            }
        });

        try {
            // Picasso shows the drawable while the image loads and the same drawable if the load
            // fails; an exception thrown while starting the load is ignored, leaving the view
            // unchanged.
            Picasso.get().load(mData.get(position).getImage()).placeholder(R.drawable.themartian).error(R.drawable.themartian).into(holder.img_book_thumbnail);
        }catch (Exception e){

        }
    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, so after a search this is the number of matches.
        return mData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tv_book_title;
        ImageView img_book_thumbnail;
        CardView cardView ;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_book_title =  itemView.findViewById(R.id.book_title_id);
            img_book_thumbnail = itemView.findViewById(R.id.book_img_id);
            cardView = itemView.findViewById(R.id.cardview_id) ;

        }
    }

    @Override
    public Filter getFilter() {
        return seashFilter;
    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the UI thread.
     */
    private Filter seashFilter = new Filter() {
            //Background thread
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                List<ArrayTv> filterList = new ArrayList<>();
                // A null or empty query returns every entry. The emptiness check runs before
                // trimming, so a query of only spaces trims to "" and still matches every entry,
                // because every string contains "".
                if(charSequence==null||charSequence.length()==0){
                    filterList.addAll(mDataSeah);
                }else {
                    // Case-insensitive substring test: " Rock " becomes "rock" and matches the
                    // title "Rock FM", or failing that a category containing "rock".
                    String filterPatern = charSequence.toString().toLowerCase().trim();
                    for(ArrayTv globo:mDataSeah){
                        if(globo.getTitle().toLowerCase().contains(filterPatern)){
                            filterList.add(globo);
                        }
                        else if(globo.getCategoria().toLowerCase().contains(filterPatern)){
                            filterList.add(globo);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filterList;
                return results;
            }
            //UI thread
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Clears and refills the same list object passed to the constructor, so the
                // caller's list changes with each search.
                mData.clear();
                mData.addAll((List)filterResults.values);
                notifyDataSetChanged();
            }
        };


    public void PlayTv() {

    }

    public void Play(final String Url) {
        try {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            i.setDataAndType(Uri.parse(Url), "video/*");
            i.setPackage("info.apprdservice.mediaplayerplus");
            i.putExtra("subtitle", "http://subtitleserver.com/subtitlefile.srt");
            i.putExtra("title", Constans.Title);
            i.putExtra("poster", "http://posterurl");
            Bundle headers = new Bundle();
            headers.putString("Referer", "http://somereferrer" );
            headers.putString("Cookie", "some cookie");
            headers.putString("User-Agent", "user agent string");
            // The same header Bundle is attached under two extra keys.
            i.putExtra("android.media.intent.extra.HTTP_HEADERS", headers);
            i.putExtra("headers", headers);
            i.putExtra("secure_uri", true);
            try {
                // ActivityNotFoundException means no activity in the target package handles the
                // intent, which leads to the install prompt; other failures, such as a null URL in
                // Uri.parse, reach the outer catch and are only logged.
                mContext.startActivity(i);
            }catch (ActivityNotFoundException ex) {
                InstallApp();
            }
        }catch (Exception e){
            e.printStackTrace();

        }
    }

    public void InstallApp() {

        // Built from mContext, so the dialog appears over the window that context belongs to.
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.setTitle("Instalar Reproductor");
        alertDialog.setMessage("Para reproducir favor descargar Media Player");
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Descarggar",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=info.apprdservice.mediaplayerplus"));
                        try { mContext.startActivity(intent); } catch (ActivityNotFoundException e) { e.printStackTrace(); }

                    }
                });
        // The negative button does nothing beyond the dialog's default dismissal.
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                    }
                });

        alertDialog.show();

    }

}
