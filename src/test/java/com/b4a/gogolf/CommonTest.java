/*
 * Tests clscommoncode and the common helper subs against the running app. The first test fills the
 * local comcommoncode table and has the class read the values for one CommonID. The second posts
 * requests through httpjob back to the class and reads its _success flag. The third measures a
 * scroll panel and reads back the pixels of a drawn border. Each test calls start() before it
 * touches main.processBA or main._cnsql.
 */
package com.b4a.gogolf;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.samples.httputils2.httpjob;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

public class CommonTest extends AppTest {
    @Test
    public void commonCodeReadsOneIdBySequenceThenValue() throws Exception {
        start();
        // Each row is CommonID, Value, Sequence. The three Tee rows have sequences 10, 2 and 10,
        // with a Size row among them, so the expected order checks both the filter on CommonID and
        // the sort on Sequence and then Value.
        for (String row : new String[] {"'Tee','Red',10", "'Tee','Blue',2", "'Size','XL',0", "'Tee','Amber',10"})
            main._cnsql.ExecNonQuery("INSERT INTO comcommoncode (CommonID, Value, Sequence) VALUES (" + row + ")");
        clscommoncode codes = new clscommoncode();
        codes._initialize(main.processBA, "", null, main._cnsql);
        codes._getcommoncode("Tee");
        // Blue comes first with sequence 2. Amber and Red tie at 10, and Amber comes first
        // although it was inserted after Red, so the tie is broken alphabetically by Value.
        assertEquals(Arrays.asList("Blue", "Amber", "Red"), codes._lstvalue.getObject());
        // This is a second read on the same object, and only XL is expected, so the list must be
        // replaced rather than appended to.
        codes._getcommoncode("Size");
        assertEquals(Arrays.asList("XL"), codes._lstvalue.getObject());
    }

    @Test
    public void commonCodeReplyReportsEachRequestOnItsOwn() throws Exception {
        start();
        AccountTest.Receiver r = new AccountTest.Receiver();
        clscommoncode codes = new clscommoncode();
        codes._initialize(main.processBA, "EventResult", r, main._cnsql);
        StringBuilder seen = new StringBuilder();
        for (String type : new String[] {"GetSyncData", "NoSuchRequest"}) { // answered, then turned down
            // r.got is cleared before each post, so the await below waits for this request's reply
            // and not for the one before.
            r.got = null;
            httpjob job = new httpjob();
            // The job reports to codes under the name ReturnQuery, so the class's own handler sees
            // the reply and sets _success.
            job._initialize(codes.ba, "ReturnQuery", codes);
            job._poststring(main._strhosturl, "{\"Type\": \"" + type + "\", \"Input\": {\"Type\": \"State\"}}");
            await("the reply", () -> r.got);
            seen.append(codes._success).append(' ');
        }
        // Each result is followed by a space, hence the trailing one. "true false" shows that
        // GetSyncData succeeded and that the unknown type then reset the flag to false.
        assertEquals("true false ", seen.toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // so the drawn pixels can be read back
    public void helpers() throws Exception {
        start();
        BA ba = main.processBA;
        // The name is the text after the last slash of the URL.
        assertEquals("c.png", common._getfilename(ba, "http://host/a/c.png"));

        // The scroll panel grows to the view's bottom plus padding, and never shrinks.
        ScrollViewWrapper sv = new ScrollViewWrapper();
        sv.Initialize2(ba, 300, "");
        ConcreteViewWrapper v = new ConcreteViewWrapper();
        v.setObject(new View(ba.context));
        // As the assertion expects, 500 + 100 + 20 gives the panel height of 620.
        common._setmaxcontentheight(ba, sv, v, 0, 500, 100, 100, 20);
        assertEquals(620, sv.getPanel().getHeight());
        v.setObject(new View(ba.context));
        // Here 10 + 100 + 20 = 130, which is below the current 620, so the height stays where it
        // is.
        common._setmaxcontentheight(ba, sv, v, 0, 10, 100, 100, 20);
        assertEquals(620, sv.getPanel().getHeight());

        // A rounded rectangle filled red with a blue border, corners left clear.
        LabelWrapper lbl = new LabelWrapper();
        lbl.Initialize(ba, "");
        sv.getPanel().AddView(lbl.getObject(), 0, 0, 100, 40);
        ConcreteViewWrapper view = new ConcreteViewWrapper();
        view.setObject(lbl.getObject());
        common._setborderdrawable(ba, view, Color.RED, Color.BLUE, 10f, 10f, 4f, 7);
        Bitmap b = ((BitmapDrawable) lbl.getObject().getBackground()).getBitmap();
        // The background bitmap matches the label's 100x40 size on the panel.
        assertEquals(100, b.getWidth());
        // (50,20) is the middle of the label and must be the fill. (50,0) on the top edge falls in
        // the 4-pixel border. (0,0) lies outside the rounded corner, so it reads as fully
        // transparent 0.
        assertEquals(Color.RED, b.getPixel(50, 20));
        assertEquals(Color.BLUE, b.getPixel(50, 0));
        assertEquals(0, b.getPixel(0, 0));
        assertEquals(7, lbl.getObject().getPaddingLeft());
    }
}
