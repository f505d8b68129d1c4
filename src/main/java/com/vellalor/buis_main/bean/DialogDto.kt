/*
 * Holds one popup's data as nullable properties, each null until set, and can be sent through Java
 * serialization because it implements Serializable. Every property has a hand-written getter and
 * setter that wrap the plain field access in a timing check. Each accessor reads
 * System.currentTimeMillis before and after the access and prints a line to standard output only
 * when the difference is over 500 ms. No accessor reads or writes another property, so setters can
 * be called in any order and no call has to come first.
 */
package com.vellalor.buis_main.bean

import java.io.Serializable

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape.
 * Adding, removing or retyping a property changes that value, and instances serialized before the
 * change no longer deserialize.
 */
class DialogDto : Serializable {
    /**
     * Kotlin keeps a backing field because the accessors use `field`. Java callers see
     * getPopupWindowId/setPopupWindowId, and the value is a boxed Long that may be null.
     */
    var popupWindowId: Long? = null
        get() {
            // Start timestamp in wall-clock milliseconds. A clock adjustment between the two reads
            // shifts the measured time, and a negative result never passes the check below.
            val t1 = System.currentTimeMillis()
            // Reading into a local first means the value returned is the one read between the two
            // timestamps.
            val popupWindowId = field;
            val t2 = System.currentTimeMillis() - t1;
            // The comparison is strictly greater, so exactly 500 ms stays silent. Example: t1 =
            // 1000 and a second reading of 1501 give t2 = 501, which prints.
            if (t2 > 500) {
                // The message names the class path with slashes, then the accessor as get or set
                // plus the property name, then the elapsed milliseconds. The 501 ms example prints
                // "(501ms)".
                println("com/vellalor/buis_main/bean/DialogDto/getPopupWindowId --> execution time : (${t2}ms)");
            }
            // Returns the local copy rather than reading `field` again, so the value matches the
            // timed read.
            return popupWindowId
        }
        set(value) {
            val t1 = System.currentTimeMillis()
            // The value is stored as given, null included, with no checks, and the store sits
            // between the two timestamps.
            field = value
            val t2 = System.currentTimeMillis() - t1;
            // Uses the same strict 500 ms threshold as the getter, so a slow store is reported
            // only above 500.
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/setPopupWindowId --> execution time : (${t2}ms)");
            }
        }


    /**
     * Stored as free text. Nothing in this class ties it to popupWindowId, so either can be set
     * without the other.
     */
    var popupWindowNumber: String? = null
        get() {
            val t1 = System.currentTimeMillis()
            val popupWindowNumber = field;
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/getPopupWindowNumber --> execution time : (${t2}ms)");
            }
            return popupWindowNumber
        }
        set(value) {
            val t1 = System.currentTimeMillis()
            field = value
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/setPopupWindowNumber --> execution time : (${t2}ms)");
            }
        }


    /**
     * Any Int or null is accepted. No allowed range is enforced here.
     */
    var platform: Int? = null
        get() {
            val t1 = System.currentTimeMillis()
            val platform = field;
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/getPlatform --> execution time : (${t2}ms)");
            }
            return platform
        }
        set(value) {
            val t1 = System.currentTimeMillis()
            field = value
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/setPlatform --> execution time : (${t2}ms)");
            }
        }

    /**
     * Same pattern as platform: an unconstrained nullable Int whose getter and setter are timed
     * with the 500 ms threshold.
     */
    var operationSystem: Int? = null
        get() {
            val t1 = System.currentTimeMillis()
            val operationSystem = field;
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/getOperationSystem --> execution time : (${t2}ms)");
            }
            return operationSystem
        }
        set(value) {
            val t1 = System.currentTimeMillis()
            field = value
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/setOperationSystem --> execution time : (${t2}ms)");
            }
        }

    /**
     * 备注
     */
    var jobComment: String? = null
        get() {
            // This getter times the read and returns the stored text unchanged, so an empty string
            // stays empty and is not turned into null.
            val t1 = System.currentTimeMillis()
            val jobComment = field;
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/getJobComment --> execution time : (${t2}ms)");
            }
            return jobComment
        }
        set(value) {
            val t1 = System.currentTimeMillis()
            field = value
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/setJobComment --> execution time : (${t2}ms)");
            }
        }

    /**
     * Any Int or null is accepted. Nothing here relates it to popupPageType.
     */
    var popupWindowType: Int? = null
        get() {
            val t1 = System.currentTimeMillis()
            val popupWindowType = field;
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/getPopupWindowType --> execution time : (${t2}ms)");
            }
            return popupWindowType
        }
        set(value) {
            val t1 = System.currentTimeMillis()
            field = value
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/setPopupWindowType --> execution time : (${t2}ms)");
            }
        }


    /**
     * Kept as a String and never parsed, so whatever format the caller uses comes back unchanged.
     */
    var jobStartTime: String? = null
        get() {
            val t1 = System.currentTimeMillis()
            val jobStartTime = field;
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/getJobStartTime --> execution time : (${t2}ms)");
            }
            return jobStartTime
        }
        set(value) {
            val t1 = System.currentTimeMillis()
            field = value
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/setJobStartTime --> execution time : (${t2}ms)");
            }
        }


    /**
     * Also an unparsed String. No check compares it with jobStartTime, so an end before the start
     * is stored without complaint.
     */
    var jobEndTime: String? = null
        get() {
            val t1 = System.currentTimeMillis()
            val jobEndTime = field;
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/getJobEndTime --> execution time : (${t2}ms)");
            }
            return jobEndTime
        }
        set(value) {
            val t1 = System.currentTimeMillis()
            field = value
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/setJobEndTime --> execution time : (${t2}ms)");
            }
        }


    /**
     * A nullable Int with no range check. A null status is returned as null, not as a default.
     */
    var status: Int? = null
        get() {
            val t1 = System.currentTimeMillis()
            val status = field;
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/getStatus --> execution time : (${t2}ms)");
            }
            return status
        }
        set(value) {
            val t1 = System.currentTimeMillis()
            field = value
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/setStatus --> execution time : (${t2}ms)");
            }
        }


    /**
     * Stored without ordering or bounds, so equal or negative priorities are accepted.
     */
    var priority: Int? = null
        get() {
            val t1 = System.currentTimeMillis()
            val priority = field;
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/getPriority --> execution time : (${t2}ms)");
            }
            return priority
        }
        set(value) {
            val t1 = System.currentTimeMillis()
            field = value
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/setPriority --> execution time : (${t2}ms)");
            }
        }


    /**
     * Independent of popupWindowType. Both can hold any Int or null in any combination.
     */
    var popupPageType: Int? = null
        get() {
            val t1 = System.currentTimeMillis()
            val popupPageType = field;
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/getPopupPageType --> execution time : (${t2}ms)");
            }
            return popupPageType
        }
        set(value) {
            val t1 = System.currentTimeMillis()
            field = value
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/setPopupPageType --> execution time : (${t2}ms)");
            }
        }


    /**
     * Held as a plain String with no URI parsing, so malformed text is stored and returned as is.
     */
    var popupWindowUri: String? = null
        get() {
            val t1 = System.currentTimeMillis()
            val popupWindowUri = field;
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/getPopupWindowUri --> execution time : (${t2}ms)");
            }
            return popupWindowUri
        }
        set(value) {
            val t1 = System.currentTimeMillis()
            field = value
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/setPopupWindowUri --> execution time : (${t2}ms)");
            }
        }


    /**
     * Paired by name with frequency below, but the two are set separately and no check ties one
     * value to the other.
     */
    var frequencyType: Int? = null
        get() {
            val t1 = System.currentTimeMillis()
            val frequencyType = field;
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/getFrequencyType --> execution time : (${t2}ms)");
            }
            return frequencyType
        }
        set(value) {
            val t1 = System.currentTimeMillis()
            field = value
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/setFrequencyType --> execution time : (${t2}ms)");
            }
        }



    /**
     * Any Int is accepted, including zero and negatives, and null stays null.
     */
    var frequency: Int? = null
        get() {
            val t1 = System.currentTimeMillis()
            val frequency = field;
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/getFrequency --> execution time : (${t2}ms)");
            }
            return frequency
        }
        set(value) {
            val t1 = System.currentTimeMillis()
            field = value
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/setFrequency --> execution time : (${t2}ms)");
            }
        }


    /**
     * Stored separately from linkPic. Setting one never changes the other.
     */
    var linkPicType: Int? = null
        get() {
            val t1 = System.currentTimeMillis()
            val linkPicType = field;
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/getLinkPicType --> execution time : (${t2}ms)");
            }
            return linkPicType
        }
        set(value) {
            val t1 = System.currentTimeMillis()
            field = value
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/setLinkPicType --> execution time : (${t2}ms)");
            }
        }

    /**
     * 大图链接地址
     */
    var linkPic: String? = null
        get() {
            // The read is timed like every other getter, and the link text is returned exactly as
            // stored, with no validation.
            val t1 = System.currentTimeMillis()
            val linkPic = field;
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/getLinkPic --> execution time : (${t2}ms)");
            }
            return linkPic
        }
        set(value) {
            val t1 = System.currentTimeMillis()
            field = value
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/setLinkPic --> execution time : (${t2}ms)");
            }
        }

    /**
     * 消息文本
     */
    var text: String? = null
        get() {
            // The local is named content, but the log message still says getText, which matches
            // the Java-visible accessor.
            val t1 = System.currentTimeMillis()
            val content = field;
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/getText --> execution time : (${t2}ms)");
            }
            return content
        }
        set(value) {
            // Storing null clears the text. The next read then returns null.
            val t1 = System.currentTimeMillis()
            field = value
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/setText --> execution time : (${t2}ms)");
            }
        }

    /**
     * 按钮文本
     */
    var buttonText: String? = null
        get() {
            // The button label is returned as stored. An empty string is not turned into null.
            val t1 = System.currentTimeMillis()
            val buttonText = field;
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/getButtonText --> execution time : (${t2}ms)");
            }
            return buttonText
        }
        set(value) {
            val t1 = System.currentTimeMillis()
            field = value
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/setButtonText --> execution time : (${t2}ms)");
            }
        }

    /**
     * Any Int or null is accepted. Nothing in this class checks it against appId or path.
     */
    var redirectType: Int? = null
        get() {
            val t1 = System.currentTimeMillis()
            val redirectType = field;
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/getRedirectType --> execution time : (${t2}ms)");
            }
            return redirectType
        }
        set(value) {
            val t1 = System.currentTimeMillis()
            field = value
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/setRedirectType --> execution time : (${t2}ms)");
            }
        }

    /**
     * A free-form String that is stored and returned unchanged.
     */
    var appId: String? = null
        get() {
            val t1 = System.currentTimeMillis()
            val appId = field;
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/getAppId --> execution time : (${t2}ms)");
            }
            return appId
        }
        set(value) {
            val t1 = System.currentTimeMillis()
            field = value
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/setAppId --> execution time : (${t2}ms)");
            }
        }

    /**
     * 内页路径
     */
    var path: String? = null
        get() {
            // Read with the same timed pattern. The stored path is returned without normalization.
            val t1 = System.currentTimeMillis()
            val path = field;
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/getPath --> execution time : (${t2}ms)");
            }
            return path
        }
        set(value) {
            val t1 = System.currentTimeMillis()
            field = value
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/setPath --> execution time : (${t2}ms)");
            }
        }

    /**
     * A nullable Int, independent of specialUserType, and any combination of the two can be
     * stored.
     */
    var userType: Int? = null
        get() {
            val t1 = System.currentTimeMillis()
            val userType = field;
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/getUserType --> execution time : (${t2}ms)");
            }
            return userType
        }
        set(value) {
            val t1 = System.currentTimeMillis()
            field = value
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/setUserType --> execution time : (${t2}ms)");
            }
        }

    /**
     * The last property follows the same rules: any Int or null, a timed read, and a log line only
     * above 500 ms.
     */
    var specialUserType: Int? = null
        get() {
            val t1 = System.currentTimeMillis()
            val specialUserType = field;
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/getSpecialUserType --> execution time : (${t2}ms)");
            }
            return specialUserType
        }
        set(value) {
            // As in every setter, the value is assigned between the two timestamps, so only the
            // time spent storing it is measured.
            val t1 = System.currentTimeMillis()
            field = value
            val t2 = System.currentTimeMillis() - t1;
            if (t2 > 500) {
                println("com/vellalor/buis_main/bean/DialogDto/setSpecialUserType --> execution time : (${t2}ms)");
            }
        }

}
