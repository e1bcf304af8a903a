package flm.b4a.googleplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import anywheresoftware.b4a.BA;

/**
 * Exposes ConnectivityManager queries under the B4A name GPlayNetworkInfo; every query method
 * dereferences _CM, so Initialize must run first.
 */
@BA.ShortName("GPlayNetworkInfo")
public class Network_Info
{
/*Network types*/
	public static final int
	NETWORK_NONE = -1,
	NETWORK_MOBILE = ConnectivityManager.TYPE_MOBILE,
	NETWORK_WIFI = ConnectivityManager.TYPE_WIFI,
	NETWORK_BLUETOOTH = ConnectivityManager.TYPE_BLUETOOTH,
	NETWORK_ETHERNET = ConnectivityManager.TYPE_ETHERNET,
	NETWORK_WIMAX = ConnectivityManager.TYPE_WIMAX;

	/**
	 * Static, so one Initialize call serves every instance of this class.
	 */
	private static ConnectivityManager _CM = null;
	/**
	 * Only one receiver is tracked; registering from another context replaces the reference, and
	 * the first receiver can then no longer be unregistered.
	 */
	private static ConnectivityChangeReceiver _CNR = null;

	/**Initialize the service.*/
	public void Initialize()
	{
		_CM = (ConnectivityManager) BA.applicationContext.getSystemService(
				Context.CONNECTIVITY_SERVICE);
	}

	/**Whether the service is initialized.*/
	public boolean IsInitialized() { return (_CM != null); }

/*Network information*/
	/**Returns a map of the available network types to their connection state (boolean).*/
	public anywheresoftware.b4a.objects.collections.Map getAllNetworkInfo()
	{
		// Only networks that report isAvailable are added, each keyed by its type, so an
		// unavailable network is missing from the map rather than mapped to false.
		NetworkInfo[] Info = _CM.getAllNetworkInfo();
		anywheresoftware.b4a.objects.collections.Map mapNetworks =
				new anywheresoftware.b4a.objects.collections.Map();
		mapNetworks.Initialize();

		for(NetworkInfo ni : Info)
		{
			if(ni.isAvailable())
				mapNetworks.Put(
						ni.getType(),
						ni.isConnected());
		}

		return mapNetworks;
	}

	/**
	 * Returns the type of the first network that is connected or being connected to,
	 * or -1 if there is none.
	 */
	public int getConnectingNetwork()
	{
		// Returns the first match in the order the platform lists networks, not necessarily the
		// active network.
		for(NetworkInfo ni : _CM.getAllNetworkInfo())
		{
			if(ni.isConnectedOrConnecting())
				return ni.getType();
		}

		return NETWORK_NONE;
	}

	/**
	 * Returns the type of network that the device is connected to, or -1 if the device is
	 * not connected to any network.
	 */
	public int getConnectedNetwork()
	{
		for(NetworkInfo ni : _CM.getAllNetworkInfo())
		{
			if(ni.isConnected())
				return ni.getType();
		}
		return NETWORK_NONE;
	}

	/**
	 * Returns the type of the network that the device is currently using,
	 * or -1 if there is no network available.
	 */
	public int getActiveNetwork()
	{
		// A null active network means there is no default network, which is reported as
		// NETWORK_NONE (-1).
		NetworkInfo ni = _CM.getActiveNetworkInfo();
		return ((ni == null) ? NETWORK_NONE : ni.getType());
	}

	/**Whether the network that the device is connected to has an active connection.*/
	public boolean IsConnected()
	{
		NetworkInfo ni = _CM.getActiveNetworkInfo();
		return ((ni == null) ? false : ni.isConnected());
	}

	/**Whether the network that the device is currently using is a failover network.*/
	public boolean IsFailover()
	{
		NetworkInfo ni = _CM.getActiveNetworkInfo();
		return ((ni == null) ? false : ni.isFailover());
	}

	/**Whether the specified network is currently roaming.*/
	public boolean IsRoaming(int NetworkType)
	{
		// Returns false both for an unknown network type and for a type the device does not have.
		NetworkInfo ni = _CM.getNetworkInfo(NetworkType);
		return ((ni == null) ? false : ni.isRoaming());
	}

/*Connectivity Change Receiver*/
	public static void RegisterConnectivityChangeListener(BA ba)
	{
		if(_CNR != null && _CNR._ba.context == ba.context)	//registered before on this context
			UnregisterConnectivityChangeListener(ba);
		_CNR = new ConnectivityChangeReceiver(ba);
		ba.context.registerReceiver(
				_CNR,
				new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	/**
	 * Does nothing if no receiver is registered, so calling it twice is harmless.
	 */
	public static void UnregisterConnectivityChangeListener(BA ba)
	{
		if(_CNR != null)
		{
			// The same context that registered the receiver must unregister it, so pass the same
			// BA both times.
			ba.context.unregisterReceiver(_CNR);
			_CNR = null;
		}
	}

	/**
	 * Forwards each connectivity broadcast as a B4A event named with the connection's event prefix
	 * plus "_onconnectivitychange".
	 */
	private static final class ConnectivityChangeReceiver extends BroadcastReceiver
	{
		private BA _ba;
		private String _evtName;

		public ConnectivityChangeReceiver(BA ba)
		{
			_ba = ba;
			// The event name is fixed when the receiver is built, so a later change to the prefix
			// takes effect only after registering again.
			_evtName = GooglePlayConnection._evtPrefix + "_onconnectivitychange";
		}

		@Override
		public final void onReceive(Context context, Intent intent)
		{
			final Bundle extras = intent.getExtras();
			// Reads the NetworkInfo from the broadcast extras; onReceive assumes both the extras
			// and this entry are present.
			final NetworkInfo ni = (NetworkInfo)extras.get(ConnectivityManager.EXTRA_NETWORK_INFO);

			if(GooglePlayConnection.DEBUG)
				BA.Log("NetworkInfo.onConnectivityChange: " + extras.toString());

			// The event is raised with the network type and whether that network is connected or
			// connecting.
			_ba.raiseEvent2(
					this,
					true,
					_evtName,
					false,
					ni.getType(),
					ni.isConnectedOrConnecting());
		}
	}
}
