/*
 * Stores a position fixed at construction: the constructor sets every field and no setter exists,
 * so an instance never changes. Being Serializable with only primitive and String fields, the
 * whole object can go through Java serialization.
 */
package com.selrolin.morbreeze.model;

import java.io.Serializable;

/**
 * A located position: coordinates, address, city and accuracy radius.
 */
public class Location implements Serializable {

    private double latitude;
    private double lontitude;
    private String address;
    private String city;
    /**
     * radius is a float, unlike the double coordinates.
     */
    private float radius;

    /**
     * Takes latitude before lontitude; swapping the two doubles still compiles.
     */
    public Location(double latitude, double lontitude, String address, String city, float radius) {
        this.latitude = latitude;
        this.lontitude = lontitude;
        this.address = address;
        this.city = city;
        this.radius = radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLontitude() {
        return lontitude;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public float getRadius() {
        return radius;
    }
}
