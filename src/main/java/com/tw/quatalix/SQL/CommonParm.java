/*
 * Holds one stored key and value. The id identifies the row, and getParmValue and setParmValue
 * read and write ParmStr.
 */
package com.tw.quatalix.SQL;

/**
 * ObjectBox entity "CommonParm" (see app.data.key.CommonParmEntityInfo): one stored parameter,
 * its key in ParmName and its value, plain text or JSON, in ParmStr. The store fills the fields
 * by these property names.
 */
public class CommonParm {
    long id;
    String ParmName;
    String ParmStr;

    public CommonParm() {
    }

    /**
     * An id of 0 marks an object that ObjectBox has not stored yet; ObjectBox assigns the id on
     * put.
     */
    public CommonParm(long id, String ParmName, String ParmStr) {
        this.id = id;
        this.ParmName = ParmName;
        this.ParmStr = ParmStr;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getParmName() {
        return ParmName;
    }

    public void setParmName(String parmName) {
        ParmName = parmName;
    }

    /** The ParmStr property. */
    public String getParmValue() {
        return ParmStr;
    }

    public void setParmValue(String value) {
        ParmStr = value;
    }
}
