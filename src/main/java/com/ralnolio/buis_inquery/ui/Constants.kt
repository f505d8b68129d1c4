/*
 * Holds shared string keys and limits: question-type keys for order-info items, all prefixed
 * orderInfo_, two phrase-question types for single and multiple choice, the broadcast action for
 * IM going offline, and the longest video wait.
 */
package com.ralnolio.buis_inquery.ui

object Constants {

    const val QUESTION_TYPE_OLDILLNESS = "orderInfo_oldIllness"
    const val QUESTION_TYPE_CONSULTATION = "orderInfo_isConsultation"
    const val QUESTION_TYPE_ALLERGY = "orderInfo_allergy"
    const val QUESTION_TYPE_COMFITILLNESS = "orderInfo_comfitIllness"
    const val QUESTION_TYPE_GUARDIANINFO = "orderInfo_guardianInfo"
    const val QUESTION_TYPE_KIDNEYINFO = "orderInfo_kidneyInfo"
    const val QUESTION_TYPE_LIVERINFO = "orderInfo_liverInfo"
    const val QUESTION_TYPE_MEDICALRECORD = "orderInfo_medicalRecord"
    const val QUESTION_TYPE_PREGNANTINFO = "orderInfo_pregnantInfo"
    const val QUESTION_TYPE_TABOO = "orderInfo_taboo"
    const val QUESTION_TYPE_ILLNESSSTABLE = "orderInfo_illnessStable"
    const val QUESTION_TYPE_HOSPITAL = "orderInfo_selectHospital"

    //  单选   phraseQuestionSingle
    //  多选   phraseQuestionMultiple
    const val QUESTION_TYPE_SINGLE = "phraseQuestionSingle"
    const val QUESTION_TYPE_MULTIPLE = "phraseQuestionMultiple"

    // IM离线广播
    const val ACTION_IM_OFFLINE = "ACTION_IM_OFFLINE"
    /**
     * The value is in seconds, so 3600 is one hour.
     */
    const val maxVideoWaitSeconds = 3600//视频最大等待时间3600S
}
