package com.ralnolio.buis_inquery.bean

/**
 * Fields are mutable; list, and each item's strings and price, may be null and need checks.
 */
class EndConsultationResponse {
    /**
     * 服务类型
     */
    var consultationWay //1图文 2语音 3视频
            = 0
    var list: List<ItemBean>? = null

    class ItemBean {
        /**
         * 服务类型 1.语音 2.视频三分钟服务 3.视频30分钟服务 4. 图文复诊
         */
        var serviceType //服务类型
                = 0
        var serviceName //服务名称
                : String? = null
        var servicePrice //服务价格
                : Float? = null
        var imgUrl //服务图标
                : String? = null

        /**
         * 是否启用 1.已启动 2.未启用
         */
        var enable //是否启用
                = 0
    }
}
