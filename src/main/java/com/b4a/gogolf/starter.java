/*
 * Runs a background service with its own process BA, built once per process, and forwards the
 * service's create, start and destroy callbacks to its subs as events. Those event subs do
 * nothing. Its one piece of state is a static FirebaseAuthWrapper created in _process_globals.
 */
package com.b4a.gogolf;

import anywheresoftware.b4a.BA;

public class starter extends android.app.Service{
	public static starter mostCurrent;
	public static BA processBA;
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported; the service can only be started.
		return null;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA outlives the service being destroyed and recreated in the same process, so it
        // is built only the first time.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.b4a.gogolf", "com.b4a.gogolf.starter");
            processBA.loadHtSubs(this.getClass());
            initializeProcessGlobals();
        }
        BA.LogInfo("** Service (starter) Create **");
        processBA.raiseEvent(null, "service_create");
    }
	@Override
	public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        // The start event is posted to the handler rather than raised directly, so it runs after
        // onStartCommand returns.
        BA.handler.post(new Runnable() {
            public void run() {
                BA.LogInfo("** Service (starter) Start **");
                processBA.raiseEvent(null, "service_start", intent);
            }
        });
        // Not sticky, so if the process is killed, the system does not restart the service unless
        // a new start request arrives.
        return android.app.Service.START_NOT_STICKY;
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        mostCurrent = null;
	}
    public static Class<?> getObject() {
		return starter.class;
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
public modhome _modhome = null;
public modprofile _modprofile = null;
public static firebase.FirebaseAuthWrapper _fbauth = null;
public static String  _process_globals() throws Exception{
_fbauth = new firebase.FirebaseAuthWrapper();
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
}
