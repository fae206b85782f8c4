/*
 * Shows every ArrayTv item as a card with a title and thumbnail, filters the cards by a search
 * text, and plays a tapped item in an external player. A tap stores the item's title, URL, image
 * and category in static Constans fields and calls Play, which takes the title from
 * Constans.Title. If the package-bound intent finds no activity, InstallApp offers a market link.
 * The filter searches the constructor-time snapshot mDataSeah and rewrites mData, the caller's own
 * list object, in place.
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

public class TvAdapterARGENTINA extends RecyclerView.Adapter<TvAdapterARGENTINA.MyViewHolder> implements Filterable{

    private int resource;
    private Context _Con = null ;
    private Context mContext;
    /**
     * The caller's list object, not a copy; publishResults clears and refills it, so a search also
     * changes the caller's list.
     */
    private ArrayList<ArrayTv> mData;
    /**
     * A full copy taken at construction, used as the only search source; items added to mData
     * later are absent here and vanish after the next filter.
     */
    private ArrayList<ArrayTv> mDataSeah;
    private MyViewHolder holder;
    private int position;

    public TvAdapterARGENTINA(Context mContext, ArrayList<ArrayTv> mData) {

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

        // These fields end up holding only the most recent bind; the click listener uses the final
        // position parameter instead.
        this.holder = holder;
        this.position = position;

        holder.tv_book_title.setText(mData.get(position).getTitle());


        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play receives only the URL and reads the title from Constans.Title, so these
                // static writes must come first; each tap overwrites the values left by the
                // previous one.
                Constans.Title = mData.get(position).getTitle();
                Constans.UrlPlayTv = mData.get(position).getUrl();
                Constans.Image = mData.get(position).getImage();
                Constans.Categoria = mData.get(position).getCategoria();
                Play(Constans.UrlPlayTv);
            }
        });




        // Picasso loads in the background with placeholder and error drawables and no resize;
        // exceptions while building the request are caught so binding continues.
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
     * Does not check the installation first: startActivity throws ActivityNotFoundException when
     * the player package has no matching activity, which triggers InstallApp. Other exceptions are
     * printed and nothing is shown.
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
     * performFiltering runs on a background thread and reads only mDataSeah; publishResults runs
     * on the main thread and is the only step that changes mData.
     */
    private Filter seashFilter = new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {


            List<ArrayTv> filtered = new ArrayList<>();

            // An empty or null query returns the full snapshot. Trimming happens later, so "   "
            // becomes "" and matches every item, since every string contains "".
            if(charSequence == null || charSequence.length() == 0){

                filtered.addAll(mDataSeah);

            }else{

                // The lower-cased, trimmed query is matched case-insensitively against lower-cased
                // titles and categories, e.g. "Sport" matches "Deportes Sport HD".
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

            // Clearing and refilling keeps the same list object, which getItemCount and
            // onBindViewHolder read; notifyDataSetChanged then rebinds all rows.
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
