/*
 * Builds the icon, title and item lists for effect and filter pickers, loading each drawable
 * through FileUtils by a decoded asset name. SessionManager.sessionState picks the set: when it is
 * 2, the label list and icon loops use different counts than otherwise. The item builders read a
 * saved index from SharedPreferences and mark the entry at that position as selected or checked.
 * getFilterOptions pairs getEffectIcons with getEffectTitles, and getDefaultFilterOptions pairs
 * getFilterIcons with getEffectLabels, both by index, so each pair's lengths must agree.
 */
package com.com.wechat.special.lib;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.garreza.common.PluginCommonData;
import com.garreza.common.SharedPreferencesUtils;
import com.welnovo.lib.FileUtils;
import com.solrolor.lib.AppContextHelper;
import com.solrolor.lib.SessionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ResIds;
import unnamed.StringDecoder;

public class FilterItemProvider {

    // Decodes by XOR-ing characters from the end, alternating between two keys.
    public static String decode(Object encoded) {
        String str = (String) encoded;
        int length = str.length();
        char[] decoded = new char[length];
        int i = length - 1;
        while (i >= 0) {
            // For a length-2 string, index 1 is XORed with 0x6F and index 0 with 0x47.
            decoded[i] = (char) (str.charAt(i) ^ 0x6F);
            if (i == 0) break;
            i--;
            decoded[i] = (char) (str.charAt(i) ^ 0x47);
            i--;
        }
        return new String(decoded);
    }

    public static List<String> getEffectTitles() {
        // Five titles, index-aligned with the five icons from getEffectIcons. The copy into an
        // ArrayList makes the fixed-size Arrays.asList result resizable for callers.
        return new ArrayList<>(Arrays.asList(
                "",
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
        ));
    }

    public static List<Drawable> getEffectIcons() {
        Context context = AppContextHelper.getAppContext();
        // Five icons, in the same order as getEffectTitles, which getFilterOptions relies on.
        List<Drawable> icons = Arrays.asList(
                FileUtils.loadDrawable(context, StringDecoder.decode("")),
                FileUtils.loadDrawable(context, StringDecoder.decode("")),
                FileUtils.loadDrawable(context, StringDecoder.decode("")),
                FileUtils.loadDrawable(context, StringDecoder.decode("")),
                FileUtils.loadDrawable(context, StringDecoder.decode(""))
        );
        return new ArrayList<>(icons);
    }

    public static List<String> getEffectLabels() {
        List<String> labels;
        // State 2 yields 22 labels and any other state yields 24. These match getFilterIcons' 22
        // and 24 icons, which getDefaultFilterOptions looks up position by position.
        if (SessionManager.sessionState == 2) {
            labels = Arrays.asList(
                    StringDecoder.decode(""),
                    "",
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    "",
                    StringDecoder.decode(""),
                    "",
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    "",
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            );
        } else {
            labels = Arrays.asList(
                    StringDecoder.decode(""),
                    "",
                    "",
                    StringDecoder.decode(""),
                    "",
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    "",
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    "",
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            );
        }
        return new ArrayList<>(labels);
    }

    public static List<ListItem> getFilterItems() {
        Context context = AppContextHelper.getAppContext();
        List<Drawable> icons = new ArrayList<>();

        if (SessionManager.sessionState == 2) {
            // State 2 loads 24 icons numbered 0 to 23, and any other state loads 20 numbered 0 to
            // 19. Each name is a decoded prefix, the number, then a decoded suffix.
            for (int i = 0; i < 24; i++) {
                icons.add(FileUtils.loadDrawable(context, StringDecoder.decode("") + i + StringDecoder.decode("")));
            }
        } else {
            for (int i = 0; i < 20; i++) {
                icons.add(FileUtils.loadDrawable(context, StringDecoder.decode("") + i + StringDecoder.decode("")));
            }
        }

        List<ListItem> items = new ArrayList<>();

        int selectedIndex = 0;
        try {
            // A missing value yields "", so parseInt throws. A non-String value throws
            // ClassCastException. Either way the exception is swallowed and selectedIndex stays 0,
            // selecting the first item.
            String saved = (String) SharedPreferencesUtils.getParam(context, StringDecoder.decode(""), "");
            selectedIndex = Integer.parseInt(saved);
        } catch (Exception ignored) {
        }

        for (int i = 0; i < icons.size(); i++) {
            ListItem item = new ListItem();
            item.icon = icons.get(i);
            item.progress = 0;

            // Positions 0 and 1 never need a download. From position 2 up, an item is flagged
            // needsDownload when VersionInstaller finds nothing at the backup path built for that
            // index. grayed ends up false on both branches.
            if (i > 1 && !VersionInstaller.isVersionPresent(VersionInstaller.buildBackupPath(context, i))) {
                item.grayed = false;
                item.needsDownload = true;
            } else {
                item.grayed = false;
                item.needsDownload = false;
            }

            // At most one item is selected. A saved index outside the list, for example 30 with 20
            // icons, selects none.
            if (selectedIndex == i) {
                item.selected = true;
            } else {
                item.selected = false;
            }

            items.add(item);
        }

        return items;
    }

    public static List<MenuItem2> getFilterOptions() {
        List<MenuItem2> options = new ArrayList<>();

        List<Drawable> icons = getEffectIcons();
        List<String> labels = getEffectTitles();

        Context context = AppContextHelper.getAppContext();

        int selectedIndex = 0;
        try {
            // Same fallback as getFilterItems: a missing or unparsable value leaves option 0
            // checked.
            String saved = (String) SharedPreferencesUtils.getParam(context, StringDecoder.decode(""), "");
            selectedIndex = Integer.parseInt(saved);
        } catch (Exception ignored) {
        }

        for (int i = 0; i < icons.size(); i++) {
            MenuItem2 option = new MenuItem2();
            option.icon = icons.get(i);
            // Labels are read by icon position, and both lists hold five entries.
            option.title = labels.get(i);
            if (selectedIndex == i) {
                option.checked = true;
            } else {
                option.checked = false;
            }
            options.add(option);
        }

        return options;
    }

    /**
     * Returns four fixed steps in ResIds.StepIds order, first to fourth. Each step carries an
     * icon, a subtitle, a type id and an extra string.
     */
    public static List<MenuItem> getStepItems() {
        Context context = AppContextHelper.getAppContext();
        List<MenuItem> steps = new ArrayList<>();

        MenuItem step1 = new MenuItem();
        step1.setIcon(FileUtils.loadDrawable(context, StringDecoder.decode("")));
        step1.setSubtitle(StringDecoder.decode(""));
        step1.setType(ResIds.StepIds.first_step);
        step1.setExtra(StringDecoder.decode(""));
        steps.add(step1);

        MenuItem step2 = new MenuItem();
        step2.setIcon(FileUtils.loadDrawable(context, StringDecoder.decode("")));
        step2.setSubtitle(StringDecoder.decode(""));
        step2.setType(ResIds.StepIds.second_step);
        step2.setExtra(StringDecoder.decode(""));
        steps.add(step2);

        MenuItem step3 = new MenuItem();
        step3.setIcon(FileUtils.loadDrawable(context, StringDecoder.decode("")));
        step3.setSubtitle(StringDecoder.decode(""));
        step3.setType(ResIds.StepIds.third_step);
        step3.setExtra(StringDecoder.decode(""));
        steps.add(step3);

        MenuItem step4 = new MenuItem();
        step4.setIcon(FileUtils.loadDrawable(context, StringDecoder.decode("")));
        step4.setSubtitle(StringDecoder.decode(""));
        step4.setType(ResIds.StepIds.fourth_step);
        step4.setExtra(StringDecoder.decode(""));
        steps.add(step4);

        return steps;
    }

    public static List<MenuItem2> getDefaultFilterOptions() {
        List<MenuItem2> options = new ArrayList<>();
        List<Drawable> icons = getFilterIcons();
        List<String> labels = getEffectLabels();

        Context context = AppContextHelper.getAppContext();
        int selectedIndex = 0;

        try {
            // The default is PluginCommonData.DefaultFilter as text, so an absent preference
            // checks that filter rather than 0. Only an unparsable value falls back to 0, after
            // printing the stack trace.
            String saved = (String) SharedPreferencesUtils.getParam(context, StringDecoder.decode(""), "" + PluginCommonData.DefaultFilter);
            selectedIndex = Integer.parseInt(saved);
        } catch (Exception e) {
            e.printStackTrace();
            selectedIndex = 0;
        }

        // The loop is bounded by the icon count, so labels.get(i) depends on getEffectLabels
        // returning at least as many entries for the same sessionState.
        for (int i = 0; i < icons.size(); i++) {
            MenuItem2 option = new MenuItem2();
            option.icon = icons.get(i);
            option.title = labels.get(i);
            if (selectedIndex == i) {
                option.checked = true;
            } else {
                option.checked = false;
            }
            options.add(option);
        }

        return options;
    }

    public static List<Drawable> getFilterIcons() {
        Context context = AppContextHelper.getAppContext();
        List<Drawable> icons = new ArrayList<>();

        if (SessionManager.sessionState == 2) {
            // Asset numbering starts at 1 while list positions start at 0, so position 0 holds
            // asset 1. State 2 gives 22 icons (1 to 22), and any other state gives 24 (1 to 24).
            for (int i = 1; i < 23; i++) {
                icons.add(FileUtils.loadDrawable(context, StringDecoder.decode("") + i + StringDecoder.decode("")));
            }
        } else {
            for (int i = 1; i < 25; i++) {
                icons.add(FileUtils.loadDrawable(context, StringDecoder.decode("") + i + StringDecoder.decode("")));
            }
        }

        return icons;
    }

}
