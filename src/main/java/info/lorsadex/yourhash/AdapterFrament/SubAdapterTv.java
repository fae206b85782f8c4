/*
 * Shows SubItemTv entries as cards with a title and an image loaded by Picasso, and turns a tap on
 * a card into playback in an external video player. A tap calls Play, which asks for confirmation.
 * Confirming calls PlayCapitulo, which asks the PackageManager whether the player package is
 * installed. If it is, PlayCapitulo sends that package a video intent; if not, it calls
 * InstallApp, which offers to open the store listing. The context given to the constructor is used
 * both to show every dialog and to start every activity.
 */
package info.lorsadex.yourhash.AdapterFrament;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import info.lorsadex.yourhash.Array.SubItemTv;
import info.lorsadex.yourhash.R;

import java.util.ArrayList;

public class SubAdapterTv extends RecyclerView.Adapter<SubAdapterTv.MyViewHolder> {

    private Context mContext;
    /**
     * The list the caller passed in, not a copy, so later changes to it appear after a notify
     * call. Binding and the click handler both index into it.
     */
    private ArrayList<SubItemTv> mData;
    private ArrayList<SubItemTv> mDataSeah;
    private int resource;
    private Context _Con = null;
    private int position;
    private MyViewHolder holder;


    public SubAdapterTv(Context mContext, ArrayList<SubItemTv> mData) {
        this.mContext = mContext;
        this.mData = mData;
        // A shallow copy of the list as it stood at construction. Later adds or removes on mData
        // do not reach it.
        mDataSeah = new ArrayList<>(mData);
    }

    @NonNull
    @Override
    public SubAdapterTv.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(mContext).inflate(R.layout.cardview_head_tv, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SubAdapterTv.MyViewHolder holder, final int position) {
        // Remembers the holder and position bound most recently; each new bind overwrites both
        // values.
        this.holder = holder;
        this.position = position;

        holder.tv_book_title.setText(mData.get(position).getTitle());

        // The listener captures the position this holder was bound with, so a tap passes Play the
        // URL and title of the item the card is showing.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Play(mData.get(position).getUrl(), mData.get(position).getTitle());

            }
        });

        try {
            // The placeholder shows while the image loads, and error() replaces it if the load
            // fails. resize decodes the image to 300 by 450 pixels. If the request throws while it
            // is being set up, the catch sets the same drawable directly.
            Picasso.get().load(mData.get(position).getImage()).placeholder(R.drawable.themartian).error(R.drawable.themartian).resize(300, 450).into(holder.img_book_thumbnail);
        }catch (Exception e ){ holder.img_book_thumbnail.setImageResource(R.drawable.themartian); }


    }

    @Override
    public int getItemCount() {
        // Every item in mData is shown; the count is not capped.
        return mData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_book_title;
        ImageView img_book_thumbnail;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);

            // The three views are looked up once for each inflated card, so binding only sets
            // their contents.
            tv_book_title = itemView.findViewById(R.id.book_title_id);
            img_book_thumbnail = itemView.findViewById(R.id.book_img_id);
            cardView = itemView.findViewById(R.id.cardview_id);

        }
    }

    /**
     * The positive button opens a market: URI. This needs an installed activity that handles that
     * scheme; if there is none, the exception is caught and logged.
     */
    public void InstallApp() {
        // The dialog has two buttons. Only the positive one opens the store page for the player
        // package; the negative one only dismisses.
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.setTitle("Instalar Reproductor");
        alertDialog.setMessage("Para reproducir favor descargar Media Player");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Descarggar",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("market://details?id=info.apprdservice.mediaplayerplus"));
                        try { mContext.startActivity(i); } catch (ActivityNotFoundException e) { e.printStackTrace(); }

                    }
                });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        alertDialog.show();
    }

    /**
     * First step of the playback chain: a confirmation dialog titled with the item's title. Only
     * the positive button moves on to PlayCapitulo. The negative button runs an empty listener, so
     * it just dismisses, as AlertDialog buttons do.
     */
    public void Play(String url_pel, String title) {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage("Ahora puedes Reproducir " + title);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Reproducir Ahora",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        PlayCapitulo(url_pel, title);
                    }

                });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        alertDialog.show();

    }

    public void PlayCapitulo(String video_path, String video_title) {

        // The check runs on every call and is not cached, so installing the player while the app
        // is open takes effect on the next confirmation.
        boolean isInstalled = estaInstaladaAplicacion("info.apprdservice.mediaplayerplus", mContext.getApplicationContext());
        if (isInstalled) {
            try {
                Intent single_intent = new Intent(Intent.ACTION_VIEW);
                // setDataAndType sets both values at once; calling setData and setType separately
                // would clear whichever was set first.
                single_intent.setDataAndType(Uri.parse(video_path), "video/*");
                // setPackage limits resolution to the player package, so no chooser or other video
                // app is offered.
                single_intent.setPackage("info.apprdservice.mediaplayerplus");
                single_intent.putExtra("subtitle", "http://subtitleserver.com/subtitlefile.srt");
                single_intent.putExtra("title", video_title);
                single_intent.putExtra("poster", "http://posterurl");
                // One header Bundle is attached under two keys: the platform HTTP headers extra
                // and a plain "headers" key.
                Bundle extras = new Bundle();
                extras.putString("Referer", "http://somereferrer");
                extras.putString("Cookie", "some cookie");
                extras.putString("User-Agent", "user agent string");
                single_intent.putExtra("android.media.intent.extra.HTTP_HEADERS", extras);
                single_intent.putExtra("headers", extras);
                single_intent.putExtra("secure_uri", true);
                mContext.startActivity(single_intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The player is not installed, so the store dialog is shown instead.
            InstallApp();
        }
    }

    private boolean estaInstaladaAplicacion(String nombre_paquete, Context contexto){
        PackageManager pm = contexto.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not present, which
            // gives the false result. The returned info is discarded, so GET_ACTIVITIES has no
            // effect on the answer.
            pm.getPackageInfo(nombre_paquete, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


}
