/*
 * Takes a photo or loads a picture file, crops it to a centred square and passes the square to
 * modprofile before closing. _action(1) launches the camera, whose result reaches _camera_result,
 * while _crop loads a file by path; both then feed _returncrop. The lifecycle code builds a BA
 * context once the layout has a size and raises the usual events. The camera result travels back
 * through onActivityResult to processBA, the same object _action registers its callback with.
 * activity_create only sets the title, so the work starts when a caller invokes _action or _crop.
 */
package com.b4a.gogolf;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class modcropimage extends Activity implements B4AActivity{
	/**
	 * The current instance, cleared in onPause; _returncrop and _camera_result reach activityBA
	 * and _activity through it.
	 */
	public static modcropimage mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * The last instance paused without finishing, held weakly; the next onCreate finishes it.
     */
    public static WeakReference<Activity> previousOne;

    @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// processBA is built once per process, and the camera callback is registered with it.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.b4a.gogolf", "com.b4a.gogolf.modcropimage");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (modcropimage).");
				p.finish();
			}
		}
		mostCurrent = this;
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			// A zero width means no layout pass has run yet, so it polls again after 5 ms.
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
		activityBA = new BA(this, layout, processBA, "com.b4a.gogolf", "com.b4a.gogolf.modcropimage");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (modcropimage) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler may have led to a pause that cleared mostCurrent, and then no resume
		// is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (modcropimage) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return modcropimage.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is only set in afterFirstLayout, so a pause before the first layout raises no
        // events.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (modcropimage) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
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
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (modcropimage) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// The camera result arrives here, and processBA passes it to the callback from _action.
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
public modbookinghistory _modbookinghistory = null;
public imagedownloader _imagedownloader = null;
public modbookingpayment _modbookingpayment = null;
public modbookingteetime _modbookingteetime = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Photo"));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Action 1 takes a picture with the device camera; its result is cropped like a chosen file.
 */
public static String  _action(int _action) throws Exception{
// Any action value other than 1 does nothing.
if (_action==1) { 
// The intent names no output file, so the camera app returns a small bitmap in the data extra,
// which _camera_result reads.
processBA.startActivityForResult(new anywheresoftware.b4a.BA.IOnActivityResult() {
public void ResultArrived(int _resultcode, android.content.Intent _data) {
try {
_camera_result(_resultcode,_data);
} catch (Exception e) {
// ResultArrived cannot throw checked exceptions, so any failure is rethrown unchecked.
throw new RuntimeException(e);
}
}
},new android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE));
 };
return "";
}
public static String  _camera_result(int _resultcode,android.content.Intent _data) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
// A cancelled capture or a missing intent closes the screen without sending anything to
// modprofile.
if (_resultcode==android.app.Activity.RESULT_OK && _data!= null) { 
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.setObject((android.graphics.Bitmap)(_data.getExtras().get("data")));
_returncrop(_bmp);
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _crop(String _path) throws Exception{
// The directory argument is empty, so _path alone carries the file's location.
_returncrop(anywheresoftware.b4a.keywords.Common.LoadBitmap("",_path));
return "";
}
public static String  _globals() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Crops the picture to its centred square and hands it to modprofile's ReturnCropImage.
 */
public static String  _returncrop(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpsrc) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _src = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _dest = null;
int _side = 0;
int _w = 0;
int _h = 0;
_w = ((android.graphics.Bitmap)(_bmpsrc.getObject())).getWidth();
_h = ((android.graphics.Bitmap)(_bmpsrc.getObject())).getHeight();
// The side of the square is the shorter edge.
_side = (int) (anywheresoftware.b4a.keywords.Common.Min(_w,_h));
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Mutable, so a canvas can draw onto it.
_b.InitializeMutable(_side,_side);
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize2((android.graphics.Bitmap)(_b.getObject()));
_src = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// Centres the square on the source: for a 640 by 480 picture the side is 480, and the rect runs
// from 80,0 to 560,480; an odd difference such as 481 by 480 truncates 0.5 to 0 at both edges, so
// the width stays 480.
_src.Initialize((int) ((_w-_side)/(double)2),(int) ((_h-_side)/(double)2),(int) ((_w-_side)/(double)2+_side),(int) ((_h-_side)/(double)2+_side));
_dest = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_dest.Initialize((int) (0),(int) (0),_side,_side);
// Both rects are side by side pixels, so the square is copied at 1:1 scale with no resizing.
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmpsrc.getObject()),(android.graphics.Rect)(_src.getObject()),(android.graphics.Rect)(_dest.getObject()));
// CallSubDelayed2 delivers the square to modprofile's ReturnCropImage, bringing that activity up
// first if needed.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,(Object)(mostCurrent._modprofile.getObject()),"ReturnCropImage",(Object)(_b));
// Closing after the hand-off returns the user to the previous screen; onPause then sees
// isFinishing true.
mostCurrent._activity.Finish();
return "";
}
}
