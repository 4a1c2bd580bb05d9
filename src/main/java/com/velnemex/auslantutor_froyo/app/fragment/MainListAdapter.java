/*
 * Shows a list of strings as rows whose text is drawn in the app font that FontUtil loads.
 */
package com.velnemex.auslantutor_froyo.app.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnemex.auslantutor_froyo.app.util.FontUtil;

import java.util.List;

/**
 * Lists plain text rows in the app's font.
 */
public class MainListAdapter extends ArrayAdapter<String> {

    public MainListAdapter(Context context, int resource, List<String> rows) {
        super(context, resource, rows);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs the row layout to be a TextView on its own, as ArrayAdapter expects when
        // given only a resource id.
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Recycled rows pass through here as well; customFont stays null until FontUtil.prepare
        // has run.
        view.setTypeface(FontUtil.customFont);
        return view;
    }
}
