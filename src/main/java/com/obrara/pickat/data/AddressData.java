/*
 * Place entry from JSON pairing a display name and address text with a LocationData position.
 */
package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AddressData {
	@JsonProperty("location")
	public LocationData location;
	@JsonProperty("name")
	public String name;
	@JsonProperty("address")
	public String address;

}
