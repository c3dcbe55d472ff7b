/*
 * Runs the Android screen where a user confirms a tee-time booking. It shows a payment-method
 * spinner, a pax selector, golfer panels and a running total, then saves the booking and hands a
 * payment request to modbookingpayment. Lifecycle callbacks pass through processBA, which raises
 * the lowercase-named event subs further down. Static fields hold the screen state that those subs
 * share through mostCurrent. _showbookingitem has to run before any click handler, because it
 * creates the views, copies the selected tee time and fetches the payment methods whose callback
 * first fills in the totals.
 */
package com.b4a.gogolf;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * A single live instance is tracked in mostCurrent, and one process-wide BA in processBA is shared
 * by every instance. The static subs below reach views and maps only through mostCurrent, so they
 * act on whichever instance last ran onCreate or onResume.
 */
public class modbookingconfirmation extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared to null in onPause. WaitForLayout, ResumeMessage
	 * and afterFirstLayout compare against it so that an instance that has been replaced stops its
	 * work.
	 */
	public static modbookingconfirmation mostCurrent;
	/**
	 * Set to true by WaitForLayout once the root layout has a width, and reset to false in every
	 * onCreate, so each new instance waits for its own measured layout before afterFirstLayout
	 * runs.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create event has been raised in this process. It decides
	 * whether onCreate builds processBA and is passed to activity_create as FirstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created only on the first onCreate of the process. Later instances reuse it, so any state
	 * registered in it survives an activity being recreated.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance, so at most one copy of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached answer to whether an activity_keypress sub exists. Null means it has not been checked
     * yet; onKeyDown fills it on the first key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

/**
 * The list is created lazily on the first item. Items only become real menu entries when
 * onCreateOptionsMenu next runs, and afterFirstLayout asks for that on API 11 and up.
 */
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
	/**
	 * On the first creation it builds processBA; on later ones it finishes any stale previous
	 * instance. It then installs an empty BALayout and polls for its size, because the event subs
	 * cannot lay out views until the layout has been measured.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.b4a.gogolf", "com.b4a.gogolf.modbookingconfirmation");
			// Registers the subs of this class with processBA so that subExists and raiseEvent can
			// look them up by name.
			processBA.loadHtSubs(this.getClass());
	        // Screen density, for example 2.0, which makes one dip equal two pixels in the
	        // DipToCurrent calls used for every layout size below.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The check against this keeps a recreated instance from finishing itself when the
			// weak reference still points at it.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (modbookingconfirmation).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		mostCurrent = this;
        // Drops the old instance's activity BA until afterFirstLayout stores a fresh one, so
        // nothing reaches views of a finished activity through it.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset for each instance; without it WaitForLayout would return at once and
		// afterFirstLayout would never run for this activity.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when startFromActivity returns true;
        // startFromActivity also receives wl.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Runs once per instance, after the first measured layout. It builds the activity BA and
	 * wrapper, runs the process globals and the globals, and raises activity_create followed by
	 * activity_resume. Work on an instance that is no longer mostCurrent is abandoned.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.b4a.gogolf", "com.b4a.gogolf.modbookingconfirmation");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "com.b4a.gogolf.modbookingconfirmation", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come before globals, and both come before activity_create, because the
        // event subs read the wrappers and maps that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (modbookingconfirmation) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create has seen true, so FirstTime is true once per process.
		isFirst = false;
		// activity_create can bring up another instance in the meantime; the resume event is then
		// skipped for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (modbookingconfirmation) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Called through reflection so that the options menu is rebuilt with any items
				// added during activity_create.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * When an activity_actionbarhomeclick sub exists, the action-bar home button is enabled. A
	 * hook can take over the whole menu; otherwise each stored B4AMenuItem becomes a menu entry
	 * with its own click listener.
	 */
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
         if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
             return true;
		// With no stored items it returns false, and Android then shows no options menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Only items marked addToBar are promoted to the action bar, and then only if
                    // there is room.
                    if (bmi.addToBar) {
				        java.lang.reflect.Method m = android.view.MenuItem.class.getMethod("setShowAsAction", int.class);
				        m.invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so an item named mnuSave raises
			// mnusave_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 /**
  * The action-bar home button raises activity_actionbarhomeclick and is reported as handled; every
  * other item goes to the default handling.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
 @Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The lookup avoids raising an event that has no sub to receive it.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises <eventName>_click with the clicked item's title as the sender and always reports the
	 * click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class itself; clsbooking, clsbuddy and CallSubDelayed callers use it as the
     * target when they call subs of this activity by name.
     */
    public static Class<?> getObject() {
		return modbookingconfirmation.class;
	}
	/**
	 * A hook may consume the key first. When an activity_keypress sub exists, Back on API 18 and
	 * up is consumed at once and the sub runs from a posted runnable, while other keys run the sub
	 * synchronously and fall through to Android only if it returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				// Because onKeyDown has already returned true, Android does not close the activity
				// for Back; the posted runnable decides later whether to finish it.
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Wraps activity_keypress. runDirectly returns true when the key is consumed: a true or null
	 * result consumes it, and a false result for Back finishes the activity and still reports the
	 * key as consumed.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// With this screen's _activity_keypress, Back returns false and lands in the finish
			// branch below, while every other key returns true here.
			if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
	}
	/**
	 * Mirrors onKeyDown for key releases, with no special case for Back. A true or null result
	 * from activity_keyup consumes the release.
	 */
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Returns early when _activity is null, which happens when the pause comes before
     * afterFirstLayout. Otherwise it raises activity_pause with isFinishing as UserClosed and
     * clears mostCurrent. If the activity is not finishing it records it in previousOne.
     */
    @Override 	
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		// Open message boxes are closed before the pause event so they are not left attached to a
		// paused window.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (modbookingconfirmation) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference so the next onCreate has no stale instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * The resume event is posted instead of raised directly, so it runs after onResume returns and
     * only if this instance is still current.
     */
    @Override 	
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly so a queued resume keeps no finished activity alive. run raises
     * activity_resume only when mostCurrent is still that same activity.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (modbookingconfirmation) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
    /**
     * Re-posts itself every 5 ms until the root layout has a non-zero width. It then pins the
     * layout params to the measured size and calls afterFirstLayout exactly once per instance,
     * guarded by the afterFirstLayout flag.
     */
    static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// mostCurrent is null after onPause, so a poll that fires during a pause stops here.
			if (mostCurrent == null)
				return;
			// Poll until the root layout has been measured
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
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// processBA gets the full result; hooks receive only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and gives the new instance fresh view wrappers
	 * and maps.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Only the first permission and its grant result are reported to activity_permissionresult. An
     * empty permissions array is reported as an empty name with false.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        Object[] res;
        if (permissions.length > 0)
            res = new Object[] {permissions[0], grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        else
            res = new Object[] {"", false};
        
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, res);
            
    }
	/**
	 * Calls initializeProcessGlobals of the package's main class through reflection. Any failure,
	 * such as the class or method not being found, is rethrown as an unchecked RuntimeException.
	 */
	public static void initializeProcessGlobals() {
		 try {
			    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Number of golfers booked. It is set from MinPax in _showbookingitem and then by each pax tap,
 * and it drives the scroll height, the fee base and how many guest entries _btnconfirm_click
 * collects.
 */
public static int _intselectedpax = 0;
/**
 * Golfer panel number last tapped, taken from a tag such as pnlGolfer-3. _eventreturnselection
 * uses it to choose which panel's labels to fill.
 */
public static int _intselectedtag = 0;
/**
 * Vertical pitch of one golfer panel in pixels: its height plus the margin, minus 2dip. It is
 * measured from panel 1 in _showbookingitem.
 */
public static long _lnggolferpanel = 0L;
/**
 * Y position in pixels where the first golfer panel starts, just below the pax panel and its
 * margin.
 */
public static long _lngstartpanel = 0L;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svconfirmation = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlpaymentmethod = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlpax = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlgolfer = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblselect = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpax = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltotal = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldisplay = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imggolfer = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnconfirm = null;
/**
 * Processing fee in currency units, rounded to two decimals by _calculatetotal, and shown through
 * _pnlsummary_click.
 */
public static double _dblprocessing = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsummary = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sprpaymentmethod = null;
public static long _lngselecteddate = 0L;
/**
 * Display name of the payment method currently selected in the spinner; it is sent to clsbooking
 * as PaymentName.
 */
public static String _strpaymentmethod = "";
/**
 * Grand total, gross plus tax, from _calculatetotal. It is shown in _lbltotal and sent as both
 * BookTotal and the payment Amount.
 */
public static double _dbltotal = 0;
public static double _dblsurcharge = 0;
public static double _dblgross = 0;
public static double _dbladminfees = 0;
public static double _dbltaxamount = 0;
public static double _dbltaxrate = 0;
public httputils2service _httputils2service = null;
public anywheresoftware.b4a.objects.collections.Map _tmpmap = null;
public anywheresoftware.b4a.objects.collections.List _lstpaymentmethod = null;
/**
 * The entry of _lstpaymentmethod matching the spinner's selection. Its fee fields drive the
 * surcharge and processing fee, and its gateway code is sent with the payment.
 */
public anywheresoftware.b4a.objects.collections.Map _mapselectedpayment = null;
/**
 * After _showbookingitem it refers to the same Map wrapper as
 * modbookingteetime._mapselectedteetime, so it supplies PriceFrom, MinPax and the package fields.
 */
public anywheresoftware.b4a.objects.collections.Map _mapselectedteetime = null;
public b4a.example.dateutils _dateutils = null;
public com.b4a.gogolf.main _main = null;
public com.b4a.gogolf.modlogin _modlogin = null;
public com.b4a.gogolf.common _common = null;
public com.b4a.gogolf.starter _starter = null;
public com.b4a.gogolf.slidingpanels _slidingpanels = null;
public com.b4a.gogolf.modbookingdate _modbookingdate = null;
public com.b4a.gogolf.modbuddylist _modbuddylist = null;
public com.b4a.gogolf.modhome _modhome = null;
public com.b4a.gogolf.modprofile _modprofile = null;
public com.b4a.gogolf.modbookingcourse _modbookingcourse = null;
public com.b4a.gogolf.modbookingsummary _modbookingsummary = null;
public com.b4a.gogolf.modcropimage _modcropimage = null;
public com.b4a.gogolf.modbookinghistory _modbookinghistory = null;
public com.b4a.gogolf.imagedownloader _imagedownloader = null;
public com.b4a.gogolf.modbookingpayment _modbookingpayment = null;
public com.b4a.gogolf.modbookingteetime _modbookingteetime = null;
/**
 * Nothing is built here; the screen's views come from _showbookingitem.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
return "";
}
/**
 * Returns whether the key is consumed. Every key other than Back is swallowed, because the consume
 * flag starts out true and only the Back case clears it.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
boolean _consume = false;
_consume = anywheresoftware.b4a.keywords.Common.True;
// switchObjectToInt gives 0 when the key code equals KEYCODE_BACK and no case index otherwise, so
// every other key leaves the switch unchanged.
switch (BA.switchObjectToInt(_keycode,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK)) {
case 0: {
// Back frees the held tee time and lets the activity close
_releasebookingteetime();
_consume = anywheresoftware.b4a.keywords.Common.False;
 break; }
}
;
return _consume;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Builds one guest map per selected golfer from the tagged labels, then a booking map from the tee
 * time, the course, the logged-in user and the current fee fields. It sends both to clsbooking,
 * whose reply arrives in _eventreturnupdatebooking. If any selected golfer has no name, a message
 * is shown and nothing is saved.
 */
public static String  _btnconfirm_click() throws Exception{
clsbooking _objbooking = null;
anywheresoftware.b4a.objects.collections.Map _tmpinfo = null;
anywheresoftware.b4a.objects.collections.List _lstguest = null;
anywheresoftware.b4a.objects.collections.List _lstpayment = null;
int _i = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _c = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_objbooking = new clsbooking();
_tmpinfo = new anywheresoftware.b4a.objects.collections.Map();
_lstguest = new anywheresoftware.b4a.objects.collections.List();
_lstpayment = new anywheresoftware.b4a.objects.collections.List();
_tmpinfo.Initialize();
_lstguest.Initialize();
_lstpayment.Initialize();
// One guest entry per selected pax, read from the labels tagged with the golfer number
{
final int step15 = 1;
// The limit is read once, so a pax count of 0 collects no guests and still sends the booking.
final int limit15 = _intselectedpax;
_i = 1 ;
for (;_i <= limit15 ;_i = _i + step15 ) {
// A new Map is made for each guest, so every list entry is a separate map even though the field is
// reused.
mostCurrent._tmpmap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._tmpmap.Initialize();
_c = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
// The whole view tree is scanned for each guest, because a tag like lblFullName3 identifies a
// label only by its number and not by its panel.
final anywheresoftware.b4a.BA.IterableList group20 = mostCurrent._activity.GetAllViewsRecursive();
final int groupLen20 = group20.getSize()
;int index20 = 0;
;
for (; index20 < groupLen20;index20++){
_c.setObject((android.view.View)(group20.Get(index20)));
if (_c.getTag()!= null) { 
switch (BA.switchObjectToInt(_c.getTag(),("Hide"+BA.NumberToString(_i)),("lblFullName"+BA.NumberToString(_i)),("lblCardID"+BA.NumberToString(_i)),("lblGuestID"+BA.NumberToString(_i)),("lblOfficialIndex"+BA.NumberToString(_i)))) {
case 0: {
// The Press To Add overlay for this golfer is hidden while scanning, even when the loop later
// stops on a missing name.
_c.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 1: {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(_c.getObject()));
// A golfer whose name label is still empty stops the whole confirmation before any request is
// made.
if ((_lbl.getText()).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Please select buddy before proceed.","goGolf",mostCurrent.activityBA);
return "";
 };
mostCurrent._tmpmap.Put((Object)("GuestName"),(Object)(_lbl.getText()));
 break; }
case 2: {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(_c.getObject()));
// Empty card ID, guest ID and handicap labels are left out of the guest map rather than stored as
// empty strings.
if ((_lbl.getText()).equals("") == false) { 
mostCurrent._tmpmap.Put((Object)("CardID"),(Object)(_lbl.getText()));
 };
 break; }
case 3: {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(_c.getObject()));
if ((_lbl.getText()).equals("") == false) { 
mostCurrent._tmpmap.Put((Object)("GuestID"),(Object)(_lbl.getText()));
 };
 break; }
case 4: {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(_c.getObject()));
if ((_lbl.getText()).equals("") == false) { 
mostCurrent._tmpmap.Put((Object)("HcapIndex"),(Object)(_lbl.getText()));
 };
 break; }
}
;
 };
 }
};
// The package fields come from the one selected tee time, so every guest gets the same package and
// price.
mostCurrent._tmpmap.Put((Object)("CoursePriceID"),(Object)(0));
mostCurrent._tmpmap.Put((Object)("PackageType"),mostCurrent._mapselectedteetime.Get((Object)("PackageType")));
mostCurrent._tmpmap.Put((Object)("PackageDesc"),mostCurrent._mapselectedteetime.Get((Object)("PackageDesc")));
mostCurrent._tmpmap.Put((Object)("PackagePrice"),mostCurrent._mapselectedteetime.Get((Object)("PriceFrom")));
_lstguest.Add((Object)(mostCurrent._tmpmap.getObject()));
 }
};
// The reply is routed to _eventreturnupdatebooking of this class; the connection comes from main.
_objbooking._initialize(processBA,"EventReturnUpdateBooking",getObject(),mostCurrent._main._cnsql);
_tmpinfo.Put((Object)("ClubID"),mostCurrent._modbookingcourse._mapselectedcourse.Get((Object)("ClubID")));
_tmpinfo.Put((Object)("CourseID"),mostCurrent._modbookingcourse._mapselectedcourse.Get((Object)("CourseID")));
// These tee-time fields are read through modbookingteetime's map, which is the same object as this
// class's _mapselectedteetime.
_tmpinfo.Put((Object)("TxnDate"),mostCurrent._modbookingteetime._mapselectedteetime.Get((Object)("TxnDate")));
_tmpinfo.Put((Object)("Session"),mostCurrent._modbookingteetime._mapselectedteetime.Get((Object)("Session")));
_tmpinfo.Put((Object)("TeeTime"),mostCurrent._modbookingteetime._mapselectedteetime.Get((Object)("TeeTime")));
_tmpinfo.Put((Object)("TeeBox"),mostCurrent._modbookingteetime._mapselectedteetime.Get((Object)("TeeBox")));
_tmpinfo.Put((Object)("GuestID"),(Object)(mostCurrent._main._intguestid));
_tmpinfo.Put((Object)("TotalPax"),(Object)(_intselectedpax));
_tmpinfo.Put((Object)("BookStatus"),(Object)("PENDING"));
_tmpinfo.Put((Object)("PaymentStatus"),(Object)("PENDING"));
_tmpinfo.Put((Object)("CurrencyCode"),(Object)("MYR"));
_tmpinfo.Put((Object)("CurrencyRate"),(Object)(0));
// The fee and total fields hold whatever the last _calculatetotal produced, so they follow the pax
// and payment method chosen last.
_tmpinfo.Put((Object)("TaxRate"),(Object)(_dbltaxrate));
_tmpinfo.Put((Object)("BookGross"),(Object)(_dblgross));
_tmpinfo.Put((Object)("BookDiscount"),(Object)(0));
_tmpinfo.Put((Object)("BookAdminFees"),(Object)(_dbladminfees));
_tmpinfo.Put((Object)("BookSurcharge"),(Object)(_dblsurcharge));
_tmpinfo.Put((Object)("BookTax"),(Object)(_dbltaxamount));
_tmpinfo.Put((Object)("BookTotal"),(Object)(_dbltotal));
_tmpinfo.Put((Object)("PaymentIDRef"),(Object)(0));
_tmpinfo.Put((Object)("AgreedTerms"),(Object)("True"));
_tmpinfo.Put((Object)("SpecialRequest"),(Object)(""));
_tmpinfo.Put((Object)("Remarks"),(Object)(""));
_tmpinfo.Put((Object)("ContactPhoneNo"),(Object)(""));
_tmpinfo.Put((Object)("ContactName"),(Object)(mostCurrent._main._strfullname));
_tmpinfo.Put((Object)("ContactEmail"),(Object)("contact@mail.example"));
_tmpinfo.Put((Object)("IsSentConfirmationEmail"),(Object)("False"));
_tmpinfo.Put((Object)("IsSentNotificationEmail"),(Object)("False"));
_tmpinfo.Put((Object)("UserID"),(Object)(mostCurrent._main._strcardid));
_tmpinfo.Put((Object)("PaymentSurcharge"),(Object)(0));
_tmpinfo.Put((Object)("PaymentProcessFee"),(Object)(0));
// When the payment-method list did not load, _mapselectedpayment is an empty initialized map and
// these two lookups find no key.
_tmpinfo.Put((Object)("PaymentSurchargePercentage"),mostCurrent._mapselectedpayment.Get((Object)("SurchargeFeePercentage")));
_tmpinfo.Put((Object)("PaymentProcessingPercentage"),mostCurrent._mapselectedpayment.Get((Object)("ProcessingFeePercentage")));
_tmpinfo.Put((Object)("PaymentName"),(Object)(mostCurrent._strpaymentmethod));
// The payment list is passed empty; payment itself happens later through modbookingpayment.
_objbooking._updatebooking(_tmpinfo,_lstguest,_lstpayment);
return "";
}
/**
 * Turns the tee-time price, pax count, admin-fee rules, payment fees and tax rate into the fee
 * fields. Each fee is rounded to two decimals by formatting it without grouping and parsing it
 * back; grouping would add separators that parseDouble rejects. Example: price 100 for 2 pax gives
 * 200; 5% admin with a minimum of 15 gives 15; a 2% surcharge on 215 gives 4.30; 1.5% processing
 * on 219.30 gives 3.29; gross is 222.59; 6% tax gives 13.36; total 235.95.
 */
public static String  _calculatetotal() throws Exception{
double _dbltotalprice = 0;
_dbltotalprice = BA.ObjectToNumber(mostCurrent._mapselectedteetime.Get((Object)("PriceFrom")))*_intselectedpax;
_dbladminfees = (double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modbookingteetime._dbladminfeespercentage*_dbltotalprice/(double)100,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
if (_dbladminfees<mostCurrent._modbookingteetime._dbladminfeesmin) { 
_dbladminfees = mostCurrent._modbookingteetime._dbladminfeesmin;
 };
// A non-zero fixed amount overrides the percentage-based fee. Without a payment method (the list
// did not load) both fees are 0.
if (mostCurrent._mapselectedpayment.GetDefault((Object)("SurchargeFeeFixAmount"),(Object)(0)).equals((Object)(0))==false) { 
_dblsurcharge = BA.ObjectToNumber(mostCurrent._mapselectedpayment.Get((Object)("SurchargeFeeFixAmount")));
 }else {
_dblsurcharge = (double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2((_dbltotalprice+_dbladminfees)*BA.ObjectToNumber(mostCurrent._mapselectedpayment.GetDefault((Object)("SurchargeFeePercentage"),(Object)(0)))/(double)100,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
 };
// Processing is charged on the price, the admin fee and the surcharge, so it compounds on the
// surcharge.
if (mostCurrent._mapselectedpayment.GetDefault((Object)("ProcessingFeeFixAmount"),(Object)(0)).equals((Object)(0))==false) { 
_dblprocessing = BA.ObjectToNumber(mostCurrent._mapselectedpayment.Get((Object)("ProcessingFeeFixAmount")));
 }else {
_dblprocessing = (double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2((_dbltotalprice+_dbladminfees+_dblsurcharge)*BA.ObjectToNumber(mostCurrent._mapselectedpayment.GetDefault((Object)("ProcessingFeePercentage"),(Object)(0)))/(double)100,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
 };
// Gross is the sum of the four parts; only tax is added on top of it.
_dblgross = _dbltotalprice+_dbladminfees+_dblsurcharge+_dblprocessing;
// Tax is charged on the whole gross, fees included, and rounded separately, so the total can
// differ by a cent from rounding the total once.
_dbltaxamount = (double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(_dblgross*_dbltaxrate/(double)100,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
_dbltotal = _dblgross+_dbltaxamount;
return "";
}
/**
 * Closes the progress dialog that _pnlgolfer_click opened. On success it hands the buddy list to
 * ShowBuddy in modbuddylist; on failure the dialog simply closes.
 */
public static String  _eventreturnbuddy(clsbuddy _tmpbuddy) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_tmpbuddy._success==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,(Object)(mostCurrent._modbuddylist.getObject()),"ShowBuddy",(Object)(_tmpbuddy._lstresult));
 };
return "";
}
/**
 * On success it shows a message, finishes this screen and starts modhome. A false result changes
 * nothing.
 */
public static String  _eventreturnpayment(boolean _success) throws Exception{
if (_success==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Payment made successfully","goGolf",mostCurrent.activityBA);
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._modhome.getObject()));
 };
return "";
}
/**
 * Handles the reply to _getpaymentmethod. _mapselectedpayment is reset first, so after a failed
 * load it stays empty and the fees fall back to their zero defaults. Either way the totals are
 * recalculated and shown, for example as MYR 235.95.
 */
public static String  _eventreturnpaymentmethod(clsbooking _tmpbookingobj) throws Exception{
anywheresoftware.b4a.objects.collections.List _lstname = null;
anywheresoftware.b4a.objects.collections.Map _tmpmap = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_lstname = new anywheresoftware.b4a.objects.collections.List();
_lstname.Initialize();
mostCurrent._mapselectedpayment.Initialize();
if (_tmpbookingobj._success==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._lstpaymentmethod = _tmpbookingobj._lstresult;
_tmpmap = new anywheresoftware.b4a.objects.collections.Map();
{
final anywheresoftware.b4a.BA.IterableList group4 = _tmpbookingobj._lstresult;
final int groupLen4 = group4.getSize()
;int index4 = 0;
;
for (; index4 < groupLen4;index4++){
_tmpmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(group4.Get(index4)));
// Names are added in list order, so spinner position N matches _lstpaymentmethod index N;
// _sprpaymentmethod_itemclick depends on this.
_lstname.Add(_tmpmap.Get((Object)("Name")));
 }
};
mostCurrent._sprpaymentmethod.AddAll(_lstname);
// The spinner starts on the first payment method
mostCurrent._mapselectedpayment.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._lstpaymentmethod.Get((int) (0))));
// The name is read from the spinner so that _strpaymentmethod starts with the same value the
// spinner shows.
mostCurrent._strpaymentmethod = mostCurrent._sprpaymentmethod.getSelectedItem();
 };
_calculatetotal();
mostCurrent._lbltotal.setText((Object)("MYR "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_dbltotal,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
return "";
}
/**
 * Copies FullName, Salutation, CardID, GuestID and OfficialIndex from the given guest map into the
 * labels of golfer panel _intselectedtag and hides that panel's Press To Add overlay. It relies on
 * _pnlgolfer_click having set the tag first.
 */
public static String  _eventreturnselection(anywheresoftware.b4a.objects.collections.Map _selectedguest) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _c = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_c = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// Fill the labels of the golfer panel that was tapped
{
final anywheresoftware.b4a.BA.IterableList group4 = mostCurrent._activity.GetAllViewsRecursive();
final int groupLen4 = group4.getSize()
;int index4 = 0;
;
for (; index4 < groupLen4;index4++){
_c.setObject((android.view.View)(group4.Get(index4)));
if (_c.getTag()!= null) { 
// The labels are found by tag across the whole activity; the number suffix limits matches to one
// panel, for example lblCardID3 for panel 3.
switch (BA.switchObjectToInt(_c.getTag(),("Hide"+BA.NumberToString(_intselectedtag)),("lblFullName"+BA.NumberToString(_intselectedtag)),("lblSalutation"+BA.NumberToString(_intselectedtag)),("lblCardID"+BA.NumberToString(_intselectedtag)),("lblGuestID"+BA.NumberToString(_intselectedtag)),("lblOfficialIndex"+BA.NumberToString(_intselectedtag)))) {
case 0: {
_c.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 1: {
_lbl.setObject((android.widget.TextView)(_c.getObject()));
_lbl.setText(_selectedguest.Get((Object)("FullName")));
 break; }
case 2: {
_lbl.setObject((android.widget.TextView)(_c.getObject()));
_lbl.setText(_selectedguest.Get((Object)("Salutation")));
 break; }
case 3: {
_lbl.setObject((android.widget.TextView)(_c.getObject()));
_lbl.setText(_selectedguest.Get((Object)("CardID")));
 break; }
case 4: {
_lbl.setObject((android.widget.TextView)(_c.getObject()));
_lbl.setText(_selectedguest.Get((Object)("GuestID")));
 break; }
case 5: {
_lbl.setObject((android.widget.TextView)(_c.getObject()));
_lbl.setText(_selectedguest.Get((Object)("OfficialIndex")));
 break; }
}
;
 };
 }
};
return "";
}
/**
 * Handles the reply to _btnconfirm_click. When the result has rows, the first row's BookingID
 * becomes the order number of a SALE payment request. The request goes to ShowPayment in
 * modbookingpayment and is also kept in _tmpmap. An empty result does nothing and shows nothing.
 */
public static String  _eventreturnupdatebooking(clsbooking _objbooking) throws Exception{
anywheresoftware.b4a.objects.collections.Map _reqmap = null;
anywheresoftware.b4a.objects.collections.Map _tmpmap = null;
if (_objbooking._lstresult.getSize()!=0) { 
mostCurrent._tmpmap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._tmpmap.Initialize();
_reqmap = new anywheresoftware.b4a.objects.collections.Map();
_tmpmap = new anywheresoftware.b4a.objects.collections.Map();
_reqmap.Initialize();
_tmpmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_objbooking._lstresult.Get((int) (0))));
// Payment request built from the saved booking
_reqmap.Put((Object)("OrderNumber"),_tmpmap.Get((Object)("BookingID")));
// The amount is sent as text with exactly two decimals and no grouping, for example 235.95.
_reqmap.Put((Object)("Amount"),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(_dbltotal,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
_reqmap.Put((Object)("CustEmail"),(Object)(mostCurrent._main._stremail));
_reqmap.Put((Object)("TransactionType"),(Object)("SALE"));
// The gateway code comes from the payment method selected in the spinner.
_reqmap.Put((Object)("PymtMethod"),mostCurrent._mapselectedpayment.Get((Object)("PaymentGatewayPaymentCode")));
_reqmap.Put((Object)("PaymentDesc"),(Object)("GoGolf Mobile App"));
_reqmap.Put((Object)("CurrencyCode"),(Object)("MYR"));
_reqmap.Put((Object)("CustName"),(Object)(mostCurrent._main._strfullname));
_reqmap.Put((Object)("CustPhone"),(Object)("6"));
mostCurrent._tmpmap = _reqmap;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,(Object)(mostCurrent._modbookingpayment.getObject()),"ShowPayment",(Object)(mostCurrent._tmpmap));
 };
return "";
}
/**
 * Asks clsbooking for the payment methods; the answer arrives later in _eventreturnpaymentmethod,
 * so the totals stay unset until then.
 */
public static String  _getpaymentmethod() throws Exception{
clsbooking _objbooking = null;
_objbooking = new clsbooking();
_objbooking._initialize(processBA,"EventReturnPaymentMethod",getObject(),mostCurrent._main._cnsql);
_objbooking._getpaymentmethod();
return "";
}
/**
 * Runs through the globals event for every new instance and gives it fresh wrappers, maps and
 * zeroed fees. _intselectedpax is not set here; _process_globals and _showbookingitem set it.
 */
public static String  _globals() throws Exception{
mostCurrent._svconfirmation = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnlpaymentmethod = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlpax = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlgolfer = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblselect = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpax = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltotal = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldisplay = new anywheresoftware.b4a.objects.LabelWrapper();
_intselectedtag = 0;
_lnggolferpanel = 0L;
_lngstartpanel = 0L;
mostCurrent._imggolfer = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btnconfirm = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlsummary = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._sprpaymentmethod = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._tmpmap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._lstpaymentmethod = new anywheresoftware.b4a.objects.collections.List();
_dblprocessing = 0;
mostCurrent._mapselectedpayment = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._mapselectedteetime = new anywheresoftware.b4a.objects.collections.Map();
_lngselecteddate = 0L;
mostCurrent._strpaymentmethod = "";
_dbltotal = 0;
_dblsurcharge = 0;
_dblgross = 0;
_dbltotal = 0;
_dbladminfees = 0;
_dblsurcharge = 0;
_dbltaxamount = 0;
_dbltaxrate = 0;
return "";
}
/**
 * Recolors all pax labels black, makes the tapped one white and slides the green highlight under
 * it. It takes the pax count from the label text, resizes the scroll content and recalculates the
 * total.
 */
public static String  _lblpax_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// Reset every pax label before highlighting the tapped one
{
// The pax panel is iterated as a list of its children; only labels tagged lblPax are recolored, so
// the highlight keeps its look.
final anywheresoftware.b4a.BA.IterableList group3 = mostCurrent._pnlpax;
final int groupLen3 = group3.getSize()
;int index3 = 0;
;
for (; index3 < groupLen3;index3++){
_lbl.setObject((android.widget.TextView)(group3.Get(index3)));
if (_lbl.getTag()!= null && (_lbl.getTag()).equals((Object)("lblPax"))) { 
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
 }
};
mostCurrent._lblpax = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpax.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The label text, such as 3, is parsed as a double and truncated to an int.
_intselectedpax = (int)(Double.parseDouble(mostCurrent._lblpax.getText()));
if (_intselectedpax>2) { 
// The height works out to the bottom of the last shown golfer panel plus the margin, minus 2dip,
// plus 50dip. Example at density 2 with start 300 and pitch 196 for 3 pax: 300 + 588 + 8 + 100 =
// 996 px.
mostCurrent._svconfirmation.getPanel().setHeight((int) (_lngstartpanel+_lnggolferpanel*_intselectedpax+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))*(_intselectedpax-1)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
 }else {
mostCurrent._svconfirmation.getPanel().setHeight((int) (_lngstartpanel+_lnggolferpanel*_intselectedpax+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))*(_intselectedpax-1)));
 };
mostCurrent._lblpax.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The 50dip highlight starts 12dip left of the 25dip label, which puts its centre within half a
// dip of the label's centre; it moves over 500 ms.
mostCurrent._lblselect.SetLayoutAnimated((int) (500),(int) (mostCurrent._lblpax.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),mostCurrent._lblselect.getTop(),mostCurrent._lblselect.getWidth(),mostCurrent._lblselect.getHeight());
_calculatetotal();
mostCurrent._lbltotal.setText((Object)("MYR "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_dbltotal,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
return "";
}
public static String  _msgconfirm_click(String _tmpstr) throws Exception{
return "";
}
/**
 * Reads the tapped panel's number from its tag. For any panel but 1, which belongs to the
 * logged-in user, it fetches the user's buddies and shows a progress dialog until
 * _eventreturnbuddy hides it. A tap on panel 1 does nothing.
 */
public static String  _pnlgolfer_click() throws Exception{
clsbuddy _objbuddy = null;
mostCurrent._pnlgolfer = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlgolfer.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_objbuddy = new clsbuddy();
// Panel tags are "pnlGolfer-<n>"
_intselectedtag = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.Regex.Split("-",BA.ObjectToString(mostCurrent._pnlgolfer.getTag()))[(int) (1)]));
if (_intselectedtag!=1) { 
_objbuddy._initialize(processBA,"EventReturnBuddy",getObject(),mostCurrent._main._cnsql);
_objbuddy._getbuddy(mostCurrent._main._strcardid);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Loading");
 };
return "";
}
/**
 * Sends the surcharge, admin fee and processing fee from the last _calculatetotal to ShowSummary
 * in modbookingsummary. Gross, tax and total are not part of the map.
 */
public static String  _pnlsummary_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _tmpmap = null;
_tmpmap = new anywheresoftware.b4a.objects.collections.Map();
_tmpmap.Initialize();
_tmpmap.Put((Object)("dblSurcharge"),(Object)(_dblsurcharge));
_tmpmap.Put((Object)("dblAdminFees"),(Object)(_dbladminfees));
_tmpmap.Put((Object)("dblProcessing"),(Object)(_dblprocessing));
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,(Object)(mostCurrent._modbookingsummary.getObject()),"ShowSummary",(Object)(_tmpmap));
return "";
}
/**
 * Runs once per process through initializeProcessGlobals and starts the pax count at 0.
 */
public static String  _process_globals() throws Exception{
_intselectedpax = 0;
return "";
}
/**
 * Asks clsbooking to release the tee time held for the logged-in guest ID. It is called when Back
 * leaves the screen.
 */
public static String  _releasebookingteetime() throws Exception{
clsbooking _objbooking = null;
_objbooking = new clsbooking();
_objbooking._initialize(processBA,"EventReleaseBookingTeeTime",getObject(),mostCurrent._main._cnsql);
_objbooking._releasebookingteetime(mostCurrent._main._intguestid);
return "";
}
/**
 * Builds the whole screen in order: a 50dip summary bar at the top, a Confirm button at the
 * bottom, and a scroll view holding the payment panel, the pax panel and four golfer panels. The
 * order matters: the pax panel's bottom and panel 1's height give _lngstartpanel and
 * _lnggolferpanel, which size the scroll content. Payment methods are requested last, and their
 * callback fills in the first total.
 */
public static String  _showbookingitem(anywheresoftware.b4a.objects.collections.List _lstbookingitem) throws Exception{
float _margin = 0f;
float _gap = 0f;
float _width = 0f;
float _maxcontentwidth = 0f;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cnv = null;
anywheresoftware.b4a.objects.collections.List _lstlines = null;
int _i = 0;
float _yvalue = 0f;
float _fladdress = 0f;
float _scrollheight = 0f;
int _p = 0;
float _flbuddy = 0f;
anywheresoftware.b4a.objects.drawable.ColorDrawable _roundrect25 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _roundrect5 = null;
mostCurrent._activity.setTitle("Booking Confirmation");
mostCurrent._activity.setTitleColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Shares the tee-time map instead of copying it, so PriceFrom and MinPax are read live from
// modbookingteetime.
mostCurrent._mapselectedteetime = mostCurrent._modbookingteetime._mapselectedteetime;
mostCurrent._btnconfirm.Initialize(mostCurrent.activityBA,"btnConfirm");
mostCurrent._btnconfirm.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (160),(int) (10)));
mostCurrent._btnconfirm.setText((Object)("Confirm"));
mostCurrent._btnconfirm.setTextSize((float) (20));
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lblpax,"",(int) (0),(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._fontavenirnextmedium.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL)),anywheresoftware.b4a.keywords.Common.Colors.White,(int) (18));
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",(int) (0),(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._fontavenirnextmedium.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL)),anywheresoftware.b4a.keywords.Common.Colors.White,(int) (18));
mostCurrent._lbldisplay.setText((Object)("Summary"));
_intselectedpax = (int) (0);
_lngselecteddate = mostCurrent._modhome._selecteddate;
// The admin fee copied here is replaced by _calculatetotal; the tax rate copied on the next line
// is what _calculatetotal actually uses.
_dbladminfees = mostCurrent._modbookingteetime._dbladminfees;
_dbltaxrate = mostCurrent._modbookingteetime._dbltaxrate;
_margin = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_gap = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_width = (float) (mostCurrent._activity.getWidth());
// Content width between the two margins; for example 1080 px wide at density 3 gives a 30 px
// margin and 1020 px.
_maxcontentwidth = (float) (_width-_margin-_margin);
_cnv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_lstlines = new anywheresoftware.b4a.objects.collections.List();
_i = 0;
_yvalue = 0f;
_fladdress = 0f;
_scrollheight = 0f;
_p = 0;
_flbuddy = 0f;
mostCurrent._pnlsummary.Initialize(mostCurrent.activityBA,"pnlSummary");
mostCurrent._pnlsummary.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (130),(int) (0),(int) (180)));
_lstlines.Initialize();
mostCurrent._svconfirmation.Initialize2(mostCurrent.activityBA,(int) (0),"svConfirmation");
mostCurrent._svconfirmation.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (245),(int) (245)));
// The scroll view covers the whole activity; the Confirm button and summary bar are added after it
// and are drawn over its top and bottom edges.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._svconfirmation.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight());
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbltotal,"",(int) (2),(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._fontavenirnextmedium.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL)),anywheresoftware.b4a.keywords.Common.Colors.White,(int) (18));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnconfirm.getObject()),(int) (0),(int) (mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (_width),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._pnlsummary.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_width/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._pnlsummary.AddView((android.view.View)(mostCurrent._lbltotal.getObject()),(int) (_width/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_width/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlsummary.getObject()),(int) (0),(int) (0),(int) (_width),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_roundrect5 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// White rounded background with a 5dip radius and a 1dip black border for the payment panel.
_roundrect5.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._fontavenirnextmedium.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL)),anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (12));
mostCurrent._lbldisplay.setText((Object)("Payment Method"));
mostCurrent._pnlpaymentmethod.Initialize(mostCurrent.activityBA,"pnlPaymentMethod");
mostCurrent._pnlpaymentmethod.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnlpaymentmethod.setBackground((android.graphics.drawable.Drawable)(_roundrect5.getObject()));
_roundrect25 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_roundrect25.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Gray);
// _yvalue is still 0 here, so the payment panel is placed one margin plus 50dip down; at density 2
// that is 120 px.
_scrollheight = (float) (_yvalue+_margin+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._common._setmaxcontentheight(mostCurrent.activityBA,mostCurrent._svconfirmation,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(android.view.View)(mostCurrent._pnlpaymentmethod.getObject())),_margin,_scrollheight,(float) (_width-_margin-_margin),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._sprpaymentmethod.Initialize(mostCurrent.activityBA,"sprPaymentMethod");
// The spinner starts 100dip in, leaving the first 100dip for the Payment Method caption added
// below.
mostCurrent._pnlpaymentmethod.AddView((android.view.View)(mostCurrent._sprpaymentmethod.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._pnlpaymentmethod.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._sprpaymentmethod.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._sprpaymentmethod.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnlpaymentmethod.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (0),(int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._pnlpax.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlpax.setBackground((android.graphics.drawable.Drawable)(_roundrect25.getObject()));
_roundrect25 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A green 50dip square with a 25dip radius draws as a circle, which becomes the selected-pax
// highlight.
_roundrect25.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),(int) (0),(int) (0));
// The pax panel is placed one margin below the payment panel.
_scrollheight = (float) (mostCurrent._pnlpaymentmethod.getTop()+mostCurrent._pnlpaymentmethod.getHeight()+_margin);
mostCurrent._common._setmaxcontentheight(mostCurrent.activityBA,mostCurrent._svconfirmation,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(android.view.View)(mostCurrent._pnlpax.getObject())),_margin,_scrollheight,(float) (_width-_margin-_margin),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_yvalue = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._lblselect.Initialize(mostCurrent.activityBA,"lblSelect");
mostCurrent._lblselect.setBackground((android.graphics.drawable.Drawable)(_roundrect25.getObject()));
// Labels run from MinPax up to 4; MinPax 2 gives labels 2, 3 and 4, and MinPax above 4 gives no
// labels and no highlight.
_intselectedpax = (int) (BA.ObjectToNumber(mostCurrent._mapselectedteetime.Get((Object)("MinPax"))));
// One selectable pax label from the minimum pax up to 4; the round highlight sits behind the first
{
final int step172 = 1;
final int limit172 = (int) (4);
_i = _intselectedpax ;
for (;_i <= limit172 ;_i = _i + step172 ) {
mostCurrent._lblpax.Initialize(mostCurrent.activityBA,"lblPax");
mostCurrent._lblpax.setTag((Object)("lblPax"));
mostCurrent._lblpax.setTextSize((float) (16));
mostCurrent._lblpax.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
mostCurrent._lblpax.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._fontavenirnextmedium.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL));
// _p counts the labels placed, starting at 0. The first label starts selected, and the highlight
// is added just before it so it is drawn underneath.
if (_p==0) { 
mostCurrent._lblpax.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnlpax.AddView((android.view.View)(mostCurrent._lblselect.getObject()),(int) (_maxcontentwidth/(double)2-_gap-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 }else {
mostCurrent._lblpax.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
mostCurrent._lblpax.setText((Object)(_i));
// Labels step 60dip apart from the middle of the content width; at density 2 with 1000 px, p 0 is
// at x 490 and p 1 at x 610.
mostCurrent._pnlpax.AddView((android.view.View)(mostCurrent._lblpax.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))*_p+_maxcontentwidth/(double)2-_gap),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+_yvalue),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
_p = _p+1;
 }
};
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._fontavenirnextmedium.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL)),anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (12));
mostCurrent._lbldisplay.setText((Object)("Number of Pax"));
mostCurrent._pnlpax.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_gap-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),(int) (_maxcontentwidth/(double)2-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_yvalue = (float) (mostCurrent._pnlpax.getTop()+mostCurrent._pnlpax.getHeight()+_margin);
// Golfer panels start here, one margin below the pax panel.
_lngstartpanel = (long) (_yvalue);
// One panel per golfer; panels 2 to 4 are covered by a "Press To Add" label until a buddy is chosen
{
final int step213 = 1;
final int limit213 = (int) (4);
_p = 1 ;
for (;_p <= limit213 ;_p = _p + step213 ) {
// Holds the y positions of this panel's horizontal separator lines; it is cleared so lines from
// the previous panel are not redrawn.
_lstlines.Clear();
mostCurrent._pnlgolfer.Initialize(mostCurrent.activityBA,"pnlGolfer");
mostCurrent._pnlgolfer.setTag((Object)("pnlGolfer-"+BA.NumberToString(_p)));
mostCurrent._pnlgolfer.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The panel is placed at the running _yvalue with zero height; its height is set after its
// contents have been laid out.
mostCurrent._common._setmaxcontentheight(mostCurrent.activityBA,mostCurrent._svconfirmation,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(android.view.View)(mostCurrent._pnlgolfer.getObject())),_margin,_yvalue,(float) (_width-_margin-_margin),(float) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._imggolfer.Initialize(mostCurrent.activityBA,"");
mostCurrent._imggolfer.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Golfer.png").getObject()));
mostCurrent._pnlgolfer.AddView((android.view.View)(mostCurrent._imggolfer.getObject()),(int) (_gap),(int) (_margin),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",(int) (0),(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._fontavenirnextmedium.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL)),anywheresoftware.b4a.keywords.Common.Colors.Black,(int) (18));
mostCurrent._lbldisplay.setText((Object)("#"+BA.NumberToString(_p)));
mostCurrent._pnlgolfer.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (mostCurrent._imggolfer.getLeft()+mostCurrent._imggolfer.getWidth()+_gap),(int) (_margin),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
// X where the right-hand column starts: past the 45dip image, the 45dip #n label and three gaps.
_flbuddy = (float) (mostCurrent._lbldisplay.getLeft()+mostCurrent._lbldisplay.getWidth()+_gap);
if (_p==1) { 
// The first golfer is the logged-in user
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"lblOfficialIndex"+BA.NumberToString(_p),(int) (0),(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._fontavenirnextmedium.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL)),anywheresoftware.b4a.keywords.Common.Colors.Black,(int) (18));
mostCurrent._lbldisplay.setText((Object)(mostCurrent._main._strofficialindex));
// Hidden labels are still found by GetAllViewsRecursive, so their tagged values reach the guest
// map in _btnconfirm_click.
mostCurrent._lbldisplay.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlgolfer.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_flbuddy),(int) (_margin),(int) (_maxcontentwidth/(double)2-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"lblGuestID"+BA.NumberToString(_p),(int) (0),(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._fontavenirnextmedium.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL)),anywheresoftware.b4a.keywords.Common.Colors.Black,(int) (18));
mostCurrent._lbldisplay.setText((Object)(mostCurrent._main._intguestid));
mostCurrent._lbldisplay.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlgolfer.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_flbuddy),(int) (_margin),(int) (_maxcontentwidth/(double)2-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"lblCardID"+BA.NumberToString(_p),(int) (0),(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._fontavenirnextmedium.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL)),anywheresoftware.b4a.keywords.Common.Colors.Black,(int) (18));
mostCurrent._lbldisplay.setText((Object)(mostCurrent._main._strcardid));
mostCurrent._pnlgolfer.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_flbuddy),(int) (_margin),(int) (_maxcontentwidth/(double)2-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 }else {
// Panels 2 to 4 get empty tagged labels that _eventreturnselection fills once a buddy is chosen.
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"lblOfficialIndex"+BA.NumberToString(_p),(int) (0),(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._fontavenirnextmedium.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL)),anywheresoftware.b4a.keywords.Common.Colors.Black,(int) (18));
mostCurrent._lbldisplay.setText((Object)(""));
mostCurrent._lbldisplay.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlgolfer.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_flbuddy),(int) (_margin),(int) (_maxcontentwidth/(double)2-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"lblGuestID"+BA.NumberToString(_p),(int) (0),(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._fontavenirnextmedium.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL)),anywheresoftware.b4a.keywords.Common.Colors.Black,(int) (18));
mostCurrent._lbldisplay.setText((Object)(""));
mostCurrent._lbldisplay.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlgolfer.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_flbuddy),(int) (_margin),(int) (_maxcontentwidth/(double)2-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"lblCardID"+BA.NumberToString(_p),(int) (0),(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._fontavenirnextmedium.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL)),anywheresoftware.b4a.keywords.Common.Colors.Black,(int) (18));
mostCurrent._lbldisplay.setText((Object)(""));
mostCurrent._pnlgolfer.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_flbuddy),(int) (_margin),(int) (_maxcontentwidth-_flbuddy-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 };
// The three tagged labels share one position, so the card ID label's bottom is taken as the bottom
// of the row.
_yvalue = (float) (mostCurrent._lbldisplay.getTop()+mostCurrent._lbldisplay.getHeight()+_margin);
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",(int) (0),(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._fontavenirnextmedium.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL)),anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (12));
mostCurrent._lbldisplay.setText((Object)("Member No."));
mostCurrent._pnlgolfer.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_flbuddy),(int) (_yvalue),(int) (_maxcontentwidth-_flbuddy-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_yvalue = (float) (mostCurrent._lbldisplay.getTop()+mostCurrent._lbldisplay.getHeight()+_margin);
// One separator line is recorded under the member-number caption.
_lstlines.Add((Object)(_yvalue));
_fladdress = (float) (_yvalue+_margin);
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"lblSalutation"+BA.NumberToString(_p),(int) (0),(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._fontavenirnextmedium.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL)),anywheresoftware.b4a.keywords.Common.Colors.Black,(int) (18));
if (_p==1) { 
mostCurrent._lbldisplay.setText((Object)(mostCurrent._main._strsalutation));
 }else {
mostCurrent._lbldisplay.setText((Object)(""));
 };
// Salutation sits in the left column and the full name to the right of the divider at _flbuddy.
mostCurrent._pnlgolfer.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_gap),(int) (_fladdress),(int) (_flbuddy-_gap-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"lblFullName"+BA.NumberToString(_p),(int) (0),(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._fontavenirnextmedium.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL)),anywheresoftware.b4a.keywords.Common.Colors.Black,(int) (18));
if (_p==1) { 
mostCurrent._lbldisplay.setText((Object)(mostCurrent._main._strfullname));
 }else {
mostCurrent._lbldisplay.setText((Object)(""));
 };
mostCurrent._pnlgolfer.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_flbuddy),(int) (_fladdress),(int) (_maxcontentwidth-_flbuddy-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_yvalue = (float) (mostCurrent._lbldisplay.getTop()+mostCurrent._lbldisplay.getHeight()+_margin);
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",(int) (0),(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._fontavenirnextmedium.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL)),anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (12));
mostCurrent._lbldisplay.setText((Object)("Salutation"));
mostCurrent._pnlgolfer.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_gap),(int) (_yvalue),(int) (_maxcontentwidth-_flbuddy-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",(int) (0),(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._fontavenirnextmedium.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL)),anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (12));
mostCurrent._lbldisplay.setText((Object)("Name"));
mostCurrent._pnlgolfer.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_flbuddy),(int) (_yvalue),(int) (_maxcontentwidth-_gap-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_yvalue = (float) (mostCurrent._lbldisplay.getTop()+mostCurrent._lbldisplay.getHeight()+_margin);
// The height is taken from the last caption's bottom plus the margin, so the canvas below draws
// within the full panel.
mostCurrent._pnlgolfer.setHeight((int) (_yvalue));
_cnv.Initialize((android.view.View)(mostCurrent._pnlgolfer.getObject()));
{
final int step279 = 1;
final int limit279 = (int) (_lstlines.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit279 ;_i = _i + step279 ) {
// Each recorded y gets a full-width horizontal line in main's line colour and stroke width.
_cnv.DrawLine((float) (0),(float) (BA.ObjectToNumber(_lstlines.Get(_i))),(float) (mostCurrent._pnlgolfer.getWidth()),(float) (BA.ObjectToNumber(_lstlines.Get(_i))),mostCurrent._main._colorline,mostCurrent._main._linestrokewidth);
 }
};
// The vertical divider sits one gap left of the right-hand column and runs the full height of the
// panel.
_cnv.DrawLine((float) (_flbuddy-_gap),(float) (0),(float) (_flbuddy-_gap),(float) (mostCurrent._pnlgolfer.getHeight()),mostCurrent._main._colorline,mostCurrent._main._linestrokewidth);
if (_p!=1) { 
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._fontavenirnextmedium.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL)),anywheresoftware.b4a.keywords.Common.Colors.White,(int) (18));
mostCurrent._lbldisplay.setText((Object)("Press To Add"));
// The Hide<p> tag lets _btnconfirm_click and _eventreturnselection find and hide this overlay for
// panel p.
mostCurrent._lbldisplay.setTag((Object)("Hide"+BA.NumberToString(_p)));
mostCurrent._lbldisplay.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (231),(int) (154),(int) (0)));
// The overlay covers the entire panel, so an empty panel shows only Press To Add.
mostCurrent._pnlgolfer.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (0),(int) (0),mostCurrent._pnlgolfer.getWidth(),mostCurrent._pnlgolfer.getHeight());
 };
_yvalue = (float) (mostCurrent._pnlgolfer.getTop()+mostCurrent._pnlgolfer.getHeight()+_margin);
if (_p==1) { 
// Only panel 1 is measured; all four panels have the same layout. Example at density 2: top 300,
// height 180 and margin 20 give _yvalue 500 and a pitch of 500 - 300 - 4 = 196.
_lnggolferpanel = (long) ((_yvalue-_lngstartpanel)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 };
 }
};
// The same rule as lblPax_Click: above 2 pax the extra 50dip keeps the last golfer panel clear of
// the Confirm button.
if (_intselectedpax>2) { 
// With MinPax above 2 the content is extended by 50dip, as in _lblpax_click, so that both paths
// give the same height for the same pax count.
mostCurrent._svconfirmation.getPanel().setHeight((int) (_lngstartpanel+_lnggolferpanel*_intselectedpax+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))*(_intselectedpax-1)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
 }else {
mostCurrent._svconfirmation.getPanel().setHeight((int) (_lngstartpanel+_lnggolferpanel*_intselectedpax+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))*(_intselectedpax-1)));
 };
// Requested after the layout so that the spinner and _lbltotal exist when
// _eventreturnpaymentmethod fills them.
_getpaymentmethod();
return "";
}
/**
 * The spinner position is used directly as an index into _lstpaymentmethod, which relies on the
 * spinner having been filled in list order. The total is then recalculated with the new fees.
 */
public static String  _sprpaymentmethod_itemclick(int _position,Object _value) throws Exception{
mostCurrent._strpaymentmethod = mostCurrent._sprpaymentmethod.getSelectedItem();
mostCurrent._mapselectedpayment.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._lstpaymentmethod.Get(_position)));
_calculatetotal();
mostCurrent._lbltotal.setText((Object)("MYR "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_dbltotal,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
return "";
}
}
