/*
 * Shows the stored-value records with RecordAdapter's rows unchanged; a null list gives no rows.
 */
package app.billing.adapter;

import android.app.Activity;

import java.util.List;

/** The stored-value tab's list. */
public final class StoredValueRecordAdapter extends RecordAdapter {
    public StoredValueRecordAdapter(Activity activity, List<com.tw.quatalix.Model.record> storedValueRecs) {
        super(activity, storedValueRecs);
    }
}
