/*
 * Runs an Android screen that shows the first record of the local comcard table, lets the user
 * edit name, mobile number, email, birth date and picture, and sends the changes through
 * clsprofile. Android lifecycle callbacks are passed to the BA runtime, which raises named events
 * such as activity_create. The static underscore methods handle those events and always reach the
 * views through the static mostCurrent instance. WaitForLayout waits for the first layout pass;
 * only then are the globals built and activity_create lays out the views and loads the record. Any
 * edit reveals Update and Cancel. Update saves the picture to tmp.jpg and starts the profile
 * update and the photo upload, and _eventupdate handles the reply.
 */
package com.b4a.gogolf;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;

public class modprofile extends Activity implements B4AActivity{
	/**
	 * Instance whose views the static event subs use. onCreate and onResume set it, and onPause
	 * clears it to null.
	 */
	public static modprofile mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a non-zero width, so the first-layout work runs
	 * only once; onCreate resets it for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout finishes. It decides whether onCreate builds processBA
	 * and whether activity_create receives firsttime = true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object, built once, on the first creation. Every lifecycle hook and
	 * event in this class goes through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime object tied to the layout. It stays null until afterFirstLayout, and
	 * onResume uses that null to tell creation apart from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Items registered through addMenuItem, normally while activity_create runs. They stay null
     * when no item was added, and onCreateOptionsMenu then shows no menu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. A later onCreate finishes
     * that instance, so at most one instance of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Caches the result of the activity_keypress lookup, so the check runs once per instance
     * rather than on every key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Content chooser created once per process in _process_globals. Because it is initialized with
     * the event name "cc", its result arrives in _cc_result.
     */
    public static Phone.ContentChooser _cc = null;
/**
 * Cache file name that _getprofile derives from the stored profile image URL.
 */
public static String _strfilename = "";
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Its tag holds the profile image URL: _clearscreen sets it to an empty string, and _getprofile
 * and _eventupdate set it to a URL.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _imgprofile = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlprofile = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnaction = null;
/**
 * Its tag holds the birth date in ticks, or 0 when the record has none. _lblupdate_click sends
 * that tag as the birth date.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblbirthdate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnationality = null;
public anywheresoftware.b4a.objects.EditTextWrapper _tffullname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _tfmobileno = null;
public anywheresoftware.b4a.objects.EditTextWrapper _tfemail = null;
/**
 * Canvas bound to _pnlprofile in activity_create. The row separators are drawn on it.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvsline = null;
/**
 * Caption wrapper that is reused: _initializedefaultlabel gets it again before each of the four
 * row captions.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbldisplay = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblupdate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcancel = null;
public datepicker _dpkr = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Shared state of the main module, read through mostCurrent: colours, font, the SQL connection,
 * the query string, the guest id and the profile image URL.
 */
public main _main = null;
public modlogin _modlogin = null;
public common _common = null;
public starter _starter = null;
public slidingpanels _slidingpanels = null;
public modbookingdate _modbookingdate = null;
public modbuddylist _modbuddylist = null;
public modhome _modhome = null;
public modbookingconfirmation _modbookingconfirmation = null;
public modbookingcourse _modbookingcourse = null;
public modbookingsummary _modbookingsummary = null;
public modcropimage _modcropimage = null;
public modbookinghistory _modbookinghistory = null;
public imagedownloader _imagedownloader = null;
public modbookingpayment _modbookingpayment = null;
public modbookingteetime _modbookingteetime = null;

/**
 * Delegates by reflection to initializeProcessGlobals on the package's main class. Any lookup or
 * invocation failure is rethrown unchecked, which stops creation of this activity.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
public static Class<?> getObject() {
		return modprofile.class;
	}
    @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// The process runtime is built only once per process. Later instances reuse processBA and
		// finish any earlier instance that is still alive.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.b4a.gogolf", "com.b4a.gogolf.modprofile");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The instance is skipped when it has already been collected or is this same object,
			// so an activity never finishes itself here.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (modprofile).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// requestFeature has to run before setContentView, otherwise Android rejects the window
		// feature.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
	
        mostCurrent = this;
        // Clears the shared activity reference until afterFirstLayout publishes the new
        // activityBA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when the starter helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
        
	}
	private void afterFirstLayout() {
        // A stale instance is ignored: a newer one created in the meantime has already taken
        // mostCurrent.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.b4a.gogolf", "com.b4a.gogolf.modprofile");

        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter, so the views created for this instance are numbered from the
        // start.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode replays the create through raiseEvent2 with the runtime objects and then
        // rebinds _activity to the shell runtime.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.b4a.gogolf.modprofile", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before _globals and activity_create run. _globals creates the
        // view wrappers that activity_create initializes.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (modprofile) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create runs user code, during which this instance can
		// stop being current. When it has, no resume event is raised for it.
		if (this != mostCurrent)
			return;
        // On the first creation the resume event is raised here rather than from onResume, which
        // skipped it because activityBA was still null.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (modprofile) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Called by reflection so that menu items added in activity_create appear on
				// Honeycomb and later.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Lazily creates the list on the first add. Items keep their insertion order, which is the
	 * order they appear in the menu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when the module defines
            // activity_actionbarhomeclick. Reflection failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu completely, and the registered items are
        // not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;		
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Only items flagged addToBar are shown in the action bar, and only when there
                    // is room.
                    if (bmi.addToBar) {
					android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased so that it matches the sub names; a click raises
			// <eventname>_click with the item title as the sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home button is handled here. Every other item goes to its own click listener or to
    // the default handling.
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
    // Always returns true, so the menu is shown whatever the hook does.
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
       // The focus event is raised only when the module defines a handler for it.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook that returns true consumes the key before any keypress event is raised.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From SDK 18 on, the back key is consumed at once, and
			// activity_keypress is posted to run after key dispatch returns.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// On older SDKs and for keys other than back, the event result decides
				// synchronously whether the key is consumed.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result for the
		 * back key finishes the activity. A false result for any other key falls back to the
		 * default handling.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// activity_keyup gets the same rule: a null or true result consumes the key, and false
			// passes it to the default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so a later getIntent returns the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that arrives before afterFirstLayout built _activity raises no events, and in
        // that case mostCurrent is not cleared.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (modprofile) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is true when the activity is finishing, for example after Finish or the back
        // key.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance no longer needs to be finished by a later creation.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
	      Object[] res;
              // Only the first permission is reported. An empty
              // result, as when the request is interrupted, is reported as ("", false).
              if (permissions.length > 0)
                 res = new Object[] {permissions[0], grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED};
              else
                 res = new Object[] {"", false};
	      // The result pair is raised as activity_permissionresult through the process runtime.
	      processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, res);
              
	}
    @Override
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Posting the resume lets the resume event run after the current lifecycle call has
        // returned.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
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
            // The resume is dropped when the activity was paused or replaced between the post and
            // this run.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (modprofile) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, 
	      android.content.Intent data) {
		// The result goes to processBA first, which delivers results of requests started through
		// it, such as the content chooser. The hook runs afterwards.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and gives this instance fresh view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Builds the whole screen in code from the activity size. The title bar holds Cancel on the left,
 * the title in the centre and Update on the right. A white panel below it holds the picture, four
 * captioned rows with drawn separators and the nationality label, and a Logout button spans the
 * bottom 50 dip. On a 1080 px wide screen at density 3, the gap is 30 px, the caption width is
 * (1080 - 90) * 0.3 = 297 and the field width is 693.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.PanelWrapper _titlepnl = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _pnltrans = null;
float _borderwidth = 0f;
float _gap = 0f;
float _lblwidth = 0f;
float _tfwidth = 0f;
float _rowheight = 0f;
float _yval = 0f;
float _imgsize = 0f;
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle.Initialize(mostCurrent.activityBA,"lbltitle");
_lbltitle.setText("Profile");
_lbltitle.setColor(mostCurrent._main._colorbackground);
_lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbltitle.setTextSize((float)(18));
mostCurrent._lblcancel.Initialize(mostCurrent.activityBA,"lblCancel");
mostCurrent._lblcancel.setText("Cancel");
mostCurrent._lblcancel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._lblcancel.setTextSize((float)(16));
// Cancel and Update start hidden. _editingrecord shows them once something has been edited.
mostCurrent._lblcancel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblupdate.Initialize(mostCurrent.activityBA,"lblUpdate");
mostCurrent._lblupdate.setTag((Object)("lblUpdate"));
mostCurrent._lblupdate.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblupdate.setText("Update");
mostCurrent._lblupdate.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._lblupdate.setTextSize((float)(16));
_titlepnl = new anywheresoftware.b4a.objects.PanelWrapper();
_titlepnl.Initialize(mostCurrent.activityBA,"");
_titlepnl.setColor(mostCurrent._main._colorbackground);
// The 100 dip wide title is centred: its left is half the width less 50 dip.
_titlepnl.AddView((android.view.View)(_lbltitle.getObject()),(int) ((mostCurrent._activity.getWidth()/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_titlepnl.AddView((android.view.View)(mostCurrent._lblcancel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// Update is placed 55 dip from the right edge. On a 1080 px screen at density 3 its left edge is
// at 1080 - 165 = 915.
_titlepnl.AddView((android.view.View)(mostCurrent._lblupdate.getObject()),(int) (mostCurrent._activity.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._pnlprofile.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlprofile.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._imgprofile.Initialize(mostCurrent.activityBA,"imgProfile");
mostCurrent._lblbirthdate.Initialize(mostCurrent.activityBA,"lblBirthdate");
mostCurrent._btnaction.Initialize(mostCurrent.activityBA,"btnAction");
mostCurrent._btnaction.setColor(mostCurrent._main._colorcancelbutton);
mostCurrent._btnaction.setText("Logout");
mostCurrent._btnaction.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The nationality label is set up by the shared helper with centred text, the module's font, black
// text and a size of 16 dip.
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lblnationality,"lblNationality",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._fontavenirnextmedium.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL))),anywheresoftware.b4a.keywords.Common.Colors.Black,(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))));
_pnltrans = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A transparent drawable replaces the default backgrounds of the edit fields, so only the drawn
// separators mark the rows.
_pnltrans.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (0));
mostCurrent._lblbirthdate.setTag((Object)("lblBirthDate"));
mostCurrent._lblbirthdate.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lblbirthdate.setTextSize((float)(16));
mostCurrent._lblbirthdate.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._tffullname.Initialize(mostCurrent.activityBA,"tfFullName");
mostCurrent._tffullname.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._tffullname.setHint("Full Name");
mostCurrent._tffullname.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._tfmobileno.Initialize(mostCurrent.activityBA,"tfMobileNo");
mostCurrent._tfmobileno.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._tfmobileno.setInputType(android.text.InputType.TYPE_CLASS_PHONE);
mostCurrent._tfmobileno.setHint("Mobile number");
mostCurrent._tfmobileno.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._tfemail.Initialize(mostCurrent.activityBA,"tfEmail");
mostCurrent._tfemail.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._tfemail.setText("Email");
mostCurrent._tfemail.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._tffullname.setBackground((android.graphics.drawable.Drawable)(_pnltrans.getObject()));
mostCurrent._tfmobileno.setBackground((android.graphics.drawable.Drawable)(_pnltrans.getObject()));
mostCurrent._tfemail.setBackground((android.graphics.drawable.Drawable)(_pnltrans.getObject()));
_borderwidth = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_gap = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// Three gaps are subtracted: the left border, the space between caption and field, and the right
// border. The remainder is split 30 to 70 between caption and field.
_lblwidth = (float) ((mostCurrent._activity.getWidth()-_gap-_gap-_gap)*0.3);
_tfwidth = (float) ((mostCurrent._activity.getWidth()-_gap-_gap-_gap)*0.7);
_rowheight = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
// The panel starts below the 50 dip title bar plus one border and leaves a border on every side.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlprofile.getObject()),(int) (_borderwidth),(int) (_borderwidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (mostCurrent._activity.getWidth()-_borderwidth-_borderwidth),(int) (mostCurrent._activity.getHeight()-_borderwidth-_borderwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
// The canvas draws on the panel, so the separator lines become part of the panel's background.
mostCurrent._cvsline.Initialize((android.view.View)(mostCurrent._pnlprofile.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnaction.getObject()),(int) (0),(int) (mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),mostCurrent._activity.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The picture is a square whose side is 30 percent of the panel width. A 1020 px panel gives a 306
// px side, placed at 510 - 153 = 357 px from the left.
_imgsize = (float) ((mostCurrent._pnlprofile.getWidth()*30)/(double)100);
mostCurrent._pnlprofile.AddView((android.view.View)(mostCurrent._imgprofile.getObject()),(int) ((mostCurrent._pnlprofile.getWidth()/(double)2)-(_imgsize/(double)2)),(int) (_borderwidth),(int) (_imgsize),(int) (_imgsize));
// The first row starts one border below the bottom edge of the picture.
_yval = (float) ((mostCurrent._imgprofile.getTop()+mostCurrent._imgprofile.getHeight())+_borderwidth);
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",0,(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._fontavenirnextmedium.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL))),anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (12));
mostCurrent._lbldisplay.setText("Full name");
// The 50 dip caption is centred vertically in the 55 dip row, so it sits (165 - 150) / 2 = 7.5 px
// lower at density 3.
mostCurrent._pnlprofile.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_borderwidth),(int) (_yval+((_rowheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))/(double)2)),(int) (_lblwidth),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._pnlprofile.AddView((android.view.View)(mostCurrent._tffullname.getObject()),(int) (_borderwidth+_gap+_lblwidth),(int) (_yval),(int) (_tfwidth),(int) (_rowheight));
// Each row advances the y position by one row height, and a separator is drawn at the new value.
_yval = _yval+_rowheight;
mostCurrent._cvsline.DrawLine((float) (_borderwidth),_yval,(float) (mostCurrent._pnlprofile.getWidth()-_borderwidth-_borderwidth),_yval,mostCurrent._main._colorline,mostCurrent._main._linestrokewidth);
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",0,(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._fontavenirnextmedium.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL))),anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (12));
mostCurrent._lbldisplay.setText("Date of birth");
mostCurrent._pnlprofile.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_borderwidth),(int) (_yval+((_rowheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))/(double)2)),(int) (_lblwidth),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The birth date is a label with a fixed 150 dip width rather than an edit field. Tapping it opens
// the date dialog.
mostCurrent._pnlprofile.AddView((android.view.View)(mostCurrent._lblbirthdate.getObject()),(int) (_borderwidth+_gap+_lblwidth),(int) (_yval),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),(int) (_rowheight));
_yval = _yval+_rowheight;
mostCurrent._cvsline.DrawLine((float) (_borderwidth),_yval,(float) (mostCurrent._pnlprofile.getWidth()-_borderwidth-_borderwidth),_yval,mostCurrent._main._colorline,mostCurrent._main._linestrokewidth);
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",0,(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._fontavenirnextmedium.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL))),anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (12));
mostCurrent._lbldisplay.setText("Mobile number");
mostCurrent._pnlprofile.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_borderwidth),(int) (_yval+((_rowheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))/(double)2)),(int) (_lblwidth),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._pnlprofile.AddView((android.view.View)(mostCurrent._tfmobileno.getObject()),(int) (_borderwidth+_gap+_lblwidth),(int) (_yval),(int) (_tfwidth),(int) (_rowheight));
_yval = _yval+_rowheight;
mostCurrent._cvsline.DrawLine((float) (_borderwidth),_yval,(float) (mostCurrent._pnlprofile.getWidth()-_borderwidth-_borderwidth),_yval,mostCurrent._main._colorline,mostCurrent._main._linestrokewidth);
mostCurrent._common._initializedefaultlabel(mostCurrent.activityBA,mostCurrent._lbldisplay,"",0,(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._fontavenirnextmedium.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL))),anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (12));
mostCurrent._lbldisplay.setText("Email");
mostCurrent._pnlprofile.AddView((android.view.View)(mostCurrent._lbldisplay.getObject()),(int) (_borderwidth),(int) (_yval+((_rowheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))/(double)2)),(int) (_lblwidth),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The email field is 10 dip taller than the row, but the next y position still advances by a
// single row height.
mostCurrent._pnlprofile.AddView((android.view.View)(mostCurrent._tfemail.getObject()),(int) (_borderwidth+_gap+_lblwidth),(int) (_yval),(int) (_tfwidth),(int) (_rowheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_yval = _yval+_rowheight;
mostCurrent._cvsline.DrawLine((float) (_borderwidth),_yval,(float) (mostCurrent._pnlprofile.getWidth()-_borderwidth-_borderwidth),_yval,mostCurrent._main._colorline,mostCurrent._main._linestrokewidth);
// Nationality has no caption and takes the full inner width of the panel below the last separator.
mostCurrent._pnlprofile.AddView((android.view.View)(mostCurrent._lblnationality.getObject()),(int) (_borderwidth),(int) (_yval),(int) (mostCurrent._pnlprofile.getWidth()-_borderwidth-_borderwidth),(int) (_rowheight));
// The title bar is added last, on top of the activity, at full width and 50 dip high.
mostCurrent._activity.AddView((android.view.View)(_titlepnl.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The fields are cleared first, so that anything _getprofile does not find is left empty and the
// default image shows. Filling the fields raises TextChanged, so Update and Cancel are hidden after.
_clearscreen();
_getprofile();
_editingrecord(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * The bottom button is labelled Logout, and clicking it runs _logout.
 */
public static String  _btnaction_click() throws Exception{
_logout();
return "";
}
/**
 * A failed or cancelled choice is ignored. A successful one becomes a file path that is handed to
 * the crop module's Crop sub once the call stack unwinds.
 */
public static String  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
String _path = "";
if (_success) { 
_path = _getpathfromcontentresult(_filename);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,(Object)(mostCurrent._modcropimage.getObject()),"Crop",(Object)(_path));
};
return "";
}
/**
 * Empties every displayed value and shows the bundled default picture. The birth date tag is not
 * reset here; _getprofile sets it.
 */
public static String  _clearscreen() throws Exception{
mostCurrent._tffullname.setText("");
mostCurrent._tfmobileno.setText("");
mostCurrent._tfemail.setText("");
mostCurrent._lblbirthdate.setText("");
mostCurrent._lblnationality.setText("");
mostCurrent._imgprofile.setTag((Object)(""));
mostCurrent._imgprofile.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"default_profile.png").getObject()));
return "";
}
/**
 * Update and Cancel are always shown or hidden together.
 */
public static String  _editingrecord(boolean _status) throws Exception{
if (_status) { 
mostCurrent._lblcancel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblupdate.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._lblcancel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblupdate.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Its signature matches the "EventUpdate" event name given to clsprofile in _lblupdate_click. It
 * does nothing until both the record update flag and the photo upload flag are set, so the
 * progress dialog from _lblupdate_click stays up until then. On success it caches the picture,
 * hides the edit buttons, shows a message and closes the screen. On failure it shows the error in
 * a toast and leaves the edits in place.
 */
public static String  _eventupdate(clsprofile _results) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _cpy = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _o = null;
if (_results._blnupdaterecord && _results._blnuploadphoto) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_results._success) { 
// The picture is cached only when main holds a non-empty profile image URL. The URL determines the
// cache file name.
if ((mostCurrent._main._strprofileimageurl).equals("") == false) { 
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cpy = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"tmp.jpg");
// The image saved to tmp.jpg by _lblupdate_click is reloaded and scaled to 20 by 20 pixels before
// it is cached.
_cpy = _resizebitmap(_bmp,(int) (20),(int) (20));
_o = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// The file goes to the internal Profile folder under the name derived from the URL, the same place
// and name that _getprofile checks before it asks for a download.
_o = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Profile/",mostCurrent._common._getfilename(mostCurrent.activityBA,mostCurrent._main._strprofileimageurl),anywheresoftware.b4a.keywords.Common.False);
_cpy.WriteToStream((java.io.OutputStream)(_o.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
mostCurrent._imgprofile.setTag((Object)(mostCurrent._main._strprofileimageurl));
_o.Close();
 };
_editingrecord(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Msgbox("Profile updated.","Message",mostCurrent.activityBA);
// Finish runs after the modal message box returns.
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_results._errormessage,anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Turns a chooser result into a file path. A name that already starts with "/" is returned as it
 * is. Any other string is treated as a content URI, and the _data column of the first row of a
 * content resolver query is returned.
 */
public static String  _getpathfromcontentresult(String _filename) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _u = null;
String[] _columns = null;
anywheresoftware.b4a.objects.ContentResolverWrapper _w = null;
String _id = "";
String _res = "";
if (_filename.startsWith("/")==anywheresoftware.b4a.keywords.Common.False) { 
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_u = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_columns = new String[(int) (1)];
java.util.Arrays.fill(_columns,"");
_columns[(int) (0)] = "_data";
_w = new anywheresoftware.b4a.objects.ContentResolverWrapper();
_w.Initialize("");
// media documents carry the image id after "%3A"; look it up in the media store
if (_filename.startsWith("content://com.android.providers.media.documents")) { 
_id = _filename.substring((int)(_filename.indexOf("%3A")+3));
_u.Parse("content://media/external/images/media");
_c = _w.Query(_u,_columns,"_id = ?",new String[]{_id},"");
 }else {
_u.Parse(_filename);
// Other content URIs are queried directly, with no selection.
_c = _w.Query(_u,_columns,"",(String[])(anywheresoftware.b4a.keywords.Common.Null),"");
 };
// Only the first row is read, and the cursor is closed before the path is returned.
_c.setPosition((int) (0));
_res = _c.GetString("_data");
_c.Close();
return _res;
 }else {
return _filename;
 }
}
/**
 * Loads the first comcard row into the fields. The SQL text is stored in main's shared query
 * string before it runs. Any exception, including a bad birth date, closes the result set and
 * shows its message in a message box.
 */
public static String  _getprofile() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _crs = null;
long _d = 0L;
try {
_crs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
mostCurrent._main._strquery = "Select * from comcard";
_crs.setObject(mostCurrent._main._cnsql.ExecQuery(mostCurrent._main._strquery));
if (_crs.NextRow()) {
mostCurrent._tffullname.setText(_crs.GetString("FullName"));
mostCurrent._tfmobileno.setText(_crs.GetString("MobileNo"));
mostCurrent._tfemail.setText(_crs.GetString("Email"));
// An empty BirthDate leaves the label as it was and sets the tag to 0 ticks.
if ((_crs.GetString("BirthDate")).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
// Only the first ten characters are parsed. For example, "1985-07-14 00:00:00" becomes
// "1985-07-14" and is then shown as "14 July 1985" in the device's month names.
_d = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_crs.GetString("BirthDate").substring((int) (0),(int) (10)));
// The date format is process-wide and stays set to "dd MMMM yyyy" after this method.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd MMMM yyyy");
mostCurrent._lblbirthdate.setText(anywheresoftware.b4a.keywords.Common.DateTime.Date(_d));
mostCurrent._lblbirthdate.setTag((Object)(_d));
 }else {
mostCurrent._lblbirthdate.setTag((Object)(0));
 };
mostCurrent._lblnationality.setText(_crs.GetString("Nationality"));
// With a stored image URL, a cached file in the internal Profile folder is shown at once. When
// there is none, a download is requested through the image downloader, with the image view as the
// key and a settings map as the value.
if ((_crs.GetString("ProfileImageUrl")).equals("") == false) { 
_strfilename = mostCurrent._common._getfilename(mostCurrent.activityBA,_crs.GetString("ProfileImageUrl"));
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Profile/",_strfilename)) { 
mostCurrent._imgprofile.BringToFront();
mostCurrent._imgprofile.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Profile/",_strfilename).getObject()));
 }else {
// The download link is taken from main._strprofileimageurl, not from the row's ProfileImageUrl
// column.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,(Object)(mostCurrent._imagedownloader.getObject()),"Download",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)(mostCurrent._imgprofile.getObject()),(Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Type"),(Object)("Download"),(Object)("Value"),(Object)("Profile"),(Object)("Link"),(Object)(mostCurrent._main._strprofileimageurl),(Object)("Animated"),(Object)(anywheresoftware.b4a.keywords.Common.False)}).getObject())}));
 };
// The tag keeps the row's image URL whether or not the file was cached.
mostCurrent._imgprofile.setTag((Object)(_crs.GetString("ProfileImageUrl")));
 };
 }
_crs.Close();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_crs.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),"goGolf",mostCurrent.activityBA);
 };
return "";
}
/**
 * Runs for each new instance through initializeGlobals, before activity_create. The wrappers
 * created here are the objects that activity_create later initializes and places.
 */
public static String  _globals() throws Exception{
mostCurrent._imgprofile = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnlprofile = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnaction = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblbirthdate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblnationality = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tffullname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._tfmobileno = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._tfemail = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._strfilename = "";
mostCurrent._cvsline = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._lbldisplay = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblupdate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcancel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._dpkr = new datepicker();
return "";
}
/**
 * The dialog's positive button is Camera, its negative button is From Photo Library, and Cancel
 * does nothing.
 */
public static String  _imgprofile_click() throws Exception{
int _s = 0;
_s = 0;
_s = anywheresoftware.b4a.keywords.Common.Msgbox2("Change profile image?","GoGolf","Camera","Cancel","From Photo Library",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_s==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// The camera choice sends action 1 to the crop module after the current event has finished.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,(Object)(mostCurrent._modcropimage.getObject()),"Action",(Object)(1));
 }else if(_s==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
 }else if(_s==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_cc.Initialize("cc");
// Opens a chooser for any image type. The picked item arrives later in _cc_result.
_cc.Show(processBA,"image/*","Choose image");
 };
return "";
}
/**
 * A successful job closes the progress dialog, and a failed job shows its error in a toast. The
 * job is released in both cases.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
if (_job._success) { 
BA.switchObjectToInt(_job._jobname,"UploadPhoto");
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Error: "+_job._errormessage,anywheresoftware.b4a.keywords.Common.True);
 };
_job._release();
return "";
}
/**
 * Opens a date dialog at the label's current date and, once confirmed, stores the chosen date as
 * text and as ticks.
 */
public static String  _lblbirthdate_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _m = null;
int _z = 0;
long _d = 0L;
_m = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_z = 0;
_d = (long) (0);
// The label is parsed as "dd MMMM yyyy", set here since an update sets the process-wide format to
// "yyyy-MM-dd". With an empty label the ticks stay 0, so the dialog opens at the epoch date.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd MMMM yyyy");
if ((mostCurrent._lblbirthdate.getText()).equals("") == false) { 
_d = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._lblbirthdate.getText());};
// For example, a label of "14 July 1985" opens the dialog at 1985, July, 14. An empty label opens
// it at the date of tick 0.
_m.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_d));
_m.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_d));
_m.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_d));
_z = _m.Show(" ","Date of Birth","Confirm","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_z==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._lblbirthdate.setText(anywheresoftware.b4a.keywords.Common.DateTime.Date(_m.getDateTicks()));
// The tag is the value _lblupdate_click sends as the birth date.
mostCurrent._lblbirthdate.setTag((Object)(_m.getDateTicks()));
_editingrecord(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Reloads the stored values over the edits and hides the edit buttons. _clearscreen is not called
 * first, so a field with no stored value keeps its edited text.
 */
public static String  _lblcancel_click() throws Exception{
_getprofile();
_editingrecord(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Starts the profile update and the photo upload. Only after both have reported does _eventupdate
 * close the progress dialog.
 */
public static String  _lblupdate_click() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _o = null;
anywheresoftware.b4a.objects.collections.List _blist = null;
anywheresoftware.b4a.samples.httputils2.httpjob._multipartfiledata _bp = null;
clsprofile _res = null;
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The edited full name is also copied into main before the update is sent.
mostCurrent._main._strfullname = mostCurrent._tffullname.getText();
_res = new clsprofile();
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Updating");
_res._initialize(processBA,"EventUpdate",modprofile.getObject(),mostCurrent._main._cnsql);
// The birth date goes as ticks taken from the label's tag: 0 when the record had no birth date and
// nothing was picked.
_res._updateprofile(mostCurrent._main._intguestid,mostCurrent._tffullname.getText(),BA.ObjectToLongNumber(mostCurrent._lblbirthdate.getTag()),mostCurrent._tfemail.getText(),mostCurrent._tfmobileno.getText());
_o = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_o = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"tmp.jpg",anywheresoftware.b4a.keywords.Common.False);
_b.setObject(mostCurrent._imgprofile.getBitmap());
// The picture currently shown, whether stored, default or newly cropped, is written at JPEG
// quality 100 to tmp.jpg in the external root folder. _eventupdate reads that file back later.
_b.WriteToStream((java.io.OutputStream)(_o.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_o.Close();
_blist = new anywheresoftware.b4a.objects.collections.List();
_blist.Initialize();
_bp = new anywheresoftware.b4a.samples.httputils2.httpjob._multipartfiledata();
_bp.Initialize();
_bp.Dir = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();
_bp.FileName = "tmp.jpg";
// The upload list holds exactly one multipart file entry, which points at tmp.jpg.
_blist.Add((Object)(_bp));
_res._uploadphoto(mostCurrent._main._intguestid,_blist);
return "";
}
/**
 * Signs out through the starter's _fbauth object, sets the guest id to 0 and deletes every comcard
 * row, then replaces this screen with the login screen.
 */
public static String  _logout() throws Exception{
mostCurrent._starter._fbauth.SignOutFromGoogle();
mostCurrent._main._intguestid = (int) (0);
mostCurrent._main._strquery = "Delete from comcard";
mostCurrent._main._cnsql.ExecNonQuery(mostCurrent._main._strquery);
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._modlogin.getObject()));
return "";
}
/**
 * Runs once per process, so the same chooser object serves every instance of this screen.
 */
public static String  _process_globals() throws Exception{
_cc = new anywheresoftware.b4a.phone.Phone.ContentChooser();
return "";
}
/**
 * Returns a new mutable bitmap of size w by h. The whole source is drawn into it, since the null
 * source rectangle means the full bitmap. The aspect ratio is not kept: a 600 by 400 source
 * becomes a 20 by 20 square.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _resizebitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpsrc,int _w,int _h) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.InitializeMutable(_w,_h);
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize2((android.graphics.Bitmap)(_b.getObject()));
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),_w,_h);
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmpsrc.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r.getObject()));
return _b;
}
/**
 * Shows the given bitmap as the profile picture and marks the record as edited, so Update will
 * upload it.
 */
public static String  _returncropimage(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
mostCurrent._imgprofile.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
_editingrecord(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _tfemail_beginedit() throws Exception{
return "";
}
public static String  _tfemail_endedit() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("tfEmail_EndEdit");
return "";
}
/**
 * Update and Cancel appear only when the text really changed. Setting the same value again raises
 * the event without revealing them.
 */
public static String  _tfemail_textchanged(String _oldtext,String _newtext) throws Exception{
if ((_oldtext).equals(_newtext) == false) { 
_editingrecord(anywheresoftware.b4a.keywords.Common.True);};
return "";
}
public static String  _tffullname_beginedit() throws Exception{
return "";
}
/**
 * A full name change reveals Update and Cancel by the same rule as email.
 */
public static String  _tffullname_textchanged(String _oldtext,String _newtext) throws Exception{
if ((_oldtext).equals(_newtext) == false) { 
_editingrecord(anywheresoftware.b4a.keywords.Common.True);};
return "";
}
public static String  _tfmobileno_beginedit() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("tfMobileNo_BeginEdit");
return "";
}
public static String  _tfmobileno_endedit() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("tfMobileNo_EndEdit");
return "";
}
/**
 * A mobile number change reveals Update and Cancel by the same rule as email.
 */
public static String  _tfmobileno_textchanged(String _oldtext,String _newtext) throws Exception{
if ((_oldtext).equals(_newtext) == false) { 
_editingrecord(anywheresoftware.b4a.keywords.Common.True);};
return "";
}
    /**
     * Polls until the layout has been measured. While the width is 0 it tries again every 5 ms. It
     * then fixes the layout params to the measured size and calls afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
		public void run() {
			// Stops when the first layout has already been handled or when no instance is current,
			// for example after a pause.
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pinning the measured height and width keeps the layout at this size when content is
			// added later.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
}
