package com.vellalor.ui.rv;

/**
 * 操作页脚布局管理接口
 */
public interface IBottomControl {
    /**
     * 设置页脚监听
     */
    void addFooterListener(FooterHolder.IFooterListener footerListener);
}
