/*
 * Drives the profile screen end to end on Robolectric. Each test logs in, or signs up, through the
 * app and opens modprofile from home. The tests cover viewing, editing, cancelling, the birth-date
 * dialog, picking a photo from the camera or the library, and logging out. The helpers search the
 * top activity's window for views, answer the next date dialog from a task posted to the main
 * looper, and feed a generated picture into the camera result so the crop can be judged by its
 * corner colours. Outcomes are checked on screen, in the local comcard table, and on the backend
 * by a GetLogin request to the host_url address.
 */
package com.b4a.gogolf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.GregorianCalendar;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTest {
    /**
     * This is the screen text for golfer1 as texts() joins it, one text per line. Cancel and
     * Update are absent until a field is edited, which the cancel and date tests rely on.
     */
    static final String STORED = "Full name\nAhmad Razak\nDate of birth\n14 June 1985\nMobile number\n012-3456789\nEmail\ngolfer1@example.com\nMalaysian\nLogout\nProfile\n";

    /** From the app's start: logs in (or signs up when fullName is given), then opens Profile on home. */
    protected Activity openProfile(String user, String password, String fullName) {
        openLogIn();
        enter(fullName == null ? "Log In" : "Sign Up", user, password, fullName, fullName == null ? null : user + "@example.com");
        awaitHome();
        view("Profile").performClick();
        return await("profile", () -> top() instanceof modprofile ? top() : null);
    }

    protected EditText field(String hint) {
        // String.valueOf turns a missing hint into the text "null", so views without a hint are
        // compared without throwing.
        return find(EditText.class, v -> hint.equals(String.valueOf(v.getHint())));
    }

    protected Bitmap photo() {
        // The predicate accepts any ImageView, so this is the first one found in the window, the
        // profile photo. It must hold a BitmapDrawable.
        return ((android.graphics.drawable.BitmapDrawable) find(ImageView.class, v -> true).getDrawable()).getBitmap();
    }

    private <T extends View> T find(Class<T> cls, Predicate<T> p) {
        return cls.cast(find(top().getWindow().getDecorView(), v -> cls.isInstance(v) && p.test(cls.cast(v))));
    }

    /** w x h: a green centred square, red elsewhere. */
    static Bitmap picture(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        int s = Math.min(w, h);
        // A pixel is green when its centre lies within s/2 of the image centre on both axes. For
        // 80x40, s is 40: |x - 39.5| < 20 gives columns 20 to 59 and every row, a 40x40 green
        // square with red bands at the sides.
        for (int x = 0; x < w; x++)
            for (int y = 0; y < h; y++)
                b.setPixel(x, y, Math.abs(x - w / 2.0 + 0.5) < s / 2.0 && Math.abs(y - h / 2.0 + 0.5) < s / 2.0 ? Color.GREEN : Color.RED);
        return b;
    }

    static void assertGreenSquare(Bitmap b, int side) {
        // A side of 0 skips the size check and leaves only the corner colours to test.
        if (side > 0) assertEquals(side + "x" + side, b.getWidth() + "x" + b.getHeight());
        // After a centred square crop, both opposite corners must be green. A red corner means the
        // crop kept part of a side band.
        assertColor(Color.GREEN, b.getPixel(0, 0));
        assertColor(Color.GREEN, b.getPixel(b.getWidth() - 1, b.getHeight() - 1));
    }

    /** JPEG keeps colours only near. */
    static void assertColor(int expected, int actual) {
        // Compares the blue, green and red bytes (shifts 0, 8 and 16) and allows a difference
        // below 24 in each. Alpha is not compared. For example, 0x0000FF against a decoded
        // 0x0402F8 passes.
        for (int shift = 0; shift < 24; shift += 8)
            assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 255) - (actual >> shift & 255)) < 24);
    }

    /** Answers the next date dialog: sets the picker to y-m-d, presses Confirm; returns the date it opened at. */
    protected int[] answerDate(int y, int m, int d) {
        // The posted task fills this array later. It holds the opening date only after the dialog
        // has been answered, so callers read it after the click that opens the dialog.
        int[] opened = new int[3];
        Handler h = new Handler(Looper.getMainLooper());
        // The task is posted before the click, runs on the main looper and retries every 10 ms
        // until a showing AlertDialog holds a DatePicker.
        h.post(new Runnable() {
            public void run() {
                AlertDialog a = ShadowAlertDialog.getLatestAlertDialog();
                if (a == null || !a.isShowing() || !(shadowOf(a).getView() instanceof DatePicker)) {
                    h.postDelayed(this, 10);
                    return;
                }
                DatePicker p = (DatePicker) shadowOf(a).getView();
                // DatePicker months are zero-based, so one is added here and subtracted at
                // updateDate. A picker on June 1985 is stored as {1985, 6, d}.
                System.arraycopy(new int[] {p.getYear(), p.getMonth() + 1, p.getDayOfMonth()}, 0, opened, 0, 3);
                p.updateDate(y, m - 1, d);
                a.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
        });
        return opened;
    }

    /** Camera on the photo's question; modcropimage's capture request is answered with the picture. */
    protected void takePhoto(Bitmap picture) {
        // The answer is queued before the click so that the positive button of the question dialog
        // chooses the camera. The library test answers with the negative button.
        answer(AlertDialog.BUTTON_POSITIVE);
        find(ImageView.class, v -> true).performClick();
        IntentForResult r = await("camera", () -> top() instanceof modcropimage ? shadowOf(top()).getNextStartedActivityForResult() : null);
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, r.intent.getAction());
        // The bitmap goes back under the "data" extra, the form in which a camera capture returns
        // its thumbnail.
        shadowOf(top()).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        // The photo's width drops to the shorter side once the crop is applied, for example 40 for
        // an 80x40 picture. That width is the signal that the screen is done.
        await("back on the profile", () -> top() instanceof modprofile && photo().getWidth() == Math.min(picture.getWidth(), picture.getHeight()));
    }

    static String[] comcard() {
        android.database.Cursor c = main._cnsql.ExecQuery("Select FullName, MobileNo, Email, BirthDate from comcard");
        // Gives null when comcard has no row, which the logout test checks for.
        String[] row = c.moveToFirst() ? new String[] {c.getString(0), c.getString(1), c.getString(2), c.getString(3)} : null;
        c.close();
        return row;
    }

    /** The guest as the backend keeps it (GetLogin). */
    static JSONObject server(String user, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication().getString(R.string.host_url)).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"Type\":\"GetLogin\",\"Input\":{\"Username\":\"" + user + "\",\"Password\":\"" + password + "\"}}").getBytes());
        // Returns the first entry of the reply's Result array, the guest record as the backend
        // holds it.
        return new JSONObject(new String(c.getInputStream().readAllBytes())).getJSONArray("Result").getJSONObject(0);
    }

    @Test
    public void viewShowsStoredProfileAndPhotoDownloadedOnceThenFromProfileFolder() throws Exception {
        Activity p = openProfile("golfer1", "pass1", null);
        assertEquals(STORED, texts(p));
        File saved = new File(p.getFilesDir(), "Profile/golfer1.jpg");
        // The downloaded photo is saved under the files directory as Profile/<user>.jpg.
        await("photo downloaded", saved::exists);
        assertColor(0xFF8C00, photo().getPixel(5, 5));
        // Next view: the photo is read from the Profile folder (a blue one put there shows).
        Bitmap blue = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        // A blue PNG overwrites the saved file. A blue photo on the next visit proves that the
        // file is read instead of downloaded again.
        try (FileOutputStream o = new FileOutputStream(saved)) { blue.compress(Bitmap.CompressFormat.PNG, 100, o); }
        p.onBackPressed();
        await("home", () -> top() instanceof modhome);
        view("Profile").performClick();
        await("profile", () -> top() instanceof modprofile);
        assertColor(Color.BLUE, photo().getPixel(1, 1));
    }

    @Test
    public void updateSendsFieldsBirthDateAndNewPhotoThenClosesWithMessage() throws Exception {
        openProfile("golfer1", "pass1", null);
        field("Full Name").setText("Ahmad bin Razak");
        field("Mobile number").setText("017-1112233");
        ((EditText) view("golfer1@example.com")).setText("ahmad@example.com");
        // The dialog answer must be queued before the click that opens it.
        answerDate(1986, 7, 20);
        view("14 June 1985").performClick();
        takePhoto(picture(80, 40));
        view("Update").performClick();
        // Presses the positive button of the next dialog that the update shows.
        answer(AlertDialog.BUTTON_POSITIVE);
        await("closed", () -> top() instanceof modhome);
        assertEquals("Profile updated.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        JSONObject g = server("golfer1", "pass1");
        // The date chosen as 20 July 1986 reaches the backend as midnight in ISO form. The check
        // below expects comcard to keep only the yyyy-MM-dd part.
        assertEquals("Ahmad bin Razak|017-1112233|ahmad@example.com|1986-07-20T00:00:00", g.getString("FullName") + "|"
            + g.getString("MobileNo") + "|" + g.getString("Email") + "|" + g.getString("BirthDate"));
        byte[] up = new URL(g.getString("ProfileImageURL")).openStream().readAllBytes();
        // The upload is the 40x40 centred crop of the 80x40 picture.
        assertGreenSquare(BitmapFactory.decodeByteArray(up, 0, up.length), 40);
        // The local comcard row must now hold the same edited fields as the server.
        assertArrayEquals(new String[] {"Ahmad bin Razak", "017-1112233", "ahmad@example.com", "1986-07-20"}, comcard());
        // The new photo is kept in the Profile folder, where the next view reads it.
        assertGreenSquare(((android.graphics.drawable.BitmapDrawable) android.graphics.drawable.Drawable.createFromPath(top().getFilesDir() + "/Profile/golfer1.jpg")).getBitmap(), 0);
    }

    @Test
    public void updateRefusedForUnknownGuestShowsReasonKeepsComcardAndLetsEditingGoOn() throws Exception {
        // Signing up golfer9 leaves a comcard row with the name Lee Wei.
        openProfile("golfer9", "pass9", "Lee Wei");
        // After the reset the update is refused. The test then expects a toast with the reason, an
        // unchanged comcard and a screen that stays open.
        backend.BackendServer.reset(); // the server no longer knows the new guest
        field("Full Name").setText("Lee Wei Ming");
        TextView birth = (TextView) modprofile.mostCurrent._lblbirthdate.getObject();
        answerDate(1990, 5, 1);
        birth.performClick();
        view("Update").performClick();
        await("reason", () -> "Unknown guest.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Lee Wei", comcard()[0]);
        assertTrue(top() instanceof modprofile && !top().isFinishing());
        int[] opened = answerDate(1991, 2, 3);
        birth.performClick();
        // The dialog reopens at 1 May 1990, the date picked before the failed update, so that
        // choice survives the refusal.
        assertArrayEquals(new int[] {1990, 5, 1}, opened);
        // The label shows the date as a two-digit day, the full month name and the year.
        assertEquals("03 February 1991", birth.getText().toString());
    }

    @Test
    public void cancelReloadsStoredProfileAndHidesUpdateAndCancel() {
        Activity p = openProfile("golfer1", "pass1", null);
        field("Full Name").setText("Someone Else");
        ((EditText) view("012-3456789")).setText("011");
        // Editing a field makes Cancel and Update appear at the end of the screen.
        assertTrue(texts(p).endsWith("Cancel\nUpdate\n"));
        view("Cancel").performClick();
        assertEquals(STORED, texts(p));
    }

    @Test
    public void birthDateDialogOpensAtStoredDateAndConfirmSetsLabelAndTicks() {
        openProfile("golfer1", "pass1", null);
        int[] opened = answerDate(1986, 7, 20);
        view("14 June 1985").performClick();
        assertArrayEquals(new int[] {1985, 6, 14}, opened);
        // The label's tag holds the chosen date in milliseconds. GregorianCalendar months are
        // zero-based, so 6 is July, taken in the default time zone.
        assertEquals(new GregorianCalendar(1986, 6, 20).getTimeInMillis(), view("20 July 1986").getTag());
        assertTrue(texts(top()).endsWith("Cancel\nUpdate\n"));
    }

    @Test
    public void photoFromLibraryIsCroppedToCentredSquare() throws Exception {
        Activity p = openProfile("golfer1", "pass1", null);
        File f = new File(p.getCacheDir(), "pick.png");
        // A 30x60 portrait picture must crop to its centred 30x30 square.
        try (FileOutputStream o = new FileOutputStream(f)) { picture(30, 60).compress(Bitmap.CompressFormat.PNG, 100, o); }
        answer(AlertDialog.BUTTON_NEGATIVE);
        find(ImageView.class, v -> true).performClick();
        IntentForResult r = shadowOf(p).getNextStartedActivityForResult();
        assertEquals("image/*", ((Intent) r.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        shadowOf(p).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // Waits until the profile itself is on top again and its photo is 30 wide.
        await("cropped photo", () -> top() == p && photo().getWidth() == 30);
        assertGreenSquare(photo(), 30);
        assertTrue(texts(p).endsWith("Cancel\nUpdate\n"));
    }

    @Test
    public void photoFromCameraIsCroppedToCentredSquare() {
        Activity p = openProfile("golfer1", "pass1", null);
        takePhoto(picture(80, 40));
        assertGreenSquare(photo(), 40);
        assertTrue(texts(p).endsWith("Cancel\nUpdate\n"));
    }

    @Test
    public void logOutSignsOutEmptiesComcardAndOpensLogIn() {
        openProfile("golfer1", "pass1", null);
        // Set to true first so that the logout's clearing of it can be seen.
        starter._fbauth.SignedIn = true;
        view("Logout").performClick();
        await("log-in screen", () -> top() instanceof modlogin);
        assertFalse(starter._fbauth.SignedIn);
        assertEquals(0, main._intguestid);
        assertNull(comcard());
        // No modprofile may be left among the screens after logout.
        assertTrue(screens.stream().noneMatch(s -> s.get() instanceof modprofile));
    }
}
