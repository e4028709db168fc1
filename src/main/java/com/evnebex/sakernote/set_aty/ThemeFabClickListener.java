/*
 * Click listener for the theme screen's floating button that only shows a short toast with the
 * color tip text; it changes no setting.
 */
package com.evnebex.sakernote.set_aty;

import android.view.View;
import android.widget.Toast;

import com.evnebex.sakernote.R;

class ThemeFabClickListener implements View.OnClickListener {
    final AtyTheme theme;
    ThemeFabClickListener(AtyTheme theme) {
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(theme.getApplicationContext(), theme.getString(R.string.color_fab_tip), Toast.LENGTH_SHORT).show();
    }
}
