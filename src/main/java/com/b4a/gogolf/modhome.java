/*
 * Runs the home screen, which shows a date label, a state spinner and Search and Profile buttons,
 * all placed in code once the window has a size. On the first start of the process, onCreate
 * builds the shared process BA, then posts WaitForLayout, which polls every 5 ms until the root
 * layout is measured and hands over to afterFirstLayout. That step creates the activity BA, raises
 * globals to make fresh view wrappers, then raises activity_create and activity_resume. The static
 * fields mostCurrent, isFirst, afterFirstLayout and previousOne carry lifecycle state across
 * instances, so a paused or replaced instance skips later events. The picked date and state are
 * static, so they outlive any single instance.
 */
package com.b4a.gogolf;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class modhome extends Activity implements B4AActivity{
	/**
	 * Points to the instance that last ran onCreate or onResume, and onPause sets it to null; the
	 * static subs below reach the views only through it, so they need a live current instance.
	 */
	public static modhome mostCurrent;
	/**
	 * Set to false in each onCreate and to true by WaitForLayout once the measured size is pinned;
	 * after that the poll stops rescheduling itself.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first instance in this process has raised activity_create; it decides whether
	 * onCreate builds processBA or finishes an older instance, and it is passed to the create
	 * event.
	 */
	static boolean isFirst = true;
	BALayout layout;
	/**
	 * Shared by every instance in the process and created only by the first onCreate, so later
	 * instances reuse it and the subs it has loaded.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds a paused instance that was not finishing, so the next onCreate can finish it and only
     * one home screen stays alive; the weak reference does not keep that activity in memory.
     */
    public static WeakReference<Activity> previousOne;

    @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.b4a.gogolf", "com.b4a.gogolf.modhome");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (modhome).");
				p.finish();
			}
		}
		mostCurrent = this;
        // The link stays null until afterFirstLayout sets it to this instance's own BA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the new instance's poll does not stop at once because an earlier instance
		// already completed its layout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when startFromActivity returns true; the same
        // Runnable is also passed to that call.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops when the layout step has already run, or when the screen was paused before the
			// poll got this far.
			if (afterFirstLayout || mostCurrent == null)
				return;
			// A width of 0 means the window is not measured yet, so the poll retries after 5 ms;
			// otherwise _activity_create would compute control widths as 0 minus two margins, a
			// negative number.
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
        // A newer instance may have become current while the poll was pending; only the current
        // instance builds its BA and raises events.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.b4a.gogolf", "com.b4a.gogolf.modhome");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering at 0 for the views this instance will create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Order matters here. Globals raises _globals, which creates new view wrappers;
        // _activity_create then calls Initialize on them. Without this step those fields would
        // still be null.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (modhome) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after the create event, so _activity_create receives true on the process's
		// first start and false on every later one.
		isFirst = false;
		// The create handler may leave another instance current, or this one paused; in that case
		// the resume event is not raised from here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (modhome) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return modhome.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Null when the first layout never finished; no create event was raised then, so no pause
        // event is raised either.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (modhome) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing tells the handler whether the screen is closing (true) or only going to the
        // background (false).
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance kept in the background is remembered, for the next onCreate to finish.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Dropped on destroy so a later onCreate does not try to finish this instance.
		previousOne = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // activityBA is still null on the first resume after creation, where afterFirstLayout
        // raises the resume event itself; on later resumes the event is posted, so it runs after
        // onResume returns.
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
            // Skipped if the instance was paused or replaced between the post and the run.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (modhome) Resume **");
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
                // Finds initializeProcessGlobals on the class named main in the app's package and
                // calls it statically; any lookup or call failure is rethrown unchecked, which
                // aborts the create step.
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
public modprofile _modprofile = null;
public modbookingconfirmation _modbookingconfirmation = null;
public modbookingcourse _modbookingcourse = null;
public modbookingsummary _modbookingsummary = null;
public modcropimage _modcropimage = null;
public modbookinghistory _modbookinghistory = null;
public imagedownloader _imagedownloader = null;
public modbookingpayment _modbookingpayment = null;
public modbookingteetime _modbookingteetime = null;
/**
 * 0 means no date has been picked yet, and _activity_create then fills in the current time; being
 * static, a later pick survives the screen being rebuilt until _process_globals resets it.
 */
public static long _selecteddate = 0L;
/**
 * Empty until Search is pressed; after that it holds the spinner's selected text.
 */
public static String _strselectedstate = "";
public anywheresoftware.b4a.objects.LabelWrapper _lbldate = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sprstate = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsearch = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnprofile = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
clscommoncode _objcommoncode = null;
float _margin = 0f;
float _width = 0f;
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("goGolf"));
// The date to play is today until the guest picks another.
if (_selecteddate==0) { 
_selecteddate = anywheresoftware.b4a.keywords.Common.DateTime.getNow();};
// The margin is 20 dip on each side. For example, with a 1080 px wide activity and 20 dip = 60 px,
// the controls are 1080 - 60 - 60 = 960 px wide.
_margin = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_width = (float) (mostCurrent._activity.getWidth()-_margin-_margin);
mostCurrent._lbldate.Initialize(mostCurrent.activityBA,"lblDate");
mostCurrent._lbldate.setTextSize((float) (18));
mostCurrent._lbldate.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbldate.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_showdate();
mostCurrent._sprstate.Initialize(mostCurrent.activityBA,"sprState");
mostCurrent._sprstate.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The states come from comcommoncode, which main synced at the start.
_objcommoncode = new clscommoncode();
// Called with an empty event name and the home module as target; this code reads _lstvalue right
// after _getcommoncode returns, so it relies on the values being filled by then.
_objcommoncode._initialize(processBA,"",modhome.getObject(),mostCurrent._main._cnsql);
_objcommoncode._getcommoncode("State");
mostCurrent._sprstate.AddAll(_objcommoncode._lstvalue);
mostCurrent._btnsearch.Initialize(mostCurrent.activityBA,"btnSearch");
mostCurrent._btnsearch.setText((Object)("Search"));
mostCurrent._btnprofile.Initialize(mostCurrent.activityBA,"btnProfile");
mostCurrent._btnprofile.setText((Object)("Profile"));
// Each control is 50 dip tall and starts 60 dip below the previous one (0, 60, 120 and 180 dip
// under the top margin), which leaves 10 dip between them.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbldate.getObject()),(int) (_margin),(int) (_margin),(int) (_width),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._sprstate.getObject()),(int) (_margin),(int) (_margin+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),(int) (_width),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnsearch.getObject()),(int) (_margin),(int) (_margin+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120))),(int) (_width),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnprofile.getObject()),(int) (_margin),(int) (_margin+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (180))),(int) (_width),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnprofile_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._modprofile.getObject()));
return "";
}
public static String  _btnsearch_click() throws Exception{
// The pick is saved in a static field before the booking-course screen starts, so it stays
// readable after this screen pauses.
_strselectedstate = mostCurrent._sprstate.getSelectedItem();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._modbookingcourse.getObject()));
return "";
}
public static String  _globals() throws Exception{
// Runs on every activity creation before _activity_create, giving the new instance wrappers that
// are not tied to an earlier instance's views.
mostCurrent._lbldate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sprstate = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._btnsearch = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnprofile = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _lbldate_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _m = null;
int _z = 0;
_m = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
// The dialog opens on the date currently shown.
_m.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_selecteddate));
_m.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_selecteddate));
_m.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_selecteddate));
_z = _m.Show(" ","Date to play","Confirm","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// Only Confirm changes the date; Cancel or any other response keeps both the old value and the old
// label.
if (_z==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_selecteddate = _m.getDateTicks();
_showdate();
 };
return "";
}
public static String  _process_globals() throws Exception{
_selecteddate = 0L;
_strselectedstate = "";
return "";
}
public static String  _showdate() throws Exception{
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd MMMM yyyy");
mostCurrent._lbldate.setText((Object)(anywheresoftware.b4a.keywords.Common.DateTime.Date(_selecteddate)));
return "";
}
}
