package com.cysanix.Tmap.sdk;

import com.cysanix.Tmap.config.ConstOp;
import com.cysanix.Tmap.config.ConstPickat;
import com.cysanix.Tmap.config.ConstTbike;
import com.cysanix.Tmap.config.ConstTnavi;

/**
 * Maps each MapSdkType to its configuration object; every call builds a new instance.
 */
public final class MapSdkTypebaseFactory
{
	private static final String TAG = "MapDatabaseFactory";
	
	/**
	 * 
	 * SDK Name에 따른 객체 정보 반환
	 * @param type : {@link #MapSdkType}
	 * @return {@link #IMapSdkType}
	 */
	public static IMapSdkType createMapDatabase(final MapSdkType type)
	{
		IMapSdkType sdk;
		// A null argument throws NullPointerException at the switch, before default is reached; a
		// MapSdkType constant without a case here throws IllegalArgumentException.
		switch (type)
		{
		case OP:
			sdk = new ConstOp();
			break;
		case TNAVI:
			sdk = new ConstTnavi();
			break;
			case PICKAT:
				sdk = new ConstPickat();
				break;
			case TBIKE:
				sdk = new ConstTbike();
				break;
		default:
			throw new IllegalArgumentException("unknown enum value: " + type);
		}
		
		return sdk;
	}
	
	/**
	 * Constructor.
	 * It is not allowed to instantiate {@link MapSdkTypebaseFactory} objects.
	 * @throws IllegalStateException when constructor is invoked explicitly.
	 */
	private MapSdkTypebaseFactory()
	{
		throw new IllegalStateException();
	}
}
