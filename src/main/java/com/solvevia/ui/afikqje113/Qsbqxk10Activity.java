/*
 * Displays one static layout after the superclass onCreate runs; it holds no state and handles no
 * input or results.
 */
package com.solvevia.ui.afikqje113;

import android.app.Activity;
import android.os.Bundle;

import com.haoying.qwcd.R;

public class Qsbqxk10Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qwcdcom_qwcd_ui_afikqje113_activity_qsbqxk10);
    }
}
