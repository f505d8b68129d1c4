package com.vellalor.ihome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellalor.ihome.R;
import com.vellalor.ihome.model.HomeDto;

import java.util.List;

/**
 * Compound view that inflates home_multi_sign_view_item; only the rvSign list is looked up.
 */
public class HomeSignView extends LinearLayout {
    private View view;
    private TextView tvCommonTitle;
    private RecyclerView rvMultiInquiry;

    public HomeSignView(Context context) {
        super(context);
        initView();
    }

    public HomeSignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeSignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        long start_time = System.currentTimeMillis();
        view = LayoutInflater.from(getContext()).inflate(R.layout.home_multi_sign_view_item, this);
        rvMultiInquiry = view.findViewById(R.id.rvSign);
        long time = (System.currentTimeMillis() - start_time);
        if (time > 500) {
            System.out.println("com/vellalor/ihome/widget/HomeSignView/initView --> execution time : (" + time + "ms)");
        }
    }

    /**
     * Shows the view when the HomeDto holds a non-empty module list and hides it otherwise. Null
     * input is allowed.
     */
    public void setSpecialPageData(HomeDto homeAllRspDictContent) {
        long start_time = System.currentTimeMillis();
        List<HomeDto.ModuleListDTO> moduleList = homeAllRspDictContent != null ? homeAllRspDictContent.getModuleList() : null;
        // A non-empty list with fewer than 7 entries keeps its entries and is padded with blank
        // ModuleListDTO objects up to 7, changing the caller's HomeDto in place. For example, 3
        // entries become 3 real ones plus 4 empty ones. A null or empty list is left as is, so the
        // check below hides the view. Lists of 7 or more are left untouched.
        if (moduleList != null && !moduleList.isEmpty() && moduleList.size() < 7) {
            for (int index = moduleList.size(); index < 7; index++) {
                HomeDto.ModuleListDTO moduleListDTO = new HomeDto.ModuleListDTO();
                moduleList.add(moduleListDTO);
            }
        }
        //首先判断有没有数据,再判断长度
        if (homeAllRspDictContent != null) {
            view.setVisibility(VISIBLE);
            List<HomeDto.ModuleListDTO> moduleListDTOS = homeAllRspDictContent.getModuleList();
            if (moduleListDTOS != null && moduleListDTOS.size() > 0) {
                view.setVisibility(VISIBLE);
            } else {
                view.setVisibility(GONE);
            }
        } else {
            view.setVisibility(GONE);
        }
        long time = (System.currentTimeMillis() - start_time);
        if (time > 500) {
            System.out.println("com/vellalor/ihome/widget/HomeSignView/setSpecialPageData --> execution time : (" + time + "ms)");
        }
    }
}
