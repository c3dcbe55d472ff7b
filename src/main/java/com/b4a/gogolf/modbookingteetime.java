/*
 * Shows the tee times of the course chosen in modbookingcourse as a scrolling list of tappable
 * rows, and turns a tap into a lock request on that tee time. The Android lifecycle methods build
 * a BA context once the layout has a real size, then raise globals, activity_create and
 * activity_resume, which run the matching underscore-prefixed subs below. _activity_create sends a
 * company-info request and a tee-time request, whose results come back to _eventreturncompany and
 * _eventreturnteetime. A tapped row leads through _lblteetime_click, _eventreturnlock and
 * _eventreturnbookingitem to modbookingconfirmation. _lstteetime, _mapselectedteetime and the fee
 * and tax fields are static, so they outlive any one activity instance.
 */
package com.b4a.gogolf;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class modbookingteetime extends Activity implements B4AActivity{
	/**
	 * The instance that last ran onCreate or onResume, cleared again in onPause; the static subs
	 * below reach views and activityBA only through it.
	 */
	public static modbookingteetime mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero width, which stops further polling for the
	 * current instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it decides whether
	 * onCreate builds processBA, and it is passed to activity_create as FirstTime.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * The last instance paused without finishing, held weakly so it can still be collected; a
     * later onCreate finishes it so only one copy stays alive.
     */
    public static WeakReference<Activity> previousOne;

    @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// processBA is built once per process and reused by every later instance.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.b4a.gogolf", "com.b4a.gogolf.modbookingteetime");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			// A later instance finishes the one left paused, unless that one has been collected or
			// is this very object.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (modbookingteetime).");
				p.finish();
			}
		}
		mostCurrent = this;
        // Clears the activity context seen through the shared process context until
        // afterFirstLayout registers the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so WaitForLayout polls again for this new instance even when an earlier instance
		// had finished its layout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The polling task is posted here only when startFromActivity returns true; otherwise this
        // method does not post it.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops once layout is done or when no instance is current, as after a pause.
			if (afterFirstLayout || mostCurrent == null)
				return;
			// A zero width means the first layout pass has not run yet, so it tries again in 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the pixel size just measured.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance replaced by a newer one before its layout finished does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.b4a.gogolf", "com.b4a.gogolf.modbookingteetime");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Process globals come first and then globals, so _globals has created _svteetime before
        // _activity_create initializes it.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (modbookingteetime) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the create event, so any later instance gets FirstTime false.
		isFirst = false;
		// The create handler may have led to a pause, which clears mostCurrent; in that case no
		// resume is raised for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (modbookingteetime) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return modbookingteetime.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is only set in afterFirstLayout, so a pause before the first layout raises no
        // events.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (modbookingteetime) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is paused but not finishing is kept in previousOne, for the next
        // onCreate to close.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // activityBA is still null on the first resume, because afterFirstLayout raises
        // activity_resume itself; only later resumes go through ResumeMessage.
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            // Dropped when the instance it was posted for is no longer current, as when it paused
            // again before the message ran.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (modbookingteetime) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// Every result goes to processBA, the object that startActivityForResult callbacks are
		// registered with.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
public static void initializeProcessGlobals() {
             try {
                // Runs main's initializeProcessGlobals by reflection; any failure, such as a
                // missing class or method, is rethrown as an unchecked exception.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public modlogin _modlogin = null;
public common _common = null;
public starter _starter = null;
public slidingpanels _slidingpanels = null;
public modbookingdate _modbookingdate = null;
public modbuddylist _modbuddylist = null;
public modhome _modhome = null;
public modprofile _modprofile = null;
public modbookingconfirmation _modbookingconfirmation = null;
public modbookingcourse _modbookingcourse = null;
public modbookingsummary _modbookingsummary = null;
public modcropimage _modcropimage = null;
public modbookinghistory _modbookinghistory = null;
public imagedownloader _imagedownloader = null;
public modbookingpayment _modbookingpayment = null;
/**
 * Wrapper onto the map of the last tapped tee time; it points at an entry of _lstteetime rather
 * than holding a copy.
 */
public static anywheresoftware.b4a.objects.collections.Map _mapselectedteetime = null;
/**
 * The list from the last successful tee-time request; the row tags are indexes into it.
 */
public static anywheresoftware.b4a.objects.collections.List _lstteetime = null;
/**
 * The fee and tax fields stay 0 until _eventreturncompany gets a successful result.
 */
public static double _dbladminfees = 0;
public static double _dbladminfeesmin = 0;
public static double _dbladminfeespercentage = 0;
public static double _dbltaxrate = 0;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svteetime = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
clscompany _objcompany = null;
clsbooking _objbooking = null;
// modbookingcourse._mapselectedcourse must already hold CourseName, ClubID and CourseID when this
// activity is created.
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._modbookingcourse._mapselectedcourse.Get((Object)("CourseName"))));
mostCurrent._svteetime.Initialize2(mostCurrent.activityBA,(int) (0),"svTeeTime");
// The scroll view covers the whole activity; rows are added to it later by _eventreturnteetime.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._svteetime.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight());
_objcompany = new clscompany();
_objcompany._initialize(processBA,"EventReturnCompany",modbookingteetime.getObject(),mostCurrent._main._cnsql);
_objcompany._getcompanyinfo();
// One clsbooking per request, since every request of the class uses the same job name.
_objbooking = new clsbooking();
_objbooking._initialize(processBA,"EventReturnTeeTime",modbookingteetime.getObject(),mostCurrent._main._cnsql);
// Asks for the guest's tee times at the chosen club and course on modhome's selected date.
_objbooking._getbookingteetime(mostCurrent._main._intguestid,BA.ObjectToString(mostCurrent._modbookingcourse._mapselectedcourse.Get((Object)("ClubID"))),BA.ObjectToString(mostCurrent._modbookingcourse._mapselectedcourse.Get((Object)("CourseID"))),mostCurrent._modhome._selecteddate);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _eventreturnbookingitem(clsbooking _results) throws Exception{
// Hides the dialog shown by _lblteetime_click, which stayed up through a successful lock.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_results._success) { 
// CallSubDelayed2 runs ShowBookingItem in modbookingconfirmation with the item list, and brings
// that activity up first if it is not running.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,(Object)(mostCurrent._modbookingconfirmation.getObject()),"ShowBookingItem",(Object)(_results._lstresult));
 }else {
// True selects the long toast duration.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_results._errormessage,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * The admin fee is AdminFees at the least, so it is both the fee and its minimum.
 */
public static String  _eventreturncompany(clscompany _results) throws Exception{
// On failure the fee and tax fields keep their earlier values, which are 0 when none has arrived.
if (_results._success) { 
_dbladminfees = _results._dbladminfees;
_dbladminfeesmin = _results._dbladminfees;
_dbladminfeespercentage = _results._dbladminfeespercentage;
_dbltaxrate = _results._dbltaxrate;
 };
return "";
}
/**
 * A held lock leads on to the club's booking items; a refused one shows the server's reason.
 */
public static String  _eventreturnlock(clsbooking _results) throws Exception{
clsbooking _objbooking = null;
// The second step asks for the club's booking items, and its result goes to
// _eventreturnbookingitem.
if (_results._success) { 
_objbooking = new clsbooking();
_objbooking._initialize(processBA,"EventReturnBookingItem",modbookingteetime.getObject(),mostCurrent._main._cnsql);
_objbooking._getbookingitem(BA.ObjectToString(mostCurrent._modbookingcourse._mapselectedcourse.Get((Object)("ClubID"))));
 }else {
// No further request follows a refusal, so the dialog from _lblteetime_click is hidden here.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_results._errormessage,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * One row per tee time: time, session, tee box and the price from, tagged with its index.
 */
public static String  _eventreturnteetime(clsbooking _results) throws Exception{
anywheresoftware.b4a.objects.collections.Map _tmpmap = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
String[] _teetime = null;
int _i = 0;
// On failure only a toast is shown, and _lstteetime and any rows already drawn keep what they had.
if (_results._success==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_results._errormessage,anywheresoftware.b4a.keywords.Common.True);
return "";
 };
_lstteetime = _results._lstresult;
_tmpmap = new anywheresoftware.b4a.objects.collections.Map();
{
// An empty list gives a limit of -1, so no rows are drawn.
final int limit = (int) (_lstteetime.getSize()-1);
for (_i = 0; _i <= limit; _i++) {
// _tmpmap is one wrapper pointed at each entry in turn, not a new map for each row.
_tmpmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lstteetime.Get(_i)));
// Splits TeeTime at the T: a value of the form dateT07:30:00 gives the date part at index 0 and
// 07:30:00 at index 1.
_teetime = anywheresoftware.b4a.keywords.Common.Regex.Split("T",BA.ObjectToString(_tmpmap.Get((Object)("TeeTime"))));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"lblTeeTime");
_lbl.setTag((Object)(_i));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setTextSize((float) (16));
// Keeps the first five characters of the time part and formats PriceFrom with exactly two decimals
// and no grouping, so 07:30:00 and 1250.5 show as 07:30 and MYR 1250.50.
_lbl.setText((Object)(_teetime[(int) (1)].substring((int) (0),(int) (5))+"  "+BA.ObjectToString(_tmpmap.Get((Object)("Session")))+"  Tee "+BA.ObjectToString(_tmpmap.Get((Object)("TeeBox")))+"  from MYR "+anywheresoftware.b4a.keywords.Common.NumberFormat2(BA.ObjectToNumber(_tmpmap.Get((Object)("PriceFrom"))),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
// Row i sits 10 dip from the left at a top of i*60 dip, 55 dip tall and as wide as the activity
// less 20 dip, which leaves a 5 dip gap between rows; row 2 starts at 120 dip.
mostCurrent._common._setmaxcontentheight(mostCurrent.activityBA,mostCurrent._svteetime,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbl.getObject()))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(float) (_i*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),(float) (mostCurrent._activity.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 }
};
return "";
}
public static String  _globals() throws Exception{
// A new scroll view for each activity instance, because a view belongs to the activity that
// created it.
mostCurrent._svteetime = new anywheresoftware.b4a.objects.ScrollViewWrapper();
return "";
}
/**
 * Keeps the tapped tee time and asks the server to lock it for the guest, with the tee time's ticks.
 */
public static String  _lblteetime_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
clsbooking _objbooking = null;
String[] _teetime = null;
long _ticks = 0L;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// Sender is the tapped label, and its tag holds its row index.
_lbl.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// Points _mapselectedteetime at that entry, so the tags must still match the current _lstteetime.
_mapselectedteetime.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lstteetime.Get((int)(BA.ObjectToNumber(_lbl.getTag())))));
_teetime = anywheresoftware.b4a.keywords.Common.Regex.Split("T",BA.ObjectToString(_mapselectedteetime.Get((Object)("TeeTime"))));
// These formats are process-wide and stay set after this sub returns.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
// Parses the date and time parts together into ticks; the time part must match HH:mm:ss, or
// DateTimeParse throws.
_ticks = anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(_teetime[(int) (0)],_teetime[(int) (1)]);
_objbooking = new clsbooking();
_objbooking._initialize(processBA,"EventReturnLock",modbookingteetime.getObject(),mostCurrent._main._cnsql);
// The result of the lock request comes back to _eventreturnlock.
_objbooking._lockbookingteetime(mostCurrent._main._intguestid,BA.ObjectToString(mostCurrent._modbookingcourse._mapselectedcourse.Get((Object)("ClubID"))),BA.ObjectToString(mostCurrent._modbookingcourse._mapselectedcourse.Get((Object)("CourseID"))),mostCurrent._modhome._selecteddate,_ticks);
// The dialog stays up until _eventreturnlock fails or _eventreturnbookingitem runs.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Loading");
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process and resets the shared list, the selection, the fees and the tax rate.
_mapselectedteetime = new anywheresoftware.b4a.objects.collections.Map();
_lstteetime = new anywheresoftware.b4a.objects.collections.List();
_dbladminfees = 0;
_dbladminfeesmin = 0;
_dbladminfeespercentage = 0;
_dbltaxrate = 0;
return "";
}
}
