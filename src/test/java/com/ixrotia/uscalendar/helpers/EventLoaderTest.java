/*
 * Tests the three loaders against their own year files and the screens they draw. Each test works
 * from a MainActivity started for July 2020, whose Context the loaders take. describe turns events
 * into "day name" lines so that order and content can be compared as lists.
 */
package com.ixrotia.uscalendar.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.widget.LinearLayout;

import com.ixrotia.uscalendar.Launcher;
import com.ixrotia.uscalendar.MainActivity;
import com.ixrotia.uscalendar.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventLoaderTest {

    /**
     * JUnit builds a new instance for each test, so every test gets a freshly started activity.
     */
    private final MainActivity activity = Launcher.start("july", 2020);

    private static List<String> describe(Event[] events) {
        List<String> lines = new ArrayList<>();
        // The day comes through getDay, so it prints without leading zeros.
        for (Event event : events) lines.add(event.getDay() + " " + event.getName());
        return lines;
    }

    @Test
    public void setEventsReadsEachYearsOwnFileAndSplitsHolidaysFromEvents() throws Exception {
        EventLoader loader2020 = new EventLoader(activity);
        loader2020.setEvents();
        EventLoader2021 loader2021 = new EventLoader2021(activity);
        loader2021.setEvents();
        EventLoader2022 loader2022 = new EventLoader2022(activity);
        loader2022.setEvents();

        // Martin Luther King Jr. Day moves with the year
        assertEquals(20, loader2020.getHolidays()[1].getDay());
        assertEquals(18, loader2021.getHolidays()[1].getDay());
        assertEquals(17, loader2022.getHolidays()[1].getDay());

        // The 2020 file splits into 15 holidays and 7 events, and every event is an Observance.
        assertEquals(15, loader2020.getHolidays().length);
        assertEquals(7, loader2020.getEvents().length);
        for (Event event : loader2020.getEvents()) assertEquals("Observance", event.getType());
    }

    @Test
    public void getAllPutsEventsBeforeHolidays() throws Exception {
        EventLoader2021 loader = new EventLoader2021(activity);
        loader.setEvents();
        Event[] all = loader.getAll(), events = loader.getEvents(), holidays = loader.getHolidays();

        assertEquals(events.length + holidays.length, all.length);
        // assertSame shows that getAll returns the same Event objects as the two arrays: events
        // first, then holidays starting at index events.length.
        assertSame(events[0], all[0]);
        assertSame(holidays[0], all[events.length]);
    }

    @Test
    public void byMonthIgnoresCaseSortsByDayWithHolidaysFirstAndGivesNullForAnEmptyMonth() throws Exception {
        EventLoader2022 loader = new EventLoader2022(activity);
        loader.setEvents();

        assertEquals(Arrays.asList("19 Juneteenth National Independence Day"),
                describe(loader.getHolidaysByMonth("June")));
        assertEquals(Arrays.asList("14 Flag Day", "19 Father's Day"), describe(loader.getEventsByMonth("JUNE")));
        // Entries are ordered by day, and on a shared day the holiday comes first, so 19
        // Juneteenth precedes 19 Father's Day.
        assertEquals(Arrays.asList("14 Flag Day", "19 Juneteenth National Independence Day", "19 Father's Day"),
                describe(loader.getAllByMonth("JUNE")));
        // January has holidays and no events
        assertEquals(Arrays.asList("1 New Year's Day", "17 Martin Luther King Jr. Day"),
                describe(loader.getAllByMonth("january")));
        // A month with no entries gives null rather than an empty array.
        assertNull(loader.getAllByMonth("august"));
    }

    @Test
    public void getHolidaysByMonthAndDayMatchesTheDayWithoutLeadingZero() throws Exception {
        EventLoader loader = new EventLoader(activity);
        loader.setEvents();

        assertEquals(Arrays.asList("7 Labor Day"), describe(loader.getHolidaysByMonthAndDay("SEPTEMBER", "7")));
        // The day must be given as the file writes it: "07" finds nothing, although getDay reads
        // both forms as 7.
        assertNull(loader.getHolidaysByMonthAndDay("september", "07"));
        assertNull(loader.getHolidaysByMonthAndDay("october", "7"));
    }

    @Test
    public void setHolidaysDrawsEachRowWithItsLinesIconAndNotes() {
        String one = activity.getString(R.string.except_one), two = activity.getString(R.string.except_two),
                three = activity.getString(R.string.except_three);

        // The notes shown run up to the longest star marker in the month: October 2022 has only
        // "*" and shows one note, while April 2020 has "***" and shows all three.
        assertEquals(Arrays.asList(
                "[jewish_holiday] 5 - Yom Kippur",
                "[national_holiday] 10 - Columbus Day\n     Except some states*",
                "[hindu_holiday] 24 - Diwali",
                one), Launcher.screen(Launcher.start("october", 2022)));
        assertEquals(Arrays.asList(
                "[state_holiday] 31 - Cesar Chavez Day\n     Only for California**",
                one, two), Launcher.screen(Launcher.start("march", 2021)));
        assertEquals(Arrays.asList(
                "[state_holiday] 16 - DC Emancipation Day\n     Only for Washington, D.C.***",
                "[state_holiday] 20 - Patriots' Day\n     Only for Massachusetts and Maine**",
                one, two, three), Launcher.screen(Launcher.start("april", 2020)));
    }

    @Test
    public void setHolidaysLeavesTheListEmptyForAnotherYear() throws Exception {
        LinearLayout list = activity.findViewById(R.id.holiday_list);
        // The July 2020 screen from setup already holds one row.
        assertEquals(1, list.getChildCount());

        EventLoader2022 loader = new EventLoader2022(activity);
        loader.setEvents();
        loader.setHolidays(list, "july", 2020);
        // Asking the 2022 loader for 2020 removed the existing row and added none, so setHolidays
        // clears the list before it draws.
        assertEquals(0, list.getChildCount());
    }
}
