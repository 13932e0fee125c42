/*
 * About screen fragment. The layout id given to the Fragment constructor makes the framework
 * inflate fragment_about_layout. onViewCreated then sets the title, wires the about row to onClick
 * and loads a banner ad, and a tap on that row opens AboutActivity.
 */
package com.velrilor.keyboard.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velrilor.keyboard.AboutActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.bluetooth.IdResources;
import app.bluetooth.LayoutResources;

public class UserFragment extends Fragment implements View.OnClickListener {

public UserFragment(){
    super(LayoutResources.fragment_about_layout);
}

@Override
public final void onViewCreated(final View view, final Bundle savedInstanceState) {


    ((TextView) view.findViewById(IdResources.title)).setText("About");

    // Only about_layout is wired, so onClick sees just that view.
    view.findViewById(IdResources.about_layout).setOnClickListener(this);


    ((AdView) view.findViewById(IdResources.adView)).loadAd(new AdRequest.Builder().build());


}

@Override
public final void onClick(View v) {

    if(v.getId() == IdResources.about_layout){
        startActivity(new Intent(getActivity(),AboutActivity.class));
    }

}

}
