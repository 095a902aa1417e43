package com.cs.fifteenauguststatus2018.Adapter;

import android.content.Context;

import com.cs.fifteenauguststatus2018.Modelpojo;

import java.util.List;

/**
 * The home screen's second row of store apps; it shows and reports them as the first row does.
 */
public class AppsAdapter2 extends AppsAdapter1 {

    public AppsAdapter2(List<Modelpojo> productlist, Context context, OnItemClickListener listener) {
        super(productlist, context, listener);
    }
}
