/*
 * Puts a booking selection directly into the static fields of the course, tee-time, confirmation
 * and home modules. It then has modbookingsummary run ShowSummary with a fees map and checks the
 * charges on its screen. The test waits until the summary screen shows "Total Charges" before
 * reading its texts.
 */
package com.b4a.gogolf;

import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import org.junit.Test;

public class SummaryTest extends AppTest {
    @Test
    public void summaryShowsChargesOfTheSelection() throws Exception {
        start();
        // What the course, tee-time and confirmation screens hold once a guest has chosen.
        modbookingcourse._mapselectedcourse = new Map();
        modbookingcourse._mapselectedcourse.Initialize();
        modbookingcourse._mapselectedcourse.Put("ClubName", "Sungai Lima Golf Club");
        modbookingcourse._mapselectedcourse.Put("CourseName", "Lakeside");
        modbookingteetime._mapselectedteetime = new Map();
        modbookingteetime._mapselectedteetime.Initialize();
        // The 14:30 tee time is expected on screen as 2:30 PM.
        modbookingteetime._mapselectedteetime.Put("TeeTime", "2030-05-14T14:30:00");
        modbookingteetime._mapselectedteetime.Put("Session", "Afternoon");
        modbookingteetime._mapselectedteetime.Put("TeeBox", "1");
        modbookingteetime._mapselectedteetime.Put("PriceFrom", 150);
        modbookingteetime._dbltaxrate = 6;
        modbookingconfirmation._intselectedpax = 4;
        modhome._selecteddate = Common.DateTime.getNow();
        Map fees = new Map();
        fees.Initialize();
        fees.Put("dblAdminFees", 10d);
        fees.Put("dblSurcharge", 5d);
        fees.Put("dblProcessing", 3d);
        // CallSubDelayed2 hands the fees to ShowSummary in modbookingsummary, so the await below
        // waits for that screen to come up.
        Common.CallSubDelayed2(main.processBA, modbookingsummary.getObject(), "ShowSummary", fees);
        await("summary", () -> top() instanceof modbookingsummary && texts(top()).contains("Total Charges"));
        String shown = texts(top());
        // The expected figures are 4 x 150 = 600, then 600 + 10 + 5 + 3 = 618. GST at 6% of 618 is
        // 37.08, and 618 + 37.08 = 655.08.
        for (String s : new String[] {"Sungai Lima Golf Club", "Lakeside", "2:30 PM", "4 Players x MYR 150.00",
            "MYR 600.00", "MYR 10.00", "MYR 5.00", "MYR 3.00", "Sub Total\nMYR 618.00", "GST 6%\nMYR 37.08",
            "Total Charges\nMYR 655.08"})
            assertTrue(s + " in\n" + shown, shown.contains(s));
    }
}
