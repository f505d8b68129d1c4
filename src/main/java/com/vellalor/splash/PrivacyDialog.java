/*
 * Builds the splash privacy dialog, sized to 300/375 of the screen width and centred. init
 * inflates the layout, widens the inner container, calls setContentView, binds the links and
 * buttons through bindData, and only then sizes the window. The two linked agreement titles open
 * the web view with a type query of 6 or 7. The left and right buttons report the tap to
 * StatisticHelper and then call the IPrivacyInterface set through setInterface, which must be set
 * before either button is tapped.
 */
package com.vellalor.splash;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.vellalor.net.url.UrlUtils;
import com.vellalor.router.RouterSdk;
import com.vellalor.ui.AutoLinkStyleTextView;
import com.tc.yjk.StatisticHelper;

import java.util.ArrayList;
import java.util.List;

public class PrivacyDialog extends Dialog {
    private final Context mContext;
    private View privacyLayout;
    private AutoLinkStyleTextView custom_dialog_content;
    private TextView tvLeft, tvRight;

    public PrivacyDialog(Context context) {
        super(context, R.style.Splash_CustomDialog);
        mContext = context;
        init();
    }

    private void init() {
    
        int phoneWidth = PrivacyDialog.getPhoneWidth(mContext);
        // Multiplication runs before the integer division, so a 1080-pixel-wide screen gives 1080
        // * 300 / 375 = 864 pixels with no early truncation.
        int dialogWidth = phoneWidth * 300 / 375;
        privacyLayout = getLayoutInflater().inflate(R.layout.splash_privacy, null);

        
        // The inner container gets the same width as the window, so the content fills the dialog
        // instead of wrapping.
        ViewGroup.LayoutParams layoutParams = privacyLayout.findViewById(R.id.ll_custom).getLayoutParams();
        layoutParams.width = dialogWidth;

        custom_dialog_content = privacyLayout.findViewById(R.id.custom_dialog_content);
        tvLeft = privacyLayout.findViewById(R.id.tvLeft);
        tvRight = privacyLayout.findViewById(R.id.tvRight);

        setContentView(privacyLayout,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        bindData();

        
        // Window attributes are changed after setContentView. Only the width is overridden, and
        // the gravity keeps the dialog centred.
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = dialogWidth;
        dialogWindow.setAttributes(lp);

    }

    private void bindData() {
        List<String> list = new ArrayList<>();
        list.add("《用户服务协议》");
        list.add("《隐私政策》");
        // The list order sets the click positions: index 0 is the first title and index 1 is the
        // second, which the callback below relies on.
        custom_dialog_content.setDefaultTextValue(list);

        custom_dialog_content.setOnClickCallBack(new AutoLinkStyleTextView.ClickCallBack() {
            @Override
            public void onClick(int position) {
                // Only position 0 opens type=6. Every other position, including any index past the
                // two titles, opens type=7.
                if (position == 0) {
                    
                    RouterSdk.getInstance().navigationWeb("/web/webview",
                            UrlUtils.getWebReferUrl() + "?type=6");
                } else {
                    
                    RouterSdk.getInstance().navigationWeb("/web/webview",
                            UrlUtils.getWebReferUrl() + "?type=7");
                }
            }
        });

        
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticHelper.viewOnClick(view);
                // iPrivacyInterface is read at tap time, so a tap before setInterface throws a
                // NullPointerException.
                iPrivacyInterface.disagree();
            }
        });

        
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticHelper.viewOnClick(view);
                iPrivacyInterface.agree();
            }
        });

    }

    public static int getPhoneWidth(Context context) {
        Point point = getPhonePixel(context);
        return point.x;
    }

    /**
     * Returns the default display's size in pixels as reported by Display.getSize; only the x
     * value is used here, for the dialog width.
     */
    public static Point getPhonePixel(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        return point;
    }

    private IPrivacyInterface iPrivacyInterface;

    public void setInterface(IPrivacyInterface iPrivacyInterface) {
        this.iPrivacyInterface = iPrivacyInterface;
    }

    public interface IPrivacyInterface {
        
        void agree();

        void disagree();
    }
}
