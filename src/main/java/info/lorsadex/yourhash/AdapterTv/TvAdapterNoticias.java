/*
 * Lists TV entries as cards with a title and a thumbnail, filters them by a search query, and
 * hands a tapped entry to an external video player. The caller's list serves as the displayed list
 * and is refilled by the filter, while a copy made at construction is the fixed search source. A
 * click stores the entry's fields in the shared Constans statics before Play builds a view intent
 * for one specific player package. When that package cannot be found, InstallApp shows a dialog
 * leading to its store listing.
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

public class TvAdapterNoticias extends RecyclerView.Adapter<TvAdapterNoticias.MyViewHolder> implements Filterable{

    private Context mContext,_Con=null;
    private ArrayList<ArrayTv> mData;
    private int position;
    private MyViewHolder holder;
    private int resource;
    /**
     * Search source copied once at construction; every query filters this list, not the displayed
     * one.
     */
    private ArrayList<ArrayTv> mDataSeah;

    public TvAdapterNoticias(Context mContext, ArrayList<ArrayTv> mData) {
        this.mContext = mContext;
        this.mData = mData;
        // A copy, not an alias, because publishResults clears mData; sharing one list would erase
        // the source on the first search.
        mDataSeah = new ArrayList<ArrayTv>(mData);


    }
    @Override
    public TvAdapterNoticias.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        view = mInflater.inflate(R.layout.cardveiw_tv,parent,false);

        return new TvAdapterNoticias.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TvAdapterNoticias.MyViewHolder holder, final int position) {
        this.holder = holder;
        // Replaced at each bind; the listener below reads the final parameter it captured, not
        // this field.
        this.position = position;
        holder.tv_book_title.setText(mData.get(position).getTitle());

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Constans is filled before Play runs because Play reads Constans.Title for the
                // title extra.
                Constans.Title = mData.get(position).getTitle();
                Constans.UrlPlayTv = mData.get(position).getUrl();
                Constans.Image = mData.get(position).getImage();
                Constans.Categoria= mData.get(position).getCategoria();
                Play(Constans.UrlPlayTv);

            }
        });

        try {
            // The same drawable is used as the placeholder while loading and on a failed load;
            // exceptions thrown while starting the load are swallowed.
            Picasso.get().load(mData.get(position).getImage()).placeholder(R.drawable.themartian).error(R.drawable.themartian).into(holder.img_book_thumbnail);
        }catch (Exception e){

        }
    }

    @Override
    public int getItemCount() {
        // Reflects the filtered list, so it drops to the match count during a search.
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

    private Filter seashFilter = new Filter() {
        //Background thread
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<ArrayTv> filterList = new ArrayList<>();
            // A null or zero-length query restores all entries. Spaces-only input passes this
            // check, trims to "", and matches everything because every string contains "".
            if(charSequence==null||charSequence.length()==0){
                filterList.addAll(mDataSeah);
            }else {
                // The query is lowercased and trimmed, so "  NOTICIAS" becomes "noticias" and
                // matches any title or category containing it in any case.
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
            // Mutates the constructor's list in place, then tells the RecyclerView to rebind every
            // row.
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
            // The header Bundle goes in twice, under two different extra keys.
            i.putExtra("android.media.intent.extra.HTTP_HEADERS", headers);
            i.putExtra("headers", headers);
            i.putExtra("secure_uri", true);
            try {
                // If the package is absent, startActivity throws ActivityNotFoundException and the
                // install dialog is shown; any other exception is printed by the outer catch.
                mContext.startActivity(i);
            }catch (ActivityNotFoundException ex) {
                InstallApp();
            }
        }catch (Exception e){
            e.printStackTrace();

        }
    }


    public void InstallApp() {

        // mContext must be able to host a dialog window for show() to display it.
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.setTitle("Instalar Reproductor");
        alertDialog.setMessage("Para reproducir favor descargar Media Player");
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Descarggar",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Opens the store page for the package Play targets; a missing store app
                        // is caught and logged.
                        intent.setData(Uri.parse("market://details?id=info.apprdservice.mediaplayerplus"));
                        try { mContext.startActivity(intent); } catch (ActivityNotFoundException e) { e.printStackTrace(); }

                    }
                });
        // The negative button has an empty handler, so it only closes the dialog.
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                    }
                });

        alertDialog.show();

    }

}
