/*
 * Maps the text of the userData element's subNo child to a string. subNo stays null when that
 * element is missing.
 */
package com.tw.quatalix.Model;

import com.tickaroo.tikxml.annotation.PropertyElement;
import com.tickaroo.tikxml.annotation.Xml;

/** The subscriber part of a Hami Pass reply; a masked number starts with "*". */
@Xml(name = "userData")
public class userData {
    @PropertyElement(name = "subNo")
    String subNo;

    public String getSubNo() {
        return subNo;
    }

    public void setSubNo(String subNo) {
        this.subNo = subNo;
    }
}
