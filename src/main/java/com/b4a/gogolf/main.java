/*
 * Serves as the app's entry screen. On the first launch of the process it opens the local SQLite
 * database, creates the card and common-code tables, makes the Profile folder and starts a sync of
 * state data. It then routes to home or to log-in, depending on whether a card row is stored. The
 * lifecycle methods keep a process-wide processBA and a per-instance activityBA, wait for the
 * first layout pass, and relay create, pause and resume to the _activity_ methods.
 * initializeProcessGlobals fills the static globals of this and the other modules once per
 * process, and those statics (connection, guest details, colours, font) are what other screens
 * read through _main.
 */
package com.b4a.gogolf;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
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
		// isFirst is true only until the first activity_create has been raised, so the process BA
		// and the device scale are set once. Later instances instead finish any paused instance
		// still held in previousOne.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.b4a.gogolf", "com.b4a.gogolf.main");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
		mostCurrent = this;
        // The shared activityBA is cleared here and set again in afterFirstLayout once the new
        // activityBA exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl polls until the layout has a size; it is posted here after 5 ms only when
        // startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			// A width of 0 means the first layout pass has not happened yet, so the check retries
			// every 5 ms. Once the layout is measured, its size is pinned into the layout params.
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
        // A newer instance may have become current while the poll waited, and in that case this
        // one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.b4a.gogolf", "com.b4a.gogolf.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Process globals run before globals, so statics such as _cnsql exist before the
        // per-instance state is built and before activity_create reads them.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// isFirst flips only after the create event, so _activity_create sees true exactly once
		// per process.
		isFirst = false;
		// activity_create may have led to a different current instance, so resume is raised only
		// while this one is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return main.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null when the activity pauses before the first layout has finished,
        // and in that case no pause event is raised.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // A paused but unfinished instance is remembered so the next onCreate can finish it; a
        // finishing instance is not kept.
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
        // activityBA exists only after afterFirstLayout, which raises the first resume itself.
        // Later resumes are posted, so they run after onResume returns.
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
            // The event is skipped if another instance became current, or if this one was
            // collected before the message ran.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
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
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public b4a.example.dateutils _dateutils = null;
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
public modbookingteetime _modbookingteetime = null;
public static anywheresoftware.b4a.sql.SQL _cnsql = null;
public static String _strhosturl = "";
public static String _strfileuploadurl = "";
public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper _fontavenirnextmedium = null;
public static int _intguestid = 0;
public static String _strcardid = "";
public static String _strfullname = "";
public static String _stremail = "";
public static String _strofficialindex = "";
public static String _strsalutation = "";
public static String _strprofileimageurl = "";
public static String _strquery = "";
public static int _colorline = 0;
public static float _linestrokewidth = 0f;
public static int _colorbackground = 0;
public static int _colorcancelbutton = 0;
private static boolean processGlobalsRun = false;
public static void initializeProcessGlobals() {
    // The flag is set before the calls, so the reflective calls made from the other modules'
    // initializeProcessGlobals return at once. The flag stays set even if one of the calls throws.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
common._process_globals();
starter._process_globals();
modlogin._process_globals();
modhome._process_globals();
modbookingcourse._process_globals();
modbookingteetime._process_globals();
modbookingconfirmation._process_globals();
modbuddylist._process_globals();
modbookingsummary._process_globals();
modbookingpayment._process_globals();
modprofile._process_globals();
modcropimage._process_globals();
imagedownloader._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
public static String  _activity_create(boolean _firsttime) throws Exception{
clssyncdata _sync = null;
if (_firsttime) { 
// _cnsql is static and is opened only on the first create of the process; True lets the database
// file be created if it is missing.
_cnsql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gogolf.db",anywheresoftware.b4a.keywords.Common.True);
// Because of IF NOT EXISTS, these statements run without failing on later launches that find the
// tables already present.
_strquery = "CREATE TABLE IF NOT EXISTS comcard (GuestID INTEGER, CardID TEXT, CardType TEXT, CardExpiry TEXT, NameOnCard TEXT, Salutation TEXT, FullName TEXT, Gender TEXT, HCapIndex TEXT, MaskedCreditCardNo TEXT, MaskedCardCvv2 TEXT, CreditCardExpiryDate TEXT, BirthDate TEXT, IdentityID TEXT, Race TEXT, MaritalStatus TEXT, Nationality TEXT, HomeTelNo TEXT, MobileNo TEXT, Email TEXT, Address1 TEXT, Address2 TEXT, Address3 TEXT, Address4 TEXT, City TEXT, State TEXT, PostCode TEXT, Country TEXT, MotherMaidenName TEXT, LoginID TEXT, RecordStatus TEXT, DateApplied TEXT, DateActivated TEXT, DateCancelled TEXT, TeeBoxColor TEXT, OfficialIndex REAL, TrendIndex REAL, LowestScore REAL, ProfileImageUrl TEXT, LastUpdatedOn TEXT)";
_cnsql.ExecNonQuery(_strquery);
_strquery = "CREATE TABLE IF NOT EXISTS comcommoncode (CommonID TEXT, Value TEXT, Sequence INTEGER, LastUpdatedOn TEXT)";
_cnsql.ExecNonQuery(_strquery);
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Profile");
// The states are synced first; the next screen opens once the sync has answered.
_sync = new clssyncdata();
_sync._initialize(processBA,"EventSync",main.getObject(),_cnsql);
_sync._getcommondata("State");
 }else {
// Later creates in the same process skip the setup and route immediately.
_gonext();
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _eventsync(clssyncdata _results) throws Exception{
// The result object is not inspected; reaching this event is what moves the app on.
_gonext();
return "";
}
/**
 * A stored profile fills the guest's globals and opens home; without one the log-in screen opens.
 */
public static String  _gonext() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _crs = null;
_crs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_strquery = "Select * from comcard";
_crs.setObject(_cnsql.ExecQuery(_strquery));
// Only the first row is read. With no row, the guest globals keep the empty values set in
// _process_globals.
if (_crs.NextRow()) { 
_intguestid = (int) (BA.ObjectToNumber(_crs.GetString("GuestID")));
_strcardid = _crs.GetString("CardID");
_strfullname = _crs.GetString("FullName");
_stremail = _crs.GetString("Email");
_strsalutation = _crs.GetString("Salutation");
// The arguments are at least 0 integer digits, at most 1 and at least 1 fraction digit, and no
// grouping, so 12.34 becomes "12.3" and 7 becomes "7.0".
_strofficialindex = anywheresoftware.b4a.keywords.Common.NumberFormat2(BA.ObjectToNumber(_crs.GetString("OfficialIndex")),(int) (0),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False);
_strprofileimageurl = _crs.GetString("ProfileImageUrl");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._modhome.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._modlogin.getObject()));
 };
// The cursor is closed and main is finished after the next screen starts, so Back from home or
// log-in does not return to this routing screen.
_crs.Close();
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
// The server addresses are settings (string resources) that point at this machine.
_strhosturl = BA.applicationContext.getString(R.string.host_url);
_strfileuploadurl = BA.applicationContext.getString(R.string.file_upload_url);
_cnsql = new anywheresoftware.b4a.sql.SQL();
_fontavenirnextmedium = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_fontavenirnextmedium.setObject(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("AvenirNext-Medium.ttf"));
_intguestid = 0;
_strcardid = "";
_strfullname = "";
_stremail = "";
_strofficialindex = "";
_strsalutation = "";
_strprofileimageurl = "";
_strquery = "";
// The shared colours are fixed RGB values: light grey for lines, dark green for the background and
// red for the cancel button.
_colorline = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (220),(int) (220),(int) (220));
// This is one dip scaled to the current density, for example 2.0 pixels at density 2.
_linestrokewidth = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_colorbackground = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (100),(int) (60));
_colorcancelbutton = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (200),(int) (40),(int) (40));
return "";
}
}
