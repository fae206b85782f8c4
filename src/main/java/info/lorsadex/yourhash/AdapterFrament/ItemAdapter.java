/*
 * Renders nested lists. Each outer row binds one Item's title and gives its inner RecyclerView a
 * horizontal layout and a SubItemAdapter over that item's sub-list. Scrolling therefore runs
 * vertically across categories and sideways within one.
 */
package info.lorsadex.yourhash.AdapterFrament;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.lorsadex.yourhash.Array.Item;
import info.lorsadex.yourhash.R;

import java.util.List;

/**
 * A vertical list of categories: each row shows the category's title over a horizontal row of
 * its items (SubItemAdapter).
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
    private Context mContext;
    private List<Item> itemList;

    public ItemAdapter(Context mContext, List<Item> itemList) {
        this.mContext = mContext;
        this.itemList = itemList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Item item = itemList.get(position);
        holder.tvItemTitle.setText(item.getTitle());
        // A fresh layout manager and adapter are set on every bind because row views are recycled.
        // Without this, a reused row would keep showing the previous category's items.
        holder.rvSubItem.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        holder.rvSubItem.setAdapter(new SubItemAdapter(mContext, item.getSubItemList()));
    }

    @Override
    public int getItemCount() {
        // Counts categories only; each row's items are counted by its own SubItemAdapter.
        return itemList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvItemTitle;
        RecyclerView rvSubItem;

        ItemViewHolder(View itemView) {
            super(itemView);
            tvItemTitle = itemView.findViewById(R.id.tv_item_title);
            rvSubItem = itemView.findViewById(R.id.rv_sub_item);
        }
    }
}
