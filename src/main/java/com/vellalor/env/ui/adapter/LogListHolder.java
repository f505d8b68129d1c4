/*
 * Binds one log record (a TrackEntity) into a list row: five labelled text fields, a 1-based row
 * number, level-dependent colors, and long-press copy of the body or device text with a toast. The
 * constructor finds the views and saves their default text colors. initData resets the row to
 * those colors before applying any level color. The Object overload casts the item and delegates
 * to the typed overload. Each method prints its elapsed time when it passes 500 ms.
 */
package com.vellalor.env.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.vellalor.env.R;
import com.vellalor.env.model.TrackEntity;
import com.vellalor.ui.roundview.RoundTextView;
import com.vellalor.ui.rv.BaseRVHolder;
import com.vellalor.util.AppUtils;

public class LogListHolder extends BaseRVHolder {


    private TextView tv_log_body;
    private TextView tv_log_device;
    private TextView tv_log_time;
    private TextView tv_log_level;
    private TextView tv_log_event;
    private RoundTextView tv_log_index;
    /**
     * Read from the layout when the holder is built, before any bind has changed them, so every
     * bind can restore the row's original colors.
     */
    private ColorStateList defaultBodyColors;
    private ColorStateList defaultEventColors;
    private ColorStateList defaultIndexColors;
    /**
     * Compared case-insensitively with the record's level to choose the red, ui_color_ffcd00 or
     * green coloring.
     */
    public final static String ERROR = "ERROR";
    public final static String WARNING = "WARNING";
    public final static String INFO = "INFO";



	@Override
    public void initData(Object o) {

            long start = System.currentTimeMillis();

            // Throws ClassCastException if the bound item is not a TrackEntity.
            initData((TrackEntity) o);

            long time = System.currentTimeMillis() - start;
    		if(time > 500) {
    			System.out.println("com/vellalor/env/ui/adapter/LogListHolder/initData --> execution time : ("+time+"ms)");
    		}

    }

    public LogListHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.debugtool_item_log);
        // The layout must contain all six ids with these view types, or the casts or the later
        // calls fail.
        tv_log_body = (TextView) itemView.findViewById(R.id.tv_log_body);
        tv_log_device = (TextView) itemView.findViewById(R.id.tv_log_device);
        tv_log_time = (TextView) itemView.findViewById(R.id.tv_log_time);
        tv_log_level = (TextView) itemView.findViewById(R.id.tv_log_level);
        tv_log_event = (TextView) itemView.findViewById(R.id.tv_log_event);
        tv_log_index = (RoundTextView) itemView.findViewById(R.id.tv_log_index);
        defaultBodyColors = tv_log_body.getTextColors();
        defaultEventColors = tv_log_event.getTextColors();
        defaultIndexColors = tv_log_index.getTextColors();
    }


    public void initData(TrackEntity trackEntity) {

            long start = System.currentTimeMillis();

            tv_log_body.setText("消息体：" + trackEntity.getBody());
            tv_log_device.setText("设备信息：" + trackEntity.getDevice());
            tv_log_time.setText("时间：" + trackEntity.getTimestamp());
            tv_log_level.setText("日志等级：" + trackEntity.getLevel());
            tv_log_event.setText("事件：" + trackEntity.getEvent());
            // Adds 1 to the adapter position, so the first row shows 1 rather than 0.
            tv_log_index.setText(String.valueOf(getAdapterPosition() + 1));

            // Levels match ignoring case, so "error" also turns red. getLevel() must not be null
            // or this call throws. Levels other than the three show the layout's default colors.
            tv_log_event.setTextColor(defaultEventColors);
            // A recycled holder may still carry the color of its previous record, so the defaults
            // are put back before the level checks.
            tv_log_body.setTextColor(defaultBodyColors);
            tv_log_index.setTextColor(defaultIndexColors);
            // These are three separate ifs, but the constants differ, so at most one matches; a
            // match overrides the defaults just set.
            if (trackEntity.getLevel().equalsIgnoreCase(ERROR)) {
                tv_log_event.setTextColor(ContextCompat.getColor(mContext, R.color.ui_color_red));
                tv_log_body.setTextColor(ContextCompat.getColor(mContext, R.color.ui_color_red));
                tv_log_index.setTextColor(ContextCompat.getColor(mContext, R.color.ui_color_red));

            }
            if (trackEntity.getLevel().equalsIgnoreCase(WARNING)) {
                tv_log_event.setTextColor(ContextCompat.getColor(mContext, R.color.ui_color_ffcd00));
                tv_log_body.setTextColor(ContextCompat.getColor(mContext, R.color.ui_color_ffcd00));
                tv_log_index.setTextColor(ContextCompat.getColor(mContext, R.color.ui_color_ffcd00));
            }

            if (trackEntity.getLevel().equalsIgnoreCase(INFO)) {
                tv_log_event.setTextColor(ContextCompat.getColor(mContext, R.color.ui_color_green));
                tv_log_body.setTextColor(ContextCompat.getColor(mContext, R.color.ui_color_green));
                tv_log_index.setTextColor(ContextCompat.getColor(mContext, R.color.ui_color_green));
            }

            // The listeners are replaced on every bind and capture this entity, so a long press
            // copies the row's current values, not those of an earlier record.
            tv_log_body.setOnLongClickListener((view) -> {

                    long start1 = System.currentTimeMillis();

                    AppUtils.copy(trackEntity.getBody());
                    Toast.makeText(mContext, "消息体已复制到剪切板", Toast.LENGTH_SHORT).show();

                    long time1 = System.currentTimeMillis() - start1;
	        		if(time1 > 500) {
	        			System.out.println("com/vellalor/env/ui/adapter/LogListHolder/lambda$initData$0 --> execution time : ("+time1+"ms)");
	        		}
	        		// Returning false leaves the long click unconsumed, so other handling of the
	        		// event can still run.
	        		return false;

            });
            tv_log_device.setOnLongClickListener((view) -> {

                    long start1 = System.currentTimeMillis();

                    AppUtils.copy(trackEntity.getDevice());
                    Toast.makeText(mContext, "设备信息已复制到剪切板", Toast.LENGTH_SHORT).show();

                    long time1 = System.currentTimeMillis() - start1;
	        		if(time1 > 500) {
	        			System.out.println("com/vellalor/env/ui/adapter/LogListHolder/lambda$initData$1 --> execution time : ("+time1+"ms)");
	        		}
	        		return false;

            });

            long time = System.currentTimeMillis() - start;
    		if(time > 500) {
    			System.out.println("com/vellalor/env/ui/adapter/LogListHolder/initData --> execution time : ("+time+"ms)");
    		}

    }
}
