/*
 * Checks that November 2021 is drawn through the 2021 loader with each day, name and icon. It also
 * checks that without extras the activity falls back to today's year, which leaves the list empty.
 */
package com.ixrotia.uscalendar;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheChosenMonthOfTheChosenYearAndTheCurrentOneByDefault() {
        assertEquals(Arrays.asList(
                "[hindu_holiday] 4 - Diwali",
                "[national_holiday] 11 - Veterans Day",
                "[national_holiday] 25 - Thanksgiving Day"),
                Launcher.screen(Launcher.start("november", 2021)));
        // Today is past 2022, and no loader draws another year
        assertEquals(Collections.emptyList(), Launcher.screen(Launcher.start(null, null)));
    }
}
