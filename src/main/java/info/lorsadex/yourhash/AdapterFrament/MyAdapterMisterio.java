/*
 * Displays up to eight SubItem cards, each showing its title and a Picasso-loaded cover, and a tap
 * opens MainActivity once the item is stored in Constans.library. The Filter refills the shown
 * list from the snapshot taken in the constructor and then notifies RecyclerView.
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

public class MyAdapterMisterio extends RecyclerView.Adapter<MyAdapterMisterio.MyViewHolder> implements Filterable {
    private Context _Con = null;
    private Context mContext;
    private ArrayList<SubItem> mData;
    private ArrayList<SubItem> mDataSeah;
    private MyViewHolder holder;
    private int position;
    private int resource;

    /**
     * mData is shared with the caller and is rewritten in place by the filter. mDataSeah is an
     * independent shallow snapshot of the initial entries.
     */
    public MyAdapterMisterio(Context mContext, ArrayList<SubItem> mData) {
        this.mContext = mContext;
        this.mData = mData;
        // The snapshot is made before any filtering can clear mData, so the original entries are
        // never lost.
        mDataSeah = new ArrayList<>(mData);
    }

    /**
     * Creates the row from cardveiw_item_book without attaching it to the parent, because
     * RecyclerView handles that.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout;
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        layout = mInflater.inflate(R.layout.cardveiw_item_book, parent, false);

        MyViewHolder vHolder = new MyViewHolder(layout);
        return vHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        this.holder = holder;
        this.position = position;
        holder.tv_book_title.setText(mData.get(position).getTitle());


        // The position from this bind is captured. Constans.library receives the item first so
        // MainActivity finds it on start, and FLAG_ACTIVITY_NEW_TASK permits launching from a
        // non-Activity context.
        holder.cardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Constans.library =  mData.get(position);

                mContext.startActivity(intent);
            }
        });



        // Picasso uses themartian as the placeholder and the error image, and fits the picture to
        // 300 by 450 pixels. Exceptions thrown during request setup are caught and ignored.
        try {
            Picasso.get().load(mData.get(position).getImage()).placeholder(R.drawable.themartian).error(R.drawable.themartian).resize(300, 450).into(holder.img_book_thumbnail);
        } catch (Exception e) {

        }

    }



    @Override
    public int getItemCount() {

        // Limits the rows to eight: 15 entries show 8, 6 show 6, and none show 0.
        if (mData.size() >= 8) {
            return 8;
        }else{
            return mData.size();
        }

    }


    /**
     * Every call returns the one seashFilter field.
     */
    @Override
    public Filter getFilter(){
        return seashFilter;

    }

    private Filter seashFilter = new Filter() {
        // Executed by Filter on a worker thread, so this step only assembles a list and leaves
        // mData untouched.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<SubItem> filteredList = new ArrayList<>();
            // A missing or empty constraint returns the whole mDataSeah snapshot in order.
            if (constraint == null || constraint.length() == 0) {

                filteredList.addAll(mDataSeah);

            } else {
                String filterPatter = constraint.toString().toLowerCase().trim();
                for (SubItem movie : mDataSeah) {
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        // Runs on the main thread afterwards. Clearing mData before adding prevents duplicates
        // from earlier runs, and notifyDataSetChanged redraws all rows within the eight-row cap.
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            mData.clear();
            mData.addAll((List)results.values);
            notifyDataSetChanged();
        }
    };
    /**
     * Resolves the title, thumbnail and card views a single time per holder so binds can reuse
     * them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_book_title;
        ImageView img_book_thumbnail;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_book_title = itemView.findViewById(R.id.book_title_id);
            img_book_thumbnail = itemView.findViewById(R.id.book_img_id);
            cardView = itemView.findViewById(R.id.cardview_id);

        }
    }

}
