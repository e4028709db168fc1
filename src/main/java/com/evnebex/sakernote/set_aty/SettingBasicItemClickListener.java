/*
 * Click listener for text items in the settings list that passes each clicked item to the settings
 * activity's onTextItemClick.
 */
package com.evnebex.sakernote.set_aty;

import com.kenumir.materialsettings.items.TextItem;

class SettingBasicItemClickListener implements TextItem.OnClickListener {
    final AtySettingBasic settingBasic;

    SettingBasicItemClickListener(AtySettingBasic settingBasic) {
        this.settingBasic = settingBasic;
    }

    @Override
    public void onClick(TextItem textItem) {
        settingBasic.onTextItemClick(textItem);
    }
}
