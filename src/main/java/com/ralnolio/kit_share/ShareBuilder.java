/*
 * Gathers the data for one share and hands it to ThirdManager. A private constructor leaves four
 * static factories to pick the share kind (web page, picture, mini-program or file) and fill its
 * fields. Chained setters then add title, description, image, platform and display flags, and
 * getters expose them. share turns the stored kind into ThirdManager's type value, fills a missing
 * bitmap from a data provider, and passes the whole builder on.
 */
package com.ralnolio.kit_share;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.ralnolio.kit_share.iinterface.IShareDataProvider;
import com.ralnolio.kit_share.iinterface.IShareListener;

import java.io.File;
import java.io.Serializable;

public class ShareBuilder implements Serializable{

    /**
     * 分享类型，0=分享网页，1=分享图片，2=分享小程序，3=分享文件
     */
    private int     _shareType;
    /**
     * 分享平台类型
     */
    private int     _platFormType;





    private String  url, title, desc, imageUrl,miniId,minePath;
    private Bitmap  imageBitmap;
    /**
     * Both flags start false and change only through their setters.
     */
    private boolean isShowCopyLike,isShowSavePicture;
    private File file;

    /**
     * 分享时可通过此字段提供图片数据。
     */
    private transient IShareDataProvider _shareDataProvider;

    private ShareBuilder() {
    }

    /**
     * Share kind 0; the platform stays 0 until setPlatFormType is called.
     */
    public static ShareBuilder getWebBuilder(String url, String title, String desc, String imageUrl) {
        ShareBuilder ret = new ShareBuilder();
        ret.url = url;
        ret.title = title;
        ret.desc = desc;
        ret.imageUrl = imageUrl;
        ret._shareType = 0;
        return ret;
    }

    public static ShareBuilder getPictureBuilder(Bitmap bitmap) {
        ShareBuilder ret = new ShareBuilder();
        ret.imageBitmap = bitmap;
        ret._shareType = 1;
        return ret;
    }

    /**
     * Sets platform 6 as well as kind 2, and a later setPlatFormType call replaces that 6.
     */
    public static ShareBuilder getWxMiniBuilder( final String miniId,final  String path) {
        ShareBuilder ret = new ShareBuilder();
        ret.miniId = miniId;
        ret.minePath = path;
        ret._shareType = 2;
        ret._platFormType = 6;
        return ret;
    }

    public static ShareBuilder getFileBuilder(File file)  {
        ShareBuilder ret = new ShareBuilder();
        ret.file = file;
        ret._shareType = 3;
        return ret;
    }

    /**
     * Changes only the platform value; the share kind picked by the factory stays as it was.
     */
    public ShareBuilder setPlatFormType(int shareType) {

        _platFormType = shareType;
        return this;
    }

    public ShareBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareBuilder setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public ShareBuilder setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public ShareBuilder setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
        return this;
    }

    public boolean isShowCopyLike() {
        return isShowCopyLike;
    }

    public ShareBuilder setShowCopyLike(boolean showCopyLike) {
        isShowCopyLike = showCopyLike;
        return this;
    }

    public boolean isShowSavePicture() {
        return isShowSavePicture;
    }

    public ShareBuilder setShowSavePicture(boolean showSavePicture) {
        isShowSavePicture = showSavePicture;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public String getUrl() {
        return url;
    }

    public int getPlatFormType() {
        return _platFormType;
    }

    public String getMiniId() {
        return miniId;
    }

    public String getMinePath() {
        return minePath;
    }

    public File getFile() {
        return file;
    }

    public IShareDataProvider getShareDataProvider() {
        return _shareDataProvider;
    }

    public ShareBuilder setShareDataProvider(IShareDataProvider shareDataProvider) {
        this._shareDataProvider = shareDataProvider;
        return this;
    }

    /**
     * Uses the provider given as the argument, not the one stored by setShareDataProvider. A
     * bitmap already on the builder is kept. Otherwise the provider's image, if not null, is
     * copied in, so later shares reuse it.
     */
    public void  share(final FragmentActivity context, final IShareListener shareListener, IShareDataProvider iShareDataProvider) {

        if (imageBitmap == null && iShareDataProvider != null && iShareDataProvider.getImageData() != null) {
            imageBitmap = iShareDataProvider.getImageData();
        }
        // 将分享类型转换为 ThirdManager 使用的类型值
        int shareTypeNative = -1;
        // For example, a getPictureBuilder instance has kind 1 and is passed on as 2. Only the
        // four factories set the kind, and they set 0 to 3, so -1 is never reached through them.
        if (_shareType == 0) {
            shareTypeNative = 3;
        } else if (_shareType == 1) {
            shareTypeNative = 2;
        } else if (_shareType == 2) {
            shareTypeNative = 4;
        } else if (_shareType == 3) {
            shareTypeNative = 5;
        }
        // The overload repeats the bitmap check, which has nothing more to do here.
        share(context, shareTypeNative, shareListener, iShareDataProvider);
    }

    /**
     * Callers may pass ThirdManager's type value directly and skip the kind mapping; the builder
     * itself carries all the other share data.
     */
    public void share(final FragmentActivity context, final int shareType, final IShareListener shareListener, IShareDataProvider iShareDataProvider) {
        if (imageBitmap == null && iShareDataProvider != null && iShareDataProvider.getImageData() != null) {
            imageBitmap = iShareDataProvider.getImageData();
        }
        ThirdManager.getInstance().share(context, shareType, this, shareListener);
    }
}
