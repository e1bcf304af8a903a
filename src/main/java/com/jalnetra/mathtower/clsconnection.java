/*
 * Wraps a Google Play connection and a network-state listener, and reports every outcome as a call
 * on a caller-chosen target. Success goes to one named sub with a small status byte, and failure
 * goes to another with a _typerror record. _initialize must run first: it builds the BA context
 * and runs class_globals to create the two library objects and codes, then configures them.
 * Library callbacks arrive through the _gpc_* handlers, while _checkconnection and
 * _connectorreconnect test the network before connecting. Every report reads the shared target and
 * the two sub names.
 */
package com.jalnetra.mathtower;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clsconnection extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/**
	 * Static, so the first instance loads the reflected sub table and every later instance reuses
	 * it.
	 */
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * The BA context is built only once per instance. class_globals is raised on every call and
	 * reassigns the fields, except on the shell-mode path, which raises CREATE and returns first.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.jalnetra.mathtower.clsconnection");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            if (BA.isShellModeRuntimeCheck(ba)) {
                ba.raiseEvent2(null, true, "CREATE", true, "com.jalnetra.mathtower.clsconnection", ba);
                return;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public flm.b4a.googleplay.GooglePlayConnection _googleplayconnection = null;
public flm.b4a.googleplay.Network_Info _networkinfo = null;
/**
 * The values are set in class_globals. Error categories run 0 to 4 and success codes 0 to 1, so
 * both share 0 and a receiver tells them apart only by which sub was called.
 */
public byte _error_connection_failed = 0;
public byte _error_connection_suspended = 0;
public byte _error_no_network = 0;
public byte _error_signin_failed = 0;
public byte _error_signout = 0;
public byte _success_signin = 0;
public byte _success_signout = 0;
/**
 * Used by every report; empty until _initialize copies in the caller's values.
 */
public Object _eventtarget = null;
public String _successsubname = "";
public String _errorsubname = "";
public com.jalnetra.mathtower.main _main = null;
public com.jalnetra.mathtower.gameplay _gameplay = null;
public com.jalnetra.mathtower.highscore _highscore = null;
public com.jalnetra.mathtower.settings _settings = null;
/**
 * Error record passed to the error sub: Code holds the raw code from the library or
 * RESULT_NETWORK_ERROR for no network, and Error holds one of the _error_* category bytes.
 */
public static class _typerror{
public boolean IsInitialized;
public int Code;
public String Msg;
public byte Error;
public void Initialize() {
IsInitialized = true;
Code = 0;
Msg = "";
Error = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Acts only on a change of state: with a network it connects if not signed in, and without one it
 * reports no network unless the connection is disconnected.
 */
public String  _checkconnection() throws Exception{
if (_networkinfo.IsConnected()) { 
if (__c.Not(_googleplayconnection.IsSignedIn())) { 
// Skipped when already signed in, so repeated checks on a working network do nothing.
_googleplayconnection.Connect(__c.False);
 };
 }else {
 // a disconnected connection is left as it is; any other state is torn down and reported
if (_googleplayconnection.getConnectionState()!=flm.b4a.googleplay.GooglePlayConnection.STATE_DISCONNECTED) { 
_googleplayconnection.Disconnect(__c.False);
_typerror _typeerror = new _typerror();
_typeerror.Initialize();
_typeerror.Code = flm.b4a.googleplay.GooglePlayConnection.RESULT_NETWORK_ERROR;
_typeerror.Msg = "Not connected to a data network.";
_typeerror.Error = _error_no_network;
__c.CallSubNew2(ba,_eventtarget,_errorsubname,_typeerror);
 };
 };
return "";
}
public String  _class_globals() throws Exception{
// New library objects, unconfigured until _initialize calls their Initialize methods.
_googleplayconnection = new flm.b4a.googleplay.GooglePlayConnection();
_networkinfo = new flm.b4a.googleplay.Network_Info();
_error_connection_failed = 0;
_error_connection_suspended = 1;
_error_no_network = 2;
_error_signin_failed = 3;
_error_signout = 4;
_success_signin = 0;
_success_signout = 1;
_eventtarget = new Object();
_successsubname = "";
_errorsubname = "";
return "";
}
/**
 * Only logs; success is reported by _gpc_onsigninsucceeded.
 */
public String  _gpc_onclientconnected() throws Exception{
if ((_googleplayconnection.DEBUG) ){
__c.Log("GPC_onClientConnected");
 };
return "";
}
public String  _gpc_onconnectionfailed(int _errorcode,String _errormsg,boolean _resolvable) throws Exception{
if ((_googleplayconnection.DEBUG) ){
__c.Log("GPC_onConnectionFailed: ErrorMsg=\""+_errormsg+"\" Resolvable="+BA.ObjectToString(_resolvable));
 };
// A resolvable failure is never passed to the error sub; it shows a dialog only while the
// connection is disconnected, and otherwise nothing is reported.
if ((_resolvable)) { 
if ((_googleplayconnection.getConnectionState()==flm.b4a.googleplay.GooglePlayConnection.STATE_DISCONNECTED)) { 
_googleplayconnection.ShowErrorDialog(_errorcode);
 };
 }else {
// The library's code and message pass through unchanged under category 0
// (_error_connection_failed).
_typerror _typeerror = new _typerror();
_typeerror.Initialize();
_typeerror.Code = _errorcode;
_typeerror.Msg = _errormsg;
_typeerror.Error = _error_connection_failed;
__c.CallSubNew2(ba,_eventtarget,_errorsubname,_typeerror);
 };
return "";
}
/**
 * Every suspension is reported, whatever its cause, under category 1.
 */
public String  _gpc_onconnectionsuspended(int _cause,String _causemsg) throws Exception{
if ((_googleplayconnection.DEBUG) ){
__c.Log("GPC_onConnectionSuspended: Cause=\""+_causemsg+"\"");
 };
_typerror _typeerror = new _typerror();
_typeerror.Initialize();
_typeerror.Code = _cause;
_typeerror.Msg = _causemsg;
_typeerror.Error = _error_connection_suspended;
__c.CallSubNew2(ba,_eventtarget,_errorsubname,_typeerror);
return "";
}
public String  _gpc_onconnectivitychange(int _networkstate,boolean _failover) throws Exception{
// A loss is reported only when neither the event nor the network info marks a failover and the
// user is signed in. A failover to another network leaves the session alone.
if ((__c.Not(_failover) && __c.Not(_networkinfo.IsFailover()) && _googleplayconnection.IsSignedIn())) { 
_googleplayconnection.Disconnect(__c.False);
_typerror _typeerror = new _typerror();
_typeerror.Initialize();
_typeerror.Code = flm.b4a.googleplay.GooglePlayConnection.RESULT_NETWORK_ERROR;
_typeerror.Msg = "Connection loss";
_typeerror.Error = _error_no_network;
__c.CallSubNew2(ba,_eventtarget,_errorsubname,_typeerror);
 };
return "";
}
/**
 * Only logged; the error sub is not called here.
 */
public String  _gpc_ongivingup(int _errorcode,String _errormsg,int _resolvecode,String _resolvemsg) throws Exception{
if ((_googleplayconnection.DEBUG) ){
__c.Log("GPC_onGivingUp: ErrorMsg=\""+_errormsg+"\" ResolveMsg=\""+_resolvemsg+"\"");
 };
return "";
}
public String  _gpc_onsigninfailed(int _reason,String _reasonmsg) throws Exception{
if ((_googleplayconnection.DEBUG) ){
__c.Log("GPC_onSignInFailed: Reason=\""+_reasonmsg+"\"");
 };
_typerror _typeerror = new _typerror();
_typeerror.Initialize();
_typeerror.Code = _reason;
_typeerror.Msg = _reasonmsg;
_typeerror.Error = _error_signin_failed;
__c.CallSubNew2(ba,_eventtarget,_errorsubname,_typeerror);
return "";
}
public String  _gpc_onsigninsucceeded() throws Exception{
if ((_googleplayconnection.DEBUG) ){
__c.Log("GPC_onSignInSucceeded");
 };
// The success sub receives only the byte 0 (_success_signin), not a record.
__c.CallSubNew2(ba,_eventtarget,_successsubname,_success_signin);
return "";
}
public String  _gpc_onsignoutcomplete(int _statuscode) throws Exception{
if ((_googleplayconnection.DEBUG) ){
__c.Log("GPC_onSignOutComplete: StatusCode="+BA.NumberToString(_statuscode));
 };
// A status of 0 counts as success; any other, for example 7, reaches the error sub with Code 7 and
// Error 4 (_error_signout).
if ((_statuscode!=0)) { 
_typerror _typeerror = new _typerror();
_typeerror.Initialize();
_typeerror.Code = _statuscode;
_typeerror.Msg = "Error during sign-out";
_typeerror.Error = _error_signout;
__c.CallSubNew2(ba,_eventtarget,_errorsubname,_typeerror);
 }else {
__c.CallSubNew2(ba,_eventtarget,_successsubname,_success_signout);
 };
return "";
}
/**
 * innerInitialize must run before the rest of this method, since it creates the objects configured
 * below. The "GPC" event name matches the _gpc_* handler prefix.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,boolean _allowalternativeaccounts,Object _target,String _successsub,String _errorsub,boolean _usegamesapi,boolean _debug_google_code) throws Exception{
innerInitialize(_ba);
_eventtarget = _target;
_successsubname = _successsub;
_errorsubname = _errorsub;
// Set before Initialize; every handler checks it before logging.
_googleplayconnection.DEBUG = _debug_google_code;
_googleplayconnection.Initialize(ba,_allowalternativeaccounts,_usegamesapi,__c.Gravity.CENTER,"GPC");
_networkinfo.Initialize();
_networkinfo.RegisterConnectivityChangeListener(ba);
return "";
}
public String  _signout() throws Exception{
_googleplayconnection.SignOut();
return "";
}
public String  _disconnect() throws Exception{
// Passes the current signed-in state as Disconnect's flag.
_googleplayconnection.Disconnect(_googleplayconnection.IsSignedIn());
return "";
}
public boolean _issignedin() throws Exception{
return _googleplayconnection.IsSignedIn();
}
/**
 * With a network it calls Reconnect if signed in and Connect(True) otherwise. Without a network it
 * always tears down and reports category 2, unlike _checkconnection.
 */
public String  _connectorreconnect() throws Exception{
if (_networkinfo.IsConnected()) { 
if (_googleplayconnection.IsSignedIn()) { 
_googleplayconnection.Reconnect();
 }else {
_googleplayconnection.Connect(__c.True);
 };
 }else {
_googleplayconnection.Disconnect(__c.False);
_typerror _typeerror = new _typerror();
_typeerror.Initialize();
_typeerror.Code = flm.b4a.googleplay.GooglePlayConnection.RESULT_NETWORK_ERROR;
_typeerror.Msg = "Not connected to a data network.";
_typeerror.Error = _error_no_network;
__c.CallSubNew2(ba,_eventtarget,_errorsubname,_typeerror);
 };
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
