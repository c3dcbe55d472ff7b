/*
 * Shows a scrollable list of courses for modhome's selected state and date, and opens the tee-time
 * screen for the course that is tapped. On create it asks a clsbooking object for the courses and
 * shows a progress dialog. EventReturnCourse hides the dialog and, on success, stores the list in
 * _lstcourse and adds one tappable label per course. lblCourse_click maps the tapped label back to
 * its list entry through the label's tag and points the static _mapselectedcourse at that entry.
 * The surrounding lifecycle code is the same wrapper main uses, relaying events to the _activity_
 * methods through a process BA and a per-instance activity BA.
 */
package com.b4a.gogolf;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class modbookingcourse extends Activity implements B4AActivity{
	public static modbookingcourse mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    public static WeakReference<Activity> previousOne;

    @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the first instance in the process builds processBA; later instances finish the
		// paused instance kept in previousOne.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.b4a.gogolf", "com.b4a.gogolf.modbookingcourse");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (modbookingcourse).");
				p.finish();
			}
		}
		mostCurrent = this;
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is posted here only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			// The check retries every 5 ms until the layout has a width, then fixes the layout
			// params to the measured size.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.b4a.gogolf", "com.b4a.gogolf.modbookingcourse");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // This runs main's process globals, which include this module's _process_globals, before
        // _globals builds the ScrollView that activity_create uses.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (modbookingcourse) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Resume is raised only if no other instance took over during the create event.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (modbookingcourse) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return modbookingcourse.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (modbookingcourse) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // The instance is kept only when it is not finishing, so a later onCreate can close this
        // paused instance.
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
        // activityBA is null before the first layout, when afterFirstLayout raises the first
        // resume itself.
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
            // The resume is dropped if a different instance is current, or if this one has been
            // collected.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (modbookingcourse) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
public static void initializeProcessGlobals() {
             try {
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
public modbookingsummary _modbookingsummary = null;
public modcropimage _modcropimage = null;
public modbookinghistory _modbookinghistory = null;
public imagedownloader _imagedownloader = null;
public modbookingpayment _modbookingpayment = null;
public modbookingteetime _modbookingteetime = null;
public static anywheresoftware.b4a.objects.collections.Map _mapselectedcourse = null;
public static anywheresoftware.b4a.objects.collections.List _lstcourse = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svcourse = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
clsbooking _objbooking = null;
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Courses"));
// The inner height starts at 0, and the view's events use the prefix svCourse.
mostCurrent._svcourse.Initialize2(mostCurrent.activityBA,(int) (0),"svCourse");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._svcourse.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight());
_objbooking = new clsbooking();
// The request is not guarded by _firsttime, so every create fetches the list again; the answer
// arrives at EventReturnCourse.
_objbooking._initialize(processBA,"EventReturnCourse",modbookingcourse.getObject(),mostCurrent._main._cnsql);
// modhome's selected state and date are read at this moment, so they must be chosen before this
// screen opens.
_objbooking._getbookingcourse(mostCurrent._modhome._strselectedstate,mostCurrent._modhome._selecteddate);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Loading");
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * One row per course, club and course name, tagged with its index in _lstcourse.
 */
public static String  _eventreturncourse(clsbooking _results) throws Exception{
anywheresoftware.b4a.objects.collections.Map _tmpmap = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _i = 0;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// On failure a long toast shows the error, no rows are added, and _lstcourse keeps its earlier
// contents.
if (_results._success==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_results._errormessage,anywheresoftware.b4a.keywords.Common.True);
return "";
 };
// The returned list is stored as is, and the click handler later indexes into it by row number.
_lstcourse = _results._lstresult;
// One Map wrapper is pointed at each course entry in turn.
_tmpmap = new anywheresoftware.b4a.objects.collections.Map();
{
// An empty list gives limit -1, so no rows are added.
final int limit = (int) (_lstcourse.getSize()-1);
for (_i = 0; _i <= limit; _i++) {
_tmpmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lstcourse.Get(_i)));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"lblCourse");
// The row's index is stored as its tag, and the click handler uses it to find the course again.
_lbl.setTag((Object)(_i));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setTextSize((float) (16));
_lbl.setText((Object)(BA.ObjectToString(_tmpmap.Get((Object)("ClubName")))+" - "+BA.ObjectToString(_tmpmap.Get((Object)("CourseName")))));
// The label is passed with 10 dip, i*60 dip, the activity width less 20 dip, 55 dip and 5 dip. For
// row i = 2 the second value is 120 dip, so consecutive rows step 60 dip apart.
mostCurrent._common._setmaxcontentheight(mostCurrent.activityBA,mostCurrent._svcourse,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbl.getObject()))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(float) (_i*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),(float) (mostCurrent._activity.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 }
};
return "";
}
public static String  _globals() throws Exception{
// initializeGlobals calls this before activity_create on every instance, so each instance gets a
// fresh ScrollView.
mostCurrent._svcourse = new anywheresoftware.b4a.objects.ScrollViewWrapper();
return "";
}
public static String  _lblcourse_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// A tag of 3 selects _lstcourse entry 3, and the static wrapper is pointed at that entry's map,
// where other modules can read it.
_mapselectedcourse.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lstcourse.Get((int)(BA.ObjectToNumber(_lbl.getTag())))));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._modbookingteetime.getObject()));
return "";
}
public static String  _process_globals() throws Exception{
// Both statics live for the whole process; they are created here once, through main's
// initializeProcessGlobals.
_mapselectedcourse = new anywheresoftware.b4a.objects.collections.Map();
_lstcourse = new anywheresoftware.b4a.objects.collections.List();
return "";
}
}
