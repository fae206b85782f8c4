/*
 * Shows at most eight SubItem cards, each with a title and a Picasso image. A tap opens
 * MainActivity and hands it the tapped item through the static Constans.library field. The adapter
 * is also Filterable: the filter searches a snapshot taken at construction, then clears and
 * refills the displayed list in place. That displayed list is the one the caller passed in, so the
 * caller's list changes on every filter run.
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

public class SubItemAdapter extends RecyclerView.Adapter<SubItemAdapter.SubItemViewHolder> implements Filterable {

    private List<SubItem> subItemList;
    private List<SubItem> subItemListSeah;
    private Context mContext;

    public SubItemAdapter(Context tx, List<SubItem> subItemList) {
        this.subItemList = subItemList;
        this.mContext = tx;
        // A shallow snapshot of the full list. The filter always searches this copy, because
        // subItemList itself shrinks after a narrowing search.
        subItemListSeah = new ArrayList<>(subItemList);

    }

    @NonNull
    @Override
    public SubItemAdapter.SubItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardveiw_item_book, viewGroup, false);
        return new SubItemAdapter.SubItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubItemAdapter.SubItemViewHolder holder, final int i) {

        final SubItem subItem = subItemList.get(i);

        holder.tv_book_title.setText(subItem.getTitle());


        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, MainActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The item is stored before startActivity, so the static field already holds it
                // when the new activity starts.
                Constans.library = subItemList.get(i);
                mContext.startActivity(intent);

            }
        });


        try {
            // Load failures are handled by error(). An exception while setting up the request is
            // swallowed, and a recycled view keeps its previous image.
            Picasso.get().load(subItem.getImage()).placeholder(R.drawable.themartian).error(R.drawable.themartian).resize(300, 450).into(holder.img_book_thumbnail);
        }catch (Exception e ){
        }


    }

    @Override
    public int getItemCount() {
        // Caps the count at eight: 12 items show 8, and 5 items show 5. The cap also applies to
        // filtered results.
        if (subItemList.size() >= 8) {
            return 8;
        } else {
            return subItemList.size();
        }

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
        protected FilterResults performFiltering(CharSequence constraint) {
            List<SubItem> filteredLIst = new ArrayList<>();

            // A null or empty query restores every item from the snapshot.
            if (constraint == null || constraint.length() == 0) {

                filteredLIst.addAll(subItemListSeah);
            } else {

                // An item is added once, at its first matching field.
                String filterPattent = constraint.toString().toLowerCase().trim();

                // A whitespace-only query has a length above zero, so it reaches this loop. It
                // trims to "", which every field contains, so every item matches. For example, "
                // Mar " becomes "mar" and matches the title "The Martian".
                for (SubItem item : subItemListSeah) {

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

            FilterResults results = new FilterResults();
            results.values = filteredLIst;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Rewrites the caller's list in place, then redraws every row.
            subItemList.clear();
            subItemList.addAll((List) results.values);
            notifyDataSetChanged();

        }
    };

}
