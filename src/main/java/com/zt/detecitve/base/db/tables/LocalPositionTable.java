package com.zt.detecitve.base.db.tables;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A position taken on this device and not yet uploaded.
 */
@Entity(tableName = "localPositionTable")
public class LocalPositionTable {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String created_at;
    public String lng;
    public String lat;
    public String speed;
    public String bearing;
    public String loctime;
    public String address_name;
    public String address;
}
