/*
 * Turns deal records into rows inflated from item_record, writing each record's description, date
 * and amount into three text views found on every bind.
 */
package app.billing.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tw.quatalix.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collections;
import java.util.List;

/** The rows of a deal-record list: each record's description, date and amount. */
public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordViewHolder> {
    @NotNull
    private final List<com.tw.quatalix.Model.record> items;
    @NotNull
    private final LayoutInflater mLayoutInflater;

    public RecordAdapter(@NotNull Activity activity, @Nullable List<com.tw.quatalix.Model.record> items) {
        // A null list becomes an empty immutable one, so the adapter shows zero rows and
        // getItemCount needs no null check.
        this.items = items != null ? items : Collections.<com.tw.quatalix.Model.record>emptyList();
        // The inflater is taken once from the activity and reused for every row.
        this.mLayoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    @NotNull
    public RecordViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
        return new RecordViewHolder(this.mLayoutInflater.inflate(R.layout.item_record, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NotNull RecordViewHolder holder, int position) {
        // The text views are looked up by id on every bind because RecordViewHolder keeps no
        // references to them.
        com.tw.quatalix.Model.record rec = this.items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.record_desc)).setText(rec.getDesc());
        ((TextView) holder.itemView.findViewById(R.id.record_date)).setText(rec.getDate());
        ((TextView) holder.itemView.findViewById(R.id.record_amount)).setText(rec.getAmount());
    }

    public static final class RecordViewHolder extends RecyclerView.ViewHolder {
        public RecordViewHolder(@NotNull View view) {
            super(view);
        }
    }
}
