/*
 * Mutable record of one tracking event, held as six strings: level, event, app name, timestamp,
 * body and device. Each getter and setter reads or writes its field directly, wrapped in a timer
 * that prints the method path if the body takes over 500 ms. toString joins all six fields into a
 * single line. No value is validated or converted, so every field starts null and keeps whatever
 * reference a setter was last given.
 */
package com.vellalor.env.model;

public class TrackEntity {

    private String level;
    private String event;
    /**
     * Underscored field exposed through getAppName and setAppName.
     */
    private String app_name;
    /**
     * Kept as text; nothing here parses or orders timestamps.
     */
    private String timestamp;
    private String body;
    private String device;

    @Override
    public String toString() {

        long startTime = System.currentTimeMillis();

        // Each field is single-quoted; an unset field prints as 'null', e.g. level='null'.
        String result="TrackEntity{" +
                "level='" + level + '\'' +
                ", event='" + event + '\'' +
                ", app_name='" + app_name + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", body='" + body + '\'' +
                ", device='" + device + '\'' +
                '}';


        // Same 500 ms reporting rule as every accessor in this class.
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 500) {
            System.out.println("com/vellalor/env/model/TrackEntity/toString --> " + "execution time : (" + costTime + "ms)");
        }



        return result;
    }

    public String getLevel() {
        long startTime = System.currentTimeMillis();

        // Returns the stored reference, which is null until setLevel is called.
        String result=level;


        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 500) {
            System.out.println("com/vellalor/env/model/TrackEntity/getLevel --> " + "execution time : (" + costTime + "ms)");
        }



        return result;
    }

    public void setLevel(String level) {
        long startTime = System.currentTimeMillis();

// The level string is not checked; any value, including null, is accepted.
this.level = level;

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 500) {
            System.out.println("com/vellalor/env/model/TrackEntity/setLevel --> " + "execution time : (" + costTime + "ms)");
        }

    }

    public String getEvent() {
        long startTime = System.currentTimeMillis();

        // Copied to a local first so the timing check can run before the return.
        String result=event;


        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 500) {
            System.out.println("com/vellalor/env/model/TrackEntity/getEvent --> " + "execution time : (" + costTime + "ms)");
        }



        return result;
    }

    public void setEvent(String event) {
        long startTime = System.currentTimeMillis();

// A later call overwrites the previous event name.
this.event = event;

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 500) {
            System.out.println("com/vellalor/env/model/TrackEntity/setEvent --> " + "execution time : (" + costTime + "ms)");
        }

    }

    public String getAppName() {
        long startTime = System.currentTimeMillis();

        // Reads the underscored field despite the camel-case accessor name.
        String result=app_name;


        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 500) {
            System.out.println("com/vellalor/env/model/TrackEntity/getAppName --> " + "execution time : (" + costTime + "ms)");
        }



        return result;
    }

    public void setAppName(String app_name) {
        long startTime = System.currentTimeMillis();

// The parameter shares the field's name, so this. is required to assign the field rather than the
// parameter.
this.app_name = app_name;

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 500) {
            System.out.println("com/vellalor/env/model/TrackEntity/setAppName --> " + "execution time : (" + costTime + "ms)");
        }

    }

    public String getTimestamp() {
        long startTime = System.currentTimeMillis();

        // Returned exactly as set, with no formatting applied.
        String result=timestamp;


        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 500) {
            System.out.println("com/vellalor/env/model/TrackEntity/getTimestamp --> " + "execution time : (" + costTime + "ms)");
        }



        return result;
    }

    public void setTimestamp(String timestamp) {
        long startTime = System.currentTimeMillis();

// Accepts any string; its format is left to whoever sets it.
this.timestamp = timestamp;

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 500) {
            System.out.println("com/vellalor/env/model/TrackEntity/setTimestamp --> " + "execution time : (" + costTime + "ms)");
        }

    }

    public String getBody() {
        long startTime = System.currentTimeMillis();

        // Body text is returned whole, with no length limit applied here.
        String result=body;


        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 500) {
            System.out.println("com/vellalor/env/model/TrackEntity/getBody --> " + "execution time : (" + costTime + "ms)");
        }



        return result;
    }

    public void setBody(String body) {
        long startTime = System.currentTimeMillis();

// Stores the reference as given, without trimming.
this.body = body;

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 500) {
            System.out.println("com/vellalor/env/model/TrackEntity/setBody --> " + "execution time : (" + costTime + "ms)");
        }

    }

    public String getDevice() {
        long startTime = System.currentTimeMillis();

        // Null until setDevice runs, like every other field.
        String result=device;


        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 500) {
            System.out.println("com/vellalor/env/model/TrackEntity/getDevice --> " + "execution time : (" + costTime + "ms)");
        }



        return result;
    }

    public void setDevice(String device) {
        long startTime = System.currentTimeMillis();

// Like every setter in the class, this only assigns and times itself.
this.device = device;

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 500) {
            System.out.println("com/vellalor/env/model/TrackEntity/setDevice --> " + "execution time : (" + costTime + "ms)");
        }

    }
}
