/*
 * Booking-flow tests built on AppTest. Each test drives the app from its start through log-in, the
 * home search, the course list and the tee times to the confirmation, payment and summary screens.
 * The tests check the shown texts, computed totals, panel heights and what the backend stored.
 * toCourses and toConfirmation chain, so a test begins at the screen it needs. post sends raw
 * requests to the same host as another guest's device would; lockForGolfer2 uses it to hold tee
 * times as golfer 2, upcoming uses it to read golfer 1's upcoming bookings, and PaymentGateway's
 * recorded requests and answerPaid switch cover the payment side.
 */
package com.b4a.gogolf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;
import backend.PaymentGateway;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BookingTest extends AppTest {
    /**
     * Tee-time rows show time, session, tee and lowest fee separated by two spaces; AT_0730 is the
     * Lakeside 07:30 row.
     */
    static final String LAKE = "Sungai Lima Golf Club - Lakeside", AT_0730 = "07:30  Morning  Tee 1  from MYR 180.00";
    /**
     * The reason the backend gives when a tee time is locked by another guest; the app shows it as
     * a toast.
     */
    static final String HELD = "This tee time is being booked by another golfer.";

    /** From the app's start: golfer1 logs in through the log-in screen, picks the state on home and searches. */
    protected void toCourses(String state) {
        logIn("golfer1", "pass1");
        // Selangor is the state shown on home after log-in, so its label's parent is the state
        // Spinner.
        select((Spinner) view("Selangor").getParent(), state);
        view("Search").performClick();
        // " - " separates club and course in each course row, so the wait ends once at least one
        // course is listed.
        await("courses", () -> ready(modbookingcourse.class) && texts(top()).contains(" - "));
    }

    /** On from the courses: the course, then the tee time of that row, to the confirmation with its first total. */
    protected void toConfirmation(String state, String course, String row) {
        toCourses(state);
        view(course).performClick();
        await("tee times", () -> ready(modbookingteetime.class) && texts(top()).contains("from MYR"));
        view(row).performClick();
        await("confirmation", () -> ready(modbookingconfirmation.class) && texts(top()).contains("MYR "));
    }

    boolean ready(Class<?> screen) {
        // The text check makes a screen count only once its layout is loaded, not merely once the
        // activity exists.
        return screen.isInstance(top()) && !top().isFinishing() && texts(top()).length() > 0;
    }

    static void select(Spinner s, String item) {
        // Every matching position is selected in turn, so the last match wins, and no match leaves
        // the selection unchanged; the Spinner's listener runs later, when the main looper is
        // advanced.
        for (int i = 0; i < s.getCount(); i++) if (s.getItemAtPosition(i).equals(item)) s.setSelection(i);
    }

    /** Posts a request to the backend stand-in, as another guest's device would. */
    static JSONObject post(String type, String input) {
        try {
            String host = org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.host_url);
            // Sent to the host_url address, so after serverAnswers it passes through the front;
            // with a space after each colon it never matches the front's fixed reply and is
            // forwarded.
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(host).openConnection();
            c.setDoOutput(true);
            // input must already be a JSON value because it is spliced in unchanged. setDoOutput
            // makes this a POST, and any failure, including an error status, comes back as a
            // RuntimeException.
            c.getOutputStream().write(("{\"Type\": \"" + type + "\", \"Input\": " + input + "}").getBytes("UTF-8"));
            return new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** golfer2 locks today's tee time at Lakeside. */
    static JSONObject lockForGolfer2(String time) {
        // LocalDate prints as yyyy-MM-dd and the time carries seconds; a Status of true means
        // golfer 2 now holds that tee time.
        return post("LockBookingTeeTime", "{\"GuestID\": 2, \"ClubID\": \"SLGC\", \"CourseID\": \"LAKE\", \"BookingDate\": \""
            + LocalDate.now() + "\", \"TeeTime\": \"" + time + "\"}");
    }

    static JSONArray upcoming() {
        // History false asks for golfer 1's upcoming bookings; optJSONArray yields null if Result
        // is missing or is not an array.
        return post("GetBookingHistory", "{\"GuestID\": 1, \"History\": false}").optJSONArray("Result");
    }

    View scrollPanel() {
        // The "#1" label sits two levels below this panel, whose height the tests compare with the
        // golfer panels' bottoms.
        return (View) view("#1").getParent().getParent();
    }

    static String day(LocalDate d) {
        // Two-digit day, full English month name and four-digit year, the form in which the home
        // screen's date label shows it.
        return DateTimeFormatter.ofPattern("dd MMMM yyyy", java.util.Locale.US).format(d);
    }

    @Test
    public void homeToCoursesWithTheStateAndTheDateChosen() {
        toCourses("Johor");
        // Johor lists one course, so only that row and the title show.
        assertEquals("Tanjung Pasir Golf Resort - Seaview\nCourses\n", texts(top()));
        view("Tanjung Pasir Golf Resort - Seaview").performClick();
        await("tee times", () -> ready(modbookingteetime.class) && texts(top()).startsWith("07:00  Morning  Tee 1  from MYR 210.00"));
        top().onBackPressed();
        await("courses", () -> ready(modbookingcourse.class));
        top().onBackPressed();
        await("home", () -> ready(modhome.class));
        Spinner states = (Spinner) view("Johor").getParent();
        // Items are read by position because the spinner shows only the selected one.
        assertEquals("Selangor Johor Penang", states.getItemAtPosition(0) + " " + states.getItemAtPosition(1) + " " + states.getItemAtPosition(2));
        LocalDate far = LocalDate.now().plusDays(40); // the stand-in has no tee times then
        // The runnable reads the latest dialog at once, so it is queued before the click and must
        // run after the click has shown the date dialog; it then sets the far date and presses OK.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            ((DatePicker) find(d.getWindow().getDecorView(), v -> v instanceof DatePicker)).updateDate(far.getYear(), far.getMonthValue() - 1, far.getDayOfMonth());
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        });
        view(day(LocalDate.now())).performClick();
        // Asserts that the date label now shows the chosen day.
        view(day(far));
        view("Search").performClick();
        await("no courses", () -> ready(modbookingcourse.class) && !ShadowDialog.getLatestDialog().isShowing());
        // Only the title remains, so the course list is empty.
        assertEquals("Courses\n", texts(top()));
        top().onBackPressed();
        await("home", () -> ready(modhome.class));
        view("Profile").performClick();
        await("profile", () -> top() instanceof modprofile);
    }

    @Test
    public void teeTimesShowFeesAndLockOrTellWhyTheLockIsRefused() throws Exception {
        toCourses("Selangor");
        view(LAKE).performClick();
        await("tee times", () -> ready(modbookingteetime.class) && texts(top()).contains("from MYR"));
        assertEquals("07:00  Morning  Tee 1  from MYR 180.00\n" + AT_0730 + "\n08:00  Morning  Tee 1  from MYR 180.00\n"
            + "13:00  Afternoon  Tee 1  from MYR 150.00\n13:30  Afternoon  Tee 1  from MYR 150.00\nLakeside\n", texts(top()));
        // The fee fields are waited for on their own and then read: admin fee 10, minimum 10,
        // percentage 0, which give the minimum admin fee of 10 used in the totals of the tests
        // below.
        await("fees", () -> modbookingteetime._dbltaxrate == 6);
        assertEquals("10.0 10.0 0.0", modbookingteetime._dbladminfees + " " + modbookingteetime._dbladminfeesmin + " " + modbookingteetime._dbladminfeespercentage);
        // Golfer 2 locks 08:00 first, so golfer 1's tap on that row is refused with HELD and the
        // tee-time screen stays.
        assertTrue(lockForGolfer2("08:00:00").optBoolean("Status"));
        view("08:00  Morning  Tee 1  from MYR 180.00").performClick();
        await("refusal", () -> HELD.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ready(modbookingteetime.class));
        view(AT_0730).performClick();
        await("confirmation", () -> ready(modbookingconfirmation.class) && texts(top()).contains("MYR "));
        // Once golfer 1 reaches the confirmation, 07:30 is held for golfer 1, and golfer 2's lock
        // of it fails with HELD.
        assertEquals(HELD, lockForGolfer2("07:30:00").optString("Reason"));
    }

    @Test
    public void confirmationShowsTheTotalAndAtMinPax3TheLastPanelClearsConfirm() {
        toConfirmation("Johor", "Tanjung Pasir Golf Resort - Seaview", "07:00  Morning  Tee 1  from MYR 210.00");
        // A minimum of 3 pax offers the choices 3 and 4, and panel #1 is filled with golfer 1's
        // own member number, salutation and name.
        assertTrue(texts(top()).startsWith("Credit Card\nPayment Method\n\n3\n4\nNumber of Pax\n#1\nGG100001\nMember No.\nMr\nAhmad Razak\n"));
        // 3 x 210 = 630; admin 0 % raised to the minimum 10; surcharge 1.5 % of 640 = 9.60;
        // processing 2 % of 649.60 = 12.99; gross 662.59; tax 6 % = 39.76; total 702.35
        view("MYR 702.35");
        int height = scrollPanel().getHeight();
        // The scroll panel must end at least 50 dip below the bottom of the last golfer panel,
        // which leaves room for Confirm.
        assertTrue("third panel under Confirm", height - ((View) view("#3").getParent()).getBottom() >= Common.DipToCurrent(50));
        view("3").performClick(); // lblPax_Click's rule for the same pax
        // Picking the same pax again leaves the height as it was.
        assertEquals(height, scrollPanel().getHeight());
    }

    @Test
    public void paxRecomputesTheTotalAndTheScrollHeight() {
        toConfirmation("Selangor", LAKE, AT_0730);
        view("MYR 406.04"); // 360 + 10 + surcharge 5.55 + processing 7.51 = 383.06, tax 22.98
        // The two-pax height is kept to check that going from four pax back to two restores it.
        int two = scrollPanel().getHeight();
        view("4").performClick();
        view("MYR 801.12"); // 720 + 10 + 10.95 + 14.82 = 755.77, tax 45.35
        // With four golfers the 50 dip gap holds below panel #4.
        assertTrue(scrollPanel().getHeight() - ((View) view("#4").getParent()).getBottom() >= Common.DipToCurrent(50));
        view("2").performClick();
        assertEquals(two, scrollPanel().getHeight());
        view("MYR 406.04");
    }

    @Test
    public void anotherPaymentMethodRecomputesTheTotalWithItsFees() {
        toConfirmation("Selangor", LAKE, AT_0730);
        // The spinner change is handled through the main looper, so the new total is awaited
        // rather than read at once.
        select((Spinner) view("Credit Card").getParent(), "Online Banking (FPX)");
        // fixed fees: 360 + 10 + 1.50 + 1.25 = 372.75; tax 6 % = 22.365, a double just below it: 22.36
        await("FPX total", () -> texts(top()).contains("MYR 395.11\n"));
    }

    @Test
    public void withoutPaymentMethodsTheTotalHasNoPaymentFeesAndPaxStillCounts() throws Exception {
        // The app's GetPaymentMethod request gets REFUSED, so no payment method, surcharge or
        // processing fee enters the total; every other request still reaches the server.
        serverAnswers("GetPaymentMethod", REFUSED);
        toConfirmation("Selangor", LAKE, AT_0730);
        view("MYR 392.20"); // 360 + admin 10 = 370, tax 22.20
        view("4").performClick();
        view("MYR 773.80"); // 720 + 10 = 730, tax 43.80
    }

    /** Taps golfer panel n, checks the guest's buddies are listed and picks one. */
    void addBuddy(int n, String row) {
        // The tag is searched below the scroll panel, hidden views included, and tapping its
        // parent, the golfer panel, opens the buddy list.
        View overlay = find(scrollPanel(), v -> ("Hide" + n).equals(v.getTag()));
        ((View) overlay.getParent()).performClick();
        await("buddies", () -> ready(modbuddylist.class) && texts(top()).contains("GG1"));
        assertEquals("Mei Ling Tan  GG100002  Ms\nRajesh Kumar  GG100003  Dr\nSiti Aminah  GG100004  Mrs\nBuddies\n", texts(top()));
        view(row).performClick();
        // isShown turns false once the overlay or any of its ancestors is hidden, which marks the
        // chosen buddy as shown on the panel.
        await("buddy shown", () -> ready(modbookingconfirmation.class) && !overlay.isShown());
    }

    @Test
    public void aBuddyChosenFromTheListFillsTheGolferPanel() {
        toConfirmation("Selangor", LAKE, AT_0730);
        addBuddy(3, "Rajesh Kumar  GG100003  Dr");
        // Panel #3 now carries the chosen buddy's member number, salutation and name, in panel
        // order.
        assertTrue(texts(top()).contains("#3\nGG100003\nMember No.\nDr\nRajesh Kumar\n"));
    }

    @Test
    public void summaryShowsTheFeesAndCreateItemBuildsABuddyCard() throws Exception {
        toConfirmation("Selangor", LAKE, AT_0730);
        ((View) view("Summary").getParent()).performClick();
        await("summary", () -> ready(modbookingsummary.class));
        // The summary repeats the confirmation's figures: 2 x 180 = 360, admin 10, surcharge 5.55,
        // processing 7.51, sub total 383.06, GST 6 % 22.98, total 406.04.
        assertTrue(texts(top()).contains("2 Players x MYR 180.00\nMYR 360.00\nAdministrative Fee\nMYR 10.00\nSurcharge Fee\nMYR 5.55\n"
            + "Processing Fee\nMYR 7.51\nSub Total\nMYR 383.06\nGST 6%\nMYR 22.98\nTotal Charges\nMYR 406.04\n"));
        anywheresoftware.b4a.objects.collections.Map buddy = new anywheresoftware.b4a.objects.collections.Map();
        buddy.Initialize();
        // CardID, Salutation and FullName are the keys whose values appear on the card.
        for (String[] kv : new String[][] {{"CardID", "GG100002"}, {"Salutation", "Ms"}, {"FullName", "Mei Ling Tan"}}) buddy.Put(kv[0], kv[1]);
        ViewGroup card = modbookingsummary._createitem(7, buddy).getObject(); // CreateItem has no caller
        StringBuilder sb = new StringBuilder();
        // Every child is read as a TextView, in child order: values and their captions for member
        // number, salutation and name.
        for (int i = 0; i < card.getChildCount(); i++) sb.append(((TextView) card.getChildAt(i)).getText()).append('|');
        assertEquals("GG100002|Ms|Member No.|Salutation|Mei Ling Tan|Name|", sb.toString());
        // The index passed in becomes the card's tag.
        assertEquals(7, card.getTag());
        // The height is the sixth child's bottom plus 5 dip, truncated to int; at density 2 that
        // is the bottom plus 10.
        assertEquals(card.getChildAt(5).getBottom() + (int) (5 * Common.Density), card.getHeight());
    }

    @Test
    public void confirmWithAnEmptyGolferAsksForABuddyAndSendsNothing() throws Exception {
        toConfirmation("Selangor", LAKE, AT_0730);
        // The dialog appears on the click, so the answer is queued first.
        answer(DialogInterface.BUTTON_POSITIVE);
        view("Confirm").performClick();
        assertEquals("Please select buddy before proceed.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Half a second of real time lets any request the app might send reach the server before
        // the checks.
        Thread.sleep(500);
        settle();
        assertTrue(ready(modbookingconfirmation.class));
        // Golfer 1 still has no upcoming booking, so nothing was stored.
        assertEquals(0, upcoming().length());
    }

    @Test
    public void confirmStoresTheBookingThenStaysWhenUnpaidAndGoesHomeWhenPaid() throws Exception {
        toConfirmation("Selangor", LAKE, AT_0730);
        // Panel 2 gets a buddy so that no golfer panel is left empty.
        addBuddy(2, "Mei Ling Tan  GG100002  Ms");
        view("Confirm").performClick();
        await("unpaid", () -> PaymentGateway.requests().size() == 1 && ready(modbookingconfirmation.class));
        // The extra settle checks that the screen stays after the unpaid reply.
        settle();
        assertTrue(ready(modbookingconfirmation.class));
        JSONObject req = PaymentGateway.requests().get(0), booking = upcoming().getJSONObject(0);
        // The amount is the two-pax total, the method is credit card as CC, and the order number
        // is the stored booking's id.
        assertEquals("406.04 CC " + booking.get("BookingID"), req.get("Amount") + " " + req.get("PymtMethod") + " " + req.get("OrderNumber"));
        assertEquals("PENDING 2", booking.get("PaymentStatus") + " " + booking.get("TotalPax"));
        // From here the gateway reports the payment as made, and the next Confirm's success dialog
        // is answered with OK.
        PaymentGateway.answerPaid(true);
        answer(DialogInterface.BUTTON_POSITIVE);
        view("Confirm").performClick();
        await("home", () -> ready(modhome.class) && modbookingconfirmation.mostCurrent == null);
        assertEquals("Payment made successfully", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // upcoming now lists a second booking, and the one at index 1 is PAID.
        assertEquals("PAID", upcoming().getJSONObject(1).get("PaymentStatus"));
    }

    @Test
    public void backOnTheConfirmationReleasesTheTeeTime() throws Exception {
        toConfirmation("Selangor", LAKE, AT_0730);
        assertEquals(HELD, lockForGolfer2("07:30:00").optString("Reason"));
        // The back key goes straight to onKeyDown, so the screen's key handling runs rather than
        // onBackPressed.
        top().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        await("tee times", () -> ready(modbookingteetime.class));
        // Each try is itself a lock request, so once one succeeds golfer 2 holds 07:30.
        await("released", () -> lockForGolfer2("07:30:00").optBoolean("Status"));
    }
}
