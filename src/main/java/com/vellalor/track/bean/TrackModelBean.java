/*
 * Serializable holder for five string fields, used as the response type of TrackApiService.addLog.
 * Each getter and setter only reads or writes its field, and wraps that in a millisecond timer
 * that prints the method's path to stdout when it takes more than 500 ms, so ordinary calls print
 * nothing.
 */
package com.vellalor.track.bean;

import java.io.Serializable;

public class TrackModelBean implements Serializable {

    /**
     * All five fields start as null and stay null until their setters fill them. No setter
     * validates, trims or copies its value.
     */
    private String reqTransID;
    private String reqDateTime;
    private String rcvCode;
    private String errorMes;
    private String result;

    public String getReqTransID() {
    // The timer brackets only a single field read, so crossing the 500 ms threshold needs the
    // thread to be held up between the two clock readings.
    long $startTime = System.currentTimeMillis();
    long $runTime;
        String ret = reqTransID;
        // $runTime is the difference of two currentTimeMillis readings. For example, 1000 and 1600
        // give 600, which exceeds 500 and prints, while 1000 and 1500 give exactly 500 and print
        // nothing, since the test is strictly greater.
        $runTime = System.currentTimeMillis() - $startTime;
        if ($runTime > 500)
            System.out.println("com/vellalor/track/bean/TrackModelBean/getReqTransID --> execution time : (" + $runTime + "ms)");
        return ret;
    }

    public void setReqTransID(String reqTransID) {
    long $startTime = System.currentTimeMillis();
    long $runTime;
        // Stores the reference as given, including null, and a later call simply overwrites it.
        this.reqTransID = reqTransID;
        $runTime = System.currentTimeMillis() - $startTime;
        if ($runTime > 500)
            System.out.println("com/vellalor/track/bean/TrackModelBean/setReqTransID --> execution time : (" + $runTime + "ms)");
    }

    public String getReqDateTime() {
    long $startTime = System.currentTimeMillis();
    long $runTime;
        String ret = reqDateTime;
        $runTime = System.currentTimeMillis() - $startTime;
        if ($runTime > 500)
            System.out.println("com/vellalor/track/bean/TrackModelBean/getReqDateTime --> execution time : (" + $runTime + "ms)");
        return ret;
    }

    public void setReqDateTime(String reqDateTime) {
    long $startTime = System.currentTimeMillis();
    long $runTime;
        // Assignment happens before the elapsed-time check, so the field is already set by the
        // time anything is printed.
        this.reqDateTime = reqDateTime;
        $runTime = System.currentTimeMillis() - $startTime;
        if ($runTime > 500)
            System.out.println("com/vellalor/track/bean/TrackModelBean/setReqDateTime --> execution time : (" + $runTime + "ms)");
    }

    public String getRcvCode() {
    long $startTime = System.currentTimeMillis();
    long $runTime;
        String ret = rcvCode;
        $runTime = System.currentTimeMillis() - $startTime;
        if ($runTime > 500)
            System.out.println("com/vellalor/track/bean/TrackModelBean/getRcvCode --> execution time : (" + $runTime + "ms)");
        return ret;
    }

    public void setRcvCode(String rcvCode) {
    long $startTime = System.currentTimeMillis();
    long $runTime;
        // Like the other string fields, rcvCode is stored unparsed, and any meaning is up to
        // callers.
        this.rcvCode = rcvCode;
        $runTime = System.currentTimeMillis() - $startTime;
        if ($runTime > 500)
            System.out.println("com/vellalor/track/bean/TrackModelBean/setRcvCode --> execution time : (" + $runTime + "ms)");
    }

    public String getErrorMes() {
    long $startTime = System.currentTimeMillis();
    long $runTime;
        String ret = errorMes;
        $runTime = System.currentTimeMillis() - $startTime;
        if ($runTime > 500)
            System.out.println("com/vellalor/track/bean/TrackModelBean/getErrorMes --> execution time : (" + $runTime + "ms)");
        return ret;
    }

    public void setErrorMes(String errorMes) {
    long $startTime = System.currentTimeMillis();
    long $runTime;
        this.errorMes = errorMes;
        $runTime = System.currentTimeMillis() - $startTime;
        if ($runTime > 500)
            System.out.println("com/vellalor/track/bean/TrackModelBean/setErrorMes --> execution time : (" + $runTime + "ms)");
    }

    public String getResult() {
    long $startTime = System.currentTimeMillis();
    long $runTime;
        String ret = result;
        $runTime = System.currentTimeMillis() - $startTime;
        if ($runTime > 500)
            System.out.println("com/vellalor/track/bean/TrackModelBean/getResult --> execution time : (" + $runTime + "ms)");
        return ret;
    }

    public void setResult(String result) {
    long $startTime = System.currentTimeMillis();
    long $runTime;
        // result is kept as a plain string, not a boolean or enum, so whatever value the service
        // sends passes through unchanged.
        this.result = result;
        $runTime = System.currentTimeMillis() - $startTime;
        if ($runTime > 500)
            System.out.println("com/vellalor/track/bean/TrackModelBean/setResult --> execution time : (" + $runTime + "ms)");
    }
}
