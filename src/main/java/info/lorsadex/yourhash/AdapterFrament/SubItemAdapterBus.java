/*
 * Shows every SubItem as a card inflated from the 3D book layout, with a title and a Picasso
 * image. A tap stores the item in the static Constans.library field and starts MainActivity. As a
 * Filterable, it searches a snapshot taken at construction and then rewrites the caller's list in
 * place. The row count follows that list exactly, with no cap.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import info.lorsadex.yourhash.Array.SubItem;
import info.lorsadex.yourhash.Constans;
import info.lorsadex.yourhash.MainActivity;
import info.lorsadex.yourhash.R;

import java.util.ArrayList;
import java.util.List;

public class SubItemAdapterBus extends RecyclerView.Adapter<SubItemAdapterBus.SubItemViewHolder> implements Filterable{

    private List<SubItem> subItemList;
    private Context mContext;

    private List<SubItem> mDataSeah;

    /**
     * Package-private, so it can only be created from within AdapterFrament. The data list is kept
     * by reference, and a separate copy is made for searching.
     */
    SubItemAdapterBus(Context context, List<SubItem> data) {
        this.subItemList = data;
        this.mContext = context;
        // A shallow copy of the full list. Filtering reads from it, so items removed from
        // subItemList by one search come back on the next.
        mDataSeah = new ArrayList<>(data);

    }

    @NonNull
    @Override
    public SubItemAdapterBus.SubItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_item_book_3d, viewGroup, false);
        return new SubItemAdapterBus.SubItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubItemAdapterBus.SubItemViewHolder holder, final int i) {

        final SubItem subItem = subItemList.get(i);

        holder.tv_book_title.setText(subItem.getTitle());

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MainActivity.class);
                // Stored in the static field before the launch, so it is in place when
                // MainActivity starts. Unlike SubItemAdapter, no new-task flag is added.
                Constans.library = subItemList.get(i);
                mContext.startActivity(intent);

            }
        });
        try {
            // Any exception from building the request is swallowed, and the view keeps its
            // previous image. Load errors show the error drawable.
            Picasso.get().load(subItem.getImage()).placeholder(R.drawable.themartian).error(R.drawable.themartian).resize(300, 450).into(holder.img_book_thumbnail);
        }catch (Exception e ){
        }
    }

    @Override
    public int getItemCount() {

        // Shows all items; a filter that matches 20 items shows 20 rows.
        return subItemList.size();
    }

    class SubItemViewHolder extends RecyclerView.ViewHolder {

        TextView tv_book_title;
        ImageView img_book_thumbnail;
        CardView cardView;

        SubItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_book_title = itemView.findViewById(R.id.book_title_id);
            img_book_thumbnail = itemView.findViewById(R.id.book_img_id);
            cardView = itemView.findViewById(R.id.cardview_id);



        }
    }

    @Override
    public Filter getFilter() {
        return seashFilter;
    }

    private Filter seashFilter = new Filter() {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            List<SubItem> filteredLIst = new ArrayList<>();

            // A null or empty query puts back every item in the snapshot.
            if (constraint == null || constraint.length() == 0) {

                filteredLIst.addAll(mDataSeah);
            } else {

                // An item is added once, at its first matching field.
                String filterPattent = constraint.toString().toLowerCase().trim();

                // A query of only spaces passes the empty check, trims to "", and so matches every
                // item. For example, "DRAMA " becomes "drama" and matches a type "Drama".
                for (SubItem item : mDataSeah) {

                    if (item.getType().toLowerCase().contains(filterPattent)) {
                        filteredLIst.add(item);
                    }

                    else if (item.getTitle().toLowerCase().contains(filterPattent)) {
                        filteredLIst.add(item);
                    }

                    else if (item.getDescription().toLowerCase().contains(filterPattent)) {
                        filteredLIst.add(item);
                    }
                }

            }

            Filter.FilterResults results = new Filter.FilterResults();
            results.values = filteredLIst;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {

            // Clears and refills the list the caller supplied; this runs on the UI thread after
            // performFiltering finishes on a worker thread.
            subItemList.clear();
            subItemList.addAll((List) results.values);
            notifyDataSetChanged();

        }
    };
}
