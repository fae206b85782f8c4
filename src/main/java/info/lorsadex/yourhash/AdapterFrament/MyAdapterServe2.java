/*
 * Turns a list of ArrayServe entries into server cards for a RecyclerView inside MainActivity2.
 * Tapping a card passes that entry's URL and title to the activity's fetch method and then cancels
 * the activity's dialog field. The other public methods do not read the list. PlayCapitulos shows
 * an episode dialog whose two buttons both call the activity's loadAd. Play hands a video URL to
 * one external player package, and InstallApp sends the user to that package's store page when
 * estaInstaladaAplicacion reports it missing. mContext is static, so the adapter constructed last
 * sets the activity that every instance uses.
 */
package info.lorsadex.yourhash.AdapterFrament;

import android.app.Activity;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import info.lorsadex.yourhash.Array.ArrayServe;
import info.lorsadex.yourhash.Constans;
import info.lorsadex.yourhash.MainActivity2;
import info.lorsadex.yourhash.R;

import java.util.ArrayList;

public class MyAdapterServe2  extends RecyclerView.Adapter<MyAdapterServe2.MyViewHolder> {
    private Context _Con = null;
    private Activity activity;

    Uri uri;

    private int position;
    private int resource;


    /**
     * Static, yet assigned in each constructor, so a new adapter replaces the activity for every
     * existing one. Click handlers and dialogs read it only when they run.
     */
    public static MainActivity2 mContext;
    private MyViewHolder holder;

    private ArrayList<ArrayServe> mData;
    private ArrayList<ArrayServe> mDataSeah;


    /**
     * mData is kept by reference, so the caller's list and this adapter share one list and
     * getItemCount follows its current size.
     */
    public MyAdapterServe2(MainActivity2 mContext, ArrayList<ArrayServe> mData  ) {
        this.mContext = mContext;
        this.mData = mData;
        mDataSeah = new ArrayList<>(mData);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from( mContext );
        view = inflater.inflate(R.layout.cardview_serve,parent, false);
        MyAdapterServe2.MyViewHolder vHolder = new MyAdapterServe2.MyViewHolder( view );

        return vHolder;

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        this.holder = holder;
        this.position = position;

        holder.tv_book_title.setText( mData.get(position).getTitles() );

        holder.cardView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final bind-time parameter captured by this listener. The tap
                // reads the entry at that index when it happens, and mContext.dialog must already
                // be set or the cancel call that follows fails.
                mContext.fetch(mData.get(position).getUrl(), mData.get(position).getTitles());
                mContext.dialog.cancel();


            }
        } );



    }

    @Override
    public int getItemCount() {
        // Every entry is shown; no cap is applied here.
        return mData.size();
    }

    /**
     * Looks up the card's views once per inflated card so binding does not search the layout
     * again. The layout must contain cardview_id and book_title_id, because binding uses both
     * without a null check.
     */
    public static class MyViewHolder extends  RecyclerView.ViewHolder{
        ImageView bien;
        Button button;


        TextView tv_book_title;
        CardView cardView;
        public MyViewHolder(View itemView){
            super( itemView );
            bien = (ImageView) itemView.findViewById(R.id.bien);
            tv_book_title = (TextView) itemView.findViewById(R.id.book_title_id);
            cardView = (CardView)itemView.findViewById( R.id.cardview_id );

        }
    }




    /**
     * The appcompat dialog is built from shared static values in Constans, so the caller must set
     * Title, Temporada and TitleSeries before calling.
     */
    public void PlayCapitulos() {
            AlertDialog dialog = new AlertDialog.Builder(mContext).create();
            dialog.setTitle(Constans.Title.replace("", ""));
            // First "t." becomes "t", then every "t" becomes "Temporada: ". For example, Temporada
            // "t.2" gives "t2", then "Temporada: 2", and the message is "Temporada: 2 " followed
            // by TitleSeries.
            dialog.setMessage(Constans.Temporada.replace("t.", "t").replace("t", "Temporada: ")  + " "+ Constans.TitleSeries);
            // Both this button and the neutral one only call the activity's loadAd, so anything
            // that follows a tap depends on that method.
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Reproducir", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                   mContext.loadAd();



                }
            });
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Play en Tv", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mContext.loadAd();



            }
        });

            dialog.show();

    }


    /**
     * Any exception thrown while building or starting the intent, including
     * ActivityNotFoundException from startActivity, is printed and swallowed, so a failed launch
     * shows nothing to the user.
     */
    public void Play(String url, String tvname) {

        try {
            if (
                    estaInstaladaAplicacion("info.apprdservice.mediaplayerplus", mContext)) {
                 Intent vlcIntent = new Intent(Intent.ACTION_VIEW);
                 vlcIntent.setDataAndType( Uri.parse(url), "video/*");
                 vlcIntent.setPackage("info.apprdservice.mediaplayerplus");
                 vlcIntent.putExtra("subtitle", "http://subtitleserver.com/subtitlefile.srt");
                 vlcIntent.putExtra("title", tvname);
                 vlcIntent.putExtra("poster", "http://posterurl");
                 // The same header Bundle is attached under the platform's HTTP_HEADERS extra key
                 // and under a plain "headers" key, so a receiver reading either key finds it.
                 Bundle httpheaders = new Bundle();
                httpheaders.putString("Referer", "http://somereferrer");
                httpheaders.putString("Cookie", "some cookie");
                httpheaders.putString("User-Agent", "user agent string");
                vlcIntent.putExtra("android.media.intent.extra.HTTP_HEADERS", httpheaders);
                vlcIntent.putExtra("headers", httpheaders);
                vlcIntent.putExtra("secure_uri", true);
                mContext.startActivity(vlcIntent);
            } else {
                 InstallApp();
            }

        } catch (Exception e) {
            e.printStackTrace();

        }


    }

    /**
     * Uses the platform android.app.AlertDialog rather than the appcompat one used in
     * PlayCapitulos. Clicking either button also dismisses the dialog, so the "No" handler can
     * stay empty.
     */
    public void InstallApp() {
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(mContext).create();
        dialog.setTitle("Instalar Reproductor");
        dialog.setMessage("Para reproducir favor descargar Media Player");
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Descarggar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent viewintent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + "info.apprdservice.mediaplayerplus"));
                try { mContext.startActivity(viewintent); } catch (ActivityNotFoundException e) { e.printStackTrace(); }

            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int wi) {

            }
        });
        dialog.show();
    }

    /**
     * Returns true when PackageManager can look up the named package, and false when it throws
     * NameNotFoundException.
     */
    public boolean estaInstaladaAplicacion(String s, Context c) {
        PackageManager m = c.getPackageManager();
        try {
            m.getPackageInfo(s, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return false;

    }

}
