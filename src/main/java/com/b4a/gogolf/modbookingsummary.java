/*
 * Shows a booking summary screen and connects the Android activity lifecycle to the event runtime
 * held in processBA. onCreate builds the process-wide BA on the first launch and finishes any
 * older instance that is still alive. It then polls with WaitForLayout until the root layout has a
 * width, and afterFirstLayout raises the globals, activity_create and activity_resume events in
 * that order. Menu, key, focus, intent, pause, resume and permission callbacks are passed on as
 * named events or hooks, with mostCurrent and previousOne as static state shared by every
 * instance. showsummary reads the selections stored by other modules plus a fee map, stacks labels
 * on a scrolling panel, totals the charges with GST and draws separator lines, while createitem
 * builds a smaller two-column card from a map.
 */
package com.b4a.gogolf;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Each instance owns its own activityBA and view wrappers, while processBA, mostCurrent, isFirst
 * and afterFirstLayout are static and so are shared by every instance of this screen in the
 * process.
 */
public class modbookingsummary extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. The static subs showsummary and
	 * createitem reach the views only through it, so they need a resumed instance whose
	 * afterFirstLayout has already run.
	 */
	public static modbookingsummary mostCurrent;
	/**
	 * False from onCreate until WaitForLayout sees a measured layout; once it is true, any later
	 * run of the same runnable returns at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised, so the first-launch
	 * branch of onCreate and the SHELL event happen only once.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object, built on the first onCreate; every event, hook and sub lookup
	 * in this class goes through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime object bound to this activity and its layout; it stays null until
	 * afterFirstLayout, and onResume reads that null as a sign that creation has not finished.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to the instance that was last paused without finishing; a new onCreate finishes
     * that instance, and onDestroy clears the link.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached answer to whether an activity_keypress sub exists; null until the first key press,
     * then reused so that the lookup happens once per instance.
     */
    private Boolean onKeySubExist = null;
    /**
     * Same cache for activity_keyup, filled on the first key release.
     */
    private Boolean onKeyUpSubExist = null;

    /**
     * First half of creation: it prepares the runtime and an empty layout and leaves everything
     * that needs real view sizes to afterFirstLayout.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The first launch in a process builds processBA and hands the screen density to BALayout;
        // later launches instead look for an older instance that onPause left alive.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.b4a.gogolf", "com.b4a.gogolf.modbookingsummary");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// Only a different instance that is still reachable is finished; if it was collected
			// or is this same activity, nothing happens.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (modbookingsummary).");
				p.finish();
			}
		}
        // The oncreate hook runs before mostCurrent is switched to this instance.
        processBA.runHook("oncreate", this, null);
		mostCurrent = this;
        // Cleared so that nothing reaches the old instance's activityBA while this one waits for
        // its first layout; afterFirstLayout sets it again.
        processBA.sharedProcessBA.activityBA = null;
		// A fresh BALayout becomes the content view, but its size is unknown until Android
		// measures it, which is why creation goes on in WaitForLayout.
		layout = new BALayout(this);
		setContentView(layout);
		// Reset here because the flag is static and may still be true from an earlier instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first check is posted only when the starter helper returns true; the 5 ms delay
        // gives the layout time to be measured.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then runs afterFirstLayout on
	 * whichever instance is current at that moment.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops if an earlier tick already finished the work or if no instance is resumed, for
			// example after onPause.
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A width of 0 means no measure pass has happened yet, so the runnable posts itself
            // again 5 ms later, with no limit on retries.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// The measured size is written back into the layout params so the layout keeps fixed
			// pixel dimensions; a 1080 by 1920 measure pins exactly those two values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Second half of creation: builds the per-instance BA and ActivityWrapper, sets up the process
	 * globals and then the screen globals, and finally raises activity_create followed by
	 * activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current between the post and this call, and then the
        // stale one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.b4a.gogolf", "com.b4a.gogolf.modbookingsummary");
        // A weak reference lets the shared process object reach this screen without keeping it
        // alive after it is destroyed.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start again from 0 for the views of each new screen.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL event is raised only on the first create, and CREATE hands over
        // the runtime objects before the wrapper is set up again for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.b4a.gogolf.modbookingsummary", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before the screen globals and activity_create use them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (modbookingsummary) Create, isFirst = " + isFirst + " **");
        // The flag passed here is isFirst before it is cleared on the next line, so
        // activity_create sees true exactly once per process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have led to onPause, which clears mostCurrent; in that case the
		// resume step below is skipped.
		if (this != mostCurrent)
			return;
        // The process is marked as resumed before activity_resume runs, so its handlers run in the
        // active state.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (modbookingsummary) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The options menu is rebuilt so that items added with addMenuItem during activity_create
        // appear; any reflection failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Items are only collected here and appear when onCreateOptionsMenu runs. The list is created
	 * on the first add, stays null while no item exists, and keeps duplicates.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is turned on only when an activity_actionbarhomeclick sub
            // exists; reflection failures are printed and the menu build goes on.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu and stops the default build.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items the method returns false, so Android shows no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Items marked addToBar are asked to show in the action bar when there is
                    // room; the others keep the default placement.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with the runtime's locale, so an item whose event name
			// is Save raises save_click through the listener below.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Only the home button is handled here; every other item goes to the default handling,
        // since items from addMenuItem carry their own click listeners.
        if (item.getItemId() == android.R.id.home) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
        	return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
    /**
     * The hook's return value is ignored, and true is always returned, so the menu is always
     * shown.
     */
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        super.onPrepareOptionsMenu(menu);
		processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
		return true;
	}
    /**
     * Start and stop only run hooks; no event is raised for them.
     */
    protected void onStart() {
        super.onStart();
		processBA.runHook("onstart", this, null);
	}
    protected void onStop() {
        super.onStop();
		processBA.runHook("onstop", this, null);
    }
    /**
     * Focus changes are raised only when an activity_windowfocuschanged sub exists, and the new
     * focus state is passed along.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises eventName + "_click" with the item title as the sender, and always reports the click
	 * as consumed.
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
    public static Class<?> getObject() {
		return modbookingsummary.class;
	}
	/**
	 * Key handling order: the hook first, then activity_keypress if that sub exists, and then the
	 * default Android handling.
	 */
	@Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On JELLY_BEAN_MR2 and later the back key is handled later on the UI handler and
			// reported as consumed at once; the posted runnable can still finish the activity if
			// the sub returns false.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys, and back on older systems, get an answer at once; a false result
				// lets Android handle the key.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs activity_keypress either later from the handler, using kc, or inline through
	 * runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A sub that returns true or returns nothing consumes the key; false on the back key
		 * finishes the activity and still counts as consumed; false on any other key is passed on.
		 * So back with false returns true after finish(), while a volume key with false returns
		 * false.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    /**
     * Same order as onKeyDown, but a false result from activity_keyup only falls through to
     * Android and never finishes the activity.
     */
    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
    	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null or true result consumes the release.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// The stored intent is replaced, so later getIntent calls return the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause and then marks the process as paused; the order matters because
     * handlers run before the paused flag is set.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // Null while the screen still waits for its first layout, so no pause event is raised for
        // a create that never reached activity_create.
        if (_activity == null)
            return;
        // Open message boxes are dismissed before activity_pause runs.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (modbookingsummary) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is isFinishing(): true when the screen is closing for good, false when it
        // only moves to the background.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes pending WaitForLayout and ResumeMessage runnables return
        // early and tells afterFirstLayout to skip its resume step.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so that a later onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared on every destroy, even when the stored instance is a different one.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // This instance becomes current before the resume event is posted, so ResumeMessage can
        // match it.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised, so it runs after onResume has
        	// returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skips when the screen was paused again, or another instance became current, before
			// the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (modbookingsummary) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Results go to processBA first; the hook then gets only the request and result codes, not the
	 * intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals event, which runs _globals and gives this instance fresh view wrappers.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode, 
        String permissions[], int[] grantResults) {
        // only the first requested permission is reported
        Object[] o;
        // An empty permissions array reports "" and false.
        if (permissions.length > 0)
            o = new Object[] {permissions[0], grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        else
            o = new Object[] {"", false};
        // The event carries the permission name and a granted flag, so a granted first entry gives
        // {name, true}.
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        
    }
    /**
     * Finds initializeProcessGlobals on the main class of this app's package by name and calls it
     * statically; any lookup or call failure becomes a RuntimeException, which ends creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * The module references below stay null in this class; in Java a static member reached through
 * such a field is resolved by the field's type without dereferencing the field.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Screen views: the scroll view hosts _pnldisplay, and _lbldisplay is one wrapper reused for every
 * label; _globals replaces all three for each new instance.
 */
public ScrollViewWrapper _svsummary = null;
public PanelWrapper _pnldisplay = null;
public LabelWrapper _lbldisplay = null;
public httputils2service _httputils2service = null;
public dateutils _dateutils = null;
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
public modcropimage _modcropimage = null;
public modbookinghistory _modbookinghistory = null;
public imagedownloader _imagedownloader = null;
public modbookingpayment _modbookingpayment = null;
public modbookingteetime _modbookingteetime = null;
/**
 * The lifecycle subs do nothing; the screen is built only when showsummary is called on a resumed
 * instance.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Builds a white card from a map with the keys CardID, Salutation and FullName: two values side by
 * side with their captions below, then the full name across the width with its caption. The index
 * is kept as the panel's tag, and the height is set to fit the rows before the panel is returned
 * without a parent.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createitem(int _index,anywheresoftware.b4a.objects.collections.Map _buddy) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
long _padding = 0L;
long _gap = 0L;
long _width = 0L;
long _height = 0L;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
// Padding and gap are 5 dip in pixels, cut to a whole number; at density 3 each is 15.
_padding = (long) (5*anywheresoftware.b4a.keywords.Common.Density);
_gap = (long) (5*anywheresoftware.b4a.keywords.Common.Density);
// Columns split the full activity width, so at 1080 pixels each half is 540 and each value label
// is 540 - 15 = 525 wide.
_width = mostCurrent._activity.getWidth();
_pnl.Initialize(mostCurrent.activityBA,"pnlBuddy");
_pnl.setTag((Object)(_index));
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The one _lbldisplay wrapper goes through common's label helper before each row and is then
// added, so getTop and getHeight below read the row that was just placed.
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"lblCardID",(int) (0),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (18));
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence(_buddy.Get((Object)("CardID"))));
_pnl.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_padding),(int) (_padding),(int) (_width/(double)2-_padding),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"lblSalutation",(int) (0),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (18));
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence(_buddy.Get((Object)("Salutation"))));
// The right value starts at padding + width/2, which is 15 + 540 = 555 at 1080 pixels, while the
// left one sits at 15.
_pnl.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_padding+_width/(double)2),(int) (_padding),(int) (_width/(double)2-_padding),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
// The next row starts one gap below the bottom of the last label: at density 3 that is 15 + 15 +
// 60 = 90.
_height = (long) (_gap+mostCurrent._lbldisplay.getTop()+mostCurrent._lbldisplay.getHeight());
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",(int) (0),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Gray,(float) (12));
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence("Member No."));
_pnl.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_padding),(int) (_height),(int) (_width/(double)2-_padding),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",(int) (0),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Gray,(float) (12));
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence("Salutation"));
_pnl.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_padding+_width/(double)2),(int) (_height),(int) (_width/(double)2-_padding),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_height = (long) (_gap+mostCurrent._lbldisplay.getTop()+mostCurrent._lbldisplay.getHeight());
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"lblFullName",(int) (0),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (18));
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence(_buddy.Get((Object)("FullName"))));
// The full name spans the card minus both paddings, for example 1080 - 15 - 15 = 1050.
_pnl.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_padding),(int) (_height),(int) (_width-_padding-_padding),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_height = (long) (_gap+mostCurrent._lbldisplay.getTop()+mostCurrent._lbldisplay.getHeight());
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",(int) (0),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Gray,(float) (12));
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence("Name"));
_pnl.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_padding),(int) (_height),(int) (_width-_padding-_padding),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_height = (long) (_gap+mostCurrent._lbldisplay.getTop()+mostCurrent._lbldisplay.getHeight());
// The final height includes one trailing gap below the Name caption.
_pnl.setHeight((int) (_height));
return _pnl;
}
/**
 * Creates the three view wrappers without setting them up; showsummary sets them up, so it has to
 * run after this.
 */
public static String  _globals() throws Exception{
mostCurrent._svsummary = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnldisplay = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbldisplay = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Builds the whole summary screen: a full-size scroll view holding a panel of label rows for club,
 * course, date and time, session and tee box, then a charges table with totals computed here, and
 * two separator lines. The _summary map supplies dblAdminFees, dblSurcharge and dblProcessing, and
 * every other value comes from selections stored in other modules. Returns an empty string.
 */
public static String  _showsummary(anywheresoftware.b4a.objects.collections.Map _summary) throws Exception{
float _paddingtop = 0f;
float _gap = 0f;
float _width = 0f;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
// y positions of the separator lines drawn on the panel
anywheresoftware.b4a.objects.collections.List _yvalues = null;
float _height = 0f;
String[] _teetime = null;
long _selecteddate = 0L;
double _priceperpax = 0;
double _fullprice = 0;
double _subtotal = 0;
double _gstcharge = 0;
double _total = 0;
int _i = 0;
float _s1 = 0f;
float _s2 = 0f;
// Padding and gap are 5 dip each; the content width is the activity width minus two paddings, for
// example 1080 - 15 - 15 = 1050 at density 3.
_paddingtop = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_gap = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_width = (float) (mostCurrent._activity.getWidth()-_paddingtop-_paddingtop);
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_yvalues = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Summary"));
// The activity gets the title Summary and a fixed RGB background before the white scroll view is
// laid over it.
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (130),(int) (0),(int) (180)));
_yvalues.Initialize();
// The scroll view starts with a 0 dip inner height and is added at the full size of the activity.
mostCurrent._svsummary.Initialize2(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),"svSummary");
mostCurrent._svsummary.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._svsummary.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight());
mostCurrent._pnldisplay.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnldisplay.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The panel is passed to common's _setmaxcontentheight together with the scroll view, the activity
// size and two 10 dip values; the panel's own height is set only at the end of this method.
mostCurrent._common._setmaxcontentheight(mostCurrent.activityBA,mostCurrent._svsummary,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnldisplay.getObject()))),(float) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (18));
// The club name comes from the course map kept by modbookingcourse.
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence(mostCurrent._modbookingcourse._mapselectedcourse.Get((Object)("ClubName"))));
// Value rows are 20 dip tall, and captions are 15 dip tall.
mostCurrent._pnldisplay.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_gap),(int) (_paddingtop),(int) (_width-_gap-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
// Every row adds the same step, the bottom of the label just placed plus one gap: top 15 + height
// 60 + gap 15 = 90 for the club name at density 3.
_height = (float) (mostCurrent._lbldisplay.getTop()+mostCurrent._lbldisplay.getHeight()+_gap);
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (12));
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence("Club"));
mostCurrent._pnldisplay.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_gap),(int) (_height),(int) (_width-_gap-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_height = (float) (mostCurrent._lbldisplay.getTop()+_gap+mostCurrent._lbldisplay.getHeight());
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (18));
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence(mostCurrent._modbookingcourse._mapselectedcourse.Get((Object)("CourseName"))));
mostCurrent._pnldisplay.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_gap),(int) (_height),(int) (_width-_gap-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_height = (float) (mostCurrent._lbldisplay.getTop()+mostCurrent._lbldisplay.getHeight()+_gap);
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Gray,(float) (12));
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence("Course"));
mostCurrent._pnldisplay.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_gap),(int) (_height),(int) (_width-_gap-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_height = (float) (mostCurrent._lbldisplay.getTop()+_gap+mostCurrent._lbldisplay.getHeight());
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (18));
// DateTime formats are process-wide settings, so each one is set right before it is used; this one
// prints the weekday, day and short month of the date stored by modhome.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("E, dd MMM");
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(mostCurrent._modhome._selecteddate)));
mostCurrent._pnldisplay.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_gap),(int) (_height),(int) (_width/(double)2-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (18));
// TeeTime is "yyyy-MM-ddTkk:mm:ss"
_teetime = anywheresoftware.b4a.keywords.Common.Regex.Split("T",BA.ObjectToString(mostCurrent._modbookingteetime._mapselectedteetime.Get((Object)("TeeTime"))));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("kk:mm:ss");
// The date and time halves are parsed with the two formats set just above; a value with no T
// splits into a single element, and indexing [1] then throws.
_selecteddate = anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(_teetime[(int) (0)].trim(),_teetime[(int) (1)].trim());
// With the date format switched to h:mm a, Date prints only the 12-hour time of the tee time; this
// format is still set after the method returns.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("h:mm a");
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(_selecteddate)));
// The time goes in the right half at width/2 + gap, which is 525 + 15 = 540 for a content width of
// 1050.
mostCurrent._pnldisplay.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_width/(double)2+_gap),(int) (_height),(int) (_width/(double)2-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_height = (float) (mostCurrent._lbldisplay.getTop()+mostCurrent._lbldisplay.getHeight()+_gap);
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Gray,(float) (12));
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence("Tee Off Date"));
mostCurrent._pnldisplay.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_gap),(int) (_height),(int) (_width/(double)2-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",(int) (0),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Gray,(float) (12));
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence("Tee Off Time"));
mostCurrent._pnldisplay.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_width/(double)2+_gap),(int) (_height),(int) (_width/(double)2-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_height = (float) (mostCurrent._lbldisplay.getTop()+mostCurrent._lbldisplay.getHeight()+_gap);
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",(int) (0),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (18));
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence(mostCurrent._modbookingteetime._mapselectedteetime.Get((Object)("Session"))));
// The Session and Tee Box values get 25 dip rows.
mostCurrent._pnldisplay.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_gap),(int) (_height),(int) (_width/(double)2-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",(int) (0),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (18));
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence(mostCurrent._modbookingteetime._mapselectedteetime.Get((Object)("TeeBox"))));
mostCurrent._pnldisplay.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_width/(double)2+_gap),(int) (_height),(int) (_width/(double)2-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
_height = (float) (mostCurrent._lbldisplay.getTop()+mostCurrent._lbldisplay.getHeight()+_gap);
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",(int) (0),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Gray,(float) (12));
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence("Session"));
mostCurrent._pnldisplay.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_gap),(int) (_height),(int) (_width/(double)2-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",(int) (0),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Gray,(float) (12));
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence("Tee Box"));
mostCurrent._pnldisplay.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_width/(double)2+_gap),(int) (_height),(int) (_width/(double)2-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_height = (float) (mostCurrent._lbldisplay.getTop()+mostCurrent._lbldisplay.getHeight()+_gap);
// The first separator's y is the bottom of the Session and Tee Box captions plus a gap, and the
// next row starts one more gap lower, so the line has a gap of space on each side.
_yvalues.Add((Object)(_height));
_height = (float) (_height+_gap);
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",(int) (0),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (16));
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence("Your Charges Details"));
mostCurrent._pnldisplay.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_gap),(int) (_height),(int) (_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
// The charges table has two columns: a caption column width - 150 dip - gap wide, and an amount
// column that starts at _s1, the caption's right edge, and is 150 dip - gap wide. At density 3 and
// a width of 1050 the caption is 1050 - 450 - 15 = 585, so amounts start at 15 + 585 = 600 and are
// 435 wide.
_s1 = (float) (mostCurrent._lbldisplay.getLeft()+mostCurrent._lbldisplay.getWidth());
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",(int) (0),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (16));
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence("Amount (MYR)"));
mostCurrent._pnldisplay.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_s1),(int) (_height),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_height = (float) (_gap+mostCurrent._lbldisplay.getTop()+mostCurrent._lbldisplay.getHeight());
// PriceFrom from the selected tee time is the price for one player.
_priceperpax = BA.ObjectToNumber(mostCurrent._modbookingteetime._mapselectedteetime.Get((Object)("PriceFrom")));
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",(int) (0),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (16));
// NumberFormat2 is called with 0 minimum integer digits, exactly 2 fraction digits and no
// grouping, so the line reads 4 Players x MYR 120.00 for four players at 120.
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(mostCurrent._modbookingconfirmation._intselectedpax))+" Players x MYR "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(_priceperpax,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)))));
mostCurrent._pnldisplay.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_gap),(int) (_height),(int) (_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_s1 = (float) (mostCurrent._lbldisplay.getLeft()+mostCurrent._lbldisplay.getWidth());
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",(int) (2),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (16));
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence("MYR "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(_priceperpax*mostCurrent._modbookingconfirmation._intselectedpax,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)))+""));
mostCurrent._pnldisplay.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_s1),(int) (_height),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
// The players' fee is price times the selected number of players, so 120 x 4 = 480, shown as MYR
// 480.00 and kept for the subtotal.
_fullprice = (double) (0+_priceperpax*mostCurrent._modbookingconfirmation._intselectedpax);
_height = (float) (_gap+mostCurrent._lbldisplay.getTop()+mostCurrent._lbldisplay.getHeight());
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",(int) (0),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (16));
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence("Administrative Fee"));
mostCurrent._pnldisplay.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_gap),(int) (_height),(int) (_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_s1 = (float) (mostCurrent._lbldisplay.getLeft()+mostCurrent._lbldisplay.getWidth());
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",(int) (2),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (16));
// The three fee rows show the numbers from the _summary map as they are, each formatted to two
// decimals.
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence("MYR "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(BA.ObjectToNumber(_summary.Get((Object)("dblAdminFees"))),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)))+""));
mostCurrent._pnldisplay.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_s1),(int) (_height),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_height = (float) (_gap+mostCurrent._lbldisplay.getTop()+mostCurrent._lbldisplay.getHeight());
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",(int) (2),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (16));
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence("Surcharge Fee"));
mostCurrent._pnldisplay.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_gap),(int) (_height),(int) (_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_s1 = (float) (mostCurrent._lbldisplay.getLeft()+mostCurrent._lbldisplay.getWidth());
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",(int) (2),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (16));
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence("MYR "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(BA.ObjectToNumber(_summary.Get((Object)("dblSurcharge"))),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)))+""));
mostCurrent._pnldisplay.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_s1),(int) (_height),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_height = (float) (_gap+mostCurrent._lbldisplay.getTop()+mostCurrent._lbldisplay.getHeight());
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",(int) (2),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (16));
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence("Processing Fee"));
mostCurrent._pnldisplay.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_gap),(int) (_height),(int) (_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_s1 = (float) (mostCurrent._lbldisplay.getLeft()+mostCurrent._lbldisplay.getWidth());
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",(int) (2),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (16));
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence("MYR "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(BA.ObjectToNumber(_summary.Get((Object)("dblProcessing"))),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)))+""));
mostCurrent._pnldisplay.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_s1),(int) (_height),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
// The subtotal adds the players' fee and the three fees: 480 + 5 + 10 + 2.5 = 497.5.
_subtotal = (double) (BA.ObjectToNumber(_summary.Get((Object)("dblAdminFees")))+_fullprice+BA.ObjectToNumber(_summary.Get((Object)("dblSurcharge")))+BA.ObjectToNumber(_summary.Get((Object)("dblProcessing"))));
_height = (float) (mostCurrent._lbldisplay.getHeight()+mostCurrent._lbldisplay.getTop()+_gap);
// The second separator goes under the fee rows, just above Sub Total.
_yvalues.Add((Object)(_height));
_height = (float) (_height+_gap);
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",(int) (2),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (16));
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence("Sub Total"));
mostCurrent._pnldisplay.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_gap),(int) (_height),(int) (_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_s1 = (float) (mostCurrent._lbldisplay.getLeft()+mostCurrent._lbldisplay.getWidth());
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",(int) (2),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (16));
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence("MYR "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(_subtotal,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)))+""));
mostCurrent._pnldisplay.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_s1),(int) (_height),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_height = (float) (mostCurrent._lbldisplay.getHeight()+mostCurrent._lbldisplay.getTop()+_gap);
// GST amount rounded to two decimals
_gstcharge = Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modbookingteetime._dbltaxrate*_subtotal/(double)100,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False));
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",(int) (2),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (16));
// The rate label allows 0 minimum fraction digits, so a rate of 6 shows as GST 6% while 6.5 shows
// as GST 6.5%.
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence("GST "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modbookingteetime._dbltaxrate,(int) (0),(int) (2),(int) (0),anywheresoftware.b4a.keywords.Common.False)))+"%"));
mostCurrent._pnldisplay.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_gap),(int) (_height),(int) (_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_s1 = (float) (mostCurrent._lbldisplay.getLeft()+mostCurrent._lbldisplay.getWidth());
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",(int) (2),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (16));
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence("MYR "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(_gstcharge,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)))+""));
mostCurrent._pnldisplay.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_s1),(int) (_height),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_height = (float) (mostCurrent._lbldisplay.getHeight()+mostCurrent._lbldisplay.getTop()+_gap);
// The total adds the GST that was already rounded, so the shown lines add up: 497.5 at 6% gives
// 29.85, and 497.5 + 29.85 = 527.35.
_total = (double) (_subtotal+_gstcharge);
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",(int) (0),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (16));
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence("Total Charges"));
mostCurrent._pnldisplay.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_gap),(int) (_height),(int) (_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_s1 = (float) (mostCurrent._lbldisplay.getLeft()+mostCurrent._lbldisplay.getWidth());
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",(int) (2),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(mostCurrent._main._fontavenirnextmedium.getObject()),(int) (0)))),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (16));
mostCurrent._lbldisplay.setText(BA.ObjectToCharSequence("MYR "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(_total,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)))+""));
mostCurrent._pnldisplay.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_s1),(int) (_height),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-_gap),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_height = (float) (_gap+mostCurrent._lbldisplay.getTop()+mostCurrent._lbldisplay.getHeight());
// The panel's height becomes the bottom of Total Charges plus one gap, and only after that is the
// canvas created, since the canvas takes its size from the panel.
mostCurrent._pnldisplay.setHeight((int) (_height));
_cvs.Initialize((android.view.View)(mostCurrent._pnldisplay.getObject()));
{
final int step57 = 1;
final int limit57 = (int) (_yvalues.getSize()-1);
// Draws one horizontal line for each stored y value, since start and end use the same y, running
// from x = gap to the panel width minus two gaps with main's line colour and stroke width; the two
// values added above give two lines.
for (_i = (int) (0) ; (step57 > 0 && _i <= limit57) || (step57 < 0 && _i >= limit57); _i = ((int)(0 + _i + step57))) {
_s1 = (float) (BA.ObjectToNumber(_yvalues.Get(_i)));
_s2 = (float) (BA.ObjectToNumber(_yvalues.Get(_i)));
_cvs.DrawLine(_gap,_s1,(float) (mostCurrent._pnldisplay.getWidth()-_gap-_gap),_s2,mostCurrent._main._colorline,mostCurrent._main._linestrokewidth);
 }
};
_height = (float) (mostCurrent._pnldisplay.getTop()+mostCurrent._pnldisplay.getHeight()+_gap);
return "";
}
}
