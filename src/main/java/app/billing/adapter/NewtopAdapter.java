/*
 * Binds a list of youtube items to rows: each row gets its title, a Glide thumbnail from the URL
 * PictureUrl builds from the video id, and a click that posts a FullScreen event with that id on
 * the default EventBus. Subclasses change only the row layout through getItemLayout.
 */
package app.billing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tw.quatalix.Model.FullScreen;
import com.tw.quatalix.Model.youtube;
import com.tw.quatalix.R;
import com.tw.quatalix.Utils.UnityKt;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The newest videos, side by side: thumbnail and title; a tap plays the video full screen.
 */
public class NewtopAdapter extends RecyclerView.Adapter<NewtopAdapter.Holder> {
    protected final FragmentActivity activity;
    /**
     * Held by reference, not copied, so the caller's changes show here once the adapter is
     * notified.
     */
    protected final ArrayList<youtube> items;

    public NewtopAdapter(FragmentActivity activity, ArrayList<youtube> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Overridable hook; any layout returned must contain video_img and video_title, since Holder
     * looks them up.
     */
    protected int getItemLayout() {
        return R.layout.item_newtop;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(getItemLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final youtube item = items.get(position);
        holder.title.setText(item.getTitle());
        // String.valueOf turns a null id into the text "null" rather than throwing.
        Glide.with(activity).load(UnityKt.PictureUrl(String.valueOf(item.getYoutubeID()))).centerCrop().into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is the one captured at bind time; a later re-bind sets a new listener, so a
                // click always reports the row's current video.
                EventBus.getDefault().post(new FullScreen(item.getYoutubeID()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.video_img);
            title = view.findViewById(R.id.video_title);
        }
    }
}
