/*
 * Fetches company fee settings from a remote host and hands the outcome back to the object that
 * owns this one. After _initialize stores the owner's event name, target and database handle,
 * _getcompanyinfo posts a JSON request of type GetCompanyInfo under the job name
 * ReturnCompanyInfo. When the reply arrives, _jobdone parses it through _returnquery into
 * _lstresult and copies admin fees, tax rate and admin fee percentage from the returned rows.
 * _jobdone then raises the owner's event with this object whether the job worked or not, so the
 * owner reads _success, _errormessage and the fee fields from it.
 */
package com.b4a.gogolf;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clscompany extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    /**
     * Name-to-method table shared by every instance. The first instance to build its BA fills it,
     * and each later BA is given the filled table.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * Creates this instance's BA only once, then runs class_globals, by reflection in shell mode
     * and through raiseEvent2 otherwise. Every field therefore gets its starting value before
     * _initialize copies in the caller's values.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.b4a.gogolf.clscompany");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", com.b4a.gogolf.clscompany.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public String _strquery = "";
public anywheresoftware.b4a.sql.SQL _localsql = null;
public Object _tag = null;
/**
 * Rows from the Result array of the last successful reply. _returnquery rewraps it and _jobdone
 * reads it.
 */
public anywheresoftware.b4a.objects.collections.List _lstresult = null;
/**
 * The three fee fields are filled by _jobdone. They stay 0 until a ReturnCompanyInfo reply with at
 * least one row arrives.
 */
public double _dbladminfees = 0;
public double _dbltaxrate = 0;
public double _dbladminfeespercentage = 0;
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
_success = __c.False;
_errormessage = "";
_target = new Object();
_strquery = "";
_localsql = new anywheresoftware.b4a.sql.SQL();
_tag = new Object();
_lstresult = new anywheresoftware.b4a.objects.collections.List();
_dbladminfees = 0;
_dbltaxrate = 0;
_dbladminfeespercentage = 0;
return "";
}
/**
 * Sends a Type of GetCompanyInfo with an empty Input object. It returns at once, and the reply is
 * handled later in _jobdone.
 */
public String  _getcompanyinfo() throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _httpjob = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
anywheresoftware.b4a.objects.collections.Map _mapmain = null;
anywheresoftware.b4a.objects.collections.Map _mapinput = null;
_jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_mapmain = new anywheresoftware.b4a.objects.collections.Map();
_mapinput = new anywheresoftware.b4a.objects.collections.Map();
_mapmain.Initialize();
_mapinput.Initialize();
_mapmain.Put((Object)("Type"),(Object)("GetCompanyInfo"));
_mapmain.Put((Object)("Input"),(Object)(_mapinput.getObject()));
_jsongen.Initialize(_mapmain);
_httpjob = new anywheresoftware.b4a.samples.httputils2.httpjob();
// The job name selects the branch in _jobdone, and this object is the target that receives the
// job's completion.
_httpjob._initialize(ba,"ReturnCompanyInfo",clscompany.this);
_httpjob._poststring(_main._strhosturl,_jsongen.ToString());
return "";
}
/**
 * Object should first be initialized with this method before any other method is called.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _parentevent,Object _parenttarget,anywheresoftware.b4a.sql.SQL _callerlocalsql) throws Exception{
innerInitialize(_ba);
_eventname = _parentevent;
_target = _parenttarget;
_localsql = _callerlocalsql;
// Initializes the list so that _jobdone can check its size even when no successful reply has set
// it.
_lstresult.Initialize();
return "";
}
public String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapcompanyinfo = null;
Object _objrow = null;
// Cleared first so a true value from an earlier job does not survive. Only _returnquery sets it
// back to true.
_success = __c.False;
if (_job._success==__c.True) { 
// Case 0 (ReturnQuery) only parses the reply; case 1 (ReturnCompanyInfo) also copies fees. Any
// other job name skips both and leaves _success false.
switch (BA.switchObjectToInt(_job._jobname,"ReturnQuery","ReturnCompanyInfo")) {
case 0: {
_returnquery(_job._getstring());
 break; }
case 1: {
_returnquery(_job._getstring());
// An empty or failed reply leaves the fee fields as they were. With several rows, each row
// overwrites the fees, so the last row wins: rows with AdminFees 5 then 7 leave _dbladminfees at
// 7.
if (_lstresult.getSize()!=0) { 
_mapcompanyinfo = new anywheresoftware.b4a.objects.collections.Map();
// Fee settings come from the returned company rows
{
final anywheresoftware.b4a.BA.IterableList group = _lstresult;
final int groupLen = group.getSize();
int index = 0;
for (; index < groupLen;index++){
_objrow = group.Get(index);
// setObject points the wrapper at the row map itself, so one wrapper serves every row.
_mapcompanyinfo.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_objrow));
_dbladminfees = BA.ObjectToNumber(_mapcompanyinfo.Get((Object)("AdminFees")));
_dbltaxrate = BA.ObjectToNumber(_mapcompanyinfo.Get((Object)("TaxRate")));
_dbladminfeespercentage = BA.ObjectToNumber(_mapcompanyinfo.Get((Object)("AdminFeesPercentage")));
 }
};
 };
 break; }
}
;
 } else {
// Transport failure: the message comes from the HTTP job, and _success stays false.
_errormessage = _job._errormessage;
 };
_job._release();
// The owner is notified in every case with this object as the argument; it tells success from
// failure by _success and _errormessage.
__c.CallSubNew2(getActivityBA(),_target,_eventname,(Object)(this));
return "";
}
/**
 * Expects a JSON object with Status, Reason and Result. On Status true it sets _success and wraps
 * Result as _lstresult; otherwise it copies Reason into _errormessage. An empty string changes
 * nothing, so _success stays false with no error text.
 */
public String  _returnquery(String _queryresult) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jsonparser = null;
anywheresoftware.b4a.objects.collections.Map _mapmain = null;
boolean _blnstatus = false;
String _strreason = "";
if ((_queryresult).equals("") == false) { 
_jsonparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jsonparser.Initialize(_queryresult);
_mapmain = new anywheresoftware.b4a.objects.collections.Map();
_mapmain = _jsonparser.NextObject();
_blnstatus = false;
_blnstatus = BA.ObjectToBoolean(_mapmain.Get((Object)("Status")));
_strreason = "";
_strreason = BA.ObjectToString(_mapmain.Get((Object)("Reason")));
if (_blnstatus==__c.True) { 
_success = __c.True;
_lstresult.setObject((java.util.List)(_mapmain.Get((Object)("Result"))));
 }else {
_errormessage = _strreason;
 };
 };
return "";
}

/**
 * Records the sender, then reports every sub name as not found.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
    BA.senderHolder.set(sender);
    return BA.SubDelegator.SubNotFound;
}
}
