/*
 * Presents a shared list of SubItem entries as up to eight book cards, each with a title and a
 * cover fetched by Picasso. A tap stores the tapped item in Constans.library, a static field,
 * before MainActivity is started with FLAG_ACTIVITY_NEW_TASK. The Filterable support runs
 * seashFilter over mDataSeah, a copy made in the constructor, and publishResults copies the result
 * back into mData and notifies the RecyclerView. A null or empty query returns the full copy.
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

public class MyAdapterThriller  extends  RecyclerView.Adapter<MyAdapterThriller.MyViewHolder> implements Filterable {
    private Context _Con = null;

    private int position;
    private int resource;


    private Context mContext;
    private MyViewHolder holder;

    private ArrayList<SubItem> mData;
    private ArrayList<SubItem> mDataSeah;


    /**
     * mData is used as given, so the caller and adapter see the same list. mDataSeah is a separate
     * snapshot for filtering.
     */
    public MyAdapterThriller(Context mContext, ArrayList<SubItem> mData  ) {
        this.mContext = mContext;
        this.mData = mData;
        mDataSeah = new ArrayList<>(mData);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from( mContext );
        view = inflater.inflate(R.layout.cardveiw_item_book,parent, false);
        MyAdapterThriller.MyViewHolder vHolder = new MyAdapterThriller.MyViewHolder( view );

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
                // The new-task flag lets this launch succeed when mContext is an application or
                // service context rather than an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The value is written ahead of startActivity so the static field already contains
                // the tapped item when the activity is created.
                Constans.library = mData.get(position);
                mContext.startActivity(intent);
            }
        } );

        // Picasso fetches the cover in the background, scales it to 300 by 450, and shows
        // themartian while loading and on failure. Any exception building the request is caught
        // and dropped.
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
        // Shows no more than eight cards. A list of 9 shows positions 0 to 7, and a list of 4
        // shows all 4.
        if (mData.size()  >=8 ) {
            return 8 ;
        }else{
            return mData.size();
        }

    }

    /**
     * Holds the title, cover and card views found once per inflated card. Binding dereferences all
     * three, so cardveiw_item_book must define each id.
     */
    public static class MyViewHolder extends  RecyclerView.ViewHolder{


        TextView tv_book_title;
        ImageView img_book_thumbnail;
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
            // With no constraint the whole snapshot is returned, undoing any earlier narrowing.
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
            // mData is updated in place, so references held elsewhere stay valid. A full
            // notifyDataSetChanged refresh follows.
            mData.clear();
            mData.addAll((List)results.values);
            notifyDataSetChanged();
        }
    };
}
