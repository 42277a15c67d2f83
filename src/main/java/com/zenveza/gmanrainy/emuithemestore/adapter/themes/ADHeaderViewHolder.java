/*
 * Sets up an ad banner header inside a RecyclerView card. It either collapses the card, or loads
 * an ad once the user's donation status is known and the user has not donated. The card and ad
 * view become visible only when an ad finishes loading.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.themes;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zenveza.gmanrainy.emuithemestore.Config;
import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.UserData;

import java.util.Timer;
import java.util.TimerTask;

public class ADHeaderViewHolder extends RecyclerView.ViewHolder{
    public ADHeaderViewHolder(@NonNull View itemView, boolean allow_ad) {
        super(itemView);

        if (!allow_ad || !Config.LoadedConfigs.SHOW_AD_BLOCK) {
            // Hide ad block
            itemView.setVisibility(View.GONE);
            // Margins are zeroed as well, so the gone card leaves no gap in the list.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            itemView.setLayoutParams(layoutParams);
            return;
        }

        // If the donation state is still unknown, or is known and the user donated, this polls
        // every 100 ms on a Timer thread. Once the state is known, the timer stops and an ad is
        // loaded only for a non-donor.
        if (!UserData.ADInfo.isDonateStateIsChanged() || UserData.ADInfo.isDonate()) {
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    if (UserData.ADInfo.isDonateStateIsChanged()){
                        if (!UserData.ADInfo.isDonate())
                            itemView.post(()-> loadAd());
                        timer.cancel();
                    }

                }
            };
            timer.schedule(task, 100, 100);
        }
        else {
            loadAd();
        }
    }
    final void loadAd(){
        AdView adView = itemView.findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                CardView rootView = (CardView) itemView;
                rootView.setMaxCardElevation(20f);
                rootView.setVisibility(View.VISIBLE);
                adView.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(adRequest);
    }
}
