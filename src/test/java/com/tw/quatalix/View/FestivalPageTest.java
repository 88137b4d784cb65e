/*
 * Opens FestivalPage against a StandInServer with a stored HamiPass day and count. It checks the
 * page's title, its back item, and how it treats the stored day. open() writes the day and a count
 * of 120 before the activity is built, so the page sees them when it is set up.
 */
package com.tw.quatalix.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import app.data.key.ParmKeys;
import app.data.key.ParmStoreKt;
import backend.StandInServer;
import com.tw.quatalix.AppStart;
import com.tw.quatalix.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

@RunWith(RobolectricTestRunner.class)
public class FestivalPageTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = AppStart.backend();
    }

    @After
    public void stop() throws Exception {
        AppStart.stop(server);
    }

    /**
     * Both values are stored as strings, and the day is written through LocalDateTime.toString.
     */
    private FestivalPage open(LocalDateTime hamiDay) {
        ParmStoreKt.setParmValue(ParmKeys.HamiPassL_day, hamiDay.toString());
        ParmStoreKt.setParmValue(ParmKeys.HamiPass_sum, "120");
        return Robolectric.buildActivity(FestivalPage.class).setup().get();
    }

    @Test
    public void showsItsTitleAndBackClosesIt() {
        FestivalPage page = open(LocalDateTime.now(ZoneId.of("UTC+8")));
        assertEquals("節目介紹", ((TextView) page.findViewById(R.id.df_title_tv)).getText().toString());
        // Tapping the back item finishes the page.
        page.findViewById(R.id.df_back_item).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theSameDayOfAnotherMonthIsANewDay() {
        // A day exactly one month back has the same day of the month, but it must still count as a
        // new day, so the stored count of 120 falls.
        open(LocalDateTime.now(ZoneId.of("UTC+8")).minusMonths(1));
        // The day's count starts again at 0; the new day's request may already have counted itself.
        assertTrue(Integer.parseInt(ParmStoreKt.getParmValue(ParmKeys.HamiPass_sum)) <= 1);
    }
}
