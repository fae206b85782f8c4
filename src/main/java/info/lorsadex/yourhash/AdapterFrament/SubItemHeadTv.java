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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import info.lorsadex.yourhash.Array.SubItemTv;
import info.lorsadex.yourhash.R;

import java.util.ArrayList;

public class SubItemHeadTv extends RecyclerView.Adapter<SubItemHeadTv.MyViewHolder> {
    private int resource;
    private Context _Con = null ;
    private Context mContext;
    /**
     * The caller's list object itself, read by position in every bind; the assignment does not
     * copy it, so the caller's later changes appear after a notify.
     */
    private ArrayList<SubItemTv> mData;
    /**
     * A shallow copy of the list as it stood at construction; later edits to mData do not reach
     * it.
     */
    private ArrayList<SubItemTv> mDataSeah;
    private MyViewHolder holder;
    private int position;

    public SubItemHeadTv(Context mContext, ArrayList<SubItemTv> mData) {

        this.mContext = mContext;
        this.mData = mData;
        this.mDataSeah = new ArrayList<>(mData);

    }

    @Override
    public SubItemHeadTv.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View layout;
        LayoutInflater inflater =  LayoutInflater.from(mContext);
        layout = inflater.inflate(R.layout.cardview_head_tv,parent,false);

        return new SubItemHeadTv.MyViewHolder(layout);

    }


    @Override
    public void onBindViewHolder(SubItemHeadTv.MyViewHolder holder, final int position) {

        // These fields are overwritten on every bind and so hold only the last bound holder and
        // index; the listeners below capture the final parameter instead, so each card plays its
        // own item.
        this.holder = holder;
        this.position = position;

        holder.tv_book_title.setText(mData.get(position).getTitle());


        // The card and book_img share one action, so either tap opens the same dialog for this
        // row's item.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Play(mData.get(position).getUrl(),
                     mData.get(position).getTitle());
            }
        });

        holder.book_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Play(mData.get(position).getUrl(),
                     mData.get(position).getTitle());
            }
        });




        // Picasso loads in the background, showing the placeholder while loading and the error
        // drawable on failure. resize(300, 450) decodes to a 300x450 pixel bitmap, and any
        // exception from building the request is caught so the rest of the bind is unaffected.
        try {
            Picasso.get()
                    .load(mData.get(position).getImage())
                    .placeholder( R.drawable.themartian)
                    .error(R.drawable.themartian)
                    .resize(300, 450)
                    .into(holder.img_book_thumbnail);
        }catch (Exception e){}

    }

    @Override
    public int getItemCount() {
        // Caps the row count at eight: a list of 12 reports 8, so only positions 0 to 7 are ever
        // bound, and a list of 5 reports 5.
        if (mData.size() >= 8 ){
            return 8;
        }else{
            return mData.size();
        }

    }




    /**
     * Looks up the card's views once per inflated layout so that rebinding a recycled holder needs
     * no further findViewById calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_book_title;
        ImageView img_book_thumbnail,
                  book_img;
        CardView cardView;

        public MyViewHolder(View iteam) {
            super(iteam);

            tv_book_title = iteam.findViewById(R.id.book_title_id);
            img_book_thumbnail = iteam.findViewById(R.id.book_img_id);
            cardView = iteam.findViewById((R.id.cardview_id));
            book_img = iteam.findViewById((R.id.book_img));
        }


    }


    /**
     * Confirms before playing: the positive button passes the same url and title on to
     * PlayCapitulo, and the negative button's listener is empty, so that button only closes the
     * dialog.
     */
    public void Play(final String url , final String title){
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage("Ahora puedes Reproducir "+title );
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Reproducir Ahora",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        PlayCapitulo(url,title);
                    }
                });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                    }
                });
        alertDialog.show();
    }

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

    /**
     * Checks the installation before starting the package-bound intent, so a missing player leads
     * to the install dialog rather than to the catch below.
     */
    public void PlayCapitulo(String url, String Title){

        boolean esApp = estaInstaladaAplicacion("info.apprdservice.mediaplayerplus",mContext.getApplicationContext());

        if(esApp){

            try {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), "video/*");
                intent.setPackage("info.apprdservice.mediaplayerplus");
                intent.putExtra("subtitle", "http://subtitleserver.com/subtitlefile.srt");
                intent.putExtra("title", Title);
                intent.putExtra("poster", "http://posterurl");
                Bundle bundle = new Bundle();
                bundle.putString("Referer", "http://somereferrer");
                bundle.putString("Cookie", "some cookie");
                bundle.putString("User-Agent", "user agent string");
                intent.putExtra("android.media.intent.extra.HTTP_HEADERS", bundle);
                intent.putExtra("headers", bundle);
                intent.putExtra("secure_uri", true);
                mContext.startActivity(intent);

            } catch (Exception e) {

                // Any failure to start the player is only printed; the user gets no message.
                e.printStackTrace();
            }
        }else{

            InstallApp();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which maps
     * to false; any returned info is discarded, so the GET_ACTIVITIES flag has no effect on the
     * result.
     */
    private boolean estaInstaladaAplicacion(String uri, Context context){
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e){
            return false;
        }
    }

}
