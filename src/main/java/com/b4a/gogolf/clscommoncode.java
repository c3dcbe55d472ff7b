/*
 * Keeps the list of values for a common code id, read either from the local table comcommoncode or
 * from a server reply. _getcommoncode fills _lstvalue synchronously from _localsql. When an
 * HttpJob named ReturnQuery with this object as target ends, _jobdone parses the reply through
 * _returnquery into _success, _errormessage and _lstvalue, then calls the sub named _eventname on
 * _target with this object. Both paths write the same _lstvalue, so whichever ran last decides its
 * contents. _initialize must run first, since it supplies the database and the callback target.
 */
package com.b4a.gogolf;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clscommoncode extends anywheresoftware.b4a.B4AClass.ImplB4AClass implements anywheresoftware.b4a.BA.SubDelegator{
    static private HashMap<String, Method> htSubs;
	/**
	 * ba is created once per instance and the method table once per class, but the class globals,
	 * _lstvalue among them, are reset on each call.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.b4a.gogolf.clscommoncode");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
        }
		// In shell mode the class globals are set up through reflection, otherwise through the event system
		if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.b4a.gogolf.clscommoncode.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
    }

	 
	public anywheresoftware.b4a.keywords.Common __c = null;
	public String _eventname = "";
	public boolean _success = false;
	public String _errormessage = "";
	public anywheresoftware.b4a.objects.collections.List _lstvalue = null;
	public anywheresoftware.b4a.sql.SQL _localsql = null;
	public Object _target = null;
	public String _strquery = "";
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
_lstvalue = new anywheresoftware.b4a.objects.collections.List();
_localsql = new anywheresoftware.b4a.sql.SQL();
_target = new Object();
_strquery = "";
return "";
}
/**
 * This runs synchronously on _localsql and always returns True. _lstvalue holds only this
 * CommonID's values, and is empty when no row matches.
 */
public boolean  _getcommoncode(String _commonid) throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rsdetail = null;
_rsdetail = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
// ExecQuery2 binds _commonid to the ? placeholder, so the id never becomes part of the SQL text.
// Rows are ordered by Sequence, and by Value where Sequence is equal.
_strquery = "Select * from comcommoncode  Where CommonID = ? Order By Sequence, Value";
_rsdetail.setObject(_localsql.ExecQuery2(_strquery,new String[]{_commonid}));
// The list is cleared only after the query has run, so a query that throws leaves the previous
// values in place.
_lstvalue.Clear();
while (_rsdetail.NextRow()) {
// Only the Value column is kept: rows Sequence 2 Apple and Sequence 1 Pear give the list Pear,
// Apple.
_lstvalue.Add((Object)(_rsdetail.GetString("Value")));
 }
;
_rsdetail.Close();
return anywheresoftware.b4a.keywords.Common.True;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _event,Object _object,anywheresoftware.b4a.sql.SQL _sql) throws Exception{
innerInitialize(_ba);
_eventname = _event;
_target = _object;
_localsql = _sql;
// Must follow innerInitialize, whose class_globals step put an uninitialized List in _lstvalue;
// this turns it into an empty list ready for _getcommoncode.
_lstvalue.Initialize();
return "";
}
public String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rset = null;
_rset = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
// Cleared first so a failed job or a refused reply reports false to the target.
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
 * An empty body changes nothing. Status true sets _success and makes the Result array the new
 * _lstvalue, replacing any rows _getcommoncode loaded. Status false copies Reason into
 * _errormessage.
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
_lstvalue.setObject((java.util.List)(_mapdata.Get((Object)("Result"))));
 }else {
_errormessage = _reason;
 };
 };
return "";
}
/**
 * Returns SubNotFound after recording the sender, so subs are reached through the htSubs table.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}
}
