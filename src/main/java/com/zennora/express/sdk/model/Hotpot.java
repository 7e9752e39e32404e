/*
 * Selectable, serializable model of one wireless network entry holding its name, password, signal
 * level, bssid and scan details. Constructors chain from the two-argument base, and the nested
 * Builder collects every field and then calls the fullest constructor. Only name, password, level
 * and bssid survive Java serialization or the Gson JSON that toString produces, because the
 * remaining fields are transient. compareTo orders entries from strongest to weakest level, and
 * isTitle marks entries whose type is -1.
 */
package com.zennora.express.sdk.model;

import android.support.annotation.NonNull;

import com.google.gson.Gson;

import java.io.Serializable;

import me.imstudio.core.ui.pager.XSelectable;

public class Hotpot extends XSelectable implements Serializable, Comparable {

    private String name;
    private String password;
    private int level;

    private String bssid;

    /**
     * Transient fields are skipped by Java serialization and by Gson, so serialized copies lose
     * type, channelWidth, speed and capabilities.
     */
    private transient int type;
    private transient int channelWidth;
    private transient int speed;
    private transient String capabilities;

    /**
     * Every public constructor chains here, so name and capabilities are always set first.
     */
    Hotpot(String name, String capabilities) {
        this.name = name;
        this.capabilities = capabilities;
    }

    public Hotpot(String name, String capabilities, String bssid) {
        this(name, capabilities);
        this.bssid = bssid;
    }

    /**
     * type keeps its default 0 here, so isTitle is false for entries built this way.
     */
    public Hotpot(String name, String capabilities, String bssid, int level, int channelWidth) {
        this(name, capabilities, bssid);
        this.level = level;
        this.channelWidth = channelWidth;
    }

    public Hotpot(String name, String capabilities, String bssid, int level, int channelWidth, int type) {
        this(name, capabilities, bssid);
        this.level = level;
        this.type = type;
        this.channelWidth = channelWidth;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public int getSpeed() {
        return speed;
    }

    /**
     * Only an explicit type of -1 marks a title row; the default 0 does not.
     */
    public boolean isTitle() {
        return type == -1;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    @Override
    public String toString() {
        // A new Gson is created on every call, and the output omits all transient fields.
        return new Gson().toJson(this);
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // Sorts by descending level: this -40 and other -70 give -(-40 - -70) = -30, so this sorts
        // first. Non-Hotpot arguments throw ClassCastException.
        long otherLevel = ((Hotpot) o).level;
        return -(int) (this.level - otherLevel);
    }


    /**
     * Ints left unset stay 0, so a built entry defaults to type 0, a non-title row.
     */
    public static class Builder {

        private String bssid;
        private int channelWidth;
        private transient String capabilities;

        private int level;
        private String name;
        private transient String password;
        private int type;

        public Hotpot build() {
            Hotpot hotpot = new Hotpot(name, capabilities, bssid, level, channelWidth, type);
            // Password is not a constructor argument, so it is applied after construction.
            hotpot.setPassword(password);
            return hotpot;
        }

        public Builder setBssid(String bssid) {
            this.bssid = bssid;
            return this;
        }

        public Builder setCapabilities(String capabilities) {
            this.capabilities = capabilities;
            return this;
        }

        public Builder setChannelWidth(int channelWidth) {
            this.channelWidth = channelWidth;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }
    }
}
