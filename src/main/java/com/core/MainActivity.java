/*
 * Sets up this screen's local data layer by creating a LocalWS helper and a DBManager whose SQLite
 * database comes from MyDbHelper opened on HBLocalDB.sqlite.
 */
package com.core;

import android.os.Bundle;

import com.teldavo.citapp.CITScreen;
import com.teldavo.lib.database.DBManager;
import com.teldavo.localdbutils.LocalWS;
import com.teldavo.screennavigation.CITCoreActivity;

public class MainActivity extends CITScreen {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Fills the inherited localWS and dbManager fields, which are declared outside this class.
     */
    @Override
    protected void initDataBase(CITCoreActivity activity) {
        localWS = LocalWS.newInstance(this);
        dbManager = new DBManager(this, false);
        dbManager.setSqliteDatabase(new
                MyDbHelper(this, "HBLocalDB.sqlite"));
    }
}
