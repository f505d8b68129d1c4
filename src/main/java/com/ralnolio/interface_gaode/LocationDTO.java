/*
 * Holds one location result as plain mutable fields: coordinates, motion readings and address
 * parts, each with its own getter and setter. Every accessor does a single field read or write
 * inside the same timer, which reads the clock on entry and, in a finally block, prints a line
 * naming the method if more than 500 ms passed. Nothing is validated or derived, so a getter
 * returns what the last setter stored, or the field default of zero or null. The accessors are not
 * synchronized.
 */
package com.ralnolio.interface_gaode;

public class LocationDTO {
    /**
     * Latitude and longitude default to 0.0, so a DTO that was never given coordinates reads as
     * 0,0 rather than as missing.
     */
    private double latitude;
    private double longitude;
    private String address; // 地址
    private String city; //城市
    private String poiName;//  POI名称
    private String province;//省
    private String district;//区
    private float bearing; //设备当前的方向
    private float speed;// 速度
    /**
     * Altitude is a double like the coordinates, while bearing, speed and accuracy are float, and
     * each setter takes the matching primitive type.
     */
    private double altitude;//海拔
    private float accuracy;//精度
    private String street;//	街道 信息。
    private String streetNum;// 门牌号
    /**
     * Like every String field here, this stays null until its setter runs, so readers must handle
     * null.
     */
    private String country;

    /**
     * The value is returned inside try, so the finally block's timing check runs after the value
     * is fixed and cannot change what the caller receives.
     */
    public double getLatitude() {
        // This is wall-clock time, so a system clock change between the two reads can make the
        // difference negative, and a negative difference never passes the check.
        long startTime = System.currentTimeMillis();
        try {
            // Returning inside try still runs finally before the caller gets the value, so any
            // timing line is printed first.
            return this.latitude;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            // The test is strictly greater than 500: with a start of 1000 and an end of 1501 the
            // difference is 501 and a line is printed, but at exactly 500 nothing is printed.
            if(executionTime > 500){
                // Prints through System.out with the slash-separated class path and method name,
                // so each accessor's line can be told apart from the others.
                System.out.println("com/ralnolio/interface_gaode/LocationDTO/getLatitude --> execution time : (" + executionTime + "ms)");
            }
        }
    }

    /**
     * Stores the argument unchecked, so a value outside the usual latitude range, or NaN, is kept
     * and returned as given.
     */
    public void setLatitude(double latitude) {
        long startTime = System.currentTimeMillis();
        try {
            // The assignment completes before finally runs, so the field is already updated even
            // when the timing line prints.
            this.latitude = latitude;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/interface_gaode/LocationDTO/setLatitude --> execution time : (" + executionTime + "ms)");
            }
        }
    }

    /**
     * Follows the same pattern as getLatitude: one field read, then the elapsed-time check in
     * finally.
     */
    public double getLongitude() {
        long startTime = System.currentTimeMillis();
        try {
            return this.longitude;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/interface_gaode/LocationDTO/getLongitude --> execution time : (" + executionTime + "ms)");
            }
        }
    }

    /**
     * There is no range check, and longitude is stored independently of latitude, so the two can
     * be set in any order.
     */
    public void setLongitude(double longitude) {
        long startTime = System.currentTimeMillis();
        try {
            this.longitude = longitude;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/interface_gaode/LocationDTO/setLongitude --> execution time : (" + executionTime + "ms)");
            }
        }
    }

    /**
     * Returns the last stored address or null; it is not rebuilt from city, street or the other
     * address fields.
     */
    public String getAddress() {
        long startTime = System.currentTimeMillis();
        try {
            return this.address;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/interface_gaode/LocationDTO/getAddress --> execution time : (" + executionTime + "ms)");
            }
        }
    }

    /**
     * Replaces the address wholesale without updating the other address fields to match, so they
     * can disagree.
     */
    public void setAddress(String address) {
        long startTime = System.currentTimeMillis();
        try {
            this.address = address;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/interface_gaode/LocationDTO/setAddress --> execution time : (" + executionTime + "ms)");
            }
        }
    }

    /**
     * Returns the city exactly as stored, or null if it was never set.
     */
    public String getCity() {
        long startTime = System.currentTimeMillis();
        try {
            return this.city;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/interface_gaode/LocationDTO/getCity --> execution time : (" + executionTime + "ms)");
            }
        }
    }

    /**
     * Accepts null and empty strings alike, with no trimming or normalization.
     */
    public void setCity(String city) {
        long startTime = System.currentTimeMillis();
        try {
            this.city = city;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/interface_gaode/LocationDTO/setCity --> execution time : (" + executionTime + "ms)");
            }
        }
    }

    /**
     * Returns the stored POI name, or null when no setter has run.
     */
    public String getPoiName() {
        long startTime = System.currentTimeMillis();
        try {
            return this.poiName;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/interface_gaode/LocationDTO/getPoiName --> execution time : (" + executionTime + "ms)");
            }
        }
    }

    /**
     * Stores the reference as given; Strings are immutable, so later actions by the caller cannot
     * alter the stored value.
     */
    public void setPoiName(String poiName) {
        long startTime = System.currentTimeMillis();
        try {
            this.poiName = poiName;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/interface_gaode/LocationDTO/setPoiName --> execution time : (" + executionTime + "ms)");
            }
        }
    }

    /**
     * Returns the stored province string without any lookup against the other fields.
     */
    public String getProvince() {
        long startTime = System.currentTimeMillis();
        try {
            return this.province;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/interface_gaode/LocationDTO/getProvince --> execution time : (" + executionTime + "ms)");
            }
        }
    }

    /**
     * The province is independent of city and district, so setting it never clears or checks them.
     */
    public void setProvince(String province) {
        long startTime = System.currentTimeMillis();
        try {
            this.province = province;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/interface_gaode/LocationDTO/setProvince --> execution time : (" + executionTime + "ms)");
            }
        }
    }

    /**
     * Returns the stored district or null.
     */
    public String getDistrict() {
        long startTime = System.currentTimeMillis();
        try {
            return this.district;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/interface_gaode/LocationDTO/getDistrict --> execution time : (" + executionTime + "ms)");
            }
        }
    }

    /**
     * Stores the district unchanged, with no consistency check against city or province.
     */
    public void setDistrict(String district) {
        long startTime = System.currentTimeMillis();
        try {
            this.district = district;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/interface_gaode/LocationDTO/setDistrict --> execution time : (" + executionTime + "ms)");
            }
        }
    }

    /**
     * Returns the stored bearing, which is 0.0f when unset, so readers cannot tell an unset
     * bearing from a real reading of zero.
     */
    public float getBearing() {
        long startTime = System.currentTimeMillis();
        try {
            return this.bearing;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/interface_gaode/LocationDTO/getBearing --> execution time : (" + executionTime + "ms)");
            }
        }
    }

    /**
     * The float is kept exactly as passed, with no wrapping into any angle range.
     */
    public void setBearing(float bearing) {
        long startTime = System.currentTimeMillis();
        try {
            this.bearing = bearing;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/interface_gaode/LocationDTO/setBearing --> execution time : (" + executionTime + "ms)");
            }
        }
    }

    /**
     * Returns the stored speed, or 0.0f if it was never set.
     */
    public float getSpeed() {
        long startTime = System.currentTimeMillis();
        try {
            return this.speed;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/interface_gaode/LocationDTO/getSpeed --> execution time : (" + executionTime + "ms)");
            }
        }
    }

    /**
     * Negative or NaN values are stored as passed, because nothing here rejects them.
     */
    public void setSpeed(float speed) {
        long startTime = System.currentTimeMillis();
        try {
            this.speed = speed;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/interface_gaode/LocationDTO/setSpeed --> execution time : (" + executionTime + "ms)");
            }
        }
    }

    /**
     * Returns the stored altitude as a double, or 0.0 if it was never set.
     */
    public double getAltitude() {
        long startTime = System.currentTimeMillis();
        try {
            return this.altitude;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/interface_gaode/LocationDTO/getAltitude --> execution time : (" + executionTime + "ms)");
            }
        }
    }

    /**
     * Stores the altitude without conversion or validation.
     */
    public void setAltitude(double altitude) {
        long startTime = System.currentTimeMillis();
        try {
            this.altitude = altitude;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/interface_gaode/LocationDTO/setAltitude --> execution time : (" + executionTime + "ms)");
            }
        }
    }

    /**
     * Returns the stored accuracy, which is 0.0f by default.
     */
    public float getAccuracy() {
        long startTime = System.currentTimeMillis();
        try {
            return this.accuracy;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/interface_gaode/LocationDTO/getAccuracy --> execution time : (" + executionTime + "ms)");
            }
        }
    }

    /**
     * Keeps the float as given, with no check that it is non-negative.
     */
    public void setAccuracy(float accuracy) {
        long startTime = System.currentTimeMillis();
        try {
            this.accuracy = accuracy;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/interface_gaode/LocationDTO/setAccuracy --> execution time : (" + executionTime + "ms)");
            }
        }
    }

    /**
     * Returns the stored street, or null until setStreet runs.
     */
    public String getStreet() {
        long startTime = System.currentTimeMillis();
        try {
            return this.street;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/interface_gaode/LocationDTO/getStreet --> execution time : (" + executionTime + "ms)");
            }
        }
    }

    /**
     * The street is independent of streetNum, and the two are never joined here.
     */
    public void setStreet(String street) {
        long startTime = System.currentTimeMillis();
        try {
            this.street = street;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/interface_gaode/LocationDTO/setStreet --> execution time : (" + executionTime + "ms)");
            }
        }
    }

    /**
     * Returns the stored street-number text; because it is kept as a String, non-numeric values
     * are allowed.
     */
    public String getStreetNum() {
        long startTime = System.currentTimeMillis();
        try {
            return this.streetNum;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/interface_gaode/LocationDTO/getStreetNum --> execution time : (" + executionTime + "ms)");
            }
        }
    }

    /**
     * Stores the text unchanged, with no parsing into a number.
     */
    public void setStreetNum(String streetNum) {
        long startTime = System.currentTimeMillis();
        try {
            this.streetNum = streetNum;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/interface_gaode/LocationDTO/setStreetNum --> execution time : (" + executionTime + "ms)");
            }
        }
    }

    /**
     * Returns the stored country, which is null by default.
     */
    public String getCountry() {
        long startTime = System.currentTimeMillis();
        try {
            return this.country;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/interface_gaode/LocationDTO/getCountry --> execution time : (" + executionTime + "ms)");
            }
        }
    }

    /**
     * Stores the country as given, and the last write wins.
     */
    public void setCountry(String country) {
        long startTime = System.currentTimeMillis();
        try {
            this.country = country;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/interface_gaode/LocationDTO/setCountry --> execution time : (" + executionTime + "ms)");
            }
        }
    }
}
