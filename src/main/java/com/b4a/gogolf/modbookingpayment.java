/*
 * Posts a payment request as JSON to a URL read from resources, and turns the JSON reply into a
 * paid or unpaid flag. _showpayment serialises the given map, posts it with an httpjob whose
 * target is this activity, and shows a progress dialog. _jobdone hides the dialog, reads the Paid
 * field, hands the flag on and finishes the activity. The rest is the same lifecycle wrapper main
 * uses, relaying create, pause and resume to the _activity_ methods through a process BA and a
 * per-instance activity BA.
 */
package com.b4a.gogolf;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class modbookingpayment extends Activity implements B4AActivity{
	public static modbookingpayment mostCurrent;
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
		// processBA is built once per process; a later instance finishes the paused one still held
		// in previousOne.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.b4a.gogolf", "com.b4a.gogolf.modbookingpayment");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (modbookingpayment).");
				p.finish();
			}
		}
		mostCurrent = this;
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms poll for the first layout is posted only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			// A width of 0 means no layout pass has happened yet, so the check retries in 5 ms
			// before pinning the measured size into the layout params.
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
		activityBA = new BA(this, layout, processBA, "com.b4a.gogolf", "com.b4a.gogolf.modbookingpayment");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Process globals, which set _strpaymenturl, run before the create event.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (modbookingpayment) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Resume is skipped if another instance became current during create.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (modbookingpayment) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return modbookingpayment.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        // If the activity pauses before the first layout, no pause event is raised.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (modbookingpayment) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an unfinished instance is remembered, so the next onCreate can close it.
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
        // The first resume comes from afterFirstLayout; later resumes are posted and checked in
        // ResumeMessage.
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
            // The resume is ignored if another instance is current or if this one is gone.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (modbookingpayment) Resume **");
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
public modbookingcourse _modbookingcourse = null;
public modbookingsummary _modbookingsummary = null;
public modcropimage _modcropimage = null;
public modbookinghistory _modbookinghistory = null;
public imagedownloader _imagedownloader = null;
public modbookingteetime _modbookingteetime = null;
public static String _strpaymenturl = "";
public static String  _activity_create(boolean _firsttime) throws Exception{
// Nothing is requested on create; the request begins only when _showpayment is called.
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Payment"));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _globals() throws Exception{
return "";
}
/**
 * The gateway's answer goes back to the confirmation's EventReturnPayment, and this screen closes.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jsonparser = null;
boolean _paid = false;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// The flag defaults to false, so a failed request reports unpaid.
_paid = anywheresoftware.b4a.keywords.Common.False;
if (_job._success) { 
_jsonparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jsonparser.Initialize(_job._getstring());
// The reply must be a JSON object; its Paid field, as in {"Paid": true}, becomes the result.
_paid = BA.ObjectToBoolean(_jsonparser.NextObject().Get((Object)("Paid")));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Error: "+_job._errormessage,anywheresoftware.b4a.keywords.Common.True);
 };
// The job is released after its reply has been read and before the flag is passed on.
_job._release();
// CallSubDelayed2 defers the call until the confirmation activity can receive it. Finishing right
// after that closes this screen on success and failure alike.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,(Object)(mostCurrent._modbookingconfirmation.getObject()),"EventReturnPayment",(Object)(_paid));
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
// The payment gateway's address is a setting (a string resource) that points at this machine.
_strpaymenturl = BA.applicationContext.getString(R.string.payment_url);
return "";
}
/**
 * Posts the payment request to the payment gateway.
 */
public static String  _showpayment(anywheresoftware.b4a.objects.collections.Map _payment) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _generator = null;
_generator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
// The map becomes a JSON object string, so its values must be types the generator can write, such
// as strings, numbers, booleans, lists and maps.
_generator.Initialize(_payment);
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
// The job name Payment and this activity as its target send the reply to _jobdone here.
_job._initialize(processBA,"Payment",modbookingpayment.getObject());
// The JSON is sent as a POST body to the URL read from resources in _process_globals.
_job._poststring(_strpaymenturl,_generator.ToString());
// The dialog uses this activity's BA through mostCurrent, so _showpayment must run while this
// activity is current; _jobdone hides the dialog.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Processing payment");
return "";
}
}
