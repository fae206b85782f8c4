/*
 * Shows up to eight ArrayId entries as poster cards inflated from cardveiw_tv. Only the image is
 * bound; the title view is looked up but not set. Tapping a card starts MainActivity without
 * attaching anything about the tapped item.
 */
package info.lorsadex.yourhash.AdapterFrament;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import info.lorsadex.yourhash.Array.ArrayId;
import info.lorsadex.yourhash.MainActivity;
import info.lorsadex.yourhash.R;

import java.util.ArrayList;

public class MyAdapterTvAdult  extends  RecyclerView.Adapter<MyAdapterTvAdult.MyViewHolder>   {

    private Context _Con = null;

    private int position;
    private int resource;


    private Context mContext;
    private MyViewHolder holder;

    private ArrayList<ArrayId> mData;
    private ArrayList<ArrayId> mDataSeah;


    /**
     * mData is shared with the caller and decides the count. mDataSeah is only a snapshot copy
     * taken here.
     */
    public MyAdapterTvAdult(Context mContext, ArrayList<ArrayId> mData  ) {
        this.mContext = mContext;
        this.mData = mData;
        mDataSeah = new ArrayList<>(mData);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from( mContext );
        view = inflater.inflate(R.layout.cardveiw_tv,parent, false);
        MyAdapterTvAdult.MyViewHolder vHolder = new MyAdapterTvAdult.MyViewHolder( view );

        return vHolder;

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        this.holder = holder;
        this.position = position;


        holder.cardView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No FLAG_ACTIVITY_NEW_TASK is added, so mContext needs to be an Activity context
                // for this launch to succeed.
                Intent intent =  new Intent(mContext,MainActivity.class);
                mContext.startActivity(intent);
            }
        } );
        try {
            // The poster is loaded with Picasso at 300 by 450 pixels, with themartian as the
            // placeholder and error image. Exceptions thrown while building the request are
            // ignored.
            Picasso.get().load(mData.get(position).getImage())
                    .placeholder(R.drawable.themartian)
                    .error(R.drawable.themartian)
                    .resize(300,450)
                    .into(holder.img_book_thumbnail);
        }catch (Exception e){
        }


    }

    @Override
    public int getItemCount() {
        // The count is capped at eight: 10 entries show 8 cards, and 6 entries show 6.
        if (mData.size()  >=8 ) {
            return 8 ;
        }else{
            return mData.size();
        }
    }

    public static class MyViewHolder extends  RecyclerView.ViewHolder{


        TextView tv_book_title;
        ImageView img_book_thumbnail;
        CardView cardView;

        /**
         * cardveiw_tv must contain cardview_id and book_img_id, because binding uses both views
         * without null checks.
         */
        public MyViewHolder(View itemView){
            super( itemView );
            tv_book_title = itemView.findViewById(R.id.book_title_id);
            img_book_thumbnail = itemView.findViewById(R.id.book_img_id);
            cardView = itemView.findViewById( R.id.cardview_id );

        }
    }




}
