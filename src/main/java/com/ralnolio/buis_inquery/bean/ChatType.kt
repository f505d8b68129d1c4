package com.ralnolio.buis_inquery.bean

/**
 * The first four names follow Tencent IM element types; the last two are prescription kinds.
 */
enum class ChatType{
    TIMTextElem,
    TIMImageElem,
    TIMSoundElem,
    TIMCustomElem,
    virtualPrescription,   //单个虚拟处方 nickname 虚拟处方 titleImg+zoneNo
    prescription      //有多个显示详情
}
