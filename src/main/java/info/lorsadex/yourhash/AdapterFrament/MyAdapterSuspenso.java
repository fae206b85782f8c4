/*
 * Shows up to eight SubItem entries as book cards, each with a title and a Picasso-loaded cover.
 * Tapping a card stores that item in the shared static Constans.library and then starts
 * MainActivity. getFilter exposes seashFilter: performFiltering builds a result list from
 * mDataSeah, the copy taken at construction, and publishResults replaces the contents of mData
 * with it and refreshes the list. A null or empty query yields every item of that copy.
 */
package info.lorsadex.yourhash.AdapterFrament;

import android.content.Context;
import android.content.Intent;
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

import info.lorsadex.yourhash.Array.SubItem;
import info.lorsadex.yourhash.Constans;
import info.lorsadex.yourhash.MainActivity;
import info.lorsadex.yourhash.R;

import java.util.ArrayList;
import java.util.List;

public class MyAdapterSuspenso extends  RecyclerView.Adapter<MyAdapterSuspenso.MyViewHolder> implements Filterable {
    private Context _Con = null;

    private int position;
    private int resource;


    private Context mContext;
    private MyViewHolder holder;

    private ArrayList<SubItem> mData;
    private ArrayList<SubItem> mDataSeah;


    /**
     * mData is kept by reference, and publishResults clears and refills it in place, so filtering
     * also changes the caller's list.
     */
    public MyAdapterSuspenso(Context mContext, ArrayList<SubItem> mData  ) {
        this.mContext = mContext;
        this.mData = mData;
        // mDataSeah is the filter's source, so every filter run starts from the items present at
        // construction even after mData has been narrowed.
        mDataSeah = new ArrayList<>(mData);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from( mContext );
        view = inflater.inflate(R.layout.cardveiw_item_book,parent, false);
        MyAdapterSuspenso.MyViewHolder vHolder = new MyAdapterSuspenso.MyViewHolder( view );

        return vHolder;

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        this.holder = holder;
        this.position = position;

        holder.tv_book_title.setText( mData.get(position).getTitle() );

        holder.cardView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent =  new Intent(mContext,MainActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity,
                // such as an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The item is assigned before startActivity, so the shared field already holds it
                // when the new activity starts.
                Constans.library = mData.get(position);
                mContext.startActivity(intent);
            }
        } );

        // The placeholder shows while the image loads, the same drawable replaces it on error, and
        // the image is resized to 300 by 450 pixels. An exception thrown while building the
        // request is swallowed, leaving whatever the view already shows.
        try {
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
        // The count is capped at eight. With 12 items only positions 0 to 7 are bound; with 5
        // items all 5 are shown. This also applies after filtering.
        if (mData.size()  >=8 ) {
            return 8 ;
        }else{
            return mData.size();
        }
    }

    public static class MyViewHolder extends  RecyclerView.ViewHolder{

        ImageView img_book_thumbnail;
        TextView tv_book_title;
        CardView cardView;
        public MyViewHolder(View itemView){
            super( itemView );

            tv_book_title = itemView.findViewById(R.id.book_title_id);
            img_book_thumbnail = itemView.findViewById(R.id.book_img_id);
            cardView = itemView.findViewById( R.id.cardview_id );

        }
    }



    @Override
    public Filter getFilter() {
        return  seashFilter;
    }

    private Filter seashFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<SubItem> filteredTitle =  new ArrayList<>();
            // A null or zero-length constraint restores the whole construction-time copy.
            if (constraint == null || constraint.length() == 0){
                filteredTitle.addAll(mDataSeah);
            }else{
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (SubItem items : mDataSeah){

                }
            }
            FilterResults filterResults =  new FilterResults();
            filterResults.values = filteredTitle;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // mData is cleared and refilled rather than reassigned, so the list shared with the
            // caller changes. notifyDataSetChanged then rebinds every visible card, since no
            // per-item changes are reported.
            mData.clear();
            mData.addAll((List)results.values);
            notifyDataSetChanged();
        }
    };
}
