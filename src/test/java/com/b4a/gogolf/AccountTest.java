/*
 * Tests the login flow end to end against a backend server on the local machine, checking the
 * screen shown, the toasts, the rows written to the app's SQLite tables and main's guest fields.
 * The helpers read query results as text, restart the process over the same stored data, and catch
 * the toast a step produces. Receiver stands in for a module so that class modules can report
 * results straight to a test. The last two tests call the booking and company classes directly and
 * wait for their callbacks.
 */
package com.b4a.gogolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {
    /** The rows of a query on the app's database, one "a|b|..." line each. */
    protected static String rows(String query) {
        StringBuilder sb = new StringBuilder();
        // The cursor is closed when the loop ends or throws.
        try (Cursor c = main._cnsql.ExecQuery(query)) {
            while (c.moveToNext()) {
                // Columns are joined by | with nothing before the first, so a row of 1 and
                // Selangor gives 1|Selangor followed by a newline. A null column appears as the
                // text null, and a query with no rows gives an empty string.
                for (int i = 0; i < c.getColumnCount(); i++) sb.append(i == 0 ? "" : "|").append(c.getString(i));
                sb.append('\n');
            }
        }
        return sb.toString();
    }

    /** A new process over the same app data: the screens end and every module starts afresh. */
    protected void restart() throws Exception {
        endProcess();
        // Emptied between ending the old process and starting the new one, so no screen from
        // before the restart is counted after it.
        screens.clear();
        newProcess();
    }

    protected String toastAfter(Runnable action) {
        action.run();
        // Returns the latest toast's text as soon as await yields it.
        return await("a toast", ShadowToast::getTextOfLatestToast);
    }

    /** Stands for a module whose event sub a class module calls back (CallSubNew2 on a class instance). */
    public static class Receiver extends B4AClass.ImplB4AClass {
        public Object got;

        Receiver() {
            // A child BA of main's process BA with this object as owner; loadHtSubs makes
            // _eventresult reachable when a class module raises EventResult on it.
            ba = new BA(main.processBA, this, null, "receiver");
            ba.loadHtSubs(Receiver.class);
        }

        public String _eventresult(Object result) {
            // Stays null until the callback arrives, and that change is what each test's await
            // watches for.
            got = result;
            return "";
        }
    }

    @Test
    public void startShowsLogInAndSyncsStates() throws Exception {
        openLogIn();
        assertTrue(texts(top()).contains("Log In"));
        // Only comcard and comcommoncode carry the com prefix, and the synced states come back in
        // Sequence order 1 to 3.
        assertEquals("comcard\ncomcommoncode\n", rows("Select name from sqlite_master Where type = 'table' And name Like 'com%' Order By name"));
        assertEquals("State|Selangor|1|2024-01-15 09:00:00\nState|Johor|2|2024-01-15 09:00:00\nState|Penang|3|2024-01-15 09:00:00\n",
            rows("Select * from comcommoncode Order By Sequence"));
        assertTrue(new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "Profile").isDirectory());
    }

    @Test
    public void logInShowsTheReasonOnAWrongPasswordThenFillsComcardAndOpensHome() throws Exception {
        openLogIn();
        // The first attempt fails. The toast carries the server's reason, the login screen stays
        // on top, and neither comcard nor main's guest id changes.
        assertEquals("Invalid username or password.", toastAfter(() -> enter("Log In", "golfer1", "wrong", null, null)));
        assertTrue(top() instanceof modlogin);
        assertEquals("", rows("Select * from comcard"));
        assertEquals(0, main._intguestid);
        enter("Log In", "golfer1", "pass1", null, null);
        await("home", () -> top() instanceof modhome);
        // The photo URL uses the local server's port, so the expected value is built at run time.
        String photo = "http://127.0.0.1:" + backend.BackendServer.port() + "/photos/golfer1.jpg";
        assertEquals("1|GG100001|Mr|Ahmad Razak|golfer1@example.com|12.4|" + photo + "\n",
            rows("Select GuestID, CardID, Salutation, FullName, Email, OfficialIndex, ProfileImageUrl from comcard"));
        assertEquals("1|GG100001|Mr|Ahmad Razak|golfer1@example.com|12.4|" + photo, main._intguestid + "|" + main._strcardid + "|"
            + main._strsalutation + "|" + main._strfullname + "|" + main._stremail + "|" + main._strofficialindex + "|" + main._strprofileimageurl);
    }

    @Test
    public void withoutTheServerTheStartReachesLogInAndLogInStoresNothing() throws Exception {
        backend.BackendServer.stop(); // the next test's newProcess starts it again
        openLogIn();
        assertEquals("", rows("Select * from comcommoncode"));
        // Without the server, the start still reaches the login screen with no synced states, and
        // the toast text includes the connection failure.
        assertTrue(toastAfter(() -> enter("Log In", "golfer1", "pass1", null, null)).contains("ConnectException"));
        assertTrue(top() instanceof modlogin);
        assertEquals("", rows("Select * from comcard"));
    }

    @Test
    public void signUpRefusesATakenUsernameThenCreatesTheGuest() {
        openLogIn();
        // A taken username is refused with nothing stored; a new one creates guest 5, whose
        // official index is 0.0 in both comcard and main.
        assertEquals("The username golfer1 is already taken.", toastAfter(() -> enter("Sign Up", "golfer1", "x", "Someone", "s@example.com")));
        assertEquals("", rows("Select * from comcard"));
        enter("Sign Up", "newbie", "secret", "New Golfer", "newbie@example.com");
        await("home", () -> top() instanceof modhome);
        assertEquals("5|GG100005|New Golfer|newbie@example.com|newbie\n", rows("Select GuestID, CardID, FullName, Email, LoginID from comcard"));
        assertEquals("5|GG100005|New Golfer|newbie@example.com|0.0",
            main._intguestid + "|" + main._strcardid + "|" + main._strfullname + "|" + main._stremail + "|" + main._strofficialindex);
    }

    @Test
    public void startWithAStoredProfileOpensHome() throws Exception {
        logIn("golfer2", "pass2");
        // After a restart, start alone opens home, and the guest fields come back without logging
        // in again.
        restart();
        start();
        await("home", () -> top() instanceof modhome);
        assertEquals("2|GG100002|Mei Ling Tan|Ms|18.2", main._intguestid + "|" + main._strcardid + "|" + main._strfullname + "|"
            + main._strsalutation + "|" + main._strofficialindex);
    }

    @Test
    public void secondSyncAsksOnlyForRowsChangedSinceTheFirst() throws Exception {
        openLogIn();
        String last = rows("Select Max(LastUpdatedOn) from comcommoncode Where CommonID = 'State'").trim();
        restart();
        openLogIn();
        // The first request the server records after the restart asks for State rows changed since
        // the largest stored LastUpdatedOn, and the table still holds exactly three rows.
        JSONObject asked = backend.BackendServer.requests().get(0), in = asked.getJSONObject("Input");
        assertEquals("GetSyncData State " + last, asked.getString("Type") + " " + in.getString("Type") + " " + in.getString("LastUpdated"));
        assertEquals(3, rows("Select * from comcommoncode").split("\n").length);
        // A reply whose second row is not a row: the stored states stay, and the start goes on.
        String states = rows("Select * from comcommoncode");
        restart();
        serverAnswers("GetSyncData", "{\"Status\": true, \"Reason\": \"\", \"Result\": [{\"CommonID\": \"State\", \"Value\": \"Kedah\","
            + " \"Sequence\": 4, \"LastChecked\": \"2024-02-01 09:00:00\"}, \"Perlis\"]}");
        openLogIn();
        assertEquals(states, rows("Select * from comcommoncode"));
    }

    @Test
    public void bookingDatesAndHistoryReachTheirEvent() throws Exception {
        logIn("golfer1", "pass1");
        Receiver dates = new Receiver(), past = new Receiver(), coming = new Receiver();
        // Three calls, each with its own Receiver, so each answer can be awaited and checked
        // separately.
        clsbooking[] calls = {new clsbooking(), new clsbooking(), new clsbooking()};
        calls[0]._initialize(modhome.processBA, "EventResult", dates, main._cnsql);
        calls[0]._getbookingdate("SLGC");
        calls[1]._initialize(modhome.processBA, "EventResult", past, main._cnsql);
        calls[1]._getbookinghistory(main._intguestid, true);
        calls[2]._initialize(modhome.processBA, "EventResult", coming, main._cnsql);
        calls[2]._getbookinghistory(main._intguestid, false);
        await("the three answers", () -> dates.got != null && past.got != null && coming.got != null);
        clsbooking d = (clsbooking) dates.got, p = (clsbooking) past.got, c = (clsbooking) coming.got;
        assertTrue(d._success && p._success && c._success);
        // Expects 31 bookable dates starting today, two past bookings with the first having id
        // 1001, and no upcoming ones.
        assertEquals(31, d._lstresult.getSize());
        assertEquals(java.time.LocalDate.now().toString(), ((java.util.Map<?, ?>) d._lstresult.Get(0)).get("BookingDate"));
        assertEquals(2, p._lstresult.getSize());
        assertEquals(1001, ((java.util.Map<?, ?>) p._lstresult.Get(0)).get("BookingID"));
        assertEquals(0, c._lstresult.getSize());
    }

    @Test
    public void companyInfoFillsItsFeeFields() throws Exception {
        logIn("golfer1", "pass1");
        Receiver r = new Receiver();
        clscompany company = new clscompany();
        company._initialize(modhome.processBA, "EventResult", r, main._cnsql);
        company._getcompanyinfo();
        await("company info", () -> r.got);
        // The fees are stored as the server sent them: admin fee 10.0, tax rate 6.0 and percentage
        // 0.0.
        assertEquals("10.0|6.0|0.0", company._dbladminfees + "|" + company._dbltaxrate + "|" + company._dbladminfeespercentage);
        // Turned down on a new instance: the event still comes, with the reason and no fees.
        serverAnswers("GetCompanyInfo", REFUSED);
        Receiver r2 = new Receiver();
        clscompany refused = new clscompany();
        refused._initialize(modhome.processBA, "EventResult", r2, main._cnsql);
        refused._getcompanyinfo();
        await("the refusal", () -> r2.got);
        assertEquals("false|The server is busy.|0.0", refused._success + "|" + refused._errormessage + "|" + refused._dbltaxrate);
    }
}
