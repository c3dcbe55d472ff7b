/*
 * Registers a guest, signs a guest in, edits a profile and uploads a photo through a remote host,
 * and mirrors the profile rows in the local comcard table. _createprofile, _getprofile,
 * _updateprofile and _uploadphoto each start an HTTP job and return at once; the job name then
 * selects a branch in _jobdone when the reply arrives. Sign-in and creation replies go to
 * _returngetprofile, which inserts each returned row into comcard and loads key values into the
 * public fields. Update replies go to _returnupdateprofile, which writes the values saved by
 * _updateprofile to comcard. _jobdone finally raises the owner's event with this object, so
 * _initialize must run first to supply the BA context, owner and database handle.
 */
package com.b4a.gogolf;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clsprofile extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    /**
     * Name-to-method table shared by every instance. The first instance to build its BA fills it,
     * and each later BA is given the filled table.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * Creates this instance's BA only once, then runs class_globals, so every field has its
     * starting value before _initialize assigns the caller's values.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.b4a.gogolf.clsprofile");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", com.b4a.gogolf.clsprofile.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
public boolean _success = false;
/**
 * _jobdone sets these flags when an UploadPhoto or UpdateProfile job succeeds at transport level.
 * Only _class_globals clears them, so once set they stay true for any later job on this object.
 */
public boolean _blnuploadphoto = false;
public boolean _blnupdaterecord = false;
public String _errormessage = "";
public String _strusername = "";
public String _strfullname = "";
/**
 * Birth date as yyyy-MM-dd text, or empty when _updateprofile received 0. _returnupdateprofile
 * writes this value into comcard.
 */
public String _strbirthdate = "";
/**
 * Guest key. It is set from the sign-in reply and by _updateprofile, and it is the WHERE value for
 * the comcard update.
 */
public int _intguestid = 0;
public String _strcardid = "";
public String _strsalutation = "";
public String _strofficialindex = "";
/**
 * Text formatted by _returngetprofile without grouping. The two index fields keep exactly one
 * decimal place; the lowest score has none.
 */
public String _strtrendindex = "";
public String _strlowestscore = "";
public String _strprofileimageurl = "";
public String _stremail = "";
public String _strmobileno = "";
public Object _target = null;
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
_success = __c.False;
_blnuploadphoto = __c.False;
_blnupdaterecord = __c.False;
_errormessage = "";
_strusername = "";
_strfullname = "";
_strbirthdate = "";
_intguestid = 0;
_strcardid = "";
_strsalutation = "";
_strofficialindex = "";
_strtrendindex = "";
_strlowestscore = "";
_strprofileimageurl = "";
_stremail = "";
_strmobileno = "";
_target = new Object();
_strquery = "";
_localsql = new anywheresoftware.b4a.sql.SQL();
_tag = new Object();
return "";
}
/**
 * Posts a CreateUser request with the given account details; SocialMedia is sent as a JSON
 * boolean. _jobdone routes CreateProfile replies to _returngetprofile, so a successful creation
 * fills comcard and the fields just as a sign-in does.
 */
public String  _createprofile(String _strusername,String _stremail,String _strpassword,String _strfullname,String _strprofileimageurl,boolean _blnsocialmedia) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _httpjob = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
anywheresoftware.b4a.objects.collections.Map _mapmain = null;
anywheresoftware.b4a.objects.collections.Map _mapinput = null;
_jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_mapmain = new anywheresoftware.b4a.objects.collections.Map();
_mapinput = new anywheresoftware.b4a.objects.collections.Map();
_mapmain.Initialize();
_mapinput.Initialize();
_mapmain.Put((Object)("Type"),(Object)("CreateUser"));
_mapinput.Put((Object)("Username"),(Object)(_strusername));
_mapinput.Put((Object)("Email"),(Object)(_stremail));
_mapinput.Put((Object)("Password"),(Object)(_strpassword));
_mapinput.Put((Object)("FullName"),(Object)(_strfullname));
_mapinput.Put((Object)("ProfileImageUrl"),(Object)(_strprofileimageurl));
_mapinput.Put((Object)("SocialMedia"),(Object)(_blnsocialmedia));
_mapmain.Put((Object)("Input"),(Object)(_mapinput.getObject()));
_jsongen.Initialize(_mapmain);
_httpjob = new anywheresoftware.b4a.samples.httputils2.httpjob();
_httpjob._initialize(ba,"CreateProfile",this);
_httpjob._poststring(_main._strhosturl,_jsongen.ToString());
return "";
}
/**
 * Posts a GetLogin request, passing LoginType through unchanged. On a successful reply the
 * returned profile rows are inserted into comcard.
 */
public String  _getprofile(String _strusername,String _strpassword,String _strlogintype) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _httpjob = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
anywheresoftware.b4a.objects.collections.Map _mapmain = null;
anywheresoftware.b4a.objects.collections.Map _mapinput = null;
_jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_mapmain = new anywheresoftware.b4a.objects.collections.Map();
_mapinput = new anywheresoftware.b4a.objects.collections.Map();
_mapmain.Initialize();
_mapinput.Initialize();
_mapmain.Put((Object)("Type"),(Object)("GetLogin"));
_mapinput.Put((Object)("Username"),(Object)(_strusername));
_mapinput.Put((Object)("Password"),(Object)(_strpassword));
_mapinput.Put((Object)("LoginType"),(Object)(_strlogintype));
_mapmain.Put((Object)("Input"),(Object)(_mapinput.getObject()));
_jsongen.Initialize(_mapmain);
_httpjob = new anywheresoftware.b4a.samples.httputils2.httpjob();
_httpjob._initialize(ba,"GetProfile",this);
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
return "";
}
/**
 * Returns false for 0 and true for any other value, negatives included: -1 gives true.
 */
public boolean  _inttoboolean(int _intvalue) throws Exception{
if (_intvalue==0) { 
return __c.False;
 }else {
return __c.True;
 }
}
/**
 * Dispatches on the job name. CreateProfile and GetProfile both go to _returngetprofile.
 * UpdateProfile sets _blnupdaterecord before parsing. UploadPhoto only sets _blnuploadphoto and
 * never reads the body.
 */
public String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
if (_job._success==__c.True) { 
switch (BA.switchObjectToInt(_job._jobname,"CreateProfile","GetProfile","UpdateProfile","UploadPhoto")) {
case 0: {
_returngetprofile(_job._getstring());
 break; }
case 1: {
_returngetprofile(_job._getstring());
 break; }
case 2: {
// Set from transport success alone, before the server's Status is read, so this flag can be true
// while _success is false.
_blnupdaterecord = __c.True;
_returnupdateprofile(_job._getstring());
 break; }
case 3: {
// An upload changes only this flag here. On a transport failure it changes only _errormessage.
_blnuploadphoto = __c.True;
 break; }
}
;
 }else {
_errormessage = _job._errormessage;
 };
_job._release();
// The owner's event fires for every job and outcome, with this object as the argument.
__c.CallSubNew2(getActivityBA(),_target,_eventname,(Object)(this));
return "";
}
/**
 * Parses the reply, and for each row in Result copies a fixed set of keys into _mapprofile,
 * inserts that map into comcard and loads the public fields from the row. Any exception from
 * parsing, conversion or the insert is caught: _success becomes false, and the message is shown in
 * a dialog and logged. Rows inserted before a failing row stay in the table.
 */
public String  _returngetprofile(String _queryresult) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapprofile = null;
anywheresoftware.b4a.objects.collections.List _lsvalues = null;
anywheresoftware.b4a.objects.collections.JSONParser _jsonparser = null;
anywheresoftware.b4a.objects.collections.Map _mapmain = null;
boolean _blnstatus = false;
String _strreason = "";
anywheresoftware.b4a.objects.collections.List _lstresult = null;
anywheresoftware.b4a.objects.collections.Map _mpvalues = null;
int _rowindex = 0;
anywheresoftware.b4a.BA.IterableList _lstkeys = null;
String _strkey = "";
String _strcolumns = "";
String _strparams = "";
int _i_column_position = 0;
_mapprofile = new anywheresoftware.b4a.objects.collections.Map();
_mapprofile.Initialize();
_lsvalues = new anywheresoftware.b4a.objects.collections.List();
_lsvalues.Initialize();
try {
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
_lstresult = new anywheresoftware.b4a.objects.collections.List();
_lstresult.setObject((java.util.List)(_mapmain.Get((Object)("Result"))));
_mpvalues = new anywheresoftware.b4a.objects.collections.Map();
{
// limit is the size minus one, so an empty Result gives -1 and the loop never runs. _success is
// then true but no field is set.
final int limit = (int) (_lstresult.getSize()-1);
for (_rowindex = 0; _rowindex <= limit; _rowindex++) {
_mpvalues.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lstresult.Get(_rowindex)));
// Both collections are cleared for each row so that no value from the previous row reaches this
// insert.
_lsvalues.Clear();
_mapprofile.Clear();
_mapprofile.Put((Object)("GuestID"),_mpvalues.Get((Object)("GuestID")));
_mapprofile.Put((Object)("CardID"),_mpvalues.Get((Object)("CardID")));
_mapprofile.Put((Object)("CardType"),_mpvalues.Get((Object)("CardType")));
_mapprofile.Put((Object)("CardExpiry"),_mpvalues.Get((Object)("CardExpiry")));
_mapprofile.Put((Object)("NameOnCard"),_mpvalues.Get((Object)("NameOnCard")));
_mapprofile.Put((Object)("Salutation"),_mpvalues.Get((Object)("Salutation")));
_mapprofile.Put((Object)("FullName"),_mpvalues.Get((Object)("FullName")));
_mapprofile.Put((Object)("Gender"),_mpvalues.Get((Object)("Gender")));
_mapprofile.Put((Object)("HCapIndex"),_mpvalues.Get((Object)("HCapIndex")));
_mapprofile.Put((Object)("MaskedCreditCardNo"),_mpvalues.Get((Object)("MaskedCreditCardNo")));
_mapprofile.Put((Object)("MaskedCardCvv2"),_mpvalues.Get((Object)("MaskedCardCvv2")));
_mapprofile.Put((Object)("CreditCardExpiryDate"),_mpvalues.Get((Object)("CreditCardExpiryDate")));
_mapprofile.Put((Object)("BirthDate"),_mpvalues.Get((Object)("BirthDate")));
_mapprofile.Put((Object)("IdentityID"),_mpvalues.Get((Object)("IdentityID")));
_mapprofile.Put((Object)("Race"),_mpvalues.Get((Object)("Race")));
_mapprofile.Put((Object)("MaritalStatus"),_mpvalues.Get((Object)("MaritalStatus")));
_mapprofile.Put((Object)("Nationality"),_mpvalues.Get((Object)("Nationality")));
_mapprofile.Put((Object)("HomeTelNo"),_mpvalues.Get((Object)("HomeTelNo")));
_mapprofile.Put((Object)("MobileNo"),_mpvalues.Get((Object)("MobileNo")));
_mapprofile.Put((Object)("Email"),_mpvalues.Get((Object)("Email")));
_mapprofile.Put((Object)("Address1"),_mpvalues.Get((Object)("Address1")));
_mapprofile.Put((Object)("Address2"),_mpvalues.Get((Object)("Address2")));
_mapprofile.Put((Object)("Address3"),_mpvalues.Get((Object)("Address3")));
_mapprofile.Put((Object)("Address4"),_mpvalues.Get((Object)("Address4")));
_mapprofile.Put((Object)("City"),_mpvalues.Get((Object)("City")));
_mapprofile.Put((Object)("State"),_mpvalues.Get((Object)("State")));
_mapprofile.Put((Object)("PostCode"),_mpvalues.Get((Object)("PostCode")));
_mapprofile.Put((Object)("Country"),_mpvalues.Get((Object)("Country")));
_mapprofile.Put((Object)("MotherMaidenName"),_mpvalues.Get((Object)("MotherMaidenName")));
_mapprofile.Put((Object)("LoginID"),_mpvalues.Get((Object)("LoginID")));
_mapprofile.Put((Object)("RecordStatus"),_mpvalues.Get((Object)("RecordStatus")));
_mapprofile.Put((Object)("DateApplied"),_mpvalues.Get((Object)("DateApplied")));
_mapprofile.Put((Object)("DateActivated"),_mpvalues.Get((Object)("DateActivated")));
_mapprofile.Put((Object)("DateCancelled"),_mpvalues.Get((Object)("DateCancelled")));
_mapprofile.Put((Object)("TeeBoxColor"),_mpvalues.Get((Object)("TeeBoxColor")));
_mapprofile.Put((Object)("OfficialIndex"),_mpvalues.Get((Object)("OfficialIndex")));
_mapprofile.Put((Object)("TrendIndex"),_mpvalues.Get((Object)("TrendIndex")));
_mapprofile.Put((Object)("LowestScore"),_mpvalues.Get((Object)("LowestScore")));
// The key read from the reply is ProfileImageURL, but the map key, which becomes the comcard
// column name, is ProfileImageUrl.
_mapprofile.Put((Object)("ProfileImageUrl"),_mpvalues.Get((Object)("ProfileImageURL")));
_mapprofile.Put((Object)("LastUpdatedOn"),_mpvalues.Get((Object)("LastUpdatedOn")));
// Build the column list with one "?" placeholder per value
_lstkeys = _mapprofile.Keys();
final int groupLen = _lstkeys.getSize();
_strparams = "";
_strcolumns = "";
for (_i_column_position = 0; _i_column_position < groupLen; _i_column_position++) {
_strkey = BA.ObjectToString(_lstkeys.Get(_i_column_position));
if (_strcolumns.equals("")) { 
_strcolumns = _strkey;
 }else {
_strcolumns = _strcolumns+","+_strkey;
 };
if (_strparams.equals("")) { 
_strparams = "?";
 }else {
_strparams = _strparams+",?";
 };
_lsvalues.Add(_mapprofile.Get((Object)(_strkey)));
 }
// Column names come only from the fixed keys above, and every value is passed as a ? parameter.
_strquery = "Insert Into comcard("+_strcolumns+") ";
_strquery = _strquery+"Values ("+_strparams+")";
_localsql.ExecNonQuery2(_strquery,_lsvalues);
// These fields are overwritten on each row, so after several rows they hold the values of the last
// row.
_intguestid = (int) (BA.ObjectToNumber(_mpvalues.Get((Object)("GuestID"))));
_strfullname = BA.ObjectToString(_mpvalues.Get((Object)("FullName")));
_stremail = BA.ObjectToString(_mpvalues.Get((Object)("Email")));
_strcardid = BA.ObjectToString(_mpvalues.Get((Object)("CardID")));
_strsalutation = BA.ObjectToString(_mpvalues.Get((Object)("Salutation")));
// Formats with one decimal place exactly and no grouping: 12.34 becomes "12.3" and 9 becomes
// "9.0".
_strofficialindex = __c.NumberFormat2(BA.ObjectToNumber(_mpvalues.Get((Object)("OfficialIndex"))),(int) (0),(int) (1),(int) (1),__c.False);
_strtrendindex = __c.NumberFormat2(BA.ObjectToNumber(_mpvalues.Get((Object)("TrendIndex"))),(int) (0),(int) (1),(int) (1),__c.False);
// Formats with no decimal places, so 72.6 shows as "73".
_strlowestscore = __c.NumberFormat2(BA.ObjectToNumber(_mpvalues.Get((Object)("LowestScore"))),(int) (0),(int) (0),(int) (0),__c.False);
_strprofileimageurl = BA.ObjectToString(_mpvalues.Get((Object)("ProfileImageURL")));
 }
};
 }else {
_errormessage = _strreason;
 };
 };
 } 
       catch (Exception e) {
			// Saves the exception so that LastException can return it for the dialog and the log.
			ba.setLastException(e);
_success = __c.False;
__c.Msgbox(BA.ObjectToString(__c.LastException(getActivityBA())),"goGolf",getActivityBA());
__c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
 };
return "";
}
/**
 * Runs after an UpdateProfile reply. On Status true it writes the values that _updateprofile
 * stored in the fields into the comcard row matched by _intguestid, so _updateprofile must have
 * run on this object first. On Status false it copies Reason into _errormessage.
 */
public String  _returnupdateprofile(String _queryresult) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapprofile = null;
anywheresoftware.b4a.objects.collections.List _lstcolumns = null;
anywheresoftware.b4a.objects.collections.JSONParser _jsonparser = null;
anywheresoftware.b4a.objects.collections.Map _mapmain = null;
boolean _blnstatus = false;
String _strreason = "";
_mapprofile = new anywheresoftware.b4a.objects.collections.Map();
_mapprofile.Initialize();
_lstcolumns = new anywheresoftware.b4a.objects.collections.List();
_lstcolumns.Initialize();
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
_strquery = ("Update comcard Set ");
_strquery = _strquery+("FullName = ?,");
_strquery = _strquery+("BirthDate = ?,");
_strquery = _strquery+("Email = ?,");
_strquery = _strquery+("MobileNo = ?");
_strquery = _strquery+("Where GuestID = ?");
// Values are added in the same order as the ? marks: full name, birth date, email, mobile number,
// then guest id in the WHERE clause.
_lstcolumns.Clear();
_lstcolumns.Add((Object)(_strfullname));
// This is empty when no birth date was sent, so the local column is set to an empty string rather
// than left unchanged.
_lstcolumns.Add((Object)(_strbirthdate));
_lstcolumns.Add((Object)(_stremail));
_lstcolumns.Add((Object)(_strmobileno));
_lstcolumns.Add((Object)(_intguestid));
_localsql.ExecNonQuery2(_strquery,_lstcolumns);
 }else {
_errormessage = _strreason;
 };
 };
return "";
}
/**
 * Stores the new values in the fields before posting, because _returnupdateprofile writes these
 * fields, not the reply, to comcard.
 */
public String  _updateprofile(int _guestid,String _fullname,long _dtbirthdate,String _email,String _mobileno) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _httpjob = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
anywheresoftware.b4a.objects.collections.Map _mapmain = null;
anywheresoftware.b4a.objects.collections.Map _mapinput = null;
_strfullname = _fullname;
_stremail = _email;
_strmobileno = _mobileno;
// Reset so that a date from an earlier update is not reused when _dtbirthdate is 0.
_strbirthdate = "";
_jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_mapmain = new anywheresoftware.b4a.objects.collections.Map();
_mapinput = new anywheresoftware.b4a.objects.collections.Map();
_intguestid = _guestid;
_mapmain.Initialize();
_mapinput.Initialize();
_mapmain.Put((Object)("Type"),(Object)("UpdateProfile"));
_mapinput.Put((Object)("GuestID"),(Object)(_intguestid));
_mapinput.Put((Object)("FullName"),(Object)(_fullname));
// A tick value of 0 means no date: BirthDate is then left out of the request entirely.
if (_dtbirthdate!=0) { 
// DateFormat is shared DateTime state, so later DateTime.Date calls anywhere in the app also
// produce yyyy-MM-dd text.
__c.DateTime.setDateFormat("yyyy-MM-dd");
_mapinput.Put((Object)("BirthDate"),(Object)(__c.DateTime.Date(_dtbirthdate)));
_strbirthdate = __c.DateTime.Date(_dtbirthdate);
 };
_mapinput.Put((Object)("Email"),(Object)(_email));
_mapinput.Put((Object)("MobileNo"),(Object)(_mobileno));
_mapmain.Put((Object)("Input"),(Object)(_mapinput.getObject()));
_jsongen.Initialize(_mapmain);
_httpjob = new anywheresoftware.b4a.samples.httputils2.httpjob();
_httpjob._initialize(ba,"UpdateProfile",this);
_httpjob._poststring(_main._strhosturl,_jsongen.ToString());
return "";
}
/**
 * Posts the guest id as a form field together with the given files as a multipart request. The
 * parameter shadows the field, so _intguestid is not changed. A reply only sets _blnuploadphoto.
 */
public String  _uploadphoto(int _intguestid,anywheresoftware.b4a.objects.collections.List _lsfiles) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _httpjob = null;
anywheresoftware.b4a.objects.collections.Map _mapinput = null;
_httpjob = new anywheresoftware.b4a.samples.httputils2.httpjob();
_mapinput = new anywheresoftware.b4a.objects.collections.Map();
_mapinput.Initialize();
_mapinput.Put((Object)("GuestID"),(Object)(_intguestid));
_httpjob._initialize(ba,"UploadPhoto",this);
_httpjob._postmultipart(_main._strfileuploadurl,_mapinput,_lsfiles);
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
