/*
 * Keeps one shared DbManager in a static field, which init fills from a fixed DaoConfig. database
 * is null until init runs, and calling init again reassigns it.
 */
package com.rallalia.bln.common;

import org.xutils.DbManager;
import org.xutils.x;

public class DatabaseHolder {
    /**
     * Built once when the class loads, so each init call passes the same name, version and
     * transaction setting.
     */
    private static DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("bln.db")
            .setDbVersion(1)
            .setAllowTransaction(true);

    public static DbManager database;

    public static void init() {
        database = x.getDb(daoConfig);
    }
}
