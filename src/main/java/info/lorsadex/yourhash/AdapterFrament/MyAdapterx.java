/*
 * Shows every ArrayId entry as a cover image inside a cardveiw_item_book card. The click listener
 * sits on the image itself rather than the whole card, and a tap starts MainActivity with no item
 * data attached. Unlike the capped adapters, the count is the full list size.
 */
package info.lorsadex.yourhash.AdapterFrament;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import info.lorsadex.yourhash.Array.ArrayId;
import info.lorsadex.yourhash.MainActivity;
import info.lorsadex.yourhash.R;

import java.util.ArrayList;

public class MyAdapterx  extends  RecyclerView.Adapter<MyAdapterx.MyViewHolder>   {
    private Context _Con = null;

    private int position;
    private int resource;


    private Context mContext;
    private MyViewHolder holder;

    private ArrayList<ArrayId> mData;
    private ArrayList<ArrayId> mDataSeah;


    /**
     * The caller's list is kept by reference, so its size at any moment sets how many cards
     * appear.
     */
    public MyAdapterx(Context mContext, ArrayList<ArrayId> mData  ) {
        this.mContext = mContext;
        this.mData = mData;
        mDataSeah = new ArrayList<>(mData);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from( mContext );
        view = inflater.inflate(R.layout.cardveiw_item_book,parent, false);
        MyAdapterx.MyViewHolder vHolder = new MyAdapterx.MyViewHolder( view );

        return vHolder;

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        this.holder = holder;
        this.position = position;

            // Only taps on the image start MainActivity. No new-task flag is set, so mContext
            // needs to be an Activity.
            holder.img_book_thumbnail.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =  new Intent(mContext,MainActivity.class);
                    mContext.startActivity(intent);
                }
            } );

            try {
                // Picasso loads and resizes the cover to 300 by 450, and themartian covers both
                // the loading and error states. A request that throws while being built leaves the
                // view unchanged.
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
        // No cap: each entry in mData gets a card.
        return mData.size();

    }

    public static class MyViewHolder extends  RecyclerView.ViewHolder{


        TextView tv_book_title;
        ImageView img_book_thumbnail;
        ImageView logo;

        /**
         * findViewById gives null when an id is absent from the layout. Only img_book_thumbnail is
         * used during binding, so that id must exist in cardveiw_item_book.
         */
        public MyViewHolder(View itemView){
            super( itemView );
            tv_book_title = itemView.findViewById(R.id.book_title_id);
            img_book_thumbnail = itemView.findViewById(R.id.book_img_id);
            logo = itemView.findViewById(R.id.logo);


        }
    }




}
