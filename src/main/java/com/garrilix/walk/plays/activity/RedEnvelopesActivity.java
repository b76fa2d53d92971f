package com.garrilix.walk.plays.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.HongBaoPresenter;
import unnamed.PlayCallback;

/** The red packet page (抽红包, the home's rule-4 task): hosts the view of HongBaoPresenter and passes its lifecycle on. */
public class RedEnvelopesActivity extends AppCompatActivity implements PlayCallback {

    private HongBaoPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new HongBaoPresenter(this, this);
        setContentView(presenter.getView());
        presenter.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClose() {
        finish();
    }
}
