/*
 * Passes the activity and the transaction records straight to RecordAdapter, which supplies all of
 * the list's behaviour.
 */
package app.billing.adapter;

import android.app.Activity;

import java.util.List;

/** The transactions tab's list. */
public final class TranRecordAdapter extends RecordAdapter {
    public TranRecordAdapter(Activity activity, List<com.tw.quatalix.Model.record> tranRecs) {
        super(activity, tranRecs);
    }
}
