/*
 * Works like SubAdapterTv but inflates the cardveiw_tv layout for each card. Each SubItemTv shows
 * a title and a Picasso image. A tap leads through a confirmation dialog (Play) to PlayCapitulo.
 * PlayCapitulo checks with the PackageManager that the external player package is installed. It
 * then either launches that player with the item's URL or calls InstallApp, which offers the store
 * listing. All dialogs and activity starts use the context passed to the constructor.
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

public class SubAdapterTvMas extends RecyclerView.Adapter<SubAdapterTvMas.MyViewHolder> {

    private Context mContext;
    /**
     * Caller-owned list backing every row; binding and click handling index into it directly.
     */
    private ArrayList<SubItemTv> mData;
    private ArrayList<SubItemTv> mDataSeah;
    private int resource;
    private Context _Con = null;
    private int position;
    private SubAdapterTvMas.MyViewHolder holder;


    public SubAdapterTvMas(Context mContext, ArrayList<SubItemTv> mData) {
        this.mContext = mContext;
        this.mData = mData;
        // A shallow snapshot taken at construction, separate from the live mData list.
        mDataSeah = new ArrayList<>(mData);
    }

    @NonNull
    @Override
    public SubAdapterTvMas.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(mContext).inflate(R.layout.cardveiw_tv, parent, false);
        return new SubAdapterTvMas.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SubAdapterTvMas.MyViewHolder holder, final int position) {
        // Overwritten on each bind, so they always hold the most recent holder and position, not
        // any particular visible row.
        this.holder = holder;
        this.position = position;

        holder.tv_book_title.setText(mData.get(position).getTitle());

        // The position captured here is the one this holder was bound with, so a tap plays the
        // item this card currently shows.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Play(mData.get(position).getUrl(), mData.get(position).getTitle());

            }
        });

        try {
            // A failed load leaves the error drawable in place; the image is decoded at 300 by 450
            // pixels. An exception thrown while the request is set up falls to the catch, which
            // sets the same fallback drawable.
            Picasso.get().load(mData.get(position).getImage()).placeholder(R.drawable.themartian).error(R.drawable.themartian).resize(300, 450).into(holder.img_book_thumbnail);
        }catch (Exception e ){ holder.img_book_thumbnail.setImageResource(R.drawable.themartian); }


    }

    @Override
    public int getItemCount() {
        // No cap on the count, unlike the eight-item limit in SubItemAdapter.
        return mData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_book_title;
        ImageView img_book_thumbnail;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);

            // The card's title, image and clickable CardView are resolved once for each inflated
            // view.
            tv_book_title = itemView.findViewById(R.id.book_title_id);
            img_book_thumbnail = itemView.findViewById(R.id.book_img_id);
            cardView = itemView.findViewById(R.id.cardview_id);

        }
    }

    /**
     * The store link uses the market: scheme. startActivity throws if no installed app handles it,
     * and that exception is caught and logged here.
     */
    public void InstallApp() {
        // Builds the install prompt. The positive button leads to the store page; the empty
        // negative listener just lets the dialog dismiss.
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
     * Asks for confirmation before playback, using the item's title as the dialog title and in the
     * message. Only "Reproducir Ahora" continues to PlayCapitulo.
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

        // Asks the PackageManager on each call, so the result reflects the current install state.
        boolean isInstalled = estaInstaladaAplicacion("info.apprdservice.mediaplayerplus", mContext.getApplicationContext());
        if (isInstalled) {
            try {
                Intent single_intent = new Intent(Intent.ACTION_VIEW);
                // Data and MIME type must be set together; separate setData and setType calls each
                // clear the other field.
                single_intent.setDataAndType(Uri.parse(video_path), "video/*");
                // Restricting the intent to one package means only that player can receive it.
                single_intent.setPackage("info.apprdservice.mediaplayerplus");
                single_intent.putExtra("subtitle", "http://subtitleserver.com/subtitlefile.srt");
                single_intent.putExtra("title", video_title);
                single_intent.putExtra("poster", "http://posterurl");
                Bundle extras = new Bundle();
                extras.putString("Referer", "http://somereferrer");
                extras.putString("Cookie", "some cookie");
                extras.putString("User-Agent", "user agent string");
                // The header Bundle goes out twice, under the platform HTTP headers key and under
                // "headers".
                single_intent.putExtra("android.media.intent.extra.HTTP_HEADERS", extras);
                single_intent.putExtra("headers", extras);
                single_intent.putExtra("secure_uri", true);
                mContext.startActivity(single_intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Falls back to the install prompt when the package check fails.
            InstallApp();
        }
    }

    private boolean estaInstaladaAplicacion(String nombre_paquete, Context contexto){
        PackageManager pm = contexto.getPackageManager();
        try {
            // NameNotFoundException means the package is absent, giving false; the returned info
            // itself is never used.
            pm.getPackageInfo(nombre_paquete, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


}
