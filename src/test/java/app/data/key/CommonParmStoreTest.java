/*
 * Exercises ParmStoreKt's key-value rows in the application's ObjectBox store. Values are written
 * and read by ParmKeys, while find queries the CommonParm box directly by ParmName, so the tests
 * can check row ids and row counts that the store functions don't expose.
 */
package app.data.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.data.util.DbUtil;
import com.tw.quatalix.Application.MjApplication;
import com.tw.quatalix.SQL.CommonParm;
import io.objectbox.Box;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The CommonParm rows in MjApplication's store, kept as the Hami Pass counter keeps them. */
@RunWith(RobolectricTestRunner.class)
public class CommonParmStoreTest {

    private static CommonParm find(ParmKeys key) {
        return DbUtil.findByKey(key, DbUtil.queryBuilder(MjApplication.Companion, CommonParm.class),
                CommonParmEntityInfo.ParmName);
    }

    @Test
    public void hamiPassCounterIsStoredReadAndResetOnANewDay() {
        // The store belongs to MjApplication's instance, so the test first checks that this
        // instance is the Robolectric application.
        assertEquals(MjApplication.Companion.getInstance(), RuntimeEnvironment.getApplication());
        ParmStoreKt.setParmValue(ParmKeys.HamiPassL_day, "2024-01-15T10:00");
        ParmStoreKt.setParmValue(ParmKeys.HamiPass_sum, "120");
        assertEquals("120", ParmStoreKt.getParmValue(ParmKeys.HamiPass_sum));

        // A new day: the stored counter row is set to "0" in place, as the screens do.
        Box<CommonParm> box = MjApplication.Companion.getBoxStore().boxFor(CommonParm.class);
        CommonParm sum = find(ParmKeys.HamiPass_sum);
        long id = sum.getId();
        sum.setParmValue("0");
        box.put(sum);
        assertEquals("0", find(ParmKeys.HamiPass_sum).getParmValue());
        // put with the row's existing id updates that row rather than adding one: the id is
        // unchanged and the box still holds only the two keys' rows.
        assertEquals(id, find(ParmKeys.HamiPass_sum).getId());
        assertEquals(2, box.count());
    }

    @Test
    public void missingKeyGetsOneNewRowAndResetBlanksOnlyExistingRows() {
        assertNull(ParmStoreKt.getParmValue(ParmKeys.HamiPass_sum));
        ParmStoreKt.setParmValue(ParmKeys.HamiPass_sum, "3");
        ParmStoreKt.setParmValue(ParmKeys.HamiPass_sum, "4");
        // A second set on the same key rewrites its row instead of adding another.
        assertEquals(1, MjApplication.Companion.getBoxStore().boxFor(CommonParm.class).count());

        // resetParms blanks HamiPass_sum to "" but creates no row for HamiPassL_day, which still
        // reads back as null.
        ParmStoreKt.resetParms(new ParmKeys[]{ParmKeys.HamiPass_sum, ParmKeys.HamiPassL_day});
        assertEquals("", ParmStoreKt.getParmValue(ParmKeys.HamiPass_sum));
        assertNull(ParmStoreKt.getParmValue(ParmKeys.HamiPassL_day));

        ParmStoreKt.deleteParms(new ParmKeys[]{ParmKeys.HamiPass_sum});
        assertNull(find(ParmKeys.HamiPass_sum));
    }

    @Test
    public void jsonValuesRoundTrip() {
        ParmStoreKt.setParmJson(ParmKeys.version, new String[]{"1.997"});
        // The array is stored as JSON text and parsed back into the given array type.
        assertEquals("1.997", ParmStoreKt.getParmJson(ParmKeys.version, String[].class)[0]);
    }
}
