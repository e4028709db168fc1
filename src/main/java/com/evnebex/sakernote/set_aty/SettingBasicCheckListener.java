/*
 * Checkbox listener that passes every checked-state change, with the item and its new state, to
 * the settings activity's onCheckboxChanged.
 */
package com.evnebex.sakernote.set_aty;

import com.kenumir.materialsettings.items.CheckboxItem;

class SettingBasicCheckListener implements CheckboxItem.OnCheckedChangeListener {
    final AtySettingBasic settingBasic;
    SettingBasicCheckListener(AtySettingBasic settingBasic) {
        this.settingBasic = settingBasic;
    }

    @Override
    public void onCheckedChange(CheckboxItem item, boolean isChecked) {
        settingBasic.onCheckboxChanged(item, isChecked);
    }
}
