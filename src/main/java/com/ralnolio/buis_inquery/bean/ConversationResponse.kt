/*
 * Holds one conversation message as twenty read-only values and gives it data-class style
 * behaviour written out by hand: destructuring through component1 to component20, plus copy,
 * equals, hashCode and toString. Every getter and each of those methods wraps its work in the same
 * timing block. The block reads System.currentTimeMillis before and after, and prints a line to
 * standard output when more than 500 ms passed. The methods read values through the getters, so
 * one call to equals, hashCode, toString or a componentN also runs the getters' own timers inside
 * its own. All twenty properties are val, so the reference each holds never changes after
 * construction and the methods can be called in any order.
 */
package com.ralnolio.buis_inquery.bean

/**
 * The constructor takes plain parameters, not properties, and each is copied into the matching val
 * below. The parameter order fixes what component1 to component20 return and the positional order
 * copy uses. Adding or moving a parameter therefore means updating all of those, plus equals,
 * hashCode and toString, together. The class is not open, so no subclass can change how equality
 * behaves.
 */
class ConversationResponse(
    clientSequence: Int,
    conversationID: String,
    conversationSubType: String,
    conversationType: String,
    flow: String,
    from: String,
    id: String,
    isPlaceMessage: Int,
    isRevoked: Boolean,
    isSystemMessage: Boolean,
    messagePriority: Int,
    payload: Payload,
    protocol: String,
    random: Int,
    resend: Boolean,
    sequence: Int,
    status: String,
    time: Int,
    to: String,
    type: String
) {
    /**
     * The right-hand side names the constructor parameter, which shadows the property inside
     * initializers, so the argument is stored rather than the property reading itself. The custom
     * getter returns the stored field unchanged. run only scopes the timing locals. The same
     * pattern repeats for all twenty properties below.
     */
    val clientSequence: Int = clientSequence
        get() = run {
            // Taken before the field is read, so the measured span covers the read and the also
            // block up to the subtraction.
            val timeStamp = System.currentTimeMillis()
            // also passes the field to the block and returns it untouched, so the report never
            // changes the value the caller gets.
            field.also {
                // The path prefix and the function name are joined into the report line, for
                // example com/ralnolio/buis_inquery/bean/ConversationResponse/getClientSequence
                // --> execution time : (612ms).
                val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
                val reportFuncName = "getClientSequence"
                // currentTimeMillis returns Long, so the difference is a Long and is compared with
                // the Long literal 500L.
                val executionTime = System.currentTimeMillis() - timeStamp
                // The test is strictly greater than 500, so a span of exactly 500 ms prints
                // nothing and 501 ms prints. Both readings are wall-clock milliseconds. If the
                // system clock is set back between them, the difference is negative and nothing
                // prints.
                if (executionTime > 500L) {
                    println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
                }
            }
        }

    /**
     * Same stored-field getter as clientSequence; its report carries the name getConversationID.
     */
    val conversationID: String = conversationID
        get() = run {
            val timeStamp = System.currentTimeMillis()
            field.also {
                val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
                val reportFuncName = "getConversationID"
                val executionTime = System.currentTimeMillis() - timeStamp
                if (executionTime > 500L) {
                    println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
                }
            }
        }

    val conversationSubType: String = conversationSubType
        get() = run {
            val timeStamp = System.currentTimeMillis()
            field.also {
                val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
                val reportFuncName = "getConversationSubType"
                val executionTime = System.currentTimeMillis() - timeStamp
                if (executionTime > 500L) {
                    println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
                }
            }
        }

    val conversationType: String = conversationType
        get() = run {
            val timeStamp = System.currentTimeMillis()
            field.also {
                val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
                val reportFuncName = "getConversationType"
                val executionTime = System.currentTimeMillis() - timeStamp
                if (executionTime > 500L) {
                    println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
                }
            }
        }

    val flow: String = flow
        get() = run {
            val timeStamp = System.currentTimeMillis()
            field.also {
                val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
                val reportFuncName = "getFlow"
                val executionTime = System.currentTimeMillis() - timeStamp
                if (executionTime > 500L) {
                    println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
                }
            }
        }

    /**
     * from and to are separate String slots of the same type. Code that passes them by position
     * must keep their order, or the two values swap without any compile error.
     */
    val from: String = from
        get() = run {
            val timeStamp = System.currentTimeMillis()
            field.also {
                val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
                val reportFuncName = "getFrom"
                val executionTime = System.currentTimeMillis() - timeStamp
                if (executionTime > 500L) {
                    println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
                }
            }
        }

    val id: String = id
        get() = run {
            val timeStamp = System.currentTimeMillis()
            field.also {
                val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
                val reportFuncName = "getId"
                val executionTime = System.currentTimeMillis() - timeStamp
                if (executionTime > 500L) {
                    println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
                }
            }
        }

    /**
     * Although it is named like a flag, this is an Int. hashCode adds it directly rather than as 1
     * or 0, and equals compares it as a number.
     */
    val isPlaceMessage: Int = isPlaceMessage
        get() = run {
            val timeStamp = System.currentTimeMillis()
            field.also {
                val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
                // This report name has no get prefix, unlike most getters here. isRevoked and
                // isSystemMessage follow the same style, so searches for the printed output should
                // use these names.
                val reportFuncName = "isPlaceMessage"
                val executionTime = System.currentTimeMillis() - timeStamp
                if (executionTime > 500L) {
                    println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
                }
            }
        }

    /**
     * A Boolean. hashCode turns it into 1 or 0 before folding it in.
     */
    val isRevoked: Boolean = isRevoked
        get() = run {
            val timeStamp = System.currentTimeMillis()
            field.also {
                val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
                val reportFuncName = "isRevoked"
                val executionTime = System.currentTimeMillis() - timeStamp
                if (executionTime > 500L) {
                    println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
                }
            }
        }

    val isSystemMessage: Boolean = isSystemMessage
        get() = run {
            val timeStamp = System.currentTimeMillis()
            field.also {
                val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
                val reportFuncName = "isSystemMessage"
                val executionTime = System.currentTimeMillis() - timeStamp
                if (executionTime > 500L) {
                    println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
                }
            }
        }

    val messagePriority: Int = messagePriority
        get() = run {
            val timeStamp = System.currentTimeMillis()
            field.also {
                val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
                val reportFuncName = "getMessagePriority"
                val executionTime = System.currentTimeMillis() - timeStamp
                if (executionTime > 500L) {
                    println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
                }
            }
        }

    /**
     * Returns the same Payload reference that was given to the constructor. equals, hashCode and
     * toString below rely on Payload's own equals, hashCode and toString for this value.
     */
    val payload: Payload = payload
        get() = run {
            val timeStamp = System.currentTimeMillis()
            field.also {
                val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
                val reportFuncName = "getPayload"
                val executionTime = System.currentTimeMillis() - timeStamp
                if (executionTime > 500L) {
                    println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
                }
            }
        }

    val protocol: String = protocol
        get() = run {
            val timeStamp = System.currentTimeMillis()
            field.also {
                val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
                val reportFuncName = "getProtocol"
                val executionTime = System.currentTimeMillis() - timeStamp
                if (executionTime > 500L) {
                    println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
                }
            }
        }

    val random: Int = random
        get() = run {
            val timeStamp = System.currentTimeMillis()
            field.also {
                val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
                val reportFuncName = "getRandom"
                val executionTime = System.currentTimeMillis() - timeStamp
                if (executionTime > 500L) {
                    println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
                }
            }
        }

    val resend: Boolean = resend
        get() = run {
            val timeStamp = System.currentTimeMillis()
            field.also {
                val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
                val reportFuncName = "getResend"
                val executionTime = System.currentTimeMillis() - timeStamp
                if (executionTime > 500L) {
                    println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
                }
            }
        }

    val sequence: Int = sequence
        get() = run {
            val timeStamp = System.currentTimeMillis()
            field.also {
                val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
                val reportFuncName = "getSequence"
                val executionTime = System.currentTimeMillis() - timeStamp
                if (executionTime > 500L) {
                    println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
                }
            }
        }

    val status: String = status
        get() = run {
            val timeStamp = System.currentTimeMillis()
            field.also {
                val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
                val reportFuncName = "getStatus"
                val executionTime = System.currentTimeMillis() - timeStamp
                if (executionTime > 500L) {
                    println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
                }
            }
        }

    /**
     * Stored as an Int, so the value must fit in Int range when the object is built. hashCode adds
     * it directly.
     */
    val time: Int = time
        get() = run {
            val timeStamp = System.currentTimeMillis()
            field.also {
                val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
                val reportFuncName = "getTime"
                val executionTime = System.currentTimeMillis() - timeStamp
                if (executionTime > 500L) {
                    println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
                }
            }
        }

    val to: String = to
        get() = run {
            val timeStamp = System.currentTimeMillis()
            field.also {
                val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
                val reportFuncName = "getTo"
                val executionTime = System.currentTimeMillis() - timeStamp
                if (executionTime > 500L) {
                    println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
                }
            }
        }

    val type: String = type
        get() = run {
            val timeStamp = System.currentTimeMillis()
            field.also {
                val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
                val reportFuncName = "getType"
                val executionTime = System.currentTimeMillis() - timeStamp
                if (executionTime > 500L) {
                    println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
                }
            }
        }

    /**
     * Lets callers destructure, for example val (seq, convId) = response takes component1 and
     * component2. It reads clientSequence through its getter, so a slow read can print two
     * reports: one for getClientSequence and one for component1.
     */
    operator fun component1(): Int = run {
        val timeStamp = System.currentTimeMillis()
        clientSequence.also {
            val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
            val reportFuncName = "component1"
            val executionTime = System.currentTimeMillis() - timeStamp
            if (executionTime > 500L) {
                println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
            }
        }
    }

    /**
     * Same wrapper as component1, returning conversationID. The report name is the operator name,
     * not the getter name.
     */
    operator fun component2(): String = run {
        val timeStamp = System.currentTimeMillis()
        conversationID.also {
            val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
            val reportFuncName = "component2"
            val executionTime = System.currentTimeMillis() - timeStamp
            if (executionTime > 500L) {
                println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
            }
        }
    }

    operator fun component3(): String = run {
        val timeStamp = System.currentTimeMillis()
        conversationSubType.also {
            val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
            val reportFuncName = "component3"
            val executionTime = System.currentTimeMillis() - timeStamp
            if (executionTime > 500L) {
                println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
            }
        }
    }

    operator fun component4(): String = run {
        val timeStamp = System.currentTimeMillis()
        conversationType.also {
            val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
            val reportFuncName = "component4"
            val executionTime = System.currentTimeMillis() - timeStamp
            if (executionTime > 500L) {
                println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
            }
        }
    }

    operator fun component5(): String = run {
        val timeStamp = System.currentTimeMillis()
        flow.also {
            val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
            val reportFuncName = "component5"
            val executionTime = System.currentTimeMillis() - timeStamp
            if (executionTime > 500L) {
                println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
            }
        }
    }

    operator fun component6(): String = run {
        val timeStamp = System.currentTimeMillis()
        from.also {
            val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
            val reportFuncName = "component6"
            val executionTime = System.currentTimeMillis() - timeStamp
            if (executionTime > 500L) {
                println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
            }
        }
    }

    operator fun component7(): String = run {
        val timeStamp = System.currentTimeMillis()
        id.also {
            val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
            val reportFuncName = "component7"
            val executionTime = System.currentTimeMillis() - timeStamp
            if (executionTime > 500L) {
                println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
            }
        }
    }

    /**
     * Returns the Int isPlaceMessage, so destructuring into a Boolean-typed name here fails to
     * compile.
     */
    operator fun component8(): Int = run {
        val timeStamp = System.currentTimeMillis()
        isPlaceMessage.also {
            val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
            val reportFuncName = "component8"
            val executionTime = System.currentTimeMillis() - timeStamp
            if (executionTime > 500L) {
                println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
            }
        }
    }

    operator fun component9(): Boolean = run {
        val timeStamp = System.currentTimeMillis()
        isRevoked.also {
            val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
            val reportFuncName = "component9"
            val executionTime = System.currentTimeMillis() - timeStamp
            if (executionTime > 500L) {
                println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
            }
        }
    }

    operator fun component10(): Boolean = run {
        val timeStamp = System.currentTimeMillis()
        isSystemMessage.also {
            val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
            val reportFuncName = "component10"
            val executionTime = System.currentTimeMillis() - timeStamp
            if (executionTime > 500L) {
                println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
            }
        }
    }

    operator fun component11(): Int = run {
        val timeStamp = System.currentTimeMillis()
        messagePriority.also {
            val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
            val reportFuncName = "component11"
            val executionTime = System.currentTimeMillis() - timeStamp
            if (executionTime > 500L) {
                println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
            }
        }
    }

    /**
     * Returns the held Payload reference, not a duplicate, so a destructured payload is the same
     * object this instance holds.
     */
    operator fun component12(): Payload = run {
        val timeStamp = System.currentTimeMillis()
        payload.also {
            val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
            val reportFuncName = "component12"
            val executionTime = System.currentTimeMillis() - timeStamp
            if (executionTime > 500L) {
                println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
            }
        }
    }

    operator fun component13(): String = run {
        val timeStamp = System.currentTimeMillis()
        protocol.also {
            val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
            val reportFuncName = "component13"
            val executionTime = System.currentTimeMillis() - timeStamp
            if (executionTime > 500L) {
                println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
            }
        }
    }

    operator fun component14(): Int = run {
        val timeStamp = System.currentTimeMillis()
        random.also {
            val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
            val reportFuncName = "component14"
            val executionTime = System.currentTimeMillis() - timeStamp
            if (executionTime > 500L) {
                println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
            }
        }
    }

    operator fun component15(): Boolean = run {
        val timeStamp = System.currentTimeMillis()
        resend.also {
            val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
            val reportFuncName = "component15"
            val executionTime = System.currentTimeMillis() - timeStamp
            if (executionTime > 500L) {
                println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
            }
        }
    }

    operator fun component16(): Int = run {
        val timeStamp = System.currentTimeMillis()
        sequence.also {
            val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
            val reportFuncName = "component16"
            val executionTime = System.currentTimeMillis() - timeStamp
            if (executionTime > 500L) {
                println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
            }
        }
    }

    operator fun component17(): String = run {
        val timeStamp = System.currentTimeMillis()
        status.also {
            val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
            val reportFuncName = "component17"
            val executionTime = System.currentTimeMillis() - timeStamp
            if (executionTime > 500L) {
                println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
            }
        }
    }

    operator fun component18(): Int = run {
        val timeStamp = System.currentTimeMillis()
        time.also {
            val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
            val reportFuncName = "component18"
            val executionTime = System.currentTimeMillis() - timeStamp
            if (executionTime > 500L) {
                println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
            }
        }
    }

    operator fun component19(): String = run {
        val timeStamp = System.currentTimeMillis()
        to.also {
            val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
            val reportFuncName = "component19"
            val executionTime = System.currentTimeMillis() - timeStamp
            if (executionTime > 500L) {
                println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
            }
        }
    }

    /**
     * component20 is the last one. Destructuring into more than twenty names does not compile,
     * because there is no component21.
     */
    operator fun component20(): String = run {
        val timeStamp = System.currentTimeMillis()
        type.also {
            val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
            val reportFuncName = "component20"
            val executionTime = System.currentTimeMillis() - timeStamp
            if (executionTime > 500L) {
                println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
            }
        }
    }

    /**
     * Builds a new instance. Each argument left out is taken from this object through its getter,
     * so copy(sequence = 7) keeps the other nineteen values. The defaults are evaluated before the
     * body runs, so those getter reads are timed by the getters' own timers and not by copy's. The
     * result shares this object's payload reference unless a new one is passed.
     */
    fun copy(
        clientSequence: Int = this.clientSequence,
        conversationID: String = this.conversationID,
        conversationSubType: String = this.conversationSubType,
        conversationType: String = this.conversationType,
        flow: String = this.flow,
        from: String = this.from,
        id: String = this.id,
        isPlaceMessage: Int = this.isPlaceMessage,
        isRevoked: Boolean = this.isRevoked,
        isSystemMessage: Boolean = this.isSystemMessage,
        messagePriority: Int = this.messagePriority,
        payload: Payload = this.payload,
        protocol: String = this.protocol,
        random: Int = this.random,
        resend: Boolean = this.resend,
        sequence: Int = this.sequence,
        status: String = this.status,
        time: Int = this.time,
        to: String = this.to,
        type: String = this.type
    ): ConversationResponse = run {
        // Started after the argument defaults were filled in, so this span covers only the
        // constructor call and the also block.
        val timeStamp = System.currentTimeMillis()
        // Arguments go in by position in constructor order. Swapping two of the same type, such as
        // from and to, would still compile but store the values in the wrong slots.
        ConversationResponse(
            clientSequence, conversationID, conversationSubType, conversationType, flow, from, id,
            isPlaceMessage, isRevoked, isSystemMessage, messagePriority, payload, protocol, random,
            resend, sequence, status, time, to, type
        ).also {
            val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
            val reportFuncName = "copy"
            val executionTime = System.currentTimeMillis() - timeStamp
            if (executionTime > 500L) {
                println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
            }
        }
    }

    /**
     * Returns true only for another ConversationResponse whose twenty values all match by ==; null
     * or any other type gives false. The identity check skips the field walk when other is this
     * same object. The && chain stops at the first mismatch.
     */
    override fun equals(other: Any?): Boolean = run {
        // The timer starts before the comparison. Each comparison reads both sides through
        // getters, so up to forty getter timers can run inside this one.
        val timeStamp = System.currentTimeMillis()
        (this === other || (other is ConversationResponse
                && clientSequence == other.clientSequence
                && conversationID == other.conversationID
                && conversationSubType == other.conversationSubType
                && conversationType == other.conversationType
                && flow == other.flow
                && from == other.from
                && id == other.id
                && isPlaceMessage == other.isPlaceMessage
                && isRevoked == other.isRevoked
                && isSystemMessage == other.isSystemMessage
                && messagePriority == other.messagePriority
                && payload == other.payload
                && protocol == other.protocol
                && random == other.random
                && resend == other.resend
                && sequence == other.sequence
                && status == other.status
                && time == other.time
                && to == other.to
                && type == other.type)).also {
            // Reports the whole comparison, including any slow getter reads inside it.
            val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
            val reportFuncName = "equals"
            val executionTime = System.currentTimeMillis() - timeStamp
            if (executionTime > 500L) {
                println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
            }
        }
    }

    /**
     * Folds the values in constructor order using a multiply-by-31-and-add step. It covers the
     * same twenty values that equals compares, so equal objects hash alike. Int arithmetic wraps
     * on overflow, which changes only the number and not that rule.
     */
    override fun hashCode(): Int = run {
        val timeStamp = System.currentTimeMillis()
        // Starts from the raw Int. For example, clientSequence 1 and a conversationID hash of 2
        // give 1 * 31 + 2 = 33 after the next line.
        var result = clientSequence
        result = result * 31 + conversationID.hashCode()
        result = result * 31 + conversationSubType.hashCode()
        result = result * 31 + conversationType.hashCode()
        result = result * 31 + flow.hashCode()
        result = result * 31 + from.hashCode()
        result = result * 31 + id.hashCode()
        // Int values such as isPlaceMessage, messagePriority, random, sequence and time are added
        // as they are, with no extra hashing step.
        result = result * 31 + isPlaceMessage
        // booleans count as 1 or 0
        result = result * 31 + (if (isRevoked) 1 else 0)
        result = result * 31 + (if (isSystemMessage) 1 else 0)
        result = result * 31 + messagePriority
        // Relies on Payload's hashCode agreeing with its equals. Otherwise two equal responses
        // could hash differently.
        result = result * 31 + payload.hashCode()
        result = result * 31 + protocol.hashCode()
        result = result * 31 + random
        // resend is folded in as 1 or 0, like the other Booleans.
        result = result * 31 + (if (resend) 1 else 0)
        result = result * 31 + sequence
        result = result * 31 + status.hashCode()
        result = result * 31 + time
        result = result * 31 + to.hashCode()
        // type is the last value folded in. Reordering these lines keeps hashes consistent with
        // equals but changes every hash value produced.
        result = result * 31 + type.hashCode()
        // Same also-based report as the getters, wrapping the finished hash.
        result.also {
            val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
            val reportFuncName = "hashCode"
            val executionTime = System.currentTimeMillis() - timeStamp
            if (executionTime > 500L) {
                println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
            }
        }
    }

    /**
     * Uses the data-class format: the class name, then name=value pairs in constructor order.
     * payload appears through its own toString.
     */
    override fun toString(): String = run {
        // The string templates call the getters, so a slow read prints that getter's report before
        // this method's report.
        val timeStamp = System.currentTimeMillis()
        ("ConversationResponse(clientSequence=$clientSequence, conversationID=$conversationID" +
                ", conversationSubType=$conversationSubType, conversationType=$conversationType, flow=$flow" +
                ", from=$from, id=$id, isPlaceMessage=$isPlaceMessage, isRevoked=$isRevoked" +
                ", isSystemMessage=$isSystemMessage, messagePriority=$messagePriority, payload=$payload" +
                ", protocol=$protocol, random=$random, resend=$resend, sequence=$sequence, status=$status" +
                ", time=$time, to=$to, type=$type)").also {
            // Same threshold as everywhere else: only spans above 500 ms reach standard output.
            val reportObj = "com/ralnolio/buis_inquery/bean/ConversationResponse/"
            val reportFuncName = "toString"
            val executionTime = System.currentTimeMillis() - timeStamp
            if (executionTime > 500L) {
                println("$reportObj$reportFuncName --> execution time : (${executionTime}ms)")
            }
        }
    }
}
