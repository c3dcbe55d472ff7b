/*
 * Sends booking requests to the server and turns each reply into fields a caller can read. Every
 * request method builds a map with a Type string and, except the payment-method call, an Input
 * map, then serializes it to JSON and posts it to _main._strhosturl as an HttpJob named
 * ReturnQuery with this object as its target. When the job ends, _jobdone hands the body to
 * _returnquery, which sets _success, _errormessage and _lstresult, and then calls the sub named
 * _eventname on _target with this object. _initialize must run before any request, because it sets
 * up ba, the callback target and the result list.
 */
package com.b4a.gogolf;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clsbooking extends anywheresoftware.b4a.B4AClass.ImplB4AClass implements anywheresoftware.b4a.BA.SubDelegator{
    /**
     * Method table shared by all instances of this class: the first instance to initialize loads
     * it by reflection, and later instances reuse it.
     */
    static private HashMap<String, Method> htSubs;
	/**
	 * The null check means ba is created only once per instance, so repeat calls keep it. The
	 * class globals are still reset on every call, which clears _success, _errormessage and
	 * _lstresult and puts placeholders back into _target and _localsql.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.b4a.gogolf.clsbooking");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
        }
		// In shell mode the class globals are set up through reflection, otherwise through the event system
		if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.b4a.gogolf.clsbooking.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
    }

	 
	public anywheresoftware.b4a.keywords.Common __c = null;
	/**
	 * Name of the sub that is called on _target once a reply has been handled; _initialize sets
	 * it.
	 */
	public String _eventname = "";
	/**
	 * True only when the last handled reply had Status true, because _jobdone clears it before
	 * each reply.
	 */
	public boolean _success = false;
	/**
	 * Written only on a failed job or a reply with Status false, and not cleared when a later
	 * request succeeds, so read it only when _success is false.
	 */
	public String _errormessage = "";
	public Object _target = null;
	public String _strquery = "";
	public anywheresoftware.b4a.sql.SQL _localsql = null;
	public Object _tag = null;
	/**
	 * Holds the Result list of the last successful reply; setObject swaps in a new inner list, so
	 * a caller that kept the old inner list does not see newer results.
	 */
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

/**
 * _target and _localsql get placeholder objects here and stay unusable until _initialize
 * overwrites them with the caller's values.
 */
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
 * Asks for a club's courses on one day. A _date of 0 sends BookingDate as an empty string and
 * leaves BirthDate out; any other tick value is formatted as yyyy-MM-dd, and that same string goes
 * under both BirthDate and BookingDate. The club id is sent under State.
 */
public String  _getbookingcourse(String _clubid,long _date) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _generator = null;
anywheresoftware.b4a.objects.collections.Map _query = null;
anywheresoftware.b4a.objects.collections.Map _InputMap = null;
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
String _strbookingdate = "";
_generator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_query = new anywheresoftware.b4a.objects.collections.Map();
_query.Initialize();
_InputMap = new anywheresoftware.b4a.objects.collections.Map();
_InputMap.Initialize();
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_strbookingdate = "";
if (_date!=0) { 
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_InputMap.Put((Object)("BirthDate"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Date(_date)));
_strbookingdate = anywheresoftware.b4a.keywords.Common.DateTime.Date(_date);
 };
_query.Put((Object)("Type"),(Object)("GetBookingCourse"));
_InputMap.Put((Object)("State"),(Object)(_clubid));
_InputMap.Put((Object)("BookingDate"),(Object)(_strbookingdate));
// getObject nests the raw map, so the generator writes Input as a JSON object inside the outer
// one.
_query.Put((Object)("Input"),(Object)(_InputMap.getObject()));
_generator.Initialize(_query);
// The job name must be ReturnQuery, because that is the only name _jobdone parses; passing this as
// the target makes the HTTP service call this object's JobDone.
_job._initialize(ba,"ReturnQuery",clsbooking.this);
// Returns at once; the reply arrives later through _jobdone, so callers must wait for the
// _eventname callback before reading any results.
_job._poststring(_main._strhosturl,_generator.ToString());
return "";
}
/**
 * Asks for a club's bookable dates and sends the club id under State.
 */
public String  _getbookingdate(String _clubid) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _generator = null;
anywheresoftware.b4a.objects.collections.Map _query = null;
anywheresoftware.b4a.objects.collections.Map _InputMap = null;
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
_generator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_query = new anywheresoftware.b4a.objects.collections.Map();
_query.Initialize();
_InputMap = new anywheresoftware.b4a.objects.collections.Map();
_InputMap.Initialize();
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_query.Put((Object)("Type"),(Object)("GetBookingDate"));
_InputMap.Put((Object)("State"),(Object)(_clubid));
_query.Put((Object)("Input"),(Object)(_InputMap.getObject()));
_generator.Initialize(_query);
_job._initialize(ba,"ReturnQuery",clsbooking.this);
_job._poststring(_main._strhosturl,_generator.ToString());
return "";
}
/**
 * Asks for a guest's bookings; the History flag is passed through as a JSON boolean.
 */
public String  _getbookinghistory(int _guestid,boolean _history) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _generator = null;
anywheresoftware.b4a.objects.collections.Map _query = null;
anywheresoftware.b4a.objects.collections.Map _InputMap = null;
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
_generator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_query = new anywheresoftware.b4a.objects.collections.Map();
_query.Initialize();
_InputMap = new anywheresoftware.b4a.objects.collections.Map();
_InputMap.Initialize();
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_query.Put((Object)("Type"),(Object)("GetBookingHistory"));
_InputMap.Put((Object)("GuestID"),(Object)(_guestid));
_InputMap.Put((Object)("History"),(Object)(_history));
_query.Put((Object)("Input"),(Object)(_InputMap.getObject()));
_generator.Initialize(_query);
_job._initialize(ba,"ReturnQuery",clsbooking.this);
_job._poststring(_main._strhosturl,_generator.ToString());
return "";
}
/**
 * Asks for a club's bookable items; here the club id is sent under ClubID rather than State.
 */
public String  _getbookingitem(String _clubid) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _generator = null;
anywheresoftware.b4a.objects.collections.Map _query = null;
anywheresoftware.b4a.objects.collections.Map _InputMap = null;
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
_generator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_query = new anywheresoftware.b4a.objects.collections.Map();
_query.Initialize();
_InputMap = new anywheresoftware.b4a.objects.collections.Map();
_InputMap.Initialize();
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_query.Put((Object)("Type"),(Object)("GetBookingItem"));
_InputMap.Put((Object)("ClubID"),(Object)(_clubid));
_query.Put((Object)("Input"),(Object)(_InputMap.getObject()));
_generator.Initialize(_query);
_job._initialize(ba,"ReturnQuery",clsbooking.this);
_job._poststring(_main._strhosturl,_generator.ToString());
return "";
}
/**
 * Asks for tee times for a guest on one course and day. Dates are handled as in _getbookingcourse:
 * 0 gives an empty BookingDate and no BirthDate, and any other value gives yyyy-MM-dd under both
 * keys.
 */
public String  _getbookingteetime(int _guestid,String _clubid,String _courseid,long _date) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _generator = null;
anywheresoftware.b4a.objects.collections.Map _query = null;
anywheresoftware.b4a.objects.collections.Map _InputMap = null;
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
String _strbookingdate = "";
_generator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_query = new anywheresoftware.b4a.objects.collections.Map();
_query.Initialize();
_InputMap = new anywheresoftware.b4a.objects.collections.Map();
_InputMap.Initialize();
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_strbookingdate = "";
if (_date!=0) { 
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_InputMap.Put((Object)("BirthDate"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Date(_date)));
_strbookingdate = anywheresoftware.b4a.keywords.Common.DateTime.Date(_date);
 };
_query.Put((Object)("Type"),(Object)("GetBookingTeeTime"));
_InputMap.Put((Object)("GuestID"),(Object)(_guestid));
_InputMap.Put((Object)("ClubID"),(Object)(_clubid));
_InputMap.Put((Object)("CourseID"),(Object)(_courseid));
_InputMap.Put((Object)("BookingDate"),(Object)(_strbookingdate));
_query.Put((Object)("Input"),(Object)(_InputMap.getObject()));
_generator.Initialize(_query);
_job._initialize(ba,"ReturnQuery",clsbooking.this);
_job._poststring(_main._strhosturl,_generator.ToString());
return "";
}
/**
 * Sends only the Type key with no Input map, so the posted JSON is an object with a single key.
 */
public String  _getpaymentmethod() throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _generator = null;
anywheresoftware.b4a.objects.collections.Map _query = null;
anywheresoftware.b4a.objects.collections.Map _InputMap = null;
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
_generator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_query = new anywheresoftware.b4a.objects.collections.Map();
_query.Initialize();
_InputMap = new anywheresoftware.b4a.objects.collections.Map();
_InputMap.Initialize();
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_query.Put((Object)("Type"),(Object)("GetPaymentMethod"));
_generator.Initialize(_query);
_job._initialize(ba,"ReturnQuery",clsbooking.this);
_job._poststring(_main._strhosturl,_generator.ToString());
return "";
}
/**
 * Must be called before any request. _event names the sub on _object that receives this instance
 * each time a reply is handled.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _event,Object _object,anywheresoftware.b4a.sql.SQL _sql) throws Exception{
innerInitialize(_ba);
_eventname = _event;
_target = _object;
_localsql = _sql;
// This has to come after innerInitialize, whose class_globals step has just put a fresh,
// uninitialized List in place; it leaves an empty list ready before the first reply.
_lstresult.Initialize();
return "";
}
/**
 * Called by the HTTP service when a posted job ends. It parses the body only for a successful
 * ReturnQuery job and otherwise copies the job's error text. It then releases the job and notifies
 * _target.
 */
public String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
_success = anywheresoftware.b4a.keywords.Common.False;
if (_job._success /*boolean*/ ) { 
// switchObjectToInt gives 0 for ReturnQuery and -1 for any other name, so jobs with other names
// are neither parsed nor counted as a success.
switch (BA.switchObjectToInt(_job._jobname /*String*/ ,"ReturnQuery")) {
case 0: {
// The body is read here, before _release below frees the job's response.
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
 * Asks the server to hold a tee time for a guest. _date and _teetime are separate tick values:
 * only the date part of the first and only the time of day of the second are used, and either one
 * left at 0 is sent as an empty string. No BirthDate key is added.
 */
public String  _lockbookingteetime(int _guestid,String _clubid,String _courseid,long _date,long _teetime) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _generator = null;
anywheresoftware.b4a.objects.collections.Map _query = null;
anywheresoftware.b4a.objects.collections.Map _InputMap = null;
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
String _strbookingdate = "";
String _strteetime = "";
_generator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_query = new anywheresoftware.b4a.objects.collections.Map();
_query.Initialize();
_InputMap = new anywheresoftware.b4a.objects.collections.Map();
_InputMap.Initialize();
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_strbookingdate = "";
_strteetime = "";
if (_date!=0) { 
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_strbookingdate = anywheresoftware.b4a.keywords.Common.DateTime.Date(_date);
 };
if (_teetime!=0) { 
// kk counts hours from 1 to 24, so a tick at 14:05:30 gives 14:05:30 but one at midnight gives
// 24:00:00. This call also changes the shared DateTime time format.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("kk:mm:ss");
_strteetime = anywheresoftware.b4a.keywords.Common.DateTime.Time(_teetime);
 };
_query.Put((Object)("Type"),(Object)("LockBookingTeeTime"));
_InputMap.Put((Object)("GuestID"),(Object)(_guestid));
_InputMap.Put((Object)("ClubID"),(Object)(_clubid));
_InputMap.Put((Object)("CourseID"),(Object)(_courseid));
_InputMap.Put((Object)("BookingDate"),(Object)(_strbookingdate));
_InputMap.Put((Object)("TeeTime"),(Object)(_strteetime));
_query.Put((Object)("Input"),(Object)(_InputMap.getObject()));
_generator.Initialize(_query);
_job._initialize(ba,"ReturnQuery",clsbooking.this);
_job._poststring(_main._strhosturl,_generator.ToString());
return "";
}
/**
 * Asks the server to release the tee time held for a guest, sending only GuestID.
 */
public String  _releasebookingteetime(int _guestid) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _generator = null;
anywheresoftware.b4a.objects.collections.Map _query = null;
anywheresoftware.b4a.objects.collections.Map _InputMap = null;
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
_generator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_query = new anywheresoftware.b4a.objects.collections.Map();
_query.Initialize();
_InputMap = new anywheresoftware.b4a.objects.collections.Map();
_InputMap.Initialize();
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_query.Put((Object)("Type"),(Object)("ReleaseBookingTeeTime"));
_InputMap.Put((Object)("GuestID"),(Object)(_guestid));
_query.Put((Object)("Input"),(Object)(_InputMap.getObject()));
_generator.Initialize(_query);
_job._initialize(ba,"ReturnQuery",clsbooking.this);
_job._poststring(_main._strhosturl,_generator.ToString());
return "";
}
/**
 * Parses one JSON reply that carries Status, Reason and Result. An empty body changes nothing, so
 * _success stays false from _jobdone. Status true sets _success and adopts Result as _lstresult;
 * Status false copies Reason into _errormessage.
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
 * Sends a whole booking in one request: the header map and the card and item lists are nested
 * under Input as they are, so their keys and element layout become the JSON that is posted.
 */
public String  _updatebooking(anywheresoftware.b4a.objects.collections.Map _bookingheader,anywheresoftware.b4a.objects.collections.List _bookingcard,anywheresoftware.b4a.objects.collections.List _bookingitem) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _generator = null;
anywheresoftware.b4a.objects.collections.Map _query = null;
anywheresoftware.b4a.objects.collections.Map _InputMap = null;
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
_generator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_query = new anywheresoftware.b4a.objects.collections.Map();
_query.Initialize();
_InputMap = new anywheresoftware.b4a.objects.collections.Map();
_InputMap.Initialize();
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_query.Put((Object)("Type"),(Object)("UpdateBooking"));
_InputMap.Put((Object)("BookingHeader"),(Object)(_bookingheader.getObject()));
_InputMap.Put((Object)("BookingCard"),(Object)(_bookingcard.getObject()));
_InputMap.Put((Object)("BookingItem"),(Object)(_bookingitem.getObject()));
_query.Put((Object)("Input"),(Object)(_InputMap.getObject()));
_generator.Initialize(_query);
_job._initialize(ba,"ReturnQuery",clsbooking.this);
_job._poststring(_main._strhosturl,_generator.ToString());
return "";
}
/**
 * Records the sender and returns SubNotFound, so subs such as JobDone are reached through the
 * reflected htSubs table rather than being dispatched here.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}
}
