/*
 * Shows the same rows as NewtopAdapter, binding and click handling included, and differs only in
 * the row layout it inflates.
 */
package app.billing.adapter;

import androidx.fragment.app.FragmentActivity;

import com.tw.quatalix.Model.youtube;
import com.tw.quatalix.R;

import java.util.ArrayList;

/**
 * The essence or complete videos, one a row: thumbnail and title; a tap plays the video full
 * screen.
 */
public class EssenceAdapter extends NewtopAdapter {
    public EssenceAdapter(FragmentActivity activity, ArrayList<youtube> items) {
        super(activity, items);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_essence;
    }
}
