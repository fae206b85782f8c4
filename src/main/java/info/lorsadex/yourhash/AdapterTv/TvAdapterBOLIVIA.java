/*
 * Shows a searchable list of playable items as cards in a RecyclerView and hands a tapped item's
 * URL to an external video player. The constructor keeps the caller's list for display and copies
 * it as the search source. onBindViewHolder fills each card and wires a tap that copies the item's
 * fields into static Constans fields before calling Play. Play starts a video intent bound to one
 * player package, and InstallApp offers its store page if that app is missing. The filter matches
 * against the copy and rewrites the displayed list in place.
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

public class TvAdapterBOLIVIA extends RecyclerView.Adapter<TvAdapterBOLIVIA.MyViewHolder> implements Filterable {
    private int resource;
    private Context _Con = null;

    private MyViewHolder holder;
    private int position;

    private Context mContext;
    /**
     * Displayed list, which is the caller's own list and not a copy, so filtering clears and
     * refills the list the caller passed in.
     */
    private ArrayList<ArrayTv> mData;
    /**
     * Snapshot of the full list taken once in the constructor; every search runs against it, so
     * items added to the caller's list later never appear in results.
     */
    private ArrayList<ArrayTv> mDataSeah;

    public TvAdapterBOLIVIA(Context mContext, ArrayList<ArrayTv> mData) {
        this.mContext = mContext;
        this.mData = mData;
        mDataSeah =  new ArrayList<>(mData);
    }

    @Override
    public TvAdapterBOLIVIA.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed so the layout's params resolve.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.cardveiw_tv, parent, false);
        MyViewHolder vHolder = new MyViewHolder(layout);
        return vHolder;
    }

    @Override
    public void onBindViewHolder(TvAdapterBOLIVIA.MyViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;


        holder.tv_book_title.setText(mData.get(position).getTitle());


        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Play reads Constans.Title for its title extra, so these static fields must be
                // written before Play runs.
                Constans.Title = mData.get(position).getTitle();
                Constans.UrlPlayTv = mData.get(position).getUrl();
                Constans.Image = mData.get(position).getImage();
                Constans. Categoria = mData.get(position).getCategoria();
                Play(Constans.UrlPlayTv);

            }


        });

        // The placeholder shows while loading and the error drawable shows on a failed load; any
        // exception thrown while building the request is dropped, so the card keeps its title.
        try {
            Picasso.get()
                    .load(mData.get(position).getImage())
                    .placeholder(R.drawable.themartian)
                    .error(R.drawable.themartian)
                    .into(holder.img_book_thumbnail);
        }catch (Exception e){

        }

    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so the count shrinks as a search narrows it.
        return mData.size();
    }


    @Override
    public Filter getFilter() {
        return seashFilter;
    }


    private Filter seashFilter =  new Filter() {
        // A null or empty query returns everything; otherwise it does a lowercase, trimmed
        // substring match on title, then category, and the else-if adds an item once even when
        // both match. Example: " Noti" becomes "noti" and matches an item with category
        // "Noticias".
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            List<ArrayTv> filtersearch =  new ArrayList<>();
            if(constraint== null || constraint.length()==0){
                filtersearch.addAll(mDataSeah);
            }else{
                String patron = constraint.toString().toLowerCase().trim();
                for (ArrayTv tv : mDataSeah){
                    if(tv.getTitle().toLowerCase().contains(patron)){
                        filtersearch.add(tv);
                    } else if (tv.getCategoria().toLowerCase().contains(patron)){
                        filtersearch.add(tv);
                    }
                }
            }

            FilterResults results =  new FilterResults();
            results.values = filtersearch;
            return results;

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            mData.clear();
            mData.addAll((List)results.values);
            notifyDataSetChanged();

        }
    };




    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_book_title;
        ImageView img_book_thumbnail;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_book_title = itemView.findViewById(R.id.book_title_id) ;
            img_book_thumbnail = itemView.findViewById(R.id.book_img_id) ;
            cardView = itemView.findViewById(R.id.cardview_id);

        }
    }


    /**
     * The intent is bound to one player package, so only that app can resolve it; if it is absent,
     * startActivity throws ActivityNotFoundException and the install prompt opens. The header
     * bundle goes under two keys, and other failures are printed and dropped.
     */
    public void Play(String UrlPlayTv){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(UrlPlayTv), "video/*");
            intent.setPackage("info.apprdservice.mediaplayerplus");
            intent.putExtra("subtitle", "http://subtitleserver.com/subtitlefile.srt");
            intent.putExtra("title",Constans.Title );
            intent.putExtra("poster","http://posterurl");
            Bundle bundle = new Bundle();
            bundle.putString("Referer", "http://somereferrer");
            bundle.putString("Cookie", "some cookie");
            bundle.putString("User-Agent", "user agent string");
            intent.putExtra("android.media.intent.extra.HTTP_HEADERS", bundle);
            intent.putExtra("headers", bundle);
            intent.putExtra("secure_uri", true);


            try {
                mContext.startActivity(intent);
            }  catch (ActivityNotFoundException e) {
                //App not found
                InstallApp();
            }


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The positive button opens the player's store page through a market: URI and prints the error
     * if no app handles it; the negative button only closes the dialog.
     */
    public void InstallApp(){
        AlertDialog alertDialog2 = new AlertDialog.Builder(mContext).create();
        alertDialog2.setTitle("Instalar Reproductor");
        alertDialog2.setMessage("Para reproducir favor descargar Media Player");
        alertDialog2.setButton(AlertDialog.BUTTON_POSITIVE,"Descarggar",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=info.apprdservice.mediaplayerplus"));
                        try { mContext.startActivity(goToMarket); } catch (ActivityNotFoundException e) { e.printStackTrace(); }
                    }
                });
        alertDialog2.setButton(AlertDialog.BUTTON_NEGATIVE,"No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        alertDialog2.show();
    }



    public void PlayTv() {

    }
}
