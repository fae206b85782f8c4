/*
 * Shows every ArrayTv item as a card with a title and thumbnail, filters the cards by a search
 * text, and plays the tapped item in an external player. A tap copies the item's fields into
 * static Constans fields and then calls Play, which reads Constans.Title for the intent. If no
 * activity can handle the package-bound intent, Play falls back to InstallApp, which offers a
 * store link. Searching reads from mDataSeah, the snapshot taken in the constructor, and rewrites
 * mData in place; because mData is the caller's list, the caller's list changes too.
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

public class TvAdapterADULTOS  extends RecyclerView.Adapter<TvAdapterADULTOS.MyViewHolder> implements Filterable{

    private int resource;
    private Context _Con = null ;
    private Context mContext;
    /**
     * The same list object the caller passed in; publishResults clears and refills it, so
     * filtering changes the caller's list.
     */
    private ArrayList<ArrayTv> mData;
    /**
     * A snapshot of the full list at construction, used as the search source; items added to mData
     * later are missing from it and drop out after the next filter.
     */
    private ArrayList<ArrayTv> mDataSeah;
    private MyViewHolder holder;
    private int position;

    public TvAdapterADULTOS(Context mContext, ArrayList<ArrayTv> mData) {

        this.mContext = mContext;
        this.mData = mData;
        this.mDataSeah = new ArrayList<>(mData);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View layout;
        LayoutInflater inflater =  LayoutInflater.from(mContext);
        layout = inflater.inflate(R.layout.cardveiw_tv,parent,false);

        return new MyViewHolder(layout);

    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // These fields keep only the last bind; the listener below uses the final parameter, so
        // each card acts on its own row.
        this.holder = holder;
        this.position = position;

        holder.tv_book_title.setText(mData.get(position).getTitle());


        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play takes only the URL, so the title it sends comes from Constans.Title. These
                // static writes must therefore happen before the call, and they replace whatever
                // the previous tap stored.
                Constans.Title = mData.get(position).getTitle();
                Constans.UrlPlayTv = mData.get(position).getUrl();
                Constans.Image = mData.get(position).getImage();
                Constans.Categoria = mData.get(position).getCategoria();
                Play(Constans.UrlPlayTv);
            }
        });




        // Picasso loads in the background with placeholder and error drawables at the image's own
        // size, and any exception while building the request is caught.
        try {
            Picasso.get()
                    .load(mData.get(position).getImage())
                    .placeholder( R.drawable.themartian)
                    .error(R.drawable.themartian)
                    .into(holder.img_book_thumbnail);
        }catch (Exception e){}
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public Filter getFilter() {
        return seashFilter;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_book_title;
        ImageView img_book_thumbnail;
        CardView cardView;

        public MyViewHolder(View iteam) {
            super(iteam);

            tv_book_title = iteam.findViewById(R.id.book_title_id);
            img_book_thumbnail = iteam.findViewById(R.id.book_img_id);
            cardView = iteam.findViewById((R.id.cardview_id));


        }
    }


    /**
     * Unlike a package lookup, this relies on startActivity throwing ActivityNotFoundException
     * when the player package cannot handle the intent, and then shows InstallApp. Any other
     * exception is printed and the tap has no visible effect.
     */
    public void Play(String url){
        try {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "video/*");
            intent.setPackage("info.apprdservice.mediaplayerplus");
            intent.putExtra("subtitle", "http://subtitleserver.com/subtitlefile.srt");
            intent.putExtra("title", Constans.Title);
            intent.putExtra("poster", "http://posterurl");
            Bundle bundle = new Bundle();
            bundle.putString("Referer", "http://somereferrer");
            bundle.putString("Cookie", "some cookie");
            bundle.putString("User-Agent", "user agent string");
            intent.putExtra("android.media.intent.extra.HTTP_HEADERS", bundle);
            intent.putExtra("headers", bundle);
            intent.putExtra("secure_uri", true);

            try {
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                InstallApp();
            }


        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the main
     * thread; only the second touches mData and the adapter.
     */
    private Filter seashFilter = new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {


            List<ArrayTv> filtered = new ArrayList<>();

            // A null or empty query restores the whole snapshot. The emptiness check comes before
            // trim, so a query of only spaces trims to "" and, since every string contains "",
            // still matches every item.
            if(charSequence == null || charSequence.length() == 0){

                filtered.addAll(mDataSeah);

            }else{

                // Lower-casing both sides gives a case-insensitive substring match: the query "
                // NEWS " becomes "news" and matches the title "World News".
                String filterSequence = charSequence.toString().toLowerCase().trim();

                for (ArrayTv item : mDataSeah){
                    if(item.getTitle().toLowerCase().contains(filterSequence)){
                        filtered.add(item);
                    }

                    else if(item.getCategoria().toLowerCase().contains(filterSequence)){
                        filtered.add(item);
                    }
                }

            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = filtered;

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

            // Replaces the contents of mData in place instead of assigning a new list, then
            // notifyDataSetChanged makes the RecyclerView rebind every row.
            mData.clear();
            mData.addAll((List)filterResults.values);
            notifyDataSetChanged();

        }
    };



    public void InstallApp(){
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.setTitle("Instalar Reproductor");
        alertDialog.setMessage("Para reproducir favor descargar Media Player" );
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Descarggar",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        final String appPackageName = "info.apprdservice.mediaplayerplus";
                        Intent intenalfa = new Intent(Intent.ACTION_VIEW);
                        intenalfa.setData(Uri.parse("market://details?id=" + appPackageName));
                        try { mContext.startActivity(intenalfa); } catch (ActivityNotFoundException e) { e.printStackTrace(); }
                    }
                });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                    }
                });
        alertDialog.show();
    }

    public  void PlayTv(){

    }

}
