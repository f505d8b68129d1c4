/*
 * Helpers that feed one value into a Hasher through its put method for that type and return the
 * result typed as a PrimitiveSink, so a call chain can continue on the wider type. Each helper
 * passes its arguments through unchanged and takes two System.currentTimeMillis readings around
 * the call. It prints the method path with the elapsed milliseconds to standard output when the
 * gap exceeds 500 ms. The Hasher is the only state involved, and data reaches it in the order
 * these helpers are called.
 */
package com.google.common.hash;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class Hasher$_CC {
    public static PrimitiveSink $default$putBoolean(Hasher _this, boolean boolean1) {
        long currentTimeMillis = System.currentTimeMillis();
        // The boolean goes through as is; any encoding of it into bytes happens inside putBoolean.
        Hasher putBoolean = _this.putBoolean(boolean1);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/hash/Hasher/putBoolean --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return putBoolean;
    }

    public static PrimitiveSink $default$putByte(Hasher _this, byte b) {
        long currentTimeMillis = System.currentTimeMillis();
        Hasher putByte = _this.putByte(b);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/hash/Hasher/putByte --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return putByte;
    }

    /**
     * The buffer is handed over as is, so how its position and remaining bytes are read or
     * advanced is up to the Hasher's putBytes.
     */
    public static PrimitiveSink $default$putBytes(Hasher _this, ByteBuffer byteBuffer) {
        long currentTimeMillis = System.currentTimeMillis();
        Hasher putBytes = _this.putBytes(byteBuffer);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/hash/Hasher/putBytes --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return putBytes;
    }

    /**
     * All three putBytes overloads print the same label, so a slow line such as "(640ms)" does not
     * say which input form was used.
     */
    public static PrimitiveSink $default$putBytes(Hasher _this, byte[] bArr) {
        long currentTimeMillis = System.currentTimeMillis();
        Hasher putBytes = _this.putBytes(bArr);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/hash/Hasher/putBytes --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return putBytes;
    }

    /**
     * i and i2 go to putBytes without any check here. Any range check against bArr.length is the
     * Hasher's, and any exception it raises skips the timing line.
     */
    public static PrimitiveSink $default$putBytes(Hasher _this, byte[] bArr, int i, int i2) {
        long currentTimeMillis = System.currentTimeMillis();
        Hasher putBytes = _this.putBytes(bArr, i, i2);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/hash/Hasher/putBytes --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return putBytes;
    }

    public static PrimitiveSink $default$putChar(Hasher _this, char c) {
        long currentTimeMillis = System.currentTimeMillis();
        Hasher putChar = _this.putChar(c);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/hash/Hasher/putChar --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return putChar;
    }

    /**
     * The delay is a difference of two whole-millisecond readings, so a call lasting about 500.9
     * ms can read as 500 and print nothing, or as 501 and print.
     */
    public static PrimitiveSink $default$putDouble(Hasher _this, double d) {
        long currentTimeMillis = System.currentTimeMillis();
        Hasher putDouble = _this.putDouble(d);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/hash/Hasher/putDouble --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return putDouble;
    }

    public static PrimitiveSink $default$putFloat(Hasher _this, float f) {
        long currentTimeMillis = System.currentTimeMillis();
        Hasher putFloat = _this.putFloat(f);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/hash/Hasher/putFloat --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return putFloat;
    }

    /**
     * This returns exactly what putInt gives back and creates no new sink of its own.
     */
    public static PrimitiveSink $default$putInt(Hasher _this, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        Hasher putInt = _this.putInt(i);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/hash/Hasher/putInt --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return putInt;
    }

    /**
     * Each call starts a fresh pair of readings and no earlier timing is kept, so slow calls are
     * reported one by one and never summed.
     */
    public static PrimitiveSink $default$putLong(Hasher _this, long j) {
        long currentTimeMillis = System.currentTimeMillis();
        Hasher putLong = _this.putLong(j);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/hash/Hasher/putLong --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return putLong;
    }

    public static PrimitiveSink $default$putShort(Hasher _this, short s) {
        long currentTimeMillis = System.currentTimeMillis();
        Hasher putShort = _this.putShort(s);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/hash/Hasher/putShort --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return putShort;
    }

    /**
     * The Charset travels with the characters, so turning them into bytes is done by putString
     * using that charset.
     */
    public static PrimitiveSink $default$putString(Hasher _this, CharSequence charSequence, Charset charset) {
        long currentTimeMillis = System.currentTimeMillis();
        Hasher putString = _this.putString(charSequence, charset);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/hash/Hasher/putString --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return putString;
    }

    /**
     * Unlike putString above, no Charset is taken; the characters go to putUnencodedChars as they
     * are.
     */
    public static PrimitiveSink $default$putUnencodedChars(Hasher _this, CharSequence charSequence) {
        long currentTimeMillis = System.currentTimeMillis();
        Hasher putUnencodedChars = _this.putUnencodedChars(charSequence);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // A 2000 ms call on a long sequence prints "... putUnencodedChars --> execution time :
        // (2000ms)" and still returns the result of the call.
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/hash/Hasher/putUnencodedChars --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return putUnencodedChars;
    }
}
