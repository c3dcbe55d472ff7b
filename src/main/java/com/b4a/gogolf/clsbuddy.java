/*
 * Looks up a buddy by card id on the server and reports the reply to a caller. _getbuddy posts a
 * JSON object with Type GetBuddy and the card id under Input, as an HttpJob named ReturnQuery.
 * _jobdone then parses the body through _returnquery into _success, _errormessage and _lstresult,
 * and calls the sub named _eventname on _target with this object. _initialize has to run first to
 * set up ba and the callback target.
 */
package com.b4a.gogolf;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clsbuddy extends anywheresoftware.b4a.B4AClass.ImplB4AClass implements anywheresoftware.b4a.BA.SubDelegator{
    static private HashMap<String, Method> htSubs;
	/**
	 * Creates ba once per instance and loads the shared method table once per class; the class
	 * globals are reset on every call.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.b4a.gogolf.clsbuddy");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
        }
		// In shell mode the class globals are set up through reflection, otherwise through the event system
		if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.b4a.gogolf.clsbuddy.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
    }

	 
	public anywheresoftware.b4a.keywords.Common __c = null;
	public String _eventname = "";
	public boolean _success = false;
	public String _errormessage = "";
	public Object _target = null;
	public String _strquery = "";
	public anywheresoftware.b4a.sql.SQL _localsql = null;
	public Object _tag = null;
	public anywheresoftware.b4a.objects.collections.List _lstresult = null;
	public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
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
	public com.b4a.gogolf.modbookingconfirmation _modbookingconfirmation = null;
	public com.b4a.gogolf.modbookingcourse _modbookingcourse = null;
	public com.b4a.gogolf.modbookingsummary _modbookingsummary = null;
	public com.b4a.gogolf.modcropimage _modcropimage = null;
	public com.b4a.gogolf.modbookinghistory _modbookinghistory = null;
	public com.b4a.gogolf.imagedownloader _imagedownloader = null;
	public com.b4a.gogolf.modbookingpayment _modbookingpayment = null;
	public com.b4a.gogolf.modbookingteetime _modbookingteetime = null;

public String  _class_globals() throws Exception{
_eventname = "";
_success = false;
_errormessage = "";
_target = new Object();
_strquery = "";
_localsql = new anywheresoftware.b4a.sql.SQL();
_tag = new Object();
_lstresult = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Returns before the reply arrives, so results are valid only inside the _eventname callback. The
 * card id is sent under CardID in the nested Input object.
 */
public String  _getbuddy(String _cardid) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _generator = null;
anywheresoftware.b4a.objects.collections.Map _maindata = null;
anywheresoftware.b4a.objects.collections.Map _carddata = null;
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
_generator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_maindata = new anywheresoftware.b4a.objects.collections.Map();
_maindata.Initialize();
_carddata = new anywheresoftware.b4a.objects.collections.Map();
_carddata.Initialize();
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_maindata.Put((Object)("Type"),(Object)("GetBuddy"));
_carddata.Put((Object)("CardID"),(Object)(_cardid));
_maindata.Put((Object)("Input"),(Object)(_carddata.getObject()));
_generator.Initialize(_maindata);
_job._initialize(ba,"ReturnQuery",clsbuddy.this);
_job._poststring(_main._strhosturl,_generator.ToString());
return "";
}
/**
 * _lstresult is not initialized here, so it holds a list only after a reply with Status true has
 * set it; read it only when _success is true.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _event,Object _object,anywheresoftware.b4a.sql.SQL _sql) throws Exception{
innerInitialize(_ba);
_eventname = _event;
_target = _object;
_localsql = _sql;
return "";
}
public String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
// Cleared before each reply, so a failed job, a job with another name, an empty body or Status
// false all report false.
_success = anywheresoftware.b4a.keywords.Common.False;
if (_job._success /*boolean*/ ) { 
switch (BA.switchObjectToInt(_job._jobname /*String*/ ,"ReturnQuery")) {
case 0: {
// The body is read before _release below frees the job's response.
_returnquery(_job._getstring /*String*/ ());
 break; }
}
;
 }else {
_errormessage = _job._errormessage /*String*/ ;
 };
_job._release /*String*/ ();
// Notify the caller that the request has finished
anywheresoftware.b4a.keywords.Common.CallSubNew2(getActivityBA(),_target,_eventname,this);
return "";
}
/**
 * An empty body leaves every field as it was. Otherwise Status true sets _success and wraps the
 * Result array as _lstresult, and Status false copies Reason into _errormessage, which later
 * successes do not clear.
 */
public String  _returnquery(String _str) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jobj = null;
anywheresoftware.b4a.objects.collections.Map _mapdata = null;
boolean _status = false;
String _reason = "";
if ((_str).equals("") == false) { 
_jobj = new anywheresoftware.b4a.objects.collections.JSONParser();
_jobj.Initialize(_str);
_mapdata = new anywheresoftware.b4a.objects.collections.Map();
_mapdata = _jobj.NextObject();
_status = BA.ObjectToBoolean(_mapdata.Get((Object)("Status")));
_reason = BA.ObjectToString(_mapdata.Get((Object)("Reason")));
if (_status==anywheresoftware.b4a.keywords.Common.True) { 
_success = anywheresoftware.b4a.keywords.Common.True;
// The cast to java.util.List throws if Result is a JSON object or a plain value.
_lstresult.setObject((java.util.List)(_mapdata.Get((Object)("Result"))));
 }else {
_errormessage = _reason;
 };
 };
return "";
}
/**
 * Returns SubNotFound after recording the sender, so JobDone and other subs are reached through
 * the htSubs table.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}
}
