/*
 * Keeps one region as plain fields behind getters and setters: an address, a float latitude and
 * longitude, an area id, and the id and address of a parent area.
 */
package com.obrara.pickat.data;

/**
 * The last GPS region as kept in the preferences.
 */
public class LastLocationData {
    private String address;
    /**
     * A float keeps about seven significant digits, so a longitude of 127.0276123 is held to
     * roughly five decimal places.
     */
    private float lat;
    private float lng;
    private long aoi_id;
    private long parents_aoi_id;
    private String parents_address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public float getLat() {
        return lat;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public float getLng() {
        return lng;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }

    public long getAoi_id() {
        return aoi_id;
    }

    public void setAoi_id(long aoi_id) {
        this.aoi_id = aoi_id;
    }

    public void setParents_aoi_id(long parents_aoi_id) {
        this.parents_aoi_id = parents_aoi_id;
    }

    public void setParents_address(String parents_address) {
        this.parents_address = parents_address;
    }
}
