/*
 * Shows a series' items from a list of ArrayTemporada as cards in a RecyclerView, tints the ones
 * stored as favorites, and starts playback. A card click stores the item as a favorite, passes its
 * Spanish URL to the activity's Serves, and copies its URLs, season and title into static Constans
 * fields. PlayCapitulos and PlayCapitulo later read those fields to build choice dialogs. Play
 * sends the chosen URL to an external video player and falls back to InstallApp when no activity
 * takes it. Filtering by season searches a snapshot taken at construction and rewrites the bound
 * list in place.
 */
package info.lorsadex.yourhash.AdapterFrament;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import info.lorsadex.yourhash.Array.ArrayTemporada;
import info.lorsadex.yourhash.Array.FavoriteList;
import info.lorsadex.yourhash.Constans;
import info.lorsadex.yourhash.MainActivity;
import info.lorsadex.yourhash.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that is also Filterable; the Filter from getFilter narrows mData, so
 * getItemCount and binding follow the filtered list.
 */
public class MyAdapterAllTemporada extends RecyclerView.Adapter<MyAdapterAllTemporada.MyViewHolder>
        implements  Filterable{

    private Context _Con = null;
    /**
     * position and holder are overwritten on every bind with the last bound row; the click
     * handlers use their own captured arguments, not these fields.
     */
    private int position;
    private MyViewHolder holder;
    private Activity activity;
    /**
     * Static, so every instance shares the activity given to the most recent constructor. It is
     * the Context for inflating, colors and dialogs, and the target of Serves and AdsShow.
     */
    public static MainActivity mContext;

    private int resource;
    Uri uri;

    /**
     * The list shown. It is the caller's own list object, so filtering clears and refills the
     * caller's list as well.
     */
    private ArrayList<ArrayTemporada> mData;

    /**
     * Keeps the given list by reference as mData and copies it into mDataSeah, the unfiltered
     * snapshot the filter searches; items added to the caller's list afterwards are not in that
     * snapshot.
     */
    public MyAdapterAllTemporada(MainActivity context, ArrayList<ArrayTemporada> transaccioneArrayList) {

        this.mContext = context;
        this.mData = transaccioneArrayList;
        mDataSeah = new ArrayList<>(transaccioneArrayList);


    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {


        // Inflated without attaching to parent, because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.cardview_capitulos,parent,false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // These assignments only record the latest bind; nothing below reads them.
        this.holder = holder;
        this.position = position;




        // The title line shows the item title, and the description line adds the series title
        // after a space.
        holder.tv_book_title.setText(mData.get(position).getTitle());
        holder.book_descripcion_id.setText(mData.get(position).getTitle() +" "+ Constans.library.getTitle());


        // The id follows the item, not its position, so it stays the same when the list is
        // filtered, and items of other series don't share it.
        try {

             // Favorite id is the hash of the series title, the season and the item title
             int idTrolen =  MainActivity.favoriteDatabase.favoriteDao().isFavorite
                     ((Constans.library.getTitle() + mData.get(position).getTemporada() + mData.get(position).getTitle()).hashCode()) ;


             // isFavorite returns 1 for a stored id. Favorites get the red tint and no fav_btn
             // icon; other rows lose the tint and get the remove icon on fav_btn.
             if (idTrolen  ==  1){

                 holder.book_img_id.setColorFilter(ContextCompat.getColor(mContext, android.R.color.holo_red_dark), PorterDuff.Mode.MULTIPLY);
                 holder.fav_btn.setImageDrawable(null);

             }else {
                 holder.book_img_id.clearColorFilter();

                 holder.fav_btn.setImageResource(R.drawable.ic_remove_black_24dp);

             }


        }catch (Exception e){


        }




        // The listener captures this bind's position argument, so a click acts on whatever item
        // sits at that index in mData when it is clicked.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                FavoriteList favoriteList = new FavoriteList();

                // The result is discarded; a non-numeric season is only logged, and the item is
                // still stored and played.
                try { Integer.parseInt(mData.get(position).getTemporada().replace("t","").replace(".","")); } catch (NumberFormatException e) { e.printStackTrace(); }
                 // Same id formula as the favorite check above, so the stored row is found again
                 // on the next bind.
                 favoriteList.setId((Constans.library.getTitle() + mData.get(position).getTemporada() + mData.get(position).getTitle()).hashCode());




                // Hands playback to the activity: the Spanish URL plus a label made of the series
                // title, a space and the item title.
                mContext.Serves(mData.get(position).getUrlEspanol(),Constans.library.getTitle() +" "+ mData.get(position).getTitle());




                // Stores only when the id is not yet a favorite, so repeated clicks add it once.
                // The red tint appears at once, but fav_btn keeps its icon until the row is bound
                // again.
                if (MainActivity.favoriteDatabase.favoriteDao().isFavorite((Constans.library.getTitle() + mData.get(position).getTemporada() + mData.get(position).getTitle()).hashCode()) != 1) {


                    holder.book_img_id.setColorFilter(ContextCompat.getColor(mContext, android.R.color.holo_red_dark), PorterDuff.Mode.MULTIPLY);


                    MainActivity.favoriteDatabase.favoriteDao().addData(favoriteList);
                }



                // Removes the tokens t1 to t5 wherever they appear, e.g. "Piloto t2" becomes
                // "Piloto "; t6 and higher are left in place.
                Constans.TitleSeries =mData.get(position).getTitle().replace("t1","").replace("t2","").replace("t3","").replace("t4","").replace("t5","") ;

                // These static fields carry the clicked item to PlayCapitulo and PlayCapitulos,
                // which read them later. Until a card is clicked they keep whatever was stored
                // there before.
                Constans.Opcion1 =mData.get(position).getUrlEspanol();
                Constans.Opcion2 =mData.get(position).getUrl2();
                Constans.Opcion3 =mData.get(position).getUrlEnglish();
                Constans.Temporada =mData.get(position).getTemporada();

                Constans.ImgPortadaShare =mData.get(position).getImage();



            }
        });



        // An empty image string selects the series cover instead. In both branches Picasso shows
        // the themartian drawable while loading and when the load fails.
        int cantidad = mData.get(position).getImage().toString().length();
        try {

            if (cantidad != 0){

                Picasso.get().load(mData.get(position).getImage()).placeholder(R.drawable.themartian).error(R.drawable.themartian).into(holder.book_img_fondo);


            }else{

                Picasso.get().load(Constans.library.getImagenPortada()).placeholder(R.drawable.themartian).error(R.drawable.themartian).into(holder.book_img_fondo);


            }
        }catch (Exception e){



        }




    }

    @Override
    public int getItemCount() {
        // Counts the current list, which after filtering holds only the matches.
        return mData.size();
    }

    /**
     * Looks up the card's views once per inflated view. img_book_thumbnail and book_img_id both
     * resolve R.id.book_img_id, so they refer to the same ImageView.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tv_book_title,book_descripcion_id;
        ImageView img_book_thumbnail,fav_btn,downn,book_img_id;
        CardView cardView;
        ImageView book_img_fondo;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            book_img_fondo = itemView.findViewById(R.id.book_img_fondo);
            tv_book_title = itemView.findViewById(R.id.book_title_id);
            book_descripcion_id = itemView.findViewById(R.id.book_descripcion_id);
            img_book_thumbnail = itemView.findViewById(R.id.book_img_id);
            cardView = itemView.findViewById(R.id.cardview_id);
            fav_btn = itemView.findViewById(R.id.fav_btn);
            downn = itemView.findViewById(R.id.downn);
            book_img_id = itemView.findViewById(R.id.book_img_id);



        }
    }





    /**
     * Searches mDataSeah rather than mData, so widening a query after narrowing brings items back.
     * A null or empty query restores every snapshot item. Otherwise the query is lowercased and
     * trimmed, and an item is kept when its lowercased season contains it. For example, " T2 "
     * keeps a season "t2" but not "t.2".
     */
    private Filter seashFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<ArrayTemporada> filteredList = new ArrayList<>();
            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(mDataSeah);
            } else {
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for(ArrayTemporada proveedorseash : mDataSeah){
                    if (proveedorseash.getTemporada().toLowerCase().contains(filterPattern)){
                        filteredList.add(proveedorseash);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;

        }

        // Runs on the UI thread. It empties mData, refills it with the matches and redraws every
        // row.
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            mData.clear();
            mData.addAll ((List)filterResults.values);
            notifyDataSetChanged();

        }
    };

    /**
     * Unfiltered copy made in the constructor; the filter reads it and never changes it.
     */
    private ArrayList<ArrayTemporada> mDataSeah;

    @Override
    public Filter getFilter() {
        return seashFilter;
    }




    /**
     * Builds a dialog from the Constans values set by the last card click. Each non-empty URL gets
     * its own button slot: positive, negative or neutral. If all three are empty, only the title
     * and message show. Each button plays its URL and then calls AdsShow.
     */
    public void PlayCapitulo(){


        AlertDialog mAlertDialog =new AlertDialog.Builder(mContext).create();

        mAlertDialog.setTitle(Constans.library.getTitle());

        String text = Constans.Temporada;
        // Example: "t.2" becomes "t2" and then "Temporada: 2". Every other "t" in the string is
        // replaced as well.
        String result = text.replace("t.", "t")
                .replace("t", "Temporada: ");
        mAlertDialog.setMessage(result +" "+Constans.TitleSeries);

        if (Constans.Opcion1.toString().length() != 0){

            mAlertDialog.setButton(mAlertDialog.BUTTON_POSITIVE, "Español Latino", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {


                    Play(Constans.Opcion1);
                    mContext.AdsShow();

                }
            });

        }

        if (Constans.Opcion2.toString().length() != 0){

            mAlertDialog.setButton(mAlertDialog.BUTTON_NEGATIVE, "Español España", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {


                    Play(Constans.Opcion2);
                    mContext.AdsShow();

                }
            });

        }

        if (Constans.Opcion3.toString().length() != 0){

            mAlertDialog.setButton(mAlertDialog.BUTTON_NEUTRAL, "Ingles-Sub", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Play(Constans.Opcion3);
                    mContext.AdsShow();

                }
            });

        }


        mAlertDialog.show();

    }



    /**
     * The first of the two dialogs. Reproducir opens PlayCapitulo for the same Constans values.
     * Play en Tv only calls AdsShow.
     */
    public void PlayCapitulos(){


        AlertDialog mAlertDialog =new AlertDialog.Builder(mContext).create();

        // Replacing the empty string with the empty string leaves the title unchanged.
        mAlertDialog.setTitle(Constans.Title.replace("",""));

        String text = Constans.Temporada;
        String result = text.replace("t.", "t")
                .replace("t", "Temporada: ");
        mAlertDialog.setMessage(result +" "+Constans.TitleSeries);


        mAlertDialog.setButton(mAlertDialog.BUTTON_NEGATIVE, "Reproducir", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                PlayCapitulo();
                mContext.AdsShow();

            }
        });




        mAlertDialog.setButton(mAlertDialog.BUTTON_NEUTRAL, "Play en Tv", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                    mContext.AdsShow();

            }
        });




        mAlertDialog.show();

    }






    public void Play(String  url){

        try {

            Intent vlcIntent = new Intent(Intent.ACTION_VIEW);


            vlcIntent.setDataAndType(Uri.parse(url), "video/*");
            vlcIntent.setPackage("info.apprdservice.mediaplayerplus");
            vlcIntent.putExtra("subtitle", "http://subtitleserver.com/subtitlefile.srt");

            vlcIntent.putExtra("title", Constans.TitleSeries);
            vlcIntent.putExtra("poster", "http://posterurl");
            Bundle bundle = new Bundle();
            bundle.putString("Referer", "http://somereferrer");
            bundle.putString("Cookie", "some cookie");
            bundle.putString("User-Agent", "user agent string");
            vlcIntent.putExtra("android.media.intent.extra.HTTP_HEADERS", bundle);
            vlcIntent.putExtra("headers", bundle);
            vlcIntent.putExtra("secure_uri", true);


            try
            {

               mContext.startActivity(vlcIntent);
            }
            catch (ActivityNotFoundException ex)
            {

                InstallApp();

            }



        }
        catch (Exception e) {
            e.printStackTrace();
        }



    }
    /**
     * Uses the framework AlertDialog rather than the androidx one used above. Its positive button
     * opens the player's store page through a market: URI. If no app handles that URI, the
     * exception is printed and nothing else happens.
     */
    public void InstallApp(){


        android.app.AlertDialog mAlertDialog =new android.app.AlertDialog.Builder(mContext).create();

        mAlertDialog.setTitle("Instalar Reproductor");
        mAlertDialog.setMessage("Para reproducir favor descargar Media Player");



        mAlertDialog.setButton(mAlertDialog.BUTTON_POSITIVE, "Descarggar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=info.apprdservice.mediaplayerplus"));
                try { mContext.startActivity(intent); } catch (ActivityNotFoundException e) { e.printStackTrace(); }



            }
        });


        // The empty handler means this button only closes the dialog.
        mAlertDialog.setButton(mAlertDialog.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {



            }
        });

        mAlertDialog.show();

    }



    /**
     * Returns true when PackageManager finds a package with the name given in URI, and false on
     * NameNotFoundException.
     */
    public boolean estaInstaladaAplicacion (String URI, Context context)
    {
        boolean instalada = false;
        PackageManager pm = context.getPackageManager();
        try
        {
            pm.getPackageInfo(URI, PackageManager.GET_ACTIVITIES);
            instalada = true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            instalada = false;
        }
        return instalada;
    }


}
