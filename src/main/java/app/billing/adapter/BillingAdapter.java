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
import com.tw.quatalix.Utils.UnityKt$SectiClick$1;

import com.jakewharton.rxbinding4.view.RxView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.anko.Sdk27PropertiesKt;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = {"\0P\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u000b\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0002!6B;\u0012\u0006\u0010!\u001a\u00020\u001a\u0012\u0016\u00103\u001a\u0012\u0012\u0004\u0012\u00020+0*j\b\u0012\u0004\u0012\u00020+`,\u0012\u0012\u0010\u0019\u001a\u000e\u0012\u0004\u0012\u00020\u0013\u0012\u0004\u0012\u00020\u000f0\u0012\u00a2\u0006\u0004\b4\u00105J\u000f\u0010\u0004\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\u0004\u0010\u0005J\u0017\u0010\u0007\u001a\u00020\u00032\u0006\u0010\u0006\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\u0007\u0010\bJ\u001f\u0010\f\u001a\u00020\u00022\u0006\u0010\n\u001a\u00020\t2\u0006\u0010\u000b\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\f\u0010\rJ\u001f\u0010\u0010\u001a\u00020\u000f2\u0006\u0010\u000e\u001a\u00020\u00022\u0006\u0010\u0006\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\u0010\u0010\u0011R.\u0010\u0019\u001a\u000e\u0012\u0004\u0012\u00020\u0013\u0012\u0004\u0012\u00020\u000f0\u00128\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u0010\u0010\u0014\u001a\u0004\b\u0015\u0010\u0016\"\u0004\b\u0017\u0010\u0018R\"\u0010!\u001a\u00020\u001a8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u001b\u0010\u001c\u001a\u0004\b\u001d\u0010\u001e\"\u0004\b\u001f\u0010 R\"\u0010)\u001a\u00020\"8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b#\u0010$\u001a\u0004\b%\u0010&\"\u0004\b'\u0010(R2\u00103\u001a\u0012\u0012\u0004\u0012\u00020+0*j\b\u0012\u0004\u0012\u00020+`,8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b-\u0010.\u001a\u0004\b/\u00100\"\u0004\b1\u00102\u00a8\u00067"}, d2 = {"Le/l/a/a/a;", "Landroidx/recyclerview/widget/RecyclerView$g;", "Landroidx/recyclerview/widget/RecyclerView$d0;", "", "m", "()I", "position", "o", "(I)I", "Landroid/view/ViewGroup;", "parent", "viewType", "E", "(Landroid/view/ViewGroup;I)Landroidx/recyclerview/widget/RecyclerView$d0;", "p0", "Lk/y1;", "C", "(Landroidx/recyclerview/widget/RecyclerView$d0;I)V", "Lkotlin/Function1;", "Lcom/android/billingclient/api/SkuDetails;", "Lk/q2/s/l;", "O", "()Lk/q2/s/l;", "S", "(Lk/q2/s/l;)V", "click", "Landroid/app/Activity;", "A", "Landroid/app/Activity;", "N", "()Landroid/app/Activity;", "R", "(Landroid/app/Activity;)V", "a", "Landroid/view/LayoutInflater;", "z", "Landroid/view/LayoutInflater;", "Q", "()Landroid/view/LayoutInflater;", "U", "(Landroid/view/LayoutInflater;)V", "mLayoutInflater", "Ljava/util/ArrayList;", "Lcom/tw/quatalix/Model/programVO;", "Lkotlin/collections/ArrayList;", "B", "Ljava/util/ArrayList;", "P", "()Ljava/util/ArrayList;", "T", "(Ljava/util/ArrayList;)V", "items", "<init>", "(Landroid/app/Activity;Ljava/util/ArrayList;Lk/q2/s/l;)V", "b", "app_PUBRelease"}, k = 1, mv = {1, 4, 0})
public final class BillingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @NotNull
    private Activity activity;
    @NotNull
    private ArrayList<programVO> items;
    @NotNull
    private Function1<? super SkuDetails, Unit> click;
    @NotNull
    private LayoutInflater mLayoutInflater;

    public BillingAdapter(@NotNull Activity activity, @NotNull ArrayList<programVO> arrayList, @NotNull Function1<? super SkuDetails, Unit> click) {
        this.activity = activity;
        this.items = arrayList;
        this.click = click;
        LayoutInflater from = LayoutInflater.from(activity);
        this.mLayoutInflater = from;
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
        return this.items.size() + 1;
    }

    @Override
    public int getItemViewType(int i) {
        return i == this.items.size() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).setData(i);
        } else if (holder instanceof ExtraViewHolder) {
            ((ExtraViewHolder) holder).setData(i);
        }
    }

    @Override
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
        if (i == 0) {
            View view = this.mLayoutInflater.inflate(R.layout.item_billing, viewGroup, false);
            return new ItemViewHolder(view);
        }
        View view = this.mLayoutInflater.inflate(R.layout.item_billingx, viewGroup, false);
        return new ExtraViewHolder(view);
    }

    @Metadata(bv = {1, 0, 3}, d1 = {"\0\u001c\n\0\n\u0002\u0018\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u0086\u0004\u0018\u00002\u00020\u0001B\u000f\u0012\u0006\u0010\b\u001a\u00020\u0007\u00a2\u0006\u0004\b\t\u0010\nJ\u0015\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006\u00a8\u0006\u000b"}, d2 = {"e/l/a/a/a$a", "Landroidx/recyclerview/widget/RecyclerView$d0;", "", "position", "Lk/y1;", "h0", "(I)V", "Landroid/view/View;", "itemView", "<init>", "(Le/l/a/a/a;Landroid/view/View;)V", "app_PUBRelease"}, k = 1, mv = {1, 4, 0})
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(@NotNull View view) {
            super(view);
        }

        public final void setData(int i) {
            programVO vo = BillingAdapter.this.getItems().get(i);
            TextView contentView = this.itemView.findViewById(R.id.billing_it_tv1);
            contentView.setText(vo.getContent());
            TextView descView = this.itemView.findViewById(R.id.billing_it_tv2);
            ImageView badgeView = this.itemView.findViewById(R.id.billing_img1);
            String recommend = vo.getRecommend();
            // A missing recommendation is shown like an unknown one.
            switch (recommend != null ? recommend : "") {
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
            amountView.setText("NT$ " + vo.getAmount());
            Function0<Unit> onClick = () -> {
                Function1<SkuDetails, Unit> listener = BillingAdapter.this.getClick();
                SkuDetails skuDetails = vo.getSkuDetails();
                if (skuDetails == null) {
                    throw new NullPointerException();
                }
                listener.invoke(skuDetails);
                return Unit.INSTANCE;
            };
            // Clicks are throttled so that a double tap starts only one purchase.
            RxView.clicks(this.itemView).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(new UnityKt$SectiClick$1<>(onClick));
        }
    }

    @Metadata(bv = {1, 0, 3}, d1 = {"\0\u001c\n\0\n\u0002\u0018\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u0086\u0004\u0018\u00002\u00020\u0001B\u000f\u0012\u0006\u0010\b\u001a\u00020\u0007\u00a2\u0006\u0004\b\t\u0010\nJ\u0015\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006\u00a8\u0006\u000b"}, d2 = {"e/l/a/a/a$b", "Landroidx/recyclerview/widget/RecyclerView$d0;", "", "position", "Lk/y1;", "h0", "(I)V", "Landroid/view/View;", "itemView", "<init>", "(Le/l/a/a/a;Landroid/view/View;)V", "app_PUBRelease"}, k = 1, mv = {1, 4, 0})
    public final class ExtraViewHolder extends RecyclerView.ViewHolder {
        public ExtraViewHolder(@NotNull View view) {
            super(view);
        }

        public final void setData(int i) {
        }
    }
}
