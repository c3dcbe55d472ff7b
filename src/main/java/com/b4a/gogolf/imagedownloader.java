/*
 * Runs as an Android service that downloads images and shows each one in the ImageView it was
 * requested for. _download starts one httpjob per ImageView key and tags the job with that view.
 * The finished job arrives at _jobdone, which sets the bitmap on the view and writes it as a JPEG
 * into the internal Profile folder. processBA is static and built on the first create, and the
 * create, start and destroy callbacks reach the _service_ methods through it. mostCurrent points
 * at the live instance from onCreate until onDestroy.
 */
package com.b4a.gogolf;

import anywheresoftware.b4a.BA;

public class imagedownloader extends android.app.Service{
	public static imagedownloader mostCurrent;
	public static BA processBA;
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Because processBA is static, only the first create in the process builds it and runs the
        // shared process globals.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.b4a.gogolf", "com.b4a.gogolf.imagedownloader");
            processBA.loadHtSubs(this.getClass());
            initializeProcessGlobals();
        }
        BA.LogInfo("** Service (imagedownloader) Create **");
        processBA.raiseEvent(null, "service_create");
    }
	@Override
	public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        // The start event is posted to the handler, so it runs after onStartCommand returns.
        // START_NOT_STICKY asks Android not to recreate the service if it is killed.
        BA.handler.post(new Runnable() {
            public void run() {
                BA.LogInfo("** Service (imagedownloader) Start **");
                processBA.raiseEvent(null, "service_start", intent);
            }
        });
        return android.app.Service.START_NOT_STICKY;
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (imagedownloader) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        // _jobdone reaches _common through mostCurrent, so it relies on this field being set.
        mostCurrent = null;
	}
    public static Class<?> getObject() {
		return imagedownloader.class;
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
public modhome _modhome = null;
public modprofile _modprofile = null;
public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_start(android.content.Intent _startingintent) throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Each key is an ImageView and its value a request {Type, Value, Link, Animated}; Link is fetched
 * with an httpjob tagged with its ImageView.
 */
public static String  _download(anywheresoftware.b4a.objects.collections.Map _imageviewsmap) throws Exception{
anywheresoftware.b4a.objects.collections.Map _request = null;
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
int _i = 0;
_request = new anywheresoftware.b4a.objects.collections.Map();
{
// An empty map gives limit -1 and starts no job; three keys give i = 0, 1 and 2.
final int limit = (int) (_imageviewsmap.Keys().getSize()-1);
for (_i = 0; _i <= limit; _i++) {
_request.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_imageviewsmap.Get(_imageviewsmap.Keys().Get(_i))));
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
// The request's Value names the job and this service is its target, so the completion reaches
// _jobdone here.
_job._initialize(processBA,BA.ObjectToString(_request.Get((Object)("Value"))),imagedownloader.getObject());
// The ImageView key travels as the tag, and _jobdone casts it back to an ImageView.
_job._tag = _imageviewsmap.Keys().Get(_i);
_job._download(BA.ObjectToString(_request.Get((Object)("Link"))));
 }
};
return "";
}
/**
 * The bitmap goes on the job's ImageView and is saved in the Profile folder under the end of its
 * address, where modprofile looks for it first.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _o = null;
if (_job._success) { 
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.setObject((android.widget.ImageView)(_job._tag));
_bmp = _job._getbitmap();
_iv.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
// The Profile folder must already exist, and main creates it on first launch. The file name is
// taken from the link, and False makes the write overwrite an existing file of that name.
_o = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Profile/",mostCurrent._common._getfilename(processBA,_job._link),anywheresoftware.b4a.keywords.Common.False);
_bmp.WriteToStream((java.io.OutputStream)(_o.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_o.Close();
 }else {
anywheresoftware.b4a.keywords.Common.Log("Download failed: "+_job._errormessage);
 };
// The job is released whether or not the download succeeded.
_job._release();
return "";
}
}
