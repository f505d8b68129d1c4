/*
 * Computes every field once in the constructor from the throwable and keeps them final, then
 * carries them in a Parcel so an Intent extra can take the crash to another process. The
 * constructor follows the cause chain to the innermost throwable and takes its first stack frame
 * as the crash site. The type and message also come from that root, while fullException holds the
 * trace of the outer throwable.
 */
package com.vellalor.track.crash;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * One crash as CatchActivity shows it: the exception, where its root cause was thrown (class,
 * file, method, line), its type and message, the full trace and the time it happened.
 */
public class CrashModel implements Parcelable {

    private final Throwable ex;
    private final String className;
    private final String exceptionMsg;
    private final String fileName;
    private final String methodName;
    private final int lineNumber;
    private final String exceptionType;
    private final String fullException;
    private final long time;

    public CrashModel(Throwable ex, long time) {
        Throwable cause = ex;
        // Example: a RuntimeException wrapping an IOException wrapping a NullPointerException ends
        // on the NullPointerException; the second test stops at a throwable that names itself as
        // its cause.
        while (cause.getCause() != null && cause.getCause() != cause) {
            cause = cause.getCause();
        }
        StackTraceElement[] trace = cause.getStackTrace();
        // An empty trace gives a placeholder frame: empty class and method names, a null file name
        // and line -1.
        StackTraceElement where = trace.length > 0 ? trace[0] : new StackTraceElement("", "", null, -1);
        this.ex = ex;
        this.className = where.getClassName();
        this.exceptionMsg = cause.getMessage();
        this.fileName = where.getFileName();
        this.methodName = where.getMethodName();
        this.lineNumber = where.getLineNumber();
        this.exceptionType = cause.getClass().getName();
        this.fullException = Log.getStackTraceString(ex);
        this.time = time;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later value.
     */
    private CrashModel(Parcel in) {
        // The throwable goes through Java serialization, which Throwable supports.
        ex = (Throwable) in.readSerializable();
        className = in.readString();
        exceptionMsg = in.readString();
        fileName = in.readString();
        methodName = in.readString();
        lineNumber = in.readInt();
        exceptionType = in.readString();
        fullException = in.readString();
        time = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(ex);
        dest.writeString(className);
        dest.writeString(exceptionMsg);
        dest.writeString(fileName);
        dest.writeString(methodName);
        dest.writeInt(lineNumber);
        dest.writeString(exceptionType);
        dest.writeString(fullException);
        dest.writeLong(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CrashModel> CREATOR = new Creator<CrashModel>() {
        @Override
        public CrashModel createFromParcel(Parcel in) {
            return new CrashModel(in);
        }

        @Override
        public CrashModel[] newArray(int size) {
            return new CrashModel[size];
        }
    };

    public Throwable getEx() {
        return ex;
    }

    public String getClassName() {
        return className;
    }

    public String getExceptionMsg() {
        return exceptionMsg;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMethodName() {
        return methodName;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public String getExceptionType() {
        return exceptionType;
    }

    public String getFullException() {
        return fullException;
    }

    public long getTime() {
        return time;
    }
}
