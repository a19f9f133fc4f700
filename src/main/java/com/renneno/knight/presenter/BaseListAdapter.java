/*
 * Base for list adapters: it holds a context, a row layout and a list, reports the list's size and
 * items to the ListView, and leaves filling each row to bindView.
 */
package com.renneno.knight.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView adapter over the list it is given (not a copy): each row inflates layoutRes once and
 * the subclass fills it in bindView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    private final int layoutRes;
    private List<T> data;

    public BaseListAdapter(Context context, int layoutRes, List<T> data) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.data = data;
    }

    /**
     * Called for every row shown, on either a new or a recycled view, so it must set every part of
     * the row.
     */
    protected abstract void bindView(int position, View convertView);

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    /**
     * Empties the held list in place, so the caller's list is emptied too; notifyDataSetChanged is
     * not called here.
     */
    public void clearData() {
        if (data != null) {
            data.clear();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent for its layout params but not attached, since ListView
            // adds the row itself.
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        }
        bindView(position, convertView);
        return convertView;
    }
}
