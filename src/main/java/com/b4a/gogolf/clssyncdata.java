/*
 * Keeps the local comcommoncode table in step with a server, one CommonID at a time, and reports
 * the outcome to a caller. Initialize must run first: it stores the SQL connection, the target
 * object and the event name. GetCommonData reads the newest LastUpdatedOn stored for a CommonID
 * and posts it as a GetSyncData request. When the HTTP job finishes, JobDone routes the body to
 * ReturnCommonData, which replaces that CommonID's rows. Success and ErrorMessage are set along
 * this path, and the target reads them when it receives this instance as the event argument.
 */
package com.b4a.gogolf;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

public class clssyncdata extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance; it is loaded from the class by the first instance
     * and reused after that.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only on the first call for this instance, then runs Class_Globals, which
     * resets every global field, including LocalSQL to a fresh SQL object with no connection.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.b4a.gogolf.clssyncdata");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked by reflection; otherwise it is raised as an
        // event through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", clssyncdata.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
/**
 * Outcome of the last response, read by the target inside its callback; ErrorMessage holds the
 * reason when it is False.
 */
public boolean _success = false;
public String _errormessage = "";
/**
 * Target and EventName name the object and the sub that JobDone calls when a request finishes.
 */
public Object _target = null;
/**
 * Scratch field for the last SQL statement built; each method overwrites it.
 */
public String _strquery = "";
public anywheresoftware.b4a.sql.SQL _localsql = null;
public Object _tag = null;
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
return "";
}
public String  _getcommondata(String _commonid) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jg = null;
anywheresoftware.b4a.objects.collections.Map _requestmap = null;
anywheresoftware.b4a.objects.collections.Map _parametermap = null;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rsresult = null;
String _strlastupdatedon = "";
anywheresoftware.b4a.samples.httputils2.httpjob _httpjob = null;
try {
_jg = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_requestmap = new anywheresoftware.b4a.objects.collections.Map();
_parametermap = new anywheresoftware.b4a.objects.collections.Map();
_parametermap.Initialize();
_requestmap.Initialize();
_rsresult = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_strlastupdatedon = "";
// MAX over no matching rows still returns one row with a NULL value, hence the null test as well
// as NextRow.
_strquery = "Select Max(LastUpdatedOn) LastUpdatedOn from comcommoncode Where CommonID = ?";
_rsresult.setObject(_localsql.ExecQuery2(_strquery,new String[]{_commonid}));
// Without a stored timestamp, request everything since a fixed early date
if (_rsresult.NextRow() && _rsresult.GetString("LastUpdatedOn")!= null) { 
_strlastupdatedon = _rsresult.GetString("LastUpdatedOn");}
else {
_strlastupdatedon = "1900-01-01 00:00:00";};
_rsresult.Close();
// The posted JSON is {"Type":"GetSyncData","Input":{"Type":CommonID,"LastUpdated":timestamp}},
// with LastUpdated being the stored maximum or the fixed early date.
_requestmap.Put((Object)("Type"),(Object)("GetSyncData"));
_parametermap.Put((Object)("Type"),(Object)(_commonid));
_parametermap.Put((Object)("LastUpdated"),(Object)(_strlastupdatedon));
_requestmap.Put((Object)("Input"),_parametermap.getObject());
_jg.Initialize(_requestmap);
_httpjob = new anywheresoftware.b4a.samples.httputils2.httpjob();
// The job name carries the CommonID so JobDone can route the response
_httpjob._initialize(ba,"GetCommonData-"+_commonid,this);
// Posts to the host URL held by main; the reply is handled later in JobDone, not here.
_httpjob._poststring(main._strhosturl,_jg.ToString());
 } 
       catch (Exception e) {
			// A failure before the job is posted is only logged, and the target then receives no
			// event for this call.
			ba.setLastException(e);
Common.Log(BA.ObjectToString(Common.LastException(getActivityBA())));
 };
return "";
}
/**
 * Must be called before GetCommonData. InnerInitialize comes first because Class_Globals would
 * otherwise overwrite the values assigned after it.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _event,Object _target1,anywheresoftware.b4a.sql.SQL _sqldbconn1) throws Exception{
innerInitialize(_ba);
_eventname = _event;
_target = _target1;
_localsql = _sqldbconn1;
return "";
}
public String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
String[] _callback = null;
// Reset so that a failed job, an unknown job name or an empty body all report False.
_success = __c.False;
if (_job._success==__c.False) { 
// ErrorMessage is only written on failure paths; a successful call leaves its previous value in
// place.
_errormessage = _job._errormessage;
 }else {
// A job name such as GetCommonData-Course splits into [GetCommonData, Course]; only the text
// between the first and second hyphen is passed on as the CommonID.
_callback = __c.Regex.Split("-",_job._jobname);
// A job name with any other prefix falls through without processing, leaving Success False.
switch (BA.switchObjectToInt(_callback[(int) (0)],"GetCommonData")) {
case 0:
_returncommondata(_job._getstring(),_callback[(int) (1)]);
 break;
}
;
 };
_job._release();
// Raised on every path, success or failure, after the job is released, with this instance as the
// only argument.
__c.CallSubNew2(getActivityBA(),_target,_eventname,(Object)(this));
return "";
}
public String  _returncommondata(String _return,String _commonid) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.collections.List _list = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _returnmap = null;
boolean _isvalid = false;
String _errormessage1 = "";
anywheresoftware.b4a.objects.collections.List _rslist = null;
anywheresoftware.b4a.objects.collections.Map _rowmap = null;
int _i = 0;
String _strcolumnname = "";
String _strvariable = "";
int _j = 0;
String _strcolumnkey = "";
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_list = new anywheresoftware.b4a.objects.collections.List();
_list.Initialize();
// An empty body skips parsing and leaves Success False.
if ((_return).equals("") == false) { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_return);
_returnmap = new anywheresoftware.b4a.objects.collections.Map();
_returnmap = _parser.NextObject();
_isvalid = false;
_errormessage1 = "";
// Status is read through its string form, so a JSON true and the text true both count as valid;
// Reason is kept for the failure case.
_isvalid = BA.ObjectToBoolean(BA.ObjectToString(_returnmap.Get((Object)("Status"))));
_errormessage1 = BA.ObjectToString(_returnmap.Get((Object)("Reason")));
if (_isvalid) { 
_success = __c.True;
// Replace all stored rows of this CommonID with the server's rows, in one transaction: a row that
// fails rolls the delete back, and the failure reaches the target.
_localsql.BeginTransaction();
try {
_strquery = "Delete from comcommoncode Where CommonID = ?";
_localsql.ExecNonQuery2(_strquery,__c.ArrayToList(new String[]{_commonid}));
_rslist = new anywheresoftware.b4a.objects.collections.List();
// Result is taken as a list of row objects; an empty list runs no inserts, so the delete leaves
// this CommonID with no rows.
_rslist.setObject((java.util.List)(_returnmap.Get((Object)("Result"))));
_rowmap = new anywheresoftware.b4a.objects.collections.Map();
{
final int rowStep = 1;
// With zero rows the limit is -1 and the loop body never runs.
final int rowLimit = (int) (_rslist.getSize()-1);
_i = (int) (0) ;
for (;_i <= rowLimit ;_i = _i + rowStep ) {
_rowmap.setObject((Map.MyMap)(_rslist.Get(_i)));
// The map and list are reused for every row, so both are cleared first.
_list.Clear();
_map.Clear();
_map.Put((Object)("CommonID"),_rowmap.Get((Object)("CommonID")));
_map.Put((Object)("Value"),_rowmap.Get((Object)("Value")));
_map.Put((Object)("Sequence"),_rowmap.Get((Object)("Sequence")));
// The server's LastChecked is stored as LastUpdatedOn, which the next GetCommonData reads back as
// its MAX timestamp.
_map.Put((Object)("LastUpdatedOn"),_rowmap.Get((Object)("LastChecked")));
_j = 0;
_strcolumnname = "";
_strvariable = "";
// Build the column list and a matching list of placeholders from the map keys
{
final int keyStep = 1;
// Keys come back in insertion order, giving Insert Into
// comcommoncode(CommonID,Value,Sequence,LastUpdatedOn) Values (?,?,?,?), with the list holding the
// values in the same order.
final int keyLimit = (int) (_map.Keys().getSize()-1);
_j = (int) (0) ;
for (;_j <= keyLimit ;_j = _j + keyStep ) {
_strcolumnkey = "";
_strcolumnkey = BA.ObjectToString(_map.Keys().Get(_j));
if (_strcolumnname.equals("")) { 
_strcolumnname = _strcolumnkey;
 }else {
_strcolumnname = _strcolumnname+","+_strcolumnkey;
 };
if (_strvariable.equals("")) { 
_strvariable = "?";
 }else {
_strvariable = _strvariable+",?";
 };
_list.Add(_map.Get((Object)(_strcolumnkey)));
 }
};
_strquery = "Insert Into comcommoncode("+_strcolumnname+") ";
_strquery = _strquery+"Values ("+_strvariable+")";
_localsql.ExecNonQuery2(_strquery,_list);
 }
};
// Reached only when every insert succeeded; without this mark EndTransaction rolls back the delete
// and the inserts.
_localsql.TransactionSuccessful();
 } 
       catch (Exception e) {
			ba.setLastException(e);
// The exception text becomes ErrorMessage, and Success goes back to False even though Status was
// valid.
_success = __c.False;
_errormessage = BA.ObjectToString(Common.LastException(getActivityBA()));
 };
// Runs on both paths, committing when marked successful and rolling back otherwise.
_localsql.EndTransaction();
 }else {
// A server-side failure passes its Reason through as ErrorMessage.
_errormessage = _errormessage1;
 };
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and reports every name as not found, so no sub is dispatched from here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
