package chinatelecom.com.zhibo.bean;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import chinatelecom.com.ctclientlivepush.R;

/**
 * Row of the saved-number list (layout number_item): the number and its clear icon.
 */
public class NumberHolder extends RecyclerView.ViewHolder {
    public TextView numberitem_phone;
    public View numberitem_clear;

    public NumberHolder(View itemView) {
        super(itemView);
        numberitem_phone = itemView.findViewById(R.id.numberitem_phone);
        numberitem_clear = itemView.findViewById(R.id.numberitem_clear);
    }
}
