/*
 * Holds one menu entry as a Parcelable. The copy constructor reads fields in the same order
 * writeToParcel writes them: title, subtitle, summary, url, id, tag, type, extra. Any change to
 * one side has to be made to the other, or fields shift. The icon is never written, so an item
 * rebuilt from a Parcel has a null icon.
 */
package com.com.wechat.special.lib;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class MenuItem implements Parcelable {
    private int type;
    /**
     * -1 until setId is called; type, with no initialiser, starts at 0.
     */
    private int id = -1;
    private String title = null;
    private String subtitle = null;
    private String summary = null;
    /**
     * Kept in memory only; it is lost when the item passes through a Parcel.
     */
    private Drawable icon = null;
    private String url = null;
    private String tag = null;
    private String extra;

    public MenuItem() {
    }

    /**
     * Reads each value in exactly the order writeToParcel writes it.
     */
    protected MenuItem(Parcel parcel) {
        this.title = parcel.readString();
        this.subtitle = parcel.readString();
        this.summary = parcel.readString();
        this.url = parcel.readString();
        this.id = parcel.readInt();
        this.tag = parcel.readString();
        this.type = parcel.readInt();
        this.extra = parcel.readString();
    }

    @Override
    public int describeContents() {
        // Zero because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.summary);
        dest.writeString(this.url);
        dest.writeInt(this.id);
        dest.writeString(this.tag);
        dest.writeInt(this.type);
        dest.writeString(this.extra);
    }

    /**
     * Android looks up this public static field by name to rebuild items and arrays of them from a
     * Parcel.
     */
    public static final Creator<MenuItem> CREATOR = new Creator<MenuItem>() {
        @Override
        public MenuItem createFromParcel(Parcel source) {
            return new MenuItem(source);
        }

        @Override
        public MenuItem[] newArray(int size) {
            return new MenuItem[size];
        }
    };

    public String getSummary() {
        return summary;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUrl() {
        return url;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExtra() {
        return extra;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }
}
