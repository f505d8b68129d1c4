/*
 * Gson-serializable update record; HttpHelp fills version_code, desc, url, version_number,
 * is_update and is_force, and UpdateAppHelp reads them back.
 */
package com.vector.update_app.dto;

import java.io.Serializable;

/**
 * 版本实体类
 */

public class AppUpdateBean implements Serializable {

    public  int id;
    public  int version_code;
    public String version_name;
    public String version_number;
    public String  url;
    public int admin_id;
    public String descr;
    public String desc;
    public int is_force;
    public String package_sign;
    public String package_url;
    public boolean is_update;
}
