/*
 * Binds a list of TV entries to title-and-thumbnail cards, supports searching them, and starts
 * playback in an external player on a tap. The constructor aliases the caller's list for display
 * and snapshots it for searching; the filter refills the displayed list from the snapshot. Each
 * tap copies the entry into the static Constans fields and calls Play. Play targets one player
 * package by name and falls back to InstallApp's store prompt if the package is absent.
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

public class TvAdapterPELICULAS extends RecyclerView.Adapter<TvAdapterPELICULAS.MyViewHolder> implements Filterable{

    private Context mContext,_Con=null;
    private ArrayList<ArrayTv> mData;
    private int position;
    private MyViewHolder holder;
    private int resource;
    /**
     * Unchanging snapshot that every search scans, so a shorter query can recover entries a longer
     * one hid.
     */
    private ArrayList<ArrayTv> mDataSeah;


    public TvAdapterPELICULAS(Context mContext, ArrayList<ArrayTv> mData) {
        this.mContext = mContext;
        this.mData = mData;
        // Copying the items into a new list keeps the snapshot whole when publishResults empties
        // mData.
        mDataSeah = new ArrayList<ArrayTv>(mData);


    }
    @Override
    public TvAdapterPELICULAS.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        view = mInflater.inflate(R.layout.cardveiw_tv,parent,false);

        return new TvAdapterPELICULAS.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TvAdapterPELICULAS.MyViewHolder holder, final int position) {
        this.holder = holder;
        // Not used by the listener, which captures its own final position for the card being
        // bound.
        this.position = position;
        holder.tv_book_title.setText(mData.get(position).getTitle());

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                 // Play uses Constans.Title, so these assignments have to happen before the call
                 // below.
                 Constans.Title = mData.get(position).getTitle();
                 Constans.UrlPlayTv = mData.get(position).getUrl();
                 Constans.Image = mData.get(position).getImage();
                 Constans.Categoria= mData.get(position).getCategoria();
                Play(Constans.UrlPlayTv);

            }
        });

        try {
            // A failed or still-pending image load shows the drawable; an exception raised while
            // starting the load is ignored.
            Picasso.get().load(mData.get(position).getImage()).placeholder(R.drawable.themartian).error(R.drawable.themartian).into(holder.img_book_thumbnail);
        }catch (Exception e){

        }
    }

    @Override
    public int getItemCount() {
        // Size of the displayed, possibly filtered, list.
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
            // Null or empty input yields the full snapshot. Input of only spaces passes this
            // check, becomes "" after trim, and matches every entry.
            if(charSequence==null||charSequence.length()==0){
                filterList.addAll(mDataSeah);
            }else {
                // Example: the query "Drama " becomes "drama", matching the title "Drama Total" or
                // a category containing "drama" in any case.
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
            // Empties and refills the list handed to the constructor, then forces a full rebind.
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
            // The same Bundle of request headers is attached under two extra keys.
            i.putExtra("android.media.intent.extra.HTTP_HEADERS", headers);
            i.putExtra("headers", headers);
            i.putExtra("secure_uri", true);
            try {
                // A missing package raises ActivityNotFoundException and leads to the install
                // prompt; other exceptions are logged by the outer catch.
                mContext.startActivity(i);
            }catch (ActivityNotFoundException ex) {
                InstallApp();
            }
        }catch (Exception e){
            e.printStackTrace();

        }
        }


    public void InstallApp() {

        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        // The dialog is built from mContext, so it appears over the window that context belongs
        // to.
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
        // The "No" button has an empty handler and simply lets the dialog close.
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                    }
                });

        alertDialog.show();

    }

}
