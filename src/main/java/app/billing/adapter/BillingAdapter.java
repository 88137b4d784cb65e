/*
 * Shows a list of purchase options followed by one extra trailing row. The adapter reports one
 * more row than its item list holds; the last position gets view type 1 and a static layout, and
 * every other position gets view type 0 and an item row. Item rows show the entry's text,
 * description, an optional badge picked by its recommend value, and its amount. A tap on an item
 * row, throttled by RxView, passes that entry's SkuDetails to the click callback.
 */
package app.billing.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.tw.quatalix.Model.programVO;
import com.tw.quatalix.R;
import com.tw.quatalix.Utils.ClickActionConsumer;

import com.jakewharton.rxbinding4.view.RxView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.anko.Sdk27PropertiesKt;

import org.jetbrains.annotations.NotNull;

public final class BillingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @NotNull
    private Activity activity;
    @NotNull
    private ArrayList<programVO> items;
    /**
     * Callback that receives the SkuDetails of a tapped row. Each row's click handler reads
     * getClick() at tap time, so a callback set later through setClick also reaches rows already
     * bound.
     */
    @NotNull
    private Function1<? super SkuDetails, Unit> click;
    @NotNull
    private LayoutInflater mLayoutInflater;

    public BillingAdapter(@NotNull Activity activity, @NotNull ArrayList<programVO> arrayList, @NotNull Function1<? super SkuDetails, Unit> click) {
        this.activity = activity;
        this.items = arrayList;
        this.click = click;
        // The inflater is built once here from the activity given at construction; setActivity
        // does not rebuild it.
        this.mLayoutInflater = LayoutInflater.from(activity);
    }

    @NotNull
    public final Activity getActivity() {
        return this.activity;
    }

    @NotNull
    public final ArrayList<programVO> getItems() {
        return this.items;
    }

    @NotNull
    public final LayoutInflater getMLayoutInflater() {
        return this.mLayoutInflater;
    }

    public final void setActivity(@NotNull Activity activity) {
        this.activity = activity;
    }

    public final void setClick(@NotNull Function1<? super SkuDetails, Unit> click) {
        this.click = click;
    }

    /**
     * Replaces the backing list without notifying the RecyclerView; the caller has to do that for
     * the rows to refresh.
     */
    public final void setItems(@NotNull ArrayList<programVO> arrayList) {
        this.items = arrayList;
    }

    public final void setMLayoutInflater(@NotNull LayoutInflater layoutInflater) {
        this.mLayoutInflater = layoutInflater;
    }

    @NotNull
    public final Function1<SkuDetails, Unit> getClick() {
        return (Function1<SkuDetails, Unit>) this.click;
    }

    @Override
    public int getItemCount() {
        // One more than the list size for the trailing extra row, so an empty list still shows one
        // row, the extra one.
        return this.items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to the list size, the last one, is type 1; with 3 items,
        // positions 0 to 2 are type 0 and position 3 is type 1.
        return position == this.items.size() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).setData(position);
        } else if (holder instanceof ExtraViewHolder) {
            ((ExtraViewHolder) holder).setData(position);
        }
    }

    @Override
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
        // Type 0 inflates the purchase row layout; any other type gets the extra row layout.
        if (viewType == 0) {
            View view = this.mLayoutInflater.inflate(R.layout.item_billing, viewGroup, false);
            return new ItemViewHolder(view);
        }
        View view = this.mLayoutInflater.inflate(R.layout.item_billingx, viewGroup, false);
        return new ExtraViewHolder(view);
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(@NotNull View view) {
            super(view);
        }

        public final void setData(int position) {
            // Only called for type 0 rows, whose positions are below the list size, so the get
            // stays in range.
            programVO vo = BillingAdapter.this.getItems().get(position);
            TextView contentView = this.itemView.findViewById(R.id.billing_it_tv1);
            contentView.setText(vo.getContent());
            TextView descView = this.itemView.findViewById(R.id.billing_it_tv2);
            ImageView badgeView = this.itemView.findViewById(R.id.billing_img1);
            String recommend = vo.getRecommend();
            // A missing recommendation is shown like an unknown one.
            switch (recommend != null ? recommend : "") {
                // Values "1", "2" and "3" each show the badge with its own image. Every branch
                // sets the same description, and only the badge differs.
                case "1":
                    descView.setText(vo.getContentDesc());
                    badgeView.setVisibility(View.VISIBLE);
                    Sdk27PropertiesKt.setImageResource(badgeView, R.mipmap.billing_item_img2);
                    break;
                case "2":
                    descView.setText(vo.getContentDesc());
                    badgeView.setVisibility(View.VISIBLE);
                    Sdk27PropertiesKt.setImageResource(badgeView, R.mipmap.billing_item_img2_2);
                    break;
                case "3":
                    descView.setText(vo.getContentDesc());
                    badgeView.setVisibility(View.VISIBLE);
                    Sdk27PropertiesKt.setImageResource(badgeView, R.mipmap.billing_item_img2_3);
                    break;
                default:
                    badgeView.setVisibility(View.GONE);
                    descView.setText(vo.getContentDesc());
                    break;
            }
            TextView amountView = this.itemView.findViewById(R.id.billing_it_tv3);
            // The amount is shown after a fixed "NT$ " prefix, so an amount of 150 reads "NT$
            // 150".
            amountView.setText("NT$ " + vo.getAmount());
            // The handler captures the entry bound here, so a tap uses that entry's SkuDetails and
            // the callback current at tap time.
            Function0<Unit> onClick = () -> {
                Function1<SkuDetails, Unit> listener = BillingAdapter.this.getClick();
                SkuDetails skuDetails = vo.getSkuDetails();
                // A row whose entry has no SkuDetails throws on tap, so the callback never
                // receives null.
                if (skuDetails == null) {
                    throw new NullPointerException();
                }
                listener.invoke(skuDetails);
                return Unit.INSTANCE;
            };
            // Clicks are throttled so that a double tap starts only one purchase.
            RxView.clicks(this.itemView).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(new ClickActionConsumer<>(onClick));
        }
    }

    public final class ExtraViewHolder extends RecyclerView.ViewHolder {
        public ExtraViewHolder(@NotNull View view) {
            super(view);
        }

        /**
         * The extra row binds no data; what it shows comes entirely from its layout.
         */
        public final void setData(int position) {
        }
    }
}
