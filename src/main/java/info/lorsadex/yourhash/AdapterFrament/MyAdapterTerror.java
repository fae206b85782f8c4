/*
 * Shows at most eight SubItem cards, each with a title and a Picasso cover, from a list shared
 * with the caller. Tapping a card puts its item into the static Constans.library and then launches
 * MainActivity in a new task. seashFilter reads the construction-time copy mDataSeah and
 * publishResults writes its result back into mData. An empty or null constraint brings back the
 * full copy.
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

public class MyAdapterTerror  extends  RecyclerView.Adapter<MyAdapterTerror.MyViewHolder> implements Filterable {
    private Context _Con = null;

    private int position;
    private int resource;


    private Context mContext;
    private MyViewHolder holder;

    private ArrayList<SubItem> mData;
    private ArrayList<SubItem> mDataSeah;


    /**
     * The list is shared, not copied, so refills done by publishResults are visible to whoever
     * passed it in. The copy made next is independent of later changes.
     */
    public MyAdapterTerror(Context mContext, ArrayList<SubItem> mData  ) {
        this.mContext = mContext;
        this.mData = mData;
        mDataSeah = new ArrayList<>(mData);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from( mContext );
        view = inflater.inflate(R.layout.cardveiw_item_book,parent, false);
        MyAdapterTerror.MyViewHolder vHolder = new MyAdapterTerror.MyViewHolder( view );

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
                // NEW_TASK is required when the context is not an Activity; without it, starting
                // from such a context throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The shared static field is written before the launch, so it holds the tapped
                // item by the time MainActivity starts.
                Constans.library = mData.get(position);
                mContext.startActivity(intent);
            }
        } );

        // Loading runs asynchronously through Picasso. The request is resized to 300 by 450, and
        // themartian serves as both the placeholder and the error image. Exceptions while building
        // the request are ignored.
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
        // Returns min(size, 8). For example, 20 items give 8 cards and 3 items give 3.
        if (mData.size()  >=8 ) {
            return 8 ;
        }else{
            return mData.size();
        }
    }

    /**
     * findViewById returns null for an id missing from cardveiw_item_book. Binding uses the title
     * and card views without a check, so the layout must contain both.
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
            // Empty input means no narrowing, so every item from the construction-time copy is
            // returned.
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
            // Refilling the same ArrayList keeps the caller's reference valid.
            // notifyDataSetChanged asks RecyclerView to rebind everything.
            mData.clear();
            mData.addAll((List)results.values);
            notifyDataSetChanged();
        }
    };
}
