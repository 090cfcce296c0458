/*
 * Adapts a list of strings into rows of the given layout, each showing its string in the
 * R.id.titltlaw text view with the MANGAL.TTF font from the assets.
 */
package com.dranonor.douae;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class Liste_item extends ArrayAdapter{
    TextView titleText;
    ArrayList<String> listDataset;
    Context context ;
    int res ;

    public Liste_item(@NonNull Context context, int resource , ArrayList<String> d) {
        super(context, resource , d);
        this.context = context;
        this.res = resource;
        this.listDataset = d ;
    }


    @NonNull
    @Override
    public View getView( final int position,@Nullable View convertView,@NonNull ViewGroup parent) {
        // The cast requires the adapter to be built with an Activity context, otherwise it throws
        // ClassCastException.
        View row=((Activity)context).getLayoutInflater().inflate(res,parent,false);
        // titleText is overwritten for each row, so it only ever holds the most recently built
        // row's view.
        titleText=row.findViewById(R.id.titltlaw);
        titleText.setText(listDataset.get(position));
        // The font is loaded from the assets again on every getView call.
        Typeface face = Typeface.createFromAsset(context.getAssets(), "MANGAL.TTF");
        titleText.setTypeface(face);
        return row;
    }
}
