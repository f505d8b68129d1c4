/*
 * Keeps the signed-in user's profile string and four token and client strings in key-value storage
 * through SpUtils, with an in-memory copy of each for repeated reads. All callers share one lazily
 * created instance from getInstance. Getters return the field when it holds a non-empty value and
 * otherwise read storage, while setters write both the field and storage. The profile is held in
 * memory as a UserInforBean that getInfo parses from the stored JSON, and isBandWechat, isAuthReal
 * and getUserId all read through it. Every method times itself and prints a line when it takes
 * longer than 500 ms.
 */
package com.vellalor.login.dto

import android.text.TextUtils
import com.vellalor.util.GsonUtils
import com.vellalor.util.SpUtils

/**
 * The constructor is private, so getInstance in the companion is the only way to get an instance.
 */
class UseManager private constructor() {

    /**
     * Replaces the stored profile string and drops the cached bean, so the next getInfo parses the
     * new value.
     */
    fun setData(data: String?) {
        // Tag for the slow-call log: with this class it is com/vellalor/login/dto/UseManager, so a
        // 612 ms call prints com/vellalor/login/dto/UseManager/setData --> execution time :
        // (612ms).
        val name = javaClass.name.replace('.', '/')
        val startTime: Long = System.currentTimeMillis()
        this.inforBean = null
        // removeUser deletes KEY before the encode below runs, so the new value is the last write
        // to that key.
        this.removeUser()
        SpUtils.getInstance().encode(KEY, data)
        val endTime: Long = System.currentTimeMillis()
        val executionTime = endTime - startTime
        // Only calls strictly over 500 ms are printed; a call of exactly 500 ms prints nothing.
        if (executionTime > 500) {
            println("$name/setData --> execution time : (${executionTime}ms)")
        }
    }

    /**
     * Always reads the raw profile string from storage; it neither uses nor fills inforBean.
     */
    fun getData(): String? {
        val name = javaClass.name.replace('.', '/')
        val startTime: Long = System.currentTimeMillis()
        val result = SpUtils.getInstance().decodeString(KEY)
        val endTime: Long = System.currentTimeMillis()
        val executionTime = endTime - startTime
        if (executionTime > 500) {
            println("$name/getData --> execution time : (${executionTime}ms)")
        }
        return result
    }

    /**
     * Returns the cached bean only while it has a non-empty access_token. Otherwise it parses the
     * stored string and caches the result, even when that result is null. A bean whose
     * access_token is empty is therefore re-read from storage on every call.
     */
    fun getInfo(): UserInforBean? {
        val name = javaClass.name.replace('.', '/')
        val startTime: Long = System.currentTimeMillis()
        if (this.inforBean != null && !TextUtils.isEmpty(this.inforBean!!.access_token)) {
            val endTime: Long = System.currentTimeMillis()
            val executionTime = endTime - startTime
            if (executionTime > 500) {
                println("$name/getInfo --> execution time : (${executionTime}ms)")
            }
            return this.inforBean
        } else {
            val data: String? = SpUtils.getInstance().decodeString(KEY)
            val bean: UserInforBean? =
                    GsonUtils.jsonToBean<UserInforBean>(data, UserInforBean::class.java)
            // The parsed result is cached here, so a later call skips the storage read once the
            // bean has a non-empty access_token.
            this.inforBean = bean
            val endTime: Long = System.currentTimeMillis()
            val executionTime = endTime - startTime
            if (executionTime > 500) {
                println("$name/getInfo --> execution time : (${executionTime}ms)")
            }
            return bean
        }
    }

    /**
     * Returns null when no profile can be loaded; otherwise it returns the bean's isBindWx flag.
     */
    fun isBandWechat(): Boolean? {
        val name = javaClass.name.replace('.', '/')
        val startTime: Long = System.currentTimeMillis()
        val result = getInfo()?.isBindWx
        val endTime: Long = System.currentTimeMillis()
        val executionTime = endTime - startTime
        if (executionTime > 500) {
            println("$name/isBandWechat --> execution time : (${executionTime}ms)")
        }
        return result
    }

    /**
     * Returns null when no profile can be loaded; otherwise it returns the bean's isIsRealAuth
     * flag.
     */
    fun isAuthReal(): Boolean? {
        val name = javaClass.name.replace('.', '/')
        val startTime: Long = System.currentTimeMillis()
        val result = getInfo()?.isIsRealAuth
        val endTime: Long = System.currentTimeMillis()
        val executionTime = endTime - startTime
        if (executionTime > 500) {
            println("$name/isAuthReal --> execution time : (${executionTime}ms)")
        }
        return result
    }

    /**
     * Returns null when no profile can be loaded; otherwise it returns the bean's userId.
     */
    fun getUserId(): String? {
        val name = javaClass.name.replace('.', '/')
        val startTime: Long = System.currentTimeMillis()
        val result = getInfo()?.userId
        val endTime: Long = System.currentTimeMillis()
        val executionTime = endTime - startTime
        if (executionTime > 500) {
            println("$name/getUserId --> execution time : (${executionTime}ms)")
        }
        return result
    }

    /**
     * A null or empty field falls back to storage. The value read there is returned without being
     * copied into accessTokens, so each call reads storage again until setAccessToken runs.
     */
    fun getAccessToken(): String? {
        val name = javaClass.name.replace('.', '/')
        val startTime: Long = System.currentTimeMillis()
        if (TextUtils.isEmpty(this.accessTokens)) {
            val result = SpUtils.getInstance().decodeString(KEY_ACC_TOKEN)
            val endTime: Long = System.currentTimeMillis()
            val executionTime = endTime - startTime
            if (executionTime > 500) {
                println("$name/getAccessToken --> execution time : (${executionTime}ms)")
            }
            return result
        } else {
            val result = this.accessTokens
            val endTime: Long = System.currentTimeMillis()
            val executionTime = endTime - startTime
            if (executionTime > 500) {
                println("$name/getAccessToken --> execution time : (${executionTime}ms)")
            }
            return result
        }
    }

    /**
     * Follows the same lookup as getAccessToken, using refreshTokens and KEY_REF_TOKEN.
     */
    fun getRefreshToken(): String? {
        val name = javaClass.name.replace('.', '/')
        val startTime: Long = System.currentTimeMillis()
        if (TextUtils.isEmpty(this.refreshTokens)) {
            val result = SpUtils.getInstance().decodeString(KEY_REF_TOKEN)
            val endTime: Long = System.currentTimeMillis()
            val executionTime = endTime - startTime
            if (executionTime > 500) {
                println("$name/getRefreshToken --> execution time : (${executionTime}ms)")
            }
            return result
        } else {
            val result = this.refreshTokens
            val endTime: Long = System.currentTimeMillis()
            val executionTime = endTime - startTime
            if (executionTime > 500) {
                println("$name/getRefreshToken --> execution time : (${executionTime}ms)")
            }
            return result
        }
    }

    /**
     * Writes the field and storage together, so later getAccessToken calls return the field
     * without reading storage. A null or empty argument makes the getter fall back to storage.
     */
    fun setAccessToken(accessToken: String?) {
        val name = javaClass.name.replace('.', '/')
        val startTime: Long = System.currentTimeMillis()
        this.accessTokens = accessToken
        SpUtils.getInstance().encode(KEY_ACC_TOKEN, accessToken)
        val endTime: Long = System.currentTimeMillis()
        val executionTime = endTime - startTime
        if (executionTime > 500) {
            println("$name/setAccessToken --> execution time : (${executionTime}ms)")
        }
    }

    /**
     * Works like setAccessToken, using refreshTokens and KEY_REF_TOKEN.
     */
    fun setRefreshToken(refreshToken: String?) {
        val name = javaClass.name.replace('.', '/')
        val startTime: Long = System.currentTimeMillis()
        this.refreshTokens = refreshToken
        SpUtils.getInstance().encode(KEY_REF_TOKEN, refreshToken)
        val endTime: Long = System.currentTimeMillis()
        val executionTime = endTime - startTime
        if (executionTime > 500) {
            println("$name/setRefreshToken --> execution time : (${executionTime}ms)")
        }
    }

    /**
     * Works like setAccessToken, using clientIds and KEY_REF_CID.
     */
    fun setClientId(clientId: String?) {
        val name = javaClass.name.replace('.', '/')
        val startTime: Long = System.currentTimeMillis()
        this.clientIds = clientId
        SpUtils.getInstance().encode(KEY_REF_CID, clientId)
        val endTime: Long = System.currentTimeMillis()
        val executionTime = endTime - startTime
        if (executionTime > 500) {
            println("$name/setClientId --> execution time : (${executionTime}ms)")
        }
    }

    /**
     * Follows the same lookup as getAccessToken, using clientIds and KEY_REF_CID.
     */
    fun getClientId(): String? {
        val name = javaClass.name.replace('.', '/')
        val startTime: Long = System.currentTimeMillis()
        if (TextUtils.isEmpty(this.clientIds)) {
            val result = SpUtils.getInstance().decodeString(KEY_REF_CID)
            val endTime: Long = System.currentTimeMillis()
            val executionTime = endTime - startTime
            if (executionTime > 500) {
                println("$name/getClientId --> execution time : (${executionTime}ms)")
            }
            return result
        } else {
            val result = this.clientIds
            val endTime: Long = System.currentTimeMillis()
            val executionTime = endTime - startTime
            if (executionTime > 500) {
                println("$name/getClientId --> execution time : (${executionTime}ms)")
            }
            return result
        }
    }


    fun setClientSecret(clientSecre: String?) {
        val name = javaClass.name.replace('.', '/')
        val startTime: Long = System.currentTimeMillis()
        this.clientSecrets = clientSecre
        // clientSecrets was just assigned the argument, so this stores the same value that was
        // passed in.
        SpUtils.getInstance().encode(KEY_REF_CRC, clientSecrets)
        val endTime: Long = System.currentTimeMillis()
        val executionTime = endTime - startTime
        if (executionTime > 500) {
            println("$name/setClientSecret --> execution time : (${executionTime}ms)")
        }
    }

    /**
     * Follows the same lookup as getAccessToken, using clientSecrets and KEY_REF_CRC.
     */
    fun getClientSecrete(): String? {
        val name = javaClass.name.replace('.', '/')
        val startTime: Long = System.currentTimeMillis()
        if (TextUtils.isEmpty(this.clientSecrets)) {
            val result = SpUtils.getInstance().decodeString(KEY_REF_CRC)
            val endTime: Long = System.currentTimeMillis()
            val executionTime = endTime - startTime
            if (executionTime > 500) {
                println("$name/getClientSecrete --> execution time : (${executionTime}ms)")
            }
            return result
        } else {
            val result = this.clientSecrets
            val endTime: Long = System.currentTimeMillis()
            val executionTime = endTime - startTime
            if (executionTime > 500) {
                println("$name/getClientSecrete --> execution time : (${executionTime}ms)")
            }
            return result
        }
    }

    /**
     * Deletes only the profile, so the token and client getters still return their values
     * afterwards.
     */
    fun removeUser() {
        val name = javaClass.name.replace('.', '/')
        val startTime: Long = System.currentTimeMillis()
        this.inforBean = null
        SpUtils.getInstance().removeKey(KEY)
        val endTime: Long = System.currentTimeMillis()
        val executionTime = endTime - startTime
        if (executionTime > 500) {
            println("$name/removeUser --> execution time : (${executionTime}ms)")
        }
    }

    /**
     * Deletes all four credential keys from storage and clears the matching fields in memory.
     */
    fun removeToken() {
        val name = javaClass.name.replace('.', '/')
        val startTime: Long = System.currentTimeMillis()
        // The fields are cleared first so that the getters fall back to storage, and the next
        // lines empty those keys. The profile under KEY is left in place.
        this.accessTokens = null
        this.refreshTokens = null
        this.clientIds = null
        this.clientSecrets = null
        SpUtils.getInstance().removeKey(KEY_ACC_TOKEN)
        SpUtils.getInstance().removeKey(KEY_REF_TOKEN)
        SpUtils.getInstance().removeKey(KEY_REF_CID)
        SpUtils.getInstance().removeKey(KEY_REF_CRC)
        val endTime: Long = System.currentTimeMillis()
        val executionTime = endTime - startTime
        if (executionTime > 500) {
            println("$name/removeToken --> execution time : (${executionTime}ms)")
        }
    }


    /**
     * Cached parsed profile. getInfo reloads it from storage whenever it is null or its
     * access_token is empty.
     */
    var inforBean: UserInforBean? = null
    /**
     * refreshTokens, accessTokens, clientIds and clientSecrets mirror the values under
     * KEY_REF_TOKEN, KEY_ACC_TOKEN, KEY_REF_CID and KEY_REF_CRC. A null or empty value makes the
     * matching getter read storage.
     */
    var refreshTokens: String? = null
    var accessTokens: String? = null

    var clientIds: String? = null

    var clientSecrets: String? = null

    /**
     * These are the storage key names. Renaming one leaves values saved under the old name
     * unreachable.
     */
    companion object {
        const val KEY = "user_app"
        const val KEY_ACC_TOKEN = "user_app_acc"
        const val KEY_REF_TOKEN = "user_app_ref"
        const val KEY_REF_CID = "user_app_clientId"
        const val KEY_REF_CRC = "user_app_clientSecrete"

        /**
         * Marked volatile so the unlocked null check in getInstance sees a fully constructed
         * instance when another thread created it.
         */
        @Volatile
        private var instance: UseManager? = null
            /**
             * This private setter only wraps the assignment in the same slow-call timing used by
             * the methods.
             */
            private set(value) {
                val name = UseManager::class.java.name.replace('.', '/')
                val startTime: Long = System.currentTimeMillis()
                field = value
                val endTime: Long = System.currentTimeMillis()
                val executionTime = endTime - startTime
                if (executionTime > 500) {
                    println("$name\$Companion/setInstance --> execution time : (${executionTime}ms)")
                }
            }

        fun getInstance(): UseManager {
            val name = UseManager::class.java.name.replace('.', '/')
            val startTime: Long = System.currentTimeMillis()
            // double-checked locking on the class object
            if (instance == null) {
                synchronized(UseManager::class.java) {
                    // This second check inside the lock stops a thread that waited while another
                    // thread created the instance from building a second one.
                    if (instance == null) {
                        instance = UseManager()
                    }
                }
            }
            val endTime: Long = System.currentTimeMillis()
            val executionTime = endTime - startTime
            if (executionTime > 500) {
                println("$name\$Companion/getInstance --> execution time : (${executionTime}ms)")
            }
            // The value is non-null here because the block above assigns it whenever it was null,
            // and no code ever resets it.
            return instance!!
        }
    }
}
