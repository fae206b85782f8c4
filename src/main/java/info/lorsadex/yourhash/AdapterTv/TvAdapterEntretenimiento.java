/*
 * Lists entertainment channels as cards that can be searched, and hands a tapped channel's stream
 * URL to an external video player. The filter always searches mDataSeah, a snapshot made in the
 * constructor, and writes its matches back into mData, the list that is displayed. A click stores
 * the item in the shared Constans fields and then runs Play, which takes the title extra from
 * Constans.Title. If the player app cannot be found, InstallApp shows a dialog that links to its
 * store page.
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

public class TvAdapterEntretenimiento extends RecyclerView.Adapter<TvAdapterEntretenimiento.MyViewHolder> implements Filterable {
    private Context _Con = null;
    private ArrayList<ArrayTv> mData;
    private ArrayList<ArrayTv> mDataSeah; // copia completa sin filtrar
    private int resource;
    /**
     * These are reassigned by every onBindViewHolder call, so they reflect only the last row
     * bound.
     */
    private int position;
    private MyViewHolder holder;
    private Context mContext ;

    /**
     * The caller's list becomes mData itself, so filter results overwrite its contents; only the
     * snapshot in mDataSeah stays complete, and it misses anything the caller adds later.
     */
    public TvAdapterEntretenimiento(Context mContext, ArrayList<ArrayTv> mData) {
        this.mContext = mContext;
        this.mData = mData;
        mDataSeah = new ArrayList<>(mData);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // Passing parent lets the card's layout params resolve, while false leaves attaching the
        // view to RecyclerView.
        View view = mInflater.inflate(R.layout.cardveiw_tv,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        this.holder=holder;
        this.position =position ;

        holder.tv_book_title.setText(mData.get(position).getTitle());
        // The click handler reads mData at the captured index when it fires, not when it is bound,
        // so a later filter change decides which item is played.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constans.Title = mData.get(position).getTitle();
                Constans.UrlPlayTv = mData.get(position).getUrl();
                Constans.Image = mData.get(position).getImage();
                Constans.Categoria = mData.get(position).getCategoria();
            Play(Constans.UrlPlayTv);

            }
        });
        try {
            // While the image loads, and when it fails, the same drawable is shown; a thrown
            // exception is ignored and the row keeps its old image.
            Picasso.get().load(mData.get(position).getImage()).placeholder(R.drawable.themartian).error(R.drawable.themartian).into(holder.img_book_thumbnail);
        }catch (Exception e){
        }
    }

    @Override
    public int getItemCount() {

        // This is the size of the filtered list, so after a search only the matching rows exist.
        return mData.size();

    }

    @Override
    public Filter getFilter() {
        return seashFilter;
    }

    private Filter seashFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            List<ArrayTv> filteredList = new ArrayList<>();

            // A null or empty query puts the whole snapshot back.
            if (constraint==null || constraint.length() == 0){
                filteredList.addAll(mDataSeah);
            }else {
                // Trimming happens after lowercasing, so a query of only spaces ends up empty and
                // every item passes the title test.
                String filtePattern = constraint.toString().toLowerCase().trim();
                for (ArrayTv item : mDataSeah){
                    if(item.getTitle().toLowerCase().contains(filtePattern)){
                        filteredList.add(item);
                    }
                    else if (item.getCategoria().toLowerCase().contains(filtePattern)){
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
            // Refilling the existing list object keeps the caller's list and the adapter pointing
            // at the same data.
            mData.clear();
            mData.addAll((List) results.values);
            notifyDataSetChanged();

        }
    };

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_book_title ;
        ImageView img_book_thumbnail ;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_book_title = itemView.findViewById(R.id.book_title_id);
            img_book_thumbnail = itemView.findViewById(R.id.book_img_id);
            cardView = itemView.findViewById(R.id.cardview_id);
        }
    }

    public void Play(String Url){

        try {
            Intent player = new Intent(Intent.ACTION_VIEW);
            player.setDataAndType(Uri.parse(Url), "video/*");
            player.setPackage("info.apprdservice.mediaplayerplus");
            player.putExtra("subtitle","http://subtitleserver.com/subtitlefile.srt");
            player.putExtra("title", Constans.Title);
            player.putExtra("poster","http://posterurl");
            Bundle headers = new Bundle();
            headers.putString("Referer","http://somereferrer");
            headers.putString("Cookie","some cookie");
            headers.putString("User-Agent","user agent string");
            player.putExtra("android.media.intent.extra.HTTP_HEADERS",headers);
            // The header bundle is attached under both the android.media key and a plain key, so
            // either one can be read.
            player.putExtra("headers",headers);
            player.putExtra("secure_uri",true);

            try {
                // A missing target package makes startActivity throw ActivityNotFoundException,
                // which opens the install dialog; other exceptions are printed by the outer catch.
                mContext.startActivity(player);
            }catch (ActivityNotFoundException e){
                InstallApp();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void InstallApp(){
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.setTitle("Instalar Reproductor");
        alertDialog.setMessage("Para reproducir favor descargar Media Player");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Descarggar",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        // If no app handles the market URI, the exception is printed and nothing
                        // else happens.
                        install.setData(Uri.parse("market://details?id=" + "info.apprdservice.mediaplayerplus"));
                        try { mContext.startActivity(install); } catch (ActivityNotFoundException e) { e.printStackTrace(); }
                    }
                });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        alertDialog.show();
    }

    public void PlayTv(){
    }
}
