/*
 * Builds the settings list in code as material-settings items and seeds each check box from its
 * stored preference. Each item gets a listener built with this activity. onCheckboxChanged and
 * onTextItemClick tell items apart by comparing the item with the fields set in addItems. A new
 * setting therefore needs a field, a line in addItems and a branch in the matching handler.
 */
package com.evnebex.sakernote.set_aty;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.gui.AtyLock;
import com.evnebex.sakernote.util.NotifyHelper;
import com.kenumir.materialsettings.items.CheckboxItem;
import com.kenumir.materialsettings.items.TextItem;

/**
 * The settings screen. Check boxes store int preferences (0/1, or the drawer gravity) in
 * "initConfig", which the rest of the app reads with getInt; text items open other screens.
 */
public class AtySettingBasic extends BackToMainActivity {

    /**
     * Markdown help text handed to AtyTrain on the help item's click.
     */
    private static final String HELP_CONTENT = "# 舒心录使用帮助\n\n"
            + "## 笔记\n"
            + "- 点击右下角的按钮新建笔记，长按可把剪贴板内容存为笔记。\n"
            + "- 点击笔记打开编辑，菜单里可以分享、移动、加锁、预览和调整字号。\n"
            + "- 编辑栏支持 Markdown：标题、列表、引用、缩进、代码、链接、图片和时间，也可撤销与重做。\n"
            + "- 在列表中左右滑动笔记可快速删除或整理（可在设置中关闭），长按可多选。\n\n"
            + "## 文件夹\n"
            + "- 从左侧（或右侧）抽屉切换文件夹，搜索与排序在顶部菜单中。\n"
            + "- 文件夹可以新建、重命名、合并和删除，删除的笔记会进入垃圾桶，可恢复或彻底清除。\n\n"
            + "## 隐私与安全\n"
            + "- 在设置中创建手势密码后，可开启启动时解锁，私密的笔记也需要解锁查看。\n"
            + "- 开启自动备份后，离开应用时会备份笔记，也可以在抽屉中手动备份与恢复。\n\n"
            + "## 其它\n"
            + "- 通知栏快捷按钮可随时新建笔记或保存剪贴板内容。\n"
            + "- 在主题中挑选喜欢的颜色。\n";

    /**
     * Kept so the handlers can recognise a changed item by reference; they are set only in
     * addItems.
     */
    private CheckboxItem lockItem;
    private CheckboxItem swipeItem;
    private CheckboxItem drawerItem;
    private CheckboxItem inputHabitItem;
    private CheckboxItem notifyItem;
    private CheckboxItem backupItem;
    private TextItem createLockItem;
    private TextItem changeLockItem;
    private TextItem notifyColorItem;
    private TextItem themeItem;
    private TextItem helpItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_setting_basic);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("设置");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        addItems((LinearLayout) findViewById(R.id.settingItems));
    }

    private void addItems(LinearLayout list) {
        // Defaults differ per key: lock and notify_bt start off, while ifSwipe, input_habit and
        // auto_backup start on. Each default has to match the one that readers of the key use, or
        // the box shows a state the app does not act on.
        SharedPreferences prefs = getSharedPreferences("initConfig", MODE_PRIVATE);
        lockItem = addCheckbox(list, "启动时手势解锁", prefs.getInt("lock", 0) == 1);
        createLockItem = addText(list, "创建手势密码");
        changeLockItem = addText(list, "修改手势密码");
        swipeItem = addCheckbox(list, "列表滑动操作", prefs.getInt("ifSwipe", 1) == 1);
        // right_drawer stores a Gravity value, not 0 or 1. The box is checked only when the value
        // equals Gravity.END, so the default of START leaves it unchecked.
        drawerItem = addCheckbox(list, "抽屉在右侧", prefs.getInt("right_drawer", Gravity.START) == Gravity.END);
        // Read with the same default as BaseFragment: 1 focuses the body first.
        inputHabitItem = addCheckbox(list, "新建笔记时先输入正文", prefs.getInt("input_habit", 1) == 1);
        notifyItem = addCheckbox(list, "通知栏快捷按钮", prefs.getInt("notify_bt", 0) == 1);
        notifyColorItem = addText(list, "通知栏底色");
        backupItem = addCheckbox(list, "自动备份", prefs.getInt("auto_backup", 1) == 1);
        themeItem = addText(list, "主题");
        helpItem = addText(list, "探索与帮助");
    }

    private CheckboxItem addCheckbox(LinearLayout list, String title, boolean checked) {
        CheckboxItem item = new CheckboxItem(this, title);
        item.setChecked(checked);
        // Each item gets its own listener, and every listener reports back to onCheckboxChanged.
        item.setOnCheckedChangeListener(new SettingBasicCheckListener(this));
        list.addView(item);
        return item;
    }

    private TextItem addText(LinearLayout list, String title) {
        TextItem item = new TextItem(this, title);
        // Every text item reports back to onTextItemClick.
        item.setOnClickListener(new SettingBasicItemClickListener(this));
        list.addView(item);
        return item;
    }

    /**
     * type tells AtyLock which flow to run; this screen passes 1 to create the gesture password
     * and 2 to change it.
     */
    private void openLock(int type) {
        Intent intent = new Intent(this, AtyLock.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    void onCheckboxChanged(CheckboxItem item, boolean isChecked) {
        SharedPreferences.Editor editor = getSharedPreferences("initConfig", MODE_PRIVATE).edit();
        // The value is 0 or 1 for every key except right_drawer, which gets a gravity instead.
        int value = isChecked ? 1 : 0;
        if (item == lockItem) {
            editor.putInt("lock", value);
        } else if (item == swipeItem) {
            editor.putInt("ifSwipe", value);
        } else if (item == drawerItem) {
            // Checking the box stores Gravity.END and unchecking it stores Gravity.START, matching
            // how addItems reads the key.
            editor.putInt("right_drawer", isChecked ? Gravity.END : Gravity.START);
        } else if (item == inputHabitItem) {
            editor.putInt("input_habit", value);
        } else if (item == notifyItem) {
            editor.putInt("notify_bt", value);
            // Turning the shortcut off also cancels notifications already shown; turning it on
            // only stores 1 here.
            if (!isChecked) NotifyHelper.cancelNotifications(this);
        } else if (item == backupItem) {
            editor.putInt("auto_backup", value);
        }
        // apply saves in the background, but the in-memory value changes at once, so a read right
        // after this sees it.
        editor.apply();
    }

    void onTextItemClick(TextItem item) {
        if (item == createLockItem) {
            openLock(1);
        } else if (item == changeLockItem) {
            openLock(2);
        } else if (item == notifyColorItem) {
            // showColorDialog is an instance method, so a new NotifyHelper is created on each
            // click.
            new NotifyHelper().showColorDialog(this);
        } else if (item == themeItem) {
            startActivity(new Intent(this, AtyTheme.class));
        } else if (item == helpItem) {
            Intent intent = new Intent(this, AtyTrain.class);
            // AtyTrain receives the help text as the "trainContent" extra.
            intent.putExtra("trainContent", HELP_CONTENT);
            startActivity(intent);
        }
    }
}
