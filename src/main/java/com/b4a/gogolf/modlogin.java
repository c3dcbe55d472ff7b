/*
 * Runs the sign-in screen, which shows username, password, full name and email fields with Log In
 * and Sign Up buttons stacked in code once the window is measured. Each button passes the typed
 * text to a new clsprofile, naming this module and the event EventLogin, and then shows a progress
 * dialog. The outcome returns through _eventlogin, which hides the dialog and then either copies
 * the guest into main's fields and opens home, or shows the error in a toast. The lifecycle
 * follows the same pattern as the home screen: one BA per process, a 5 ms layout poll, then the
 * globals, create and resume events, with static fields marking the current instance.
 */
package com.b4a.gogolf;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class modlogin extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static subs reach the fields and
	 * buttons only through it.
	 */
	public static modlogin mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True until activity_create has been raised once in this process.
	 */
	static boolean isFirst = true;
	BALayout layout;
	/**
	 * Built only by the first instance's onCreate and kept for the life of the process.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weakly holds an instance that went to the background without finishing, so the next onCreate
     * can finish it.
     */
    public static WeakReference<Activity> previousOne;

    @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.b4a.gogolf", "com.b4a.gogolf.modlogin");
			// Loads this class's subs into the process BA so that events raised by name, such as
			// activity_create, reach the matching subs below.
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (modlogin).");
				// Finishing the older instance leaves only one login screen alive.
				p.finish();
			}
		}
		mostCurrent = this;
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Cleared so the new instance's poll is not stopped early by an earlier instance's
		// completed layout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			// A zero width means the window is not measured yet, so the poll retries in 5 ms; each
			// field's width is the activity width minus two margins and would otherwise be
			// negative.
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
        // Skips the build when a newer instance replaced this one during the wait.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.b4a.gogolf", "com.b4a.gogolf.modlogin");
        // Published to the shared process BA only now, once this instance's own BA exists.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();
        // Raises globals, whose sub creates the six wrappers; _activity_create initializes those
        // wrappers, so it must come after this call.
        initializeGlobals();
        BA.LogInfo("** Activity (modlogin) Create, isFirst = " + isFirst + " **");
        // isFirst is still true here on the process's first creation and is cleared on the next
        // line.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because the screen can be paused or replaced while the create handler
		// runs; in that case no resume event is raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (modlogin) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return modlogin.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        // No finished layout means no create event was raised, so no pause event is raised either.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (modlogin) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // A screen that is finishing is not kept for the next onCreate to close.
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
        // The first resume after creation is raised by afterFirstLayout; later resumes are posted
        // here and run after onResume returns.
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
            // Dropped if this instance stopped being current before the posted message ran.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (modlogin) Resume **");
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
                // Reflects into the main class of the app's package; a missing class or method, or
                // an exception thrown inside it, comes out as a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public b4a.example.dateutils _dateutils = null;
public main _main = null;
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
public modbookingteetime _modbookingteetime = null;
public anywheresoftware.b4a.objects.EditTextWrapper _tfusername = null;
public anywheresoftware.b4a.objects.EditTextWrapper _tfpassword = null;
public anywheresoftware.b4a.objects.EditTextWrapper _tffullname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _tfemail = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnlogin = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsignup = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
int _i = 0;
float _margin = 0f;
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("goGolf"));
// The text fields are read only when a button is clicked, so they are given no event name; only
// the two buttons report clicks.
mostCurrent._tfusername.Initialize(mostCurrent.activityBA,"");
mostCurrent._tfusername.setHint("Username");
mostCurrent._tfpassword.Initialize(mostCurrent.activityBA,"");
mostCurrent._tfpassword.setHint("Password");
// text password input
mostCurrent._tfpassword.setInputType((int) (129));
mostCurrent._tffullname.Initialize(mostCurrent.activityBA,"");
mostCurrent._tffullname.setHint("Full Name (sign up)");
mostCurrent._tfemail.Initialize(mostCurrent.activityBA,"");
mostCurrent._tfemail.setHint("Email (sign up)");
mostCurrent._btnlogin.Initialize(mostCurrent.activityBA,"btnLogin");
mostCurrent._btnlogin.setText((Object)("Log In"));
mostCurrent._btnsignup.Initialize(mostCurrent.activityBA,"btnSignUp");
mostCurrent._btnsignup.setText((Object)("Sign Up"));
// Rows are 55 dip apart and 50 dip tall, leaving 5 dip gaps, and _i counts rows; for example _i =
// 3 puts the full-name field at margin + 165 dip. Each width is the activity width minus the 20
// dip margin on both sides.
_margin = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_i = 0;
// Screen order is username, password, Log In, then the sign-up-only full name and email fields,
// then Sign Up.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._tfusername.getObject()),(int) (_margin),(int) (_margin+_i*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))),(int) (mostCurrent._activity.getWidth()-_margin-_margin),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_i = (int) (_i+1);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._tfpassword.getObject()),(int) (_margin),(int) (_margin+_i*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))),(int) (mostCurrent._activity.getWidth()-_margin-_margin),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_i = (int) (_i+1);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnlogin.getObject()),(int) (_margin),(int) (_margin+_i*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))),(int) (mostCurrent._activity.getWidth()-_margin-_margin),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_i = (int) (_i+1);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._tffullname.getObject()),(int) (_margin),(int) (_margin+_i*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))),(int) (mostCurrent._activity.getWidth()-_margin-_margin),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_i = (int) (_i+1);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._tfemail.getObject()),(int) (_margin),(int) (_margin+_i*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))),(int) (mostCurrent._activity.getWidth()-_margin-_margin),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_i = (int) (_i+1);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnsignup.getObject()),(int) (_margin),(int) (_margin+_i*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))),(int) (mostCurrent._activity.getWidth()-_margin-_margin),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnlogin_click() throws Exception{
clsprofile _objprofile = null;
_objprofile = new clsprofile();
// The profile object calls back EventLogin on this module, which leads to _eventlogin.
_objprofile._initialize(processBA,"EventLogin",modlogin.getObject(),mostCurrent._main._cnsql);
// The result is not read here; it arrives later in _eventlogin.
_objprofile._getprofile(mostCurrent._tfusername.getText(),mostCurrent._tfpassword.getText(),"Normal");
// Shown after the request is sent; _eventlogin hides it whatever the outcome.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Logging in");
return "";
}
public static String  _btnsignup_click() throws Exception{
clsprofile _objprofile = null;
_objprofile = new clsprofile();
_objprofile._initialize(processBA,"EventLogin",modlogin.getObject(),mostCurrent._main._cnsql);
// Sign Up reuses the username and password fields together with the two sign-up fields; empty
// fields are sent as empty text without a check in this sub.
_objprofile._createprofile(mostCurrent._tfusername.getText(),mostCurrent._tfemail.getText(),mostCurrent._tfpassword.getText(),mostCurrent._tffullname.getText(),"",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Signing up");
return "";
}
/**
 * Log In and Sign Up end here. On success the guest's fields go to main's globals and home opens;
 * on failure the server's reason is shown and nothing is stored.
 */
public static String  _eventlogin(clsprofile _results) throws Exception{
// Hidden before the success check, because whichever button was pressed showed it.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_results._success) { 
// Copied into main's static fields so the guest stays available after this screen closes.
mostCurrent._main._intguestid = _results._intguestid;
mostCurrent._main._strfullname = _results._strfullname;
mostCurrent._main._stremail = _results._stremail;
mostCurrent._main._strcardid = _results._strcardid;
mostCurrent._main._strsalutation = _results._strsalutation;
mostCurrent._main._strofficialindex = _results._strofficialindex;
mostCurrent._main._strprofileimageurl = _results._strprofileimageurl;
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._modhome.getObject()));
// Closes the login screen after starting home, so pressing Back from home does not return to it.
mostCurrent._activity.Finish();
 }else {
// A long toast shows the server's reason, and the fields keep their text for another try.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_results._errormessage,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _globals() throws Exception{
// Created fresh on each activity creation so the new instance does not reuse the previous
// instance's views.
mostCurrent._tfusername = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._tfpassword = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._tffullname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._tfemail = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnlogin = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnsignup = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
